/*
 * Holds one hotel order's details as a mutable bean: arrival window, penalty, stay dates, hotel
 * name, address and phone, notification settings, order identity, state and time, payment and room
 * type, start coordinates, total price, a contact and a list of guest rooms. Each method either
 * returns or overwrites one field, so nothing is checked, converted or defaulted. Dates, times and
 * the penalty are kept as text exactly as set, while the coordinates and the price are boxed
 * Double values.
 */
package com.drabevo.frcltravel.app.entity.validorder;

import java.util.ArrayList;

public class HotelInfo {
	/**
	 * 最早到店时间 Y
	 */
	private String arrivalEarlyTime;
	/**
	 * 最晚到店时间 Y
	 */
	private String arrivalLateTime;
	/**
	 * 罚金 Y
	 */
	private String backAmount;
	/**
	 * 入住日期 Y
	 */
	private String checkInDate;
	/**
	 * 离店日期 Y
	 */
	private String checkOutDate;
	/**
	 * 联系人 Y
	 */
	private Contacter contacter;
	/**
	 * 酒店地址 Y
	 */
	private String hotelAddress;
	/**
	 * 酒店名称 Y
	 */
	private String hotelCName;
	/**
	 * 电话 Y
	 */
	private String hotelTel;
	/**
	 * 通知语种 Y
	 */
	private String notifyLanguage;
	/**
	 * 通知方式 Y
	 */
	private String notifyType;
	/**
	 * 来源 Y
	 */
	private String orderFrom;
	/**
	 * 订单号 Y
	 */
	private String orderId;
	/**
	 * 订单状态 Y
	 */
	private String orderState;
	/**
	 * 订单时间 Y
	 */
	private String orderTime;
	/**
	 * 客人名单 Y
	 */
	private ArrayList<GuestRoom> guestRooms;
	/**
	 * 付款方式 Y
	 */
	private String payType;
	/**
	 * 房间类型 Y
	 */
	private String roomType;
	/**
	 * sPACEDARK and spacedark, and likewise sPREADID and spreadid, are four separate fields, each
	 * with its own getter and setter. Writing one field of a pair leaves the other untouched, so a
	 * caller must use the accessor for the field it means.
	 */
	private String sPACEDARK;
	private String sPREADID;
	private String spacedark;
	private String spreadid;
	/**
	 * 开始纬度 Y
	 */
	private Double startLat;
	/**
	 * 开始经度 Y
	 */
	private Double startLgt;
	/**
	 * 订单总价 Y
	 */
	private Double totalPrice;

	public String getArrivalEarlyTime() {
		return arrivalEarlyTime;
	}

	public void setArrivalEarlyTime(String arrivalEarlyTime) {
		this.arrivalEarlyTime = arrivalEarlyTime;
	}

	public String getArrivalLateTime() {
		return arrivalLateTime;
	}

	public void setArrivalLateTime(String arrivalLateTime) {
		this.arrivalLateTime = arrivalLateTime;
	}

	public String getBackAmount() {
		return backAmount;
	}

	public void setBackAmount(String backAmount) {
		this.backAmount = backAmount;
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

	public String getHotelCName() {
		return hotelCName;
	}

	public void setHotelCName(String hotelCName) {
		this.hotelCName = hotelCName;
	}

	public String getHotelTel() {
		return hotelTel;
	}

	public void setHotelTel(String hotelTel) {
		this.hotelTel = hotelTel;
	}

	public String getNotifyLanguage() {
		return notifyLanguage;
	}

	public void setNotifyLanguage(String notifyLanguage) {
		this.notifyLanguage = notifyLanguage;
	}

	public String getNotifyType() {
		return notifyType;
	}

	public void setNotifyType(String notifyType) {
		this.notifyType = notifyType;
	}

	public String getOrderFrom() {
		return orderFrom;
	}

	public void setOrderFrom(String orderFrom) {
		this.orderFrom = orderFrom;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	/**
	 * The accessor names keep the field's lower-case leading s, so this pair is
	 * getsPACEDARK/setsPACEDARK, while the other field's pair is getSpacedark/setSpacedark.
	 */
	public String getsPACEDARK() {
		return sPACEDARK;
	}

	public void setsPACEDARK(String sPACEDARK) {
		this.sPACEDARK = sPACEDARK;
	}

	public String getsPREADID() {
		return sPREADID;
	}

	public void setsPREADID(String sPREADID) {
		this.sPREADID = sPREADID;
	}

	public String getSpacedark() {
		return spacedark;
	}

	public void setSpacedark(String spacedark) {
		this.spacedark = spacedark;
	}

	public String getSpreadid() {
		return spreadid;
	}

	public void setSpreadid(String spreadid) {
		this.spreadid = spreadid;
	}

	/**
	 * Returns the boxed value, which is null until it is set. Auto-unboxing that null into a
	 * double at the call site would throw NullPointerException.
	 */
	public Double getStartLat() {
		return startLat;
	}

	public void setStartLat(Double startLat) {
		this.startLat = startLat;
	}

	public Double getStartLgt() {
		return startLgt;
	}

	public void setStartLgt(Double startLgt) {
		this.startLgt = startLgt;
	}

	/**
	 * Follows the same null rule as the coordinates: an unset total comes back as null, not 0.
	 */
	public Double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public Contacter getContacter() {
		return contacter;
	}

	public void setContacter(Contacter contacter) {
		this.contacter = contacter;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing rooms through it changes
	 * this object. It is null until setGuestRooms is called.
	 */
	public ArrayList<GuestRoom> getGuestRooms() {
		return guestRooms;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setGuestRooms(ArrayList<GuestRoom> guestRooms) {
		this.guestRooms = guestRooms;
	}

}
