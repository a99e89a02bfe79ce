/*
 * Holds a tax type string and a BigDecimal tax price and serves as the taxes of
 * RealtimeHotelRatesBase. Both stay null until set, so callers must null-check before using the
 * price.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;
import java.math.BigDecimal;

public class RealtimeHotelTaxes implements Serializable {
	private static final long serialVersionUID = -1263851814015360313L;
	protected String taxType;
    protected BigDecimal taxPrice;
    public RealtimeHotelTaxes(){
    	
    }
    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String value) {
        this.taxType = value;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(BigDecimal value) {
        this.taxPrice = value;
    }
}
