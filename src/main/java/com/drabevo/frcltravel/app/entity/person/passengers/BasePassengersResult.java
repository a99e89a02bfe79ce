/*
 * Generic holder for a single result value of type T, which stays null until setResult is called.
 */
package com.drabevo.frcltravel.app.entity.person.passengers;

/**
 * queryAttached 的外层：{result:T}。
 */
public class BasePassengersResult<T> {
	private T result;

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
