/*
 * Immutable year, month and day of a day picked on the calendar; month counts from 1, unlike
 * java.util.Calendar.
 */
package com.drabevo.frcltravel.app.widgets;

/**
 * 日历上选中的一天
 */
public class ScheduleDateTag {

	private int year;
	private int month;// 1-12
	private int day;

	public ScheduleDateTag(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getYear() {
		return year;
	}

	/**
	 * @return 月份，1表示一月
	 */
	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

}
