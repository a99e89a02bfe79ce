/*
 * Wraps a list of flight order report rows; the getter returns the stored list itself, which is
 * null until set.
 */
package com.drabevo.frcltravel.app.entity.report;

import java.util.ArrayList;

public class CostFlightReportResult {
	private ArrayList<CostFlightOrderReport> ticketReport;

	public ArrayList<CostFlightOrderReport> getTicketReport() {
		return ticketReport;
	}

	public void setTicketReport(ArrayList<CostFlightOrderReport> ticketReport) {
		this.ticketReport = ticketReport;
	}
}
