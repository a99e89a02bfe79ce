/*
 * Wraps a single list of HotelCalendarOrderList entries behind a getter and setter; the list is
 * null until set.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

import java.util.List;

public class HotelCalendar {
	List<HotelCalendarOrderList> orderList;

	public List<HotelCalendarOrderList> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<HotelCalendarOrderList> orderList) {
		this.orderList = orderList;
	}

	
}
