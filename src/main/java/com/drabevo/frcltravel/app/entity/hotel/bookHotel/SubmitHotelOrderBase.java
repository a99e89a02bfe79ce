/*
 * Holds the common fields of a hotel order submission: payment, dates, the arrival window, price,
 * notification settings, notes, back values, tracking ids, the contacter, a credit card, extension
 * data and the list of rooms. SubmitHotelOrderV2 extends it with a surety. Three getters fill in a
 * default when their field is null and store it, so reading them changes the object. Rooms can be
 * added one at a time through addOrderRooms or replaced as a whole list.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店基础
 */
public class SubmitHotelOrderBase {
    protected String payType;
    protected String payBreed;
    protected String orderId;
    protected String checkInDate;
    protected String checkOutDate;
    protected String arrivalEarlyTime;
    protected String arrivalLateTime;
    /**
     * The total price is a string, so no arithmetic and no check against room prices happens here.
     */
    protected String totalPrice;
    protected String notifyType;
    
    protected String notifyLanguage;
    protected String noteToHotel;
    protected String backAmount;
    protected String backRates;
    protected String noteToTB;
    protected String isLogo;
    protected String linkId;
    protected String spreadId;
    protected SubmitHotelOrderContacter contacter;
    protected CreditCard creditCard;
    /**
     * 第三方的扩展字段
     */
    private SoapExtend extendInfo;
    
    /**
     * 支持传入多个房间信息
     */
    protected List<SubmitHotelOrderRoom>  orderRoomsArray;
    
    
    public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String value) {
        this.checkInDate = value;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String value) {
        this.checkOutDate = value;
    }

    public String getArrivalEarlyTime() {
        return arrivalEarlyTime;
    }

    public void setArrivalEarlyTime(String value) {
        this.arrivalEarlyTime = value;
    }

    public String getArrivalLateTime() {
        return arrivalLateTime;
    }

    public void setArrivalLateTime(String value) {
        this.arrivalLateTime = value;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String value) {
        this.payType = value;
    }

    public String getPayBreed() {
        // Writes the default back into the field: after the first call with a null field, the
        // field holds "RMB". A later setPayBreed(null) makes the next get fill it in again.
        this.payBreed = this.payBreed == null ? "RMB" : this.payBreed;
        return payBreed;
    }

    public void setPayBreed(String value) {
        this.payBreed = value;
    }

    public String getNoteToHotel() {
        return noteToHotel;
    }

    public void setNoteToHotel(String value) {
        this.noteToHotel = value;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(String value) {
        this.backAmount = value;
    }

    public String getBackRates() {
        return backRates;
    }

    public void setBackRates(String value) {
        this.backRates = value;
    }

    public String getNoteToTB() {
        return noteToTB;
    }

    public void setNoteToTB(String value) {
        this.noteToTB = value;
    }

    public String getIsLogo() {
        return isLogo;
    }

    public void setIsLogo(String value) {
        this.isLogo = value;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String value) {
        this.linkId = value;
    }

    public CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}

	public String getSpreadId() {
        return spreadId;
    }

    public void setSpreadId(String value) {
        this.spreadId = value;
    }

    public SubmitHotelOrderContacter getContacter() {
        return contacter;
    }

    public void setContacter(SubmitHotelOrderContacter value) {
        this.contacter = value;
    }

    public String getNotifyType() {
        // As with payBreed, a null field becomes "SMS" and keeps that value after this call.
        notifyType = notifyType == null ? "SMS" : notifyType;
        return notifyType;
    }

    public void setNotifyType(String value) {
        this.notifyType = value;
    }

    public String getNotifyLanguage() {
        // A null field becomes "CN" and is stored back in the same way.
        notifyLanguage = notifyLanguage == null ? "CN" : notifyLanguage;
        return notifyLanguage;
    }

    public void setNotifyLanguage(String value) {
        this.notifyLanguage = value;
    }

    /**
     * Creates the list on first use, then appends; null and duplicate rooms are kept as given. If
     * a list was passed to setOrderRoomsArray, rooms go into that same list object, and an
     * unmodifiable list makes add throw UnsupportedOperationException.
     */
    public void addOrderRooms(SubmitHotelOrderRoom room){
    	if(this.orderRoomsArray == null){
    		orderRoomsArray =  new ArrayList<SubmitHotelOrderRoom>();
    	}
    	this.orderRoomsArray.add(room);
    }
    
	public List<SubmitHotelOrderRoom> getOrderRoomsArray() {
		return orderRoomsArray;
	}

	/**
	 * Replaces the list by reference; passing null lets addOrderRooms start a new one.
	 */
	public void setOrderRoomsArray(List<SubmitHotelOrderRoom> orderRoomsArray) {
		this.orderRoomsArray = orderRoomsArray;
	}

	public SoapExtend getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(SoapExtend extendInfo) {
		this.extendInfo = extendInfo;
	}
}
