/*
 * Carries a level-range policy setting as four string properties with plain getters and setters.
 */
package com.drabevo.frcltravel.app.entity.person.policy;

public class PolicyConfLevelResult {
	private String enterpriseNo;
	/**
	 * Range bounds are strings, so comparing them as text would put "10" before "9"; parse them to
	 * numbers before checking a level against them.
	 */
	private String levelEnd;
	private String levelStart;
	private String tpclId;

	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getLevelEnd() {
		return levelEnd;
	}

	public void setLevelEnd(String levelEnd) {
		this.levelEnd = levelEnd;
	}

	public String getLevelStart() {
		return levelStart;
	}

	public void setLevelStart(String levelStart) {
		this.levelStart = levelStart;
	}

	public String getTpclId() {
		return tpclId;
	}

	public void setTpclId(String tpclId) {
		this.tpclId = tpclId;
	}
}
