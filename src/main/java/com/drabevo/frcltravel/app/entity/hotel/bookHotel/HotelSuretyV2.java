/*
 * Adds an int vouchMoney to HotelSurety; it reads 0 until set.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

public class HotelSuretyV2 extends HotelSurety {
	protected int vouchMoney;

    public int getVouchMoney() {
        return vouchMoney;
    }

    public void setVouchMoney(final int value) {
        this.vouchMoney = value;
    }
}
