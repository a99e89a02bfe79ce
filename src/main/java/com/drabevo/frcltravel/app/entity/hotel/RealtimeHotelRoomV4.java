/*
 * Extends RealtimeHotelRoomBase with a list of RealtimePlanV4 entries, which stays null until
 * setPlans is called.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.util.ArrayList;

public class RealtimeHotelRoomV4 extends RealtimeHotelRoomBase{
	private static final long serialVersionUID = -3402191737442818987L;
	protected ArrayList<RealtimePlanV4> plans;
	public RealtimeHotelRoomV4(){
		
	}
	public ArrayList<RealtimePlanV4> getPlans() {
		return plans;
	}
	public void setPlans(ArrayList<RealtimePlanV4> plans) {
		this.plans = plans;
	}
}
