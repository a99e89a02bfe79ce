/*
 * Holds one page of RealtimeHotelV4 results with the hotel count and page count. Unlike
 * HotleSearchResult, it fixes the element type and has no response head. The counts default to 0
 * and result to null until set.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;
import java.util.List;

public class RealtimeHotelResponseV4 implements Serializable {

	private static final long serialVersionUID = 3399729070491628476L;
	protected int hotelCount;
    protected int hotelPageCount;
    private List<RealtimeHotelV4> result;
    public RealtimeHotelResponseV4 (){
    	
    }
    public int getHotelCount() {
        return hotelCount;
    }

    public void setHotelCount(int value) {
        this.hotelCount = value;
    }

    public int getHotelPageCount() {
        return hotelPageCount;
    }

    public void setHotelPageCount(int value) {
        this.hotelPageCount = value;
    }

	public List<RealtimeHotelV4> getResult() {
		return result;
	}
	public void setResult(List<RealtimeHotelV4> result) {
		this.result = result;
	}
}
