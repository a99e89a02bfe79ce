/*
 * Bean describing one hotel stay by hotelCName, check-in and check-out dates, address and order
 * state, all strings. HotelCalendarOrderList extends it without adding fields, so any change here
 * also changes that type.
 */
package com.drabevo.frcltravel.app.entity.report;

/**
 * 酒店行程统计中的一笔订单，orderState 为单字母状态码
 */
public class TravellHotelReport {
	private String hotelCName;
	private String checkInDate;
	private String checkOutDate;
	private String hotelAddress;
	/**
	 * Kept as the raw code; no mapping to a label is done in this class.
	 */
	private String orderState;

	public String getHotelCName() {
		return hotelCName;
	}

	public void setHotelCName(String hotelCName) {
		this.hotelCName = hotelCName;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}
}
