/*
 * Holds one surety rule for a hotel order as flat fields. It has ids for the rule, supplier, hotel
 * and order, a date range with a type and week set, arrival-time and room-count conditions, change
 * settings, texts, and two string fields for breakfast and extra days. Nothing here validates or
 * links the fields; each accessor stores or returns one value. Unlike the realtime types, it does
 * not implement Serializable. HotelSuretyV2 extends it with one amount.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

/**
 * 担保信息
 */
public class HotelSurety {
    /**
     * Numeric fields default to 0 when unset, so a 0 read back cannot be told apart from a value
     * that was never supplied.
     */
    protected int hotelSuretyID;
    protected int supplierID;
    protected int garanteeRulesTypeCode;
    /**
     * Dates and times in this class are plain strings; neither their format nor the order of start
     * and end is checked.
     */
    protected String startDate;
    protected String endDate;
    protected int dateType;
    /**
     * weekSet is a single string; whoever fills it decides how days are encoded.
     */
    protected String weekSet;
    protected int gage;
    /**
     * The is-prefixed fields here are ints rather than booleans, so they can carry values other
     * than 0 and 1; this class gives no meaning to any value.
     */
    protected int isArriveTimeVouch;
    protected String arriveStatTime;
    protected String arriveEndTime;
    protected int isTomorrow;
    protected int isRoomCountVouch;
    /**
     * roomCount is independent of any room list on the order, and nothing here compares the two.
     */
    protected int roomCount;
    protected int vouchMoneyType;
    protected int isChange;
    protected int changeRule;
    /**
     * timeNum is a string while hourNum below is an int; the two are set separately.
     */
    protected String timeNum;
    protected int hourNum;
    protected String description;
    protected String remark;
    protected String supplyHotelID;
    protected String orderID;
    /**
	 * 是否有早
	 */
	protected String isHaveBreakFast;
	/**
	 * 延住几天
	 */
	protected String dayNum;
    public int getHotelSuretyID() {
        return hotelSuretyID;
    }

    public void setHotelSuretyID(int value) {
        this.hotelSuretyID = value;
    }

    public int getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(int value) {
        this.supplierID = value;
    }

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

    public String getSupplyHotelID() {
        return supplyHotelID;
    }

    public void setSupplyHotelID(String value) {
        this.supplyHotelID = value;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String value) {
        this.orderID = value;
    }

	public String getIsHaveBreakFast() {
		return isHaveBreakFast;
	}

	public void setIsHaveBreakFast(String isHaveBreakFast) {
		this.isHaveBreakFast = isHaveBreakFast;
	}
	public String getDayNum() {
		return dayNum;
	}
	public void setDayNum(String dayNum) {
		this.dayNum = dayNum;
	}
}
