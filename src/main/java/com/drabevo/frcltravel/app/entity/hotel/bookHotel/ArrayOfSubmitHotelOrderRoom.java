/*
 * Wraps a list of order rooms. The getter creates an empty list on first use and returns that same
 * list afterwards, and adding to it is the only way to add rooms.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预定酒店对象
 * 
 */
public class ArrayOfSubmitHotelOrderRoom {
		protected List<SubmitHotelOrderRoom> submitHotelOrderRoom;
		 public List<SubmitHotelOrderRoom> getSubmitHotelOrderRoom() {
		        if (submitHotelOrderRoom == null) {
		            submitHotelOrderRoom = new ArrayList<SubmitHotelOrderRoom>();
		        }
		        return this.submitHotelOrderRoom;
		    }
}
