/*
 * Groups one report's type, its list of HotelOrderList entries and a weekday label, each stored
 * and returned as given with no checks.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

import java.util.List;

/**
 * 酒店报表
 * 
 */
public class HotelReport {
	/**
	 * 报表类型
	 */
	private String expenseReportType;

	/**
	 * 酒店订单信息
	 */
	private List<HotelOrderList> orderList;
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

	/**
	 * Returns the stored list itself, which is null until set.
	 */
	public List<HotelOrderList> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<HotelOrderList> orderList) {
		this.orderList = orderList;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}
