/*
 * Carries a policy setting bounded by a start time and an end time as four plain string properties
 * with unchecked getters and setters.
 */
package com.drabevo.frcltravel.app.entity.person.policy;

public class PolicyConfHolidayResult {
	private String enterpriseNo;
	private String tpchId;
	/**
	 * Start and end are separate strings, and nothing checks that the end follows the start; any
	 * comparison must parse both first.
	 */
	private String unWorkdayEndTime;
	private String unWorkdayStartTime;

	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getTpchId() {
		return tpchId;
	}

	public void setTpchId(String tpchId) {
		this.tpchId = tpchId;
	}

	public String getUnWorkdayEndTime() {
		return unWorkdayEndTime;
	}

	public void setUnWorkdayEndTime(String unWorkdayEndTime) {
		this.unWorkdayEndTime = unWorkdayEndTime;
	}

	public String getUnWorkdayStartTime() {
		return unWorkdayStartTime;
	}

	public void setUnWorkdayStartTime(String unWorkdayStartTime) {
		this.unWorkdayStartTime = unWorkdayStartTime;
	}
}
