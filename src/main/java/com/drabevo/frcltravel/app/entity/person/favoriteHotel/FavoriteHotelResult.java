package com.drabevo.frcltravel.app.entity.person.favoriteHotel;

/**
 * 收藏的酒店
 */
public class FavoriteHotelResult {
	private String hotelName;
	private String cityName;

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
