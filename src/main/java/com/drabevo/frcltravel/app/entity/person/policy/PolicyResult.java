/*
 * Groups one policy record: six nested setting objects for price, advance days, discount, holiday
 * times, level range and mileage, plus four string values. Nothing links each nested object's own
 * enterpriseNo to this record's enterpriseNo. Every nested object stays null until its setter is
 * called. Getters return the stored references, so changes made through them change this record.
 */
package com.drabevo.frcltravel.app.entity.person.policy;

public class PolicyResult {
	
	/**
	 * Each nested reference starts as null; callers must null-check it before reading its fields.
	 */
	private PolicyConfPriceResult confPrice;
	private PolicyConfAdvanceResult confAdvance;
	private PolicyConfDiscountResult confDiscount;
	private PolicyConfHolidayResult confHoliday;
	private PolicyConfLevelResult confLevel;
	private PolicyConfMileResult confMile;
	/**
	 * Held as a string, so test it with equals("1") rather than a numeric comparison.
	 */
	private String enabled;//是否启用 1:启用0:禁用
	private String enterpriseNo;
	private String isFlight;
	private String tpdfId;


	public PolicyConfPriceResult getConfPrice() {
		return confPrice;
	}

	public void setConfPrice(PolicyConfPriceResult confPrice) {
		this.confPrice = confPrice;
	}

	public PolicyConfAdvanceResult getConfAdvance() {
		return confAdvance;
	}

	public void setConfAdvance(PolicyConfAdvanceResult confAdvance) {
		this.confAdvance = confAdvance;
	}

	public PolicyConfDiscountResult getConfDiscount() {
		return confDiscount;
	}

	public void setConfDiscount(PolicyConfDiscountResult confDiscount) {
		this.confDiscount = confDiscount;
	}

	public PolicyConfHolidayResult getConfHoliday() {
		return confHoliday;
	}

	public void setConfHoliday(PolicyConfHolidayResult confHoliday) {
		this.confHoliday = confHoliday;
	}

	public PolicyConfLevelResult getConfLevel() {
		return confLevel;
	}

	public void setConfLevel(PolicyConfLevelResult confLevel) {
		this.confLevel = confLevel;
	}

	public PolicyConfMileResult getConfMile() {
		return confMile;
	}

	public void setConfMile(PolicyConfMileResult confMile) {
		this.confMile = confMile;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getIsFlight() {
		return isFlight;
	}

	public void setIsFlight(String isFlight) {
		this.isFlight = isFlight;
	}

	public String getTpdfId() {
		return tpdfId;
	}

	public void setTpdfId(String tpdfId) {
		this.tpdfId = tpdfId;
	}
}
