/*
 * Bean with booking time, order id and price, all strings; HotelExpenseList extends it without
 * adding fields. Unlike TicketOrderList, it is not Serializable and has no order number.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

/**
 * 酒店报表中的一笔订单
 */
public class HotelOrderList {
	private String bookTime;
	private String orderId;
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

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
}
