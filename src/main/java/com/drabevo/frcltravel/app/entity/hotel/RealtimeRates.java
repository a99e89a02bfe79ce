/*
 * Holds the price data for one date and serves as the base rates type. The date and room status
 * are strings; the retail, sales and extra-bed prices and a back portion are BigDecimal; special
 * content and a code complete the set. Each accessor maps to one field with no checks, so any
 * field can be null, and no price is compared or derived here.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 房间价格基类
 */
public class RealtimeRates implements Serializable {
	/**
	 * Fixed serialization id; RealtimeRatesV4 inherits Serializable through this class.
	 */
	private static final long serialVersionUID = -4622173662550663635L;
	/**
	 * The date is kept as a string, and no format is checked here.
	 */
	protected String date;
    protected String roomStatus; // 房间状态
    protected BigDecimal retailPrice;
    protected BigDecimal salesPrice;
    protected BigDecimal addBedPrice;
    protected String specialContent;
    protected BigDecimal backPortion;
    protected String code;

    public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String value) {
        this.roomStatus = value;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal value) {
        this.retailPrice = value;
    }

    public BigDecimal getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(BigDecimal value) {
        this.salesPrice = value;
    }

    public BigDecimal getAddBedPrice() {
        return addBedPrice;
    }

    public void setAddBedPrice(BigDecimal value) {
        this.addBedPrice = value;
    }

    public String getSpecialContent() {
        return specialContent;
    }

    public void setSpecialContent(String value) {
        this.specialContent = value;
    }

    public BigDecimal getBackPortion() {
		return backPortion;
	}

	public void setBackPortion(BigDecimal backPortion) {
		this.backPortion = backPortion;
	}
}
