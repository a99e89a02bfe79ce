/*
 * Bean holding one order's price as a string; nothing here parses it as a number.
 */
package com.drabevo.frcltravel.app.entity.report;

/**
 * 酒店费用报表中的一笔订单
 */
public class CostHotelOrder {
	private String orderPrice;

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
}
