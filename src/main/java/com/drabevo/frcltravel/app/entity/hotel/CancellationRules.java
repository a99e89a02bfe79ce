/*
 * Holds one cancellation or change rule as plain properties: seven int values that default to zero
 * when never set, and three strings that default to null. No field is validated or related to
 * another here, so dates stay as unparsed text and no range is enforced on the counts or the fee.
 * It is Serializable with a fixed version id, so renaming or retyping a field changes the
 * serialized form.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;

public class CancellationRules implements Serializable{
	private static final long serialVersionUID = 6203357853211668111L;
	protected int isChange;
    protected int changeRule;
    protected int dayNum;
    /**
     * timeNum is an int here, while RealtimeHotelSurety keeps its timeNum as a String, so copying
     * between the two types needs a conversion.
     */
    protected int timeNum;
    protected int hourNum;
    protected String description;
    protected String startDate;
    protected String endDate;
    protected int unitoffee;
    protected int feeValue;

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

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int value) {
        this.dayNum = value;
    }

    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int value) {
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

    public int getUnitoffee() {
        return unitoffee;
    }

    public void setUnitoffee(int value) {
        this.unitoffee = value;
    }

    public int getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(int value) {
        this.feeValue = value;
    }
}
