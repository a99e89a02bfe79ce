/*
 * Generic wrapper pairing a text code with a list of T; the list stays null when the reply omits
 * it.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.util.ArrayList;

/**
 * queryApproveRule 的外层：{code, result:[T]}。
 */
public class BaseApproveResult<T> {
	private String code;
	private ArrayList<T> result;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList<T> getResult() {
		return result;
	}

	public void setResult(ArrayList<T> result) {
		this.result = result;
	}
}
