/*
 * Wraps a list of hotel report rows, keeping and returning the same list reference passed to
 * setOrderList.
 */
package com.drabevo.frcltravel.app.entity.report;

import java.util.ArrayList;

public class TravellHotelReportResult {
	private ArrayList<TravellHotelReport> orderList;

	public ArrayList<TravellHotelReport> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<TravellHotelReport> orderList) {
		this.orderList = orderList;
	}

}
