/*
 * Groups a list of CostHotelOrder entries under a period label. The list is returned by reference
 * and stays null until set.
 */
package com.drabevo.frcltravel.app.entity.report;

import java.util.ArrayList;

/**
 * 酒店费用报表中的一项：week 为月份（"1"-"12"）及该月的订单
 */
public class CostHotelOrderReport {
	private String week;
	private ArrayList<CostHotelOrder> orderList;

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public ArrayList<CostHotelOrder> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<CostHotelOrder> orderList) {
		this.orderList = orderList;
	}
}
