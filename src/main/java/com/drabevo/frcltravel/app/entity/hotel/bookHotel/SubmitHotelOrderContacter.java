/*
 * Plain bean for a contact or guest with name, mobile and gender as text.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

/**
 * 联系人/入住人
 */
public class SubmitHotelOrderContacter {
	protected String name;
	protected String mobile;
	/**
	 * Gender is free text; no set of allowed values is checked.
	 */
	protected String gender;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String value) {
		this.mobile = value;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String value) {
		this.gender = value;
	}
}
