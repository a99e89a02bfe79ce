/*
 * Wraps one list of TicketExpenseList entries. Because it is Serializable, Java serialization can
 * write it only when the stored list and its entries are serializable too.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

import java.io.Serializable;
import java.util.List;

public class TicketOrderExpenseList implements Serializable{
	private List<TicketExpenseList> orderList;

	public List<TicketExpenseList> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<TicketExpenseList> orderList) {
		this.orderList = orderList;
	}

}
