/*
 * Wraps a list of hotel order report rows; the setter keeps the caller's list reference rather
 * than a copy.
 */
package com.drabevo.frcltravel.app.entity.report;

import java.util.ArrayList;

public class CostHotelReportResult {
	private ArrayList<CostHotelOrderReport> hotelReport;

	public ArrayList<CostHotelOrderReport> getHotelReport() {
		return hotelReport;
	}

	public void setHotelReport(ArrayList<CostHotelOrderReport> hotelReport) {
		this.hotelReport = hotelReport;
	}

}
