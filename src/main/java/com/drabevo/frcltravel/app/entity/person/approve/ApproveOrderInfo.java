/*
 * Wraps the ApproveFlightInfo entries of an approval order detail, keeping and returning the same
 * ArrayList reference that the setter received.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 项目描述：商旅客户端-审批单详细信息实体
 */
public class ApproveOrderInfo implements Serializable {

	private ArrayList<ApproveFlightInfo> domeTicketFlight;

	public ArrayList<ApproveFlightInfo> getDomeTicketFlight() {
		return domeTicketFlight;
	}

	public void setDomeTicketFlight(ArrayList<ApproveFlightInfo> domeTicketFlight) {
		this.domeTicketFlight = domeTicketFlight;
	}

}
