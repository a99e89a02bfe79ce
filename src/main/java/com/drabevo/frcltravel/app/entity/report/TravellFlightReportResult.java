/*
 * Wraps the list of flight report rows; getDataList returns the stored list, or null if
 * setDataList was never called.
 */
package com.drabevo.frcltravel.app.entity.report;

import java.util.ArrayList;

public class TravellFlightReportResult {
	private ArrayList<TravellFlightReport> dataList;

	public ArrayList<TravellFlightReport> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<TravellFlightReport> dataList) {
		this.dataList = dataList;
	}
}
