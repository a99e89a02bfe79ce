/*
 * Adds a vouchMoney amount, a double that defaults to 0.0, to every field inherited from
 * RealtimeHotelSurety.
 */
package com.drabevo.frcltravel.app.entity.hotel;

public class RealtimeHotelSuretyV4 extends RealtimeHotelSurety{

	private static final long serialVersionUID = 2995192002492782034L;
	
	protected double vouchMoney;

    public double getVouchMoney() {
        return vouchMoney;
    }

    public void setVouchMoney(double value) {
        this.vouchMoney = value;
    }
}
