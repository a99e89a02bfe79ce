/*
 * Serializable bean for a hotel order inside an approval form, with address, stay dates, total
 * price and room list.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import com.drabevo.frcltravel.app.entity.validorder.GuestRoom;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 项目描述：商旅客户端-审批单中的酒店订单
 */
public class ApproveHotelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hotelAddress; // 酒店地址
	/**
	 * Check-in and check-out dates are text with no parsing, so their order is not checked here.
	 */
	private String checkInDate; // 入住日期
	private String checkOutDate; // 离店日期
	/**
	 * Boxed Double, so it is null when unset; unboxing it, as in double t = info.getTotalPrice(),
	 * then throws a NullPointerException.
	 */
	private Double totalPrice; // 订单总价
	/**
	 * The getter returns this same list, so changes a caller makes to it show up in this object.
	 */
	private ArrayList<GuestRoom> guestRooms; // 客房

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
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

	public Double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public ArrayList<GuestRoom> getGuestRooms() {
		return guestRooms;
	}

	public void setGuestRooms(ArrayList<GuestRoom> guestRooms) {
		this.guestRooms = guestRooms;
	}

}
