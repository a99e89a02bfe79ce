/*
 * Bundles one order header with its flight, passenger and delivery lists, so a whole order can
 * move as a single serializable object. The header and lists are set and read independently, and
 * nothing checks that the rows belong to the contained order.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;
import java.util.ArrayList;

public class DomeTicketOrderVo implements Serializable{

	private static final long serialVersionUID = -7537257674138489056L;
	 
	/**
	 * Null until set; the getter returns this same ArrayList, so adding to it changes the bundle.
	 */
	private ArrayList<DomeTicketFlight> domeTicketFlight;  //航班
	
	private ArrayList<DomeTicketPsgVo> domeTicketPsgList; //乘机人
	
	private ArrayList<DomeTicketDeli> domeTicketDeliList;//配送信息
	
	/**
	 * Shared by reference, so edits through either holder show up in both.
	 */
	private DomeTicketOrder domeTicketOrder;

	
	public ArrayList<DomeTicketFlight> getDomeTicketFlight() {
		return domeTicketFlight;
	}

	public void setDomeTicketFlight(ArrayList<DomeTicketFlight> domeTicketFlight) {
		this.domeTicketFlight = domeTicketFlight;
	}

	public ArrayList<DomeTicketPsgVo> getDomeTicketPsgList() {
		return domeTicketPsgList;
	}

	public void setDomeTicketPsgList(ArrayList<DomeTicketPsgVo> domeTicketPsgList) {
		this.domeTicketPsgList = domeTicketPsgList;
	}

	public ArrayList<DomeTicketDeli> getDomeTicketDeliList() {
		return domeTicketDeliList;
	}

	public void setDomeTicketDeliList(ArrayList<DomeTicketDeli> domeTicketDeliList) {
		this.domeTicketDeliList = domeTicketDeliList;
	}

	public DomeTicketOrder getDomeTicketOrder() {
		return domeTicketOrder;
	}

	public void setDomeTicketOrder(DomeTicketOrder domeTicketOrder) {
		this.domeTicketOrder = domeTicketOrder;
	}
	
}
