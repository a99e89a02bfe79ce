/*
 * Holds a list of TicketReport objects behind one getter and setter; the setter keeps the caller's
 * list reference rather than copying it.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

import java.io.Serializable;
import java.util.List;

public class TicketReportBean implements Serializable{

	private List<TicketReport> ticketReport;

	public List<TicketReport> getTicketReport() {
		return ticketReport;
	}

	public void setTicketReport(List<TicketReport> ticketReport) {
		this.ticketReport = ticketReport;
	}

}
