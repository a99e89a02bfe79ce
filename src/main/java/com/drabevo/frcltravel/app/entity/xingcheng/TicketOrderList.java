/*
 * Serializable bean for one flight order with booking time, order id, order number and price, all
 * kept as strings. TicketExpenseList inherits all four fields. Renaming or removing one here
 * therefore changes that type and its serialized form too.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

import java.io.Serializable;

/**
 * 机票报表中的一笔订单
 */
public class TicketOrderList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bookTime;
	private String orderId;
	private String orderNo;
	private String orderPrice;

	public String getBookTime() {
		return bookTime;
	}

	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
}
