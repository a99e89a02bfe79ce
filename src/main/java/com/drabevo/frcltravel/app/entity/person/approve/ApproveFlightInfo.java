/*
 * Serializable bean for one flight leg inside an approval form, holding only the airline code and
 * the flight number.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.io.Serializable;

/**
 * @description 项目描述：商旅客户端-审批单中的机票航段
 */
public class ApproveFlightInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String airComp; // 航空公司代码
	/**
	 * Kept as text, so any airline code prefix is preserved as sent.
	 */
	private String flightNo; // 航班号

	public String getAirComp() {
		return airComp;
	}

	public void setAirComp(String airComp) {
		this.airComp = airComp;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

}
