/*
 * Bundles the two parts of a create-approval request: the base info as a CreateApplyVo and the
 * trip as a TravelPersonSchedule, each held by reference.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

/**
 * @description 项目描述：商旅客户端-创建审批单实体
 */
public class CreateApplyParam {

	private CreateApplyVo baseInfo;

	private TravelPersonSchedule travelPersonSchedule;

	public CreateApplyVo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(CreateApplyVo baseInfo) {
		this.baseInfo = baseInfo;
	}

	public TravelPersonSchedule getTravelPersonSchedule() {
		return travelPersonSchedule;
	}

	public void setTravelPersonSchedule(TravelPersonSchedule travelPersonSchedule) {
		this.travelPersonSchedule = travelPersonSchedule;
	}

}
