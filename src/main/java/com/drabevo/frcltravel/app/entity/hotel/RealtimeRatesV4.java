/*
 * Adds an int breakFast to the RealtimeRates price fields; it reads 0 until set.
 */
package com.drabevo.frcltravel.app.entity.hotel;

public class RealtimeRatesV4 extends RealtimeRates 
{
	private static final long serialVersionUID = -5531796881786387564L;
	protected int breakFast;

    public int getBreakFast() {
        return breakFast;
    }

    public void setBreakFast(int value) {
        this.breakFast = value;
    }
}
