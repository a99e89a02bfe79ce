/*
 * Wraps a list of order contacters whose getter creates an empty list on its first call, so it
 * never returns null.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预定酒店对象
 * 
 */
public class ArrayOfSubmitHotelOrderContacter {
	protected List<SubmitHotelOrderContacter> submitHotelOrderContacter;
	 /**
	  * There is no setter; callers fill the list by adding to what this method returns.
	  */
	 public List<SubmitHotelOrderContacter> getSubmitHotelOrderContacter() {
	        if (submitHotelOrderContacter == null) {
	            submitHotelOrderContacter = new ArrayList<SubmitHotelOrderContacter>();
	        }
	        return this.submitHotelOrderContacter;
	    }
}
