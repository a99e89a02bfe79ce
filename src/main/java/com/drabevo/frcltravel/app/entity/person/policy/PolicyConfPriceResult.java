/*
 * Carries a price-related policy setting, an hours value and a lower-price type, as four string
 * properties with plain getters and setters.
 */
package com.drabevo.frcltravel.app.entity.person.policy;

public class PolicyConfPriceResult {
	/**
	 * A string, so a caller using it as a number of hours must parse it and handle null.
	 */
	private String hours;
	private String lowerPriceType;
	private String enterpriseNo;
	private String tpcaId;

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getLowerPriceType() {
		return lowerPriceType;
	}

	public void setLowerPriceType(String lowerPriceType) {
		this.lowerPriceType = lowerPriceType;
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
