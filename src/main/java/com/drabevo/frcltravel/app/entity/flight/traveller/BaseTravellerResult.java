/*
 * Generic serializable list wrapper typed by T; result stays null unless the reply sets it.
 */
package com.drabevo.frcltravel.app.entity.flight.traveller;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 预订范围返回：result 为可选乘机人
 */
public class BaseTravellerResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<T> result;

	public ArrayList<T> getResult() {
		return result;
	}

	public void setResult(ArrayList<T> result) {
		this.result = result;
	}

}
