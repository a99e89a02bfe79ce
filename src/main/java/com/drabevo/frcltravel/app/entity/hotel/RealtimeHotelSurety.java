/*
 * Holds one surety rule as plain properties: a garanteeRulesTypeCode, a date range with a date
 * type and week set, arrival-time and room-count fields, change-rule fields, and free-text
 * description and remark. Every int defaults to 0 and every String to null when unset. No field is
 * checked against another, so an end date before the start date, for example, is stored as given.
 * RealtimeHotelSuretyV4 extends it with a vouchMoney amount, and both are Serializable with fixed
 * version ids.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;

public class RealtimeHotelSurety implements Serializable {
	
	private static final long serialVersionUID = -1908661302901636344L;
	protected int garanteeRulesTypeCode;
    protected String startDate;
    protected String endDate;
    protected int dateType;
    protected String weekSet;
    protected int gage;
    protected int isArriveTimeVouch;
    /**
     * The arrival window bounds are strings kept as given; nothing here parses them or compares
     * start with end.
     */
    protected String arriveStatTime;
    protected String arriveEndTime;
    protected int isTomorrow;
    protected int isRoomCountVouch;
    protected int roomCount;
    protected int vouchMoneyType;
    /**
     * isChange, changeRule, hourNum and description share names, and all but timeNum share types,
     * with CancellationRules. The two classes share no supertype, so a value cannot be passed from
     * one to the other by plain assignment.
     */
    protected int isChange;
    protected int changeRule;
    /**
     * timeNum is a String here but an int in CancellationRules, so moving values between the two
     * types needs parsing or formatting.
     */
    protected String timeNum;
    protected int hourNum;
    protected String description;
    protected String remark;
    public RealtimeHotelSurety(){
    	
    }
    /**
     * The accessors keep the field's garanteeRulesTypeCode spelling, so any name-based mapping
     * must use that spelling too.
     */
    public int getGaranteeRulesTypeCode() {
		return garanteeRulesTypeCode;
	}
	public void setGaranteeRulesTypeCode(int value) {
		this.garanteeRulesTypeCode = value;
	}
	public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int value) {
        this.dateType = value;
    }

    public String getWeekSet() {
        return weekSet;
    }

    public void setWeekSet(String value) {
        this.weekSet = value;
    }

    public int getGage() {
        return gage;
    }

    public void setGage(int value) {
        this.gage = value;
    }

    public int getIsArriveTimeVouch() {
        return isArriveTimeVouch;
    }

    public void setIsArriveTimeVouch(int value) {
        this.isArriveTimeVouch = value;
    }

    public String getArriveStatTime() {
        return arriveStatTime;
    }

    public void setArriveStatTime(String value) {
        this.arriveStatTime = value;
    }

    public String getArriveEndTime() {
        return arriveEndTime;
    }

    public void setArriveEndTime(String value) {
        this.arriveEndTime = value;
    }

    public int getIsTomorrow() {
        return isTomorrow;
    }

    public void setIsTomorrow(int value) {
        this.isTomorrow = value;
    }

    public int getIsRoomCountVouch() {
        return isRoomCountVouch;
    }

    public void setIsRoomCountVouch(int value) {
        this.isRoomCountVouch = value;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int value) {
        this.roomCount = value;
    }

    public int getVouchMoneyType() {
        return vouchMoneyType;
    }

    public void setVouchMoneyType(int value) {
        this.vouchMoneyType = value;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int value) {
        this.isChange = value;
    }

    public int getChangeRule() {
        return changeRule;
    }

    public void setChangeRule(int value) {
        this.changeRule = value;
    }

    public String getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(String value) {
        this.timeNum = value;
    }

    public int getHourNum() {
        return hourNum;
    }

    public void setHourNum(int value) {
        this.hourNum = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }
}
