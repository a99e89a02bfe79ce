/*
 * Wraps one order object of any type T. Serializing the wrapper throws NotSerializableException
 * unless the wrapped object is itself serializable.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;

public class DomeTicketBook<T> implements Serializable {
	private static final long serialVersionUID = 3339696866804358136L;
	// 订单信息
	private T domeTicketOrder;

	public T getDomeTicketOrder() {
		return domeTicketOrder;
	}

	public void setDomeTicketOrder(T domeTicketOrder) {
		this.domeTicketOrder = domeTicketOrder;
	}

}
