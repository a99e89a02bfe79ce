/*
 * Carries one travel application as two parts, its base information and the traveller's schedule,
 * held by reference with plain accessors; neither part is created here, so both are null until
 * set.
 */
package com.drabevo.frcltravel.app.entity.travel;

import java.io.Serializable;

public class TravelApplyRequest implements Serializable{
    
    /**
     * Fixed serial version; changing it makes instances serialized earlier fail to read back.
     */
    private static final long serialVersionUID = 1L;
    
    //出差申请基本信息
    private TravelBaseInfoRequest baseInfo;
    //行程信息
    private TravelPersonScheduleRequest travelPersonSchedule;
    
    public TravelBaseInfoRequest getBaseInfo() {
        return baseInfo;
    }
    public void setBaseInfo(TravelBaseInfoRequest baseInfo) {
        this.baseInfo = baseInfo;
    }
    public TravelPersonScheduleRequest getTravelPersonSchedule() {
        return travelPersonSchedule;
    }
    public void setTravelPersonSchedule(
            TravelPersonScheduleRequest travelPersonSchedule) {
        this.travelPersonSchedule = travelPersonSchedule;
    }
    
    

}
