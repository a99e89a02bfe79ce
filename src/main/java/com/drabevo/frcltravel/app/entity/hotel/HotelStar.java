/*
 * Holds a price range plus star and price levels, with getters that fill in defaults. A null price
 * reads as an empty string, and a star level of 0 reads as 1.
 */
package com.drabevo.frcltravel.app.entity.hotel;

public class HotelStar {
	public static final int PRICE_ONE = 1;
	public static final int PRICE_TWO = 2;
	public static final int PRICE_THREE = 3;
	public static final int PRICE_FOUR = 4;
	public static final int PRICE_FIVE = 5;
	
	public static final int STAR_ONE = 1;
	public static final int STAR_TWO = 2;
	public static final int STAR_THREE =3;
	public static final int STAR_FOUR = 4;
	public static final int STAR_FIVE = 5;
	
	private String low_price;
	private String high_price;
	private int starlevel;
	private int pricelevel;
	
	
	public String getLow_price() {
		return low_price == null ? "" : low_price;
	}
	public void setLow_price(String low_price) {
		this.low_price = low_price;
	}
	public String getHigh_price() {
		return high_price == null ? "" : high_price;
	}
	public void setHigh_price(String high_price) {
		this.high_price = high_price;
	}
	public int getStarlevel() {
		// For a new instance starlevel is 0, so this returns 1, the same as STAR_ONE. Callers
		// cannot tell an unset level from level one, while negative values pass through unchanged.
		return starlevel == 0 ? 1 : starlevel;
	}
	public void setStarlevel(int starlevel) {
		this.starlevel = starlevel;
	}
	public int getPricelevel() {
		return pricelevel;
	}
	public void setPricelevel(int pricelevel) {
		this.pricelevel = pricelevel;
	}
	
}
