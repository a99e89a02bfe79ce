/*
 * Generic one-field wrapper whose result is typed by the caller through T and stays null when
 * unset.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;

/**
 * 机票订单返回，result 为订单结果
 */
public class BaseFlightOrderOutput<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private T result;

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}

}
