/*
 * Holds one tip for a hotel as plain strings: a title and content, a start and end date, a week
 * value and the hotel id it belongs to. Every field starts null, and each getter returns exactly
 * what its setter last stored, with no parsing or checks.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;

/**
 * 酒店提示信息
 */
public class RealtimeHotelTips implements Serializable {
	/**
	 * Fixed serialization id; changing it makes Java serialization reject instances written with
	 * the old value.
	 */
	private static final long serialVersionUID = -4338340031502902222L;
	protected String title;
    protected String startDate;
    protected String endDate;
    protected String week;
    protected String content;
    protected String hotelID;
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String value) {
        this.week = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String value) {
        this.hotelID = value;
    }
}
