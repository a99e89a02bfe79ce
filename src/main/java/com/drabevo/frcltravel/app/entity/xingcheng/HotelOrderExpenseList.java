/*
 * Wraps one list of HotelExpenseList entries; the getter returns the same list reference that the
 * setter stored.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

import java.util.List;

public class HotelOrderExpenseList {
	List<HotelExpenseList> orderList;

	public List<HotelExpenseList> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<HotelExpenseList> orderList) {
		this.orderList = orderList;
	}

}
