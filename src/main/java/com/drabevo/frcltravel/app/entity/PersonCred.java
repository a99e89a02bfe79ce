/*
 * Serializable pair of credential type and number, both kept as text.
 */
package com.drabevo.frcltravel.app.entity;

import java.io.Serializable;

/**
 * 员工证件信息（登录返回的personCredList）
 */
public class PersonCred implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The type is compared as a string, so "1" and 1 are not the same value to any caller.
	 */
	private String credType;// 证件类型，"1"为身份证
	private String credNo;// 证件号码

	public String getCredType() {
		return credType;
	}

	public void setCredType(String credType) {
		this.credType = credType;
	}

	public String getCredNo() {
		return credNo;
	}

	public void setCredNo(String credNo) {
		this.credNo = credNo;
	}

}
