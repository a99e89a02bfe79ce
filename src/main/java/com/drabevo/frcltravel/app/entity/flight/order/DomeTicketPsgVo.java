/*
 * Extends the passenger record with a DomeTicketFlight object, so one value carries both the
 * passenger fields and that flight.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

public class DomeTicketPsgVo extends DomeTicketPsg {

	private static final long serialVersionUID = 1L;
	private DomeTicketFlight domeTicketFlight;

	public DomeTicketFlight getDomeTicketFlight() {
		return domeTicketFlight;
	}

	public void setDomeTicketFlight(DomeTicketFlight domeTicketFlight) {
		this.domeTicketFlight = domeTicketFlight;
	}
}
