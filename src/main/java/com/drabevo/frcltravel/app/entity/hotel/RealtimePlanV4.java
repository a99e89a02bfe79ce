/*
 * Extends RealtimePlanBase with two booleans, a rates object and a list of surety entries. The
 * booleans read false until set and the other two read null, and the getters hand back the stored
 * objects themselves.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.util.ArrayList;

public class RealtimePlanV4 extends RealtimePlanBase 
{
	private static final long serialVersionUID = -8633614140042719934L;
	protected boolean isSurety;
    protected boolean isPrepaid;
    protected RealtimeHotelRatesV4 hotelRates;
    protected ArrayList<RealtimeHotelSuretyV4> realtimeSuretys; 

    /**
     * The accessor adds an is prefix to the field name, giving isIsSurety/setIsSurety; isPrepaid
     * below follows the same pattern.
     */
    public boolean isIsSurety() {
        return isSurety;
    }

    public void setIsSurety(boolean value) {
        this.isSurety = value;
    }

    public boolean isIsPrepaid() {
        return isPrepaid;
    }

    public void setIsPrepaid(boolean value) {
        this.isPrepaid = value;
    }

    public RealtimeHotelRatesV4 getHotelRates() {
        return hotelRates;
    }

    public void setHotelRates(RealtimeHotelRatesV4 value) {
        this.hotelRates = value;
    }

	public ArrayList<RealtimeHotelSuretyV4> getRealtimeSuretys() {
		return realtimeSuretys;
	}

	public void setRealtimeSuretys(ArrayList<RealtimeHotelSuretyV4> realtimeSuretys) {
		this.realtimeSuretys = realtimeSuretys;
	}
}
