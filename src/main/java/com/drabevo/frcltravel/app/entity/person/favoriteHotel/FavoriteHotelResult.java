/*
 * Plain bean for one saved hotel: its id, hotel name and city name. All are strings and stay null
 * until set.
 */
package com.drabevo.frcltravel.app.entity.person.favoriteHotel;

/**
 * 收藏的酒店
 */
public class FavoriteHotelResult {
	/**
	 * Kept as an opaque string; no format or presence is checked.
	 */
	private String hid;// 收藏id，删除时用
	private String hotelName;
	private String cityName;

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
