/*
 * Adds a list of RealtimeRatesV4 entries to the total, taxes and currency inherited from
 * RealtimeHotelRatesBase; the getter returns the stored list itself.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.util.ArrayList;

public class RealtimeHotelRatesV4 extends RealtimeHotelRatesBase{
	private static final long serialVersionUID = -4329708637020299992L;
	protected ArrayList<RealtimeRatesV4> rates;
	public ArrayList<RealtimeRatesV4> getRates() {
		return rates;
	}
	public void setRates(ArrayList<RealtimeRatesV4> rates) {
		this.rates = rates;
	}
}
