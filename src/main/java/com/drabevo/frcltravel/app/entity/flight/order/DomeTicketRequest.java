/*
 * Bundles an operation log entry and an order value into one serializable request. Each part is
 * set and read directly, and either may be null.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;

public class DomeTicketRequest implements Serializable {
	private static final long serialVersionUID = -5040636141908692571L;
	private DomeTicketOperlog operInfo;
	/**
	 * 订单信息
	 */
	private DomeTicketOrderVo orderInfo;

	public DomeTicketOperlog getOperInfo() {
		return operInfo;
	}

	public void setOperInfo(DomeTicketOperlog operInfo) {
		this.operInfo = operInfo;
	}

	public DomeTicketOrderVo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(DomeTicketOrderVo orderInfo) {
		this.orderInfo = orderInfo;
	}
}
