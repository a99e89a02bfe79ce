package com.drabevo.frcltravel.app.entity.person.policy;

/**
 * queryTravelPolicy 的外层：{code, result:T}。
 */
public class BasePolicyResult<T> {
	private String code;
	private T result;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
