/*
 * Describes one booked room line: hotel, room and rate plan ids, room and guest counts, and a list
 * of guests built up one at a time through addGuest. guestNum and roomNum are stored
 * independently, and nothing here checks either against the size of the guest list.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预定房间类
 * 
 */
public class SubmitHotelOrderRoom {
	protected String hotelID;
    protected String roomID;
    protected String ratePlanID;
    protected int roomNum;
    protected int guestNum;
    
    /**
      * 支持传入多个入住人信息
    */
    protected List<SubmitHotelOrderContacter> guestsArray;
    
    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String value) {
        this.hotelID = value;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String value) {
        this.roomID = value;
    }

    public String getRatePlanID() {
        return ratePlanID;
    }

    public void setRatePlanID(String value) {
        this.ratePlanID = value;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int value) {
        this.roomNum = value;
    }

    public int getGuestNum() {
        return guestNum;
    }

    public void setGuestNum(int value) {
        this.guestNum = value;
    }
    
    /**
     * Creates the list on first use and appends, keeping nulls and duplicates; if setGuestsArray
     * stored a list, guests go into that same object, and getGuestsArray returns null until one of
     * these runs.
     */
    public void addGuest(SubmitHotelOrderContacter contacter){
    	if(this.guestsArray == null){
    		guestsArray =  new ArrayList<SubmitHotelOrderContacter>();
    	}
    	this.guestsArray.add(contacter);
    }

	public List<SubmitHotelOrderContacter> getGuestsArray() {
		return guestsArray;
	}

	public void setGuestsArray(List<SubmitHotelOrderContacter> guestsArray) {
		this.guestsArray = guestsArray;
	}
 }
