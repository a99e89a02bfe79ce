/*
 * Carries an advance-days policy setting as three string properties with plain getters and
 * setters.
 */
package com.drabevo.frcltravel.app.entity.person.policy;

public class PolicyConfAdvanceResult {
	/**
	 * Stored as text, so callers needing a day count must parse it and handle null.
	 */
	private String advanceDays;
	private String enterpriseNo;
	private String tpcaId;

	public String getAdvanceDays() {
		return advanceDays;
	}

	public void setAdvanceDays(String advanceDays) {
		this.advanceDays = advanceDays;
	}

	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getTpcaId() {
		return tpcaId;
	}

	public void setTpcaId(String tpcaId) {
		this.tpcaId = tpcaId;
	}

}
