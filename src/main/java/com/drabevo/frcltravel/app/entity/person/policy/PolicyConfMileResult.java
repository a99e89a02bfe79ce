/*
 * Carries a mileage-range policy setting as four string properties with plain getters and setters.
 */
package com.drabevo.frcltravel.app.entity.person.policy;

public class PolicyConfMileResult {
	private String enterpriseNo;
	/**
	 * Both bounds are strings, and nothing enforces mileStart not exceeding mileEnd; parse them
	 * before any range test.
	 */
	private String mileEnd;
	private String mileStart;
	private String tpcmId;

	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getMileEnd() {
		return mileEnd;
	}

	public void setMileEnd(String mileEnd) {
		this.mileEnd = mileEnd;
	}

	public String getMileStart() {
		return mileStart;
	}

	public void setMileStart(String mileStart) {
		this.mileStart = mileStart;
	}

	public String getTpcmId() {
		return tpcmId;
	}

	public void setTpcmId(String tpcmId) {
		this.tpcmId = tpcmId;
	}

}
