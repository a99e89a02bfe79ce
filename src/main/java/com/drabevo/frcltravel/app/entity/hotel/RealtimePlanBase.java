/*
 * Holds the basic fields of a price plan: a plan id and name, a room id, a type code, and a
 * commission rate and back amount as BigDecimal. The int ids read 0 until set and the other fields
 * read null. Accessors store and return values unchanged.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 酒店基本价格计划
 */
public class RealtimePlanBase implements Serializable {
	/**
	 * Fixed serialization id; changing it makes streams written with the old value unreadable.
	 */
	private static final long serialVersionUID = 1122245397998188608L;
    protected int roomPlanID;
    protected String planName;
    protected int geustRoomID;
    protected String planTypeCode;
    /**
     * Both BigDecimal fields are null until set, so callers must check them before doing
     * arithmetic.
     */
    protected BigDecimal commisionRate;
    protected BigDecimal backAmount;

    public int getRoomPlanID() {
        return roomPlanID;
    }

    public void setRoomPlanID(int value) {
        this.roomPlanID = value;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String value) {
        this.planName = value;
    }

    public int getGeustRoomID() {
        return geustRoomID;
    }

    public void setGeustRoomID(int value) {
        this.geustRoomID = value;
    }

    public String getPlanTypeCode() {
        return planTypeCode;
    }

    public void setPlanTypeCode(String value) {
        this.planTypeCode = value;
    }

    public BigDecimal getCommisionRate() {
        return commisionRate;
    }

    public void setCommisionRate(BigDecimal value) {
        this.commisionRate = value;
    }

    public BigDecimal getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(BigDecimal value) {
        this.backAmount = value;
    }
}
