/*
 * Holds an order's id, order number and PNR number, all as strings. The fields are
 * package-private, so classes in this package can read and write them without the accessors.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;

public class FlightOrderResult implements Serializable {
	private static final long serialVersionUID = 2204145601960512688L;

	String orderId;

	String orderNo;

	String pnrNo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPnrNo() {
		return pnrNo;
	}

	public void setPnrNo(String pnrNo) {
		this.pnrNo = pnrNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
