/*
 * Holds the summary of one hotel: identifiers, name, star, brand, address, lowest price, a list of
 * RealtimeHotelSpecial entries and a collect flag, each with a plain getter and setter. Every text
 * field, including star and isHotelCollect, is a String, so no numeric or boolean checks happen
 * here.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class RealtimeHotelBase implements Serializable {
	private static final long serialVersionUID = 4769155491839223673L;
	protected String hotelID;
	protected String hotelCityID;
	protected String hotelName;
	protected String star;
	protected String brandID;
	protected String hotelAddress;
	/**
	 * BigDecimal keeps the price exact. Compare values with compareTo, because equals also
	 * compares scale, so 100 and 100.00 are not equal under equals.
	 */
	protected BigDecimal lowestPrice;
	protected ArrayList<RealtimeHotelSpecial> realtimeSpecial;
	protected String isHotelCollect;

	public String getHotelID() {
		return hotelID;
	}

	public void setHotelID(String value) {
		this.hotelID = value;
	}

	public String getHotelCityID() {
		return hotelCityID;
	}

	public void setHotelCityID(String value) {
		this.hotelCityID = value;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String value) {
		this.hotelName = value;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String value) {
		this.star = value;
	}

	public String getBrandID() {
		return brandID;
	}

	public void setBrandID(String value) {
		this.brandID = value;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String value) {
		this.hotelAddress = value;
	}

	public BigDecimal getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(BigDecimal value) {
		this.lowestPrice = value;
	}

	public ArrayList<RealtimeHotelSpecial> getRealtimeSpecial() {

		// Returns the stored list itself, not a copy, so changes a caller makes to it show up in
		// this object.
		return realtimeSpecial;
	}

	public void setRealtimeSpecial(ArrayList<RealtimeHotelSpecial> realtimeSpecial) {
		this.realtimeSpecial = realtimeSpecial;
	}

	public String getIsHotelCollect() {
		return isHotelCollect;
	}

	public void setIsHotelCollect(String isHotelCollect) {
		this.isHotelCollect = isHotelCollect;
	}

}
