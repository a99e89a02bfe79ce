/*
 * Holds one flight's status record as fifteen string properties with plain getters and setters,
 * and is the element type of both lists in Flightesdynamicsbean. No value is parsed, converted or
 * checked here: times, the on-time rate and airport codes stay as whatever text was set, and an
 * unset field reads back as null. Scheduled, estimated and actual times are kept in separate
 * fields for departure and for arrival, so one record can carry all three stages at once.
 */
package com.drabevo.frcltravel.app.entity.flightdynamics;

import java.io.Serializable;

/**
 * 航班信息实体类
 * 
 * 
 */
public class ListFlighteBean implements Serializable {
	private String flightNo;// 航班号
	/**
	 * The rate is stored as text, so a caller comparing or sorting by rate must parse it and
	 * handle null.
	 */
	private String rate;// 准点率
	private String depCity;// 出发城市
	private String depCode;// 起飞机场三字
	private String arrCity;// 达到城市
	private String arrCode;// 达到机场三字
	private String depTerminal;// 起飞航站楼
	private String arrTerminal;// 到达航站楼
	/**
	 * The six time fields below are independent, so setting an actual time does not clear or
	 * update the scheduled or estimated ones.
	 */
	private String depScheduled;// 预计起飞
	private String arrScheduled;// 预计到达
	private String depEstimated;// 动态起飞
	private String arrEstimated;// 动态到达
	private String depActual;// 实际起飞
	private String arrActual;// 实际到达
	/**
	 * The state is free text, and this class enforces no fixed set of values.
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

	public String getArrTerminal() {
		return arrTerminal;
	}

	public void setArrTerminal(String arrTerminal) {
		this.arrTerminal = arrTerminal;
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
