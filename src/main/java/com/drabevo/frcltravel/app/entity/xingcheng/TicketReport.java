/*
 * Holds a ticket report's type, its list of TicketOrderList entries and a weekday label, stored
 * and returned as given, in the same shape as HotelReport.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

import java.io.Serializable;
import java.util.List;

/**
 * 机票报表
 * 
 */
public class TicketReport implements Serializable{
	/**
	 * Only calls Object's constructor and leaves all three fields null, so an instance can be
	 * created empty and filled through the setters.
	 */
	public TicketReport() {
		super();
	}

	/**
	 * 报表类型
	 */
	private String expenseReportType;

	/**
	 * 机票订单信息
	 */
	private List<TicketOrderList> orderList;
	/**
	 * 星期几
	 */
	private String week;

	public String getExpenseReportType() {
		return expenseReportType;
	}

	public void setExpenseReportType(String expenseReportType) {
		this.expenseReportType = expenseReportType;
	}

	public List<TicketOrderList> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<TicketOrderList> orderList) {
		this.orderList = orderList;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}
