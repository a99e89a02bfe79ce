/*
 * Single-field serializable holder, so an order number can be put in an Intent extra or posted as
 * one object.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;

/**
 * 预订成功的订单，放在 Intent 和事件总线里传递
 */
public class FlightBookSuccess implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderNo; // 订单号

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
