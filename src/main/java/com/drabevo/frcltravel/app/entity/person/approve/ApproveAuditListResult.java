/*
 * Serializable bean for one approver, holding name, phone and account id as text.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.io.Serializable;

/**
 * 审批人：姓名、电话、账号
 */
public class ApproveAuditListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String phone;
	/**
	 * The account id is text, so ids with leading zeros stay intact.
	 */
	private String accountId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

}
