/*
 * Extends the base order with a HotelSuretyV2, which is null until set and returned as stored.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

/**
 * 担保
 */
public class SubmitHotelOrderV2 extends SubmitHotelOrderBase {
	protected HotelSuretyV2 hotelSurety;

    public HotelSuretyV2 getHotelSurety() {
        return hotelSurety;
    }

    public void setHotelSurety(final HotelSuretyV2 value) {
        this.hotelSurety = value;
    }
}
