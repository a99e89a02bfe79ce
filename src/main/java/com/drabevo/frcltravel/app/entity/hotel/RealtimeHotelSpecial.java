/*
 * Holds one special entry as five strings: title, start and end dates, week and content. Dates and
 * week are kept as text with no parsing, so any date or weekday check falls to the caller, and
 * unset fields read as null.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;

public class RealtimeHotelSpecial implements Serializable{
	private static final long serialVersionUID = 5125930125761598894L;
	protected String title;
    protected String startDate;
    protected String endDate;
    protected String week;
    protected String content;
	public String getTitle() {
		return title;
	}
	public void setTitle(String value) {
		this.title = value;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String value) {
		this.startDate = value;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String value) {
		this.endDate = value;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String value) {
		this.week = value;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String value) {
		this.content = value;
	}
}
