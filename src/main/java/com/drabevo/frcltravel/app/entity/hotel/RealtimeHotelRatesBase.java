/*
 * Holds a total price, a currency string and a RealtimeHotelTaxes object. totalPrice and the tax
 * price are set separately, and nothing here keeps them consistent. RealtimeHotelRatesV4 extends
 * this class with a list of rates.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;
import java.math.BigDecimal;

public class RealtimeHotelRatesBase implements Serializable{
	private static final long serialVersionUID = 6261424517037339566L;
	protected BigDecimal totalPrice;
    protected RealtimeHotelTaxes taxes;
    protected String currency;
    public RealtimeHotelRatesBase (){
    }
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal value) {
        this.totalPrice = value;
    }

    public RealtimeHotelTaxes getTaxes() {
        return taxes;
    }

    public void setTaxes(RealtimeHotelTaxes value) {
        this.taxes = value;
    }
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }
}
