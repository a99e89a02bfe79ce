/*
 * Holds inputs for a flight report: a booking customer id and the start and end of a fly-time
 * window, all as strings.
 */
package com.drabevo.frcltravel.app.entity.report;

public class TravellFlightReportParam {

	private String bookCusId;
	/**
	 * No check ties flyTimeEnd to follow flyTimeStart.
	 */
	private String flyTimeEnd;
	private String flyTimeStart;

	public String getBookCusId() {
		return bookCusId;
	}

	public void setBookCusId(String bookCusId) {
		this.bookCusId = bookCusId;
	}

	public String getFlyTimeEnd() {
		return flyTimeEnd;
	}

	public void setFlyTimeEnd(String flyTimeEnd) {
		this.flyTimeEnd = flyTimeEnd;
	}

	public String getFlyTimeStart() {
		return flyTimeStart;
	}

	public void setFlyTimeStart(String flyTimeStart) {
		this.flyTimeStart = flyTimeStart;
	}

}
