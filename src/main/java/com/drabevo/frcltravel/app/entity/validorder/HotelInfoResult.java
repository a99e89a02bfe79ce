/*
 * Wraps one list of HotelInfo. getHotelList returns the stored list itself, or null if never set.
 */
package com.drabevo.frcltravel.app.entity.validorder;

import java.util.ArrayList;

/**
 * 有效酒店订单列表（validOrderList的返回）
 */
public class HotelInfoResult {

	private ArrayList<HotelInfo> hotelList;

	public ArrayList<HotelInfo> getHotelList() {
		return hotelList;
	}

	public void setHotelList(ArrayList<HotelInfo> hotelList) {
		this.hotelList = hotelList;
	}

}
