/*
 * Plain bean holding six text fields about a booked hotel. It does not implement Serializable, so
 * it cannot be put in an Intent as a Serializable extra.
 */
package com.drabevo.frcltravel.app.entity;

/**
 * 酒店预订成功后经事件总线发给创建申请单页面的信息
 */
public class HotelEvent {
	private String hotelname;
	private String hoteladdress;
	/**
	 * Start and end times are plain text; no format is parsed or checked here, so comparing dates
	 * is up to the reader.
	 */
	private String starttime;
	private String endtime;
	private String orderId;
	/**
	 * Price is text as well, so it must be parsed before any arithmetic.
	 */
	private String price;

	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}

	public String getHoteladdress() {
		return hoteladdress;
	}

	public void setHoteladdress(String hoteladdress) {
		this.hoteladdress = hoteladdress;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
