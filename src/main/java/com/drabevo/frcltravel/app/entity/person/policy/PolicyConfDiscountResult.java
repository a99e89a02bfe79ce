/*
 * Carries a discount policy setting as three string properties; each setter stores its argument
 * unchanged and each getter returns it.
 */
package com.drabevo.frcltravel.app.entity.person.policy;

public class PolicyConfDiscountResult {
	/**
	 * Text, not a number, so it may be null or not yet parsed.
	 */
	private String discount;
	private String enterpriseNo;
	private String tpcdId;

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getTpcdId() {
		return tpcdId;
	}

	public void setTpcdId(String tpcdId) {
		this.tpcdId = tpcdId;
	}
}
