/*
 * Describes a trip for an approval order: start and end dates, reason, and the departure and
 * destination cities with their codes. toString renders all of these fields.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

/**
 * @description 项目描述：商旅客户端-审批单show信息实体
 */
public class TravelPersonSchedule {

	private String PEndDate;
	private String PStartDate;
	private String reason;
	private String startcity;
	private String startcityCode;
	private String tendcity;
	private String tendcityCode;

	public String getPEndDate() {
		return PEndDate;
	}

	/**
	 * The parameter differs from the field only by case, so the plain assignment writes the field
	 * without using this.
	 */
	public void setPEndDate(String pEndDate) {
		PEndDate = pEndDate;
	}

	public String getPStartDate() {
		return PStartDate;
	}

	public void setPStartDate(String pStartDate) {
		PStartDate = pStartDate;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getStartcity() {
		return startcity;
	}

	public void setStartcity(String startcity) {
		this.startcity = startcity;
	}

	public String getStartcityCode() {
		return startcityCode;
	}

	public void setStartcityCode(String startcityCode) {
		this.startcityCode = startcityCode;
	}

	public String getTendcity() {
		return tendcity;
	}

	public void setTendcity(String tendcity) {
		this.tendcity = tendcity;
	}

	public String getTendcityCode() {
		return tendcityCode;
	}

	public void setTendcityCode(String tendcityCode) {
		this.tendcityCode = tendcityCode;
	}

	@Override
	public String toString() {
		// The output starts with a space and ends with "};", e.g. " {PEndDate=d2; PStartDate=d1;
		// reason=r; startcity=a; startcityCode=A; tendcity=b; tendcityCode=B;};". A null field
		// prints as "null".
		StringBuffer ret = new StringBuffer();
		ret.append(" ");
		ret.append("{PEndDate=").append(PEndDate).append("; ");
		ret.append("PStartDate=").append(PStartDate).append("; ");
		ret.append("reason=").append(reason).append("; ");
		ret.append("startcity=").append(startcity).append("; ");
		ret.append("startcityCode=").append(startcityCode).append("; ");
		ret.append("tendcity=").append(tendcity).append("; ");
		ret.append("tendcityCode=").append(tendcityCode).append(";");
		ret.append("};");
		return ret.toString();
	}

}
