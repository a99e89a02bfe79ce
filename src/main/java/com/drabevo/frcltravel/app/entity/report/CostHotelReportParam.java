/*
 * Request bean with five string fields: channel id, the start and end of the creation-time range,
 * report type and member id. Unlike the flight report parameters, it names its range by creation
 * time. It also carries a channel and a member id in place of a booking customer id. Nothing here
 * validates or orders the dates.
 */
package com.drabevo.frcltravel.app.entity.report;

/**
 * 酒店费用报表的请求参数（hotelExpenseReport）
 */
public class CostHotelReportParam {
	private String channelId;
	private String createStartTime;
	private String createEndTime;
	private String expenseReportType;
	private String memberID;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getCreateStartTime() {
		return createStartTime;
	}

	public void setCreateStartTime(String createStartTime) {
		this.createStartTime = createStartTime;
	}

	public String getCreateEndTime() {
		return createEndTime;
	}

	public void setCreateEndTime(String createEndTime) {
		this.createEndTime = createEndTime;
	}

	public String getExpenseReportType() {
		return expenseReportType;
	}

	public void setExpenseReportType(String expenseReportType) {
		this.expenseReportType = expenseReportType;
	}

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}
}
