/*
 * Holds one flight's record as fifteen string properties with plain getters and setters. It has
 * the same layout as ListFlighteBean but is a separate type, so values must be copied field by
 * field to move between the two. Nothing is parsed or validated, and every unset field reads back
 * as null.
 */
package com.drabevo.frcltravel.app.entity.flightdynamics;

import java.io.Serializable;

/**
 * 航班查询航班号实体
 * 
 */
public class ListFlighteNoBean implements Serializable {
	private String flightNo;// 航班号
	/**
	 * The rate is kept as text, so any numeric use of it needs parsing and a null check by the
	 * caller.
	 */
	private String rate;// 准点率
	private String depCity;// 出发城市
	private String depCode;// 起飞机场三字
	private String arrCity;// 到达城市
	private String arrCode;// 到达机场三字
	private String depTerminal;// 出发航站楼
	/**
	 * The property is named arrTermial, so its accessors are getArrTermial and setArrTermial. Any
	 * copy or name-based mapping from ListFlighteBean's arrTerminal has to bridge the two names
	 * explicitly.
	 */
	private String arrTermial;// 到达航站楼
	private String depScheduled;// 起飞时间
	private String arrScheduled;// 到达时间
	/**
	 * Departure and arrival each have scheduled, estimated and actual fields, and each is set
	 * independently of the others.
	 */
	private String depEstimated;// 预计起飞
	private String arrEstimated;// 预计到达
	private String depActual;// 实际起飞
	private String arrActual;// 实际到达
	/**
	 * The state is free text and is not limited to a fixed set of values by this class.
	 */
	private String flightState;// 航班状态

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getDepCity() {
		return depCity;
	}

	public void setDepCity(String depCity) {
		this.depCity = depCity;
	}

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public String getArrCity() {
		return arrCity;
	}

	public void setArrCity(String arrCity) {
		this.arrCity = arrCity;
	}

	public String getArrCode() {
		return arrCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public String getDepTerminal() {
		return depTerminal;
	}

	public void setDepTerminal(String depTerminal) {
		this.depTerminal = depTerminal;
	}

	public String getArrTermial() {
		return arrTermial;
	}

	public void setArrTermial(String arrTermial) {
		this.arrTermial = arrTermial;
	}

	public String getDepScheduled() {
		return depScheduled;
	}

	public void setDepScheduled(String depScheduled) {
		this.depScheduled = depScheduled;
	}

	public String getArrScheduled() {
		return arrScheduled;
	}

	public void setArrScheduled(String arrScheduled) {
		this.arrScheduled = arrScheduled;
	}

	public String getDepEstimated() {
		return depEstimated;
	}

	public void setDepEstimated(String depEstimated) {
		this.depEstimated = depEstimated;
	}

	public String getArrEstimated() {
		return arrEstimated;
	}

	public void setArrEstimated(String arrEstimated) {
		this.arrEstimated = arrEstimated;
	}

	public String getDepActual() {
		return depActual;
	}

	public void setDepActual(String depActual) {
		this.depActual = depActual;
	}

	public String getArrActual() {
		return arrActual;
	}

	public void setArrActual(String arrActual) {
		this.arrActual = arrActual;
	}

	public String getFlightState() {
		return flightState;
	}

	public void setFlightState(String flightState) {
		this.flightState = flightState;
	}

}
