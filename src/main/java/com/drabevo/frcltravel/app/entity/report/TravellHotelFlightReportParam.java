/*
 * Request bean with member id, check-in and check-out dates and channel, all strings. The dates
 * are not parsed here. Nothing ensures that check-out falls after check-in or that either date
 * follows a given format.
 */
package com.drabevo.frcltravel.app.entity.report;

/**
 * 酒店行程统计的请求参数（hotelCalendar）
 */
public class TravellHotelFlightReportParam {
	private String memberID;
	private String checkInDate;
	private String checkOutDate;
	private String channel;

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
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

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
