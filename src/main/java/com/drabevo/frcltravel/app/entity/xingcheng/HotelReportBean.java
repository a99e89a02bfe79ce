/*
 * Holds a list of HotelReport objects with a plain getter and setter for the same list reference.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

import java.util.List;

public class HotelReportBean {

	private List<HotelReport> hotelReport;

	public List<HotelReport> getHotelReport() {
		return hotelReport;
	}

	public void setHotelReport(List<HotelReport> hotelReport) {
		this.hotelReport = hotelReport;
	}

	
}
