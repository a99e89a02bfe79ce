/*
 * Generic reply wrapper whose payload type is chosen by the caller through T; both fields stay
 * null until set.
 */
package com.drabevo.frcltravel.app.entity;

/**
 * 会员接口（memberManage）的返回结构：code为结果码，result为结果数据
 */
public class BaseMenmberResult<T> {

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
