/*
 * Groups a list of CostFilghtOrder entries under a period label. The list is returned by reference
 * and stays null until set.
 */
package com.drabevo.frcltravel.app.entity.report;

import java.util.ArrayList;

/**
 * 机票费用报表中的一项：week 为月份（"1"-"12"）及该月的订单
 */
public class CostFlightOrderReport {
	private String week;
	private ArrayList<CostFilghtOrder> orderList;

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public ArrayList<CostFilghtOrder> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<CostFilghtOrder> orderList) {
		this.orderList = orderList;
	}
}
