/*
 * Generic booking reply pairing a message with an order payload of the caller's type T.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;

/**
 * 机票预订返回：respMessage 为"成功"时 orderInfo 有效
 */
public class BaseFlightBookOutput<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Plain text; this class does no check on it, so callers decide success from its exact value.
	 */
	private String respMessage;
	private T orderInfo;

	public String getRespMessage() {
		return respMessage;
	}

	public void setRespMessage(String respMessage) {
		this.respMessage = respMessage;
	}

	public T getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(T orderInfo) {
		this.orderInfo = orderInfo;
	}

}
