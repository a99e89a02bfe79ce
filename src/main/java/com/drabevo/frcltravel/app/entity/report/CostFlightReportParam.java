/*
 * Request bean with four string fields: the booking customer id, the start and end of the
 * booking-time range, and the report type. Values are kept exactly as given. Nothing here checks a
 * date format or that the start comes before the end.
 */
package com.drabevo.frcltravel.app.entity.report;

/**
 * 机票费用报表的请求参数（ticketExpenseReport）
 */
public class CostFlightReportParam {
	private String bookCusId;
	private String bookTimeStart;
	private String bookTimeEnd;
	private String expenseReportType;

	public String getBookCusId() {
		return bookCusId;
	}

	public void setBookCusId(String bookCusId) {
		this.bookCusId = bookCusId;
	}

	public String getBookTimeStart() {
		return bookTimeStart;
	}

	public void setBookTimeStart(String bookTimeStart) {
		this.bookTimeStart = bookTimeStart;
	}

	public String getBookTimeEnd() {
		return bookTimeEnd;
	}

	public void setBookTimeEnd(String bookTimeEnd) {
		this.bookTimeEnd = bookTimeEnd;
	}

	public String getExpenseReportType() {
		return expenseReportType;
	}

	public void setExpenseReportType(String expenseReportType) {
		this.expenseReportType = expenseReportType;
	}
}
