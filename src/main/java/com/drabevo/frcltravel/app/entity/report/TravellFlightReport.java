/*
 * Describes one flight order in a report as seven string properties, covering flight numbers,
 * routes, times, insurance count, order identifiers and passenger names, with plain getters and
 * setters.
 */
package com.drabevo.frcltravel.app.entity.report;

public class TravellFlightReport {
	/**
	 * Each of these is a single string even where the name is plural; this class does no splitting
	 * or joining.
	 */
	private String flightNos;
	private String flyLines;
	private String flyTimes;
	/**
	 * A count kept as text; parse it before doing arithmetic.
	 */
	private String insuCount;
	private String orderId;
	private String orderNo;
	private String psgNames;

	public String getFlightNos() {
		return flightNos;
	}

	public void setFlightNos(String flightNos) {
		this.flightNos = flightNos;
	}

	public String getFlyLines() {
		return flyLines;
	}

	public void setFlyLines(String flyLines) {
		this.flyLines = flyLines;
	}

	public String getFlyTimes() {
		return flyTimes;
	}

	public void setFlyTimes(String flyTimes) {
		this.flyTimes = flyTimes;
	}

	public String getInsuCount() {
		return insuCount;
	}

	public void setInsuCount(String insuCount) {
		this.insuCount = insuCount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPsgNames() {
		return psgNames;
	}

	public void setPsgNames(String psgNames) {
		this.psgNames = psgNames;
	}

}
