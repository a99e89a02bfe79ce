/*
 * Serializable bean for one traveller, holding name, job number and cost-centre name as strings.
 * It also holds one flight order (ApproveOrderInfo) and one hotel order (ApproveHotelInfo). Each
 * order is a single object rather than a list, so a traveller holds at most one of each here.
 * Either order may be null when not set.
 */
package com.drabevo.frcltravel.app.entity.travel;

import com.drabevo.frcltravel.app.entity.person.approve.ApproveHotelInfo;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveOrderInfo;

import java.io.Serializable;

/**
 * One traveller of an application, with the flight and hotel orders booked for him.
 */
public class TravelPersonDataRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String      name;                 //出行人姓名

    private String      jobno;                //工号

    private String      costcenterName;       //成本中心名称

    /**
     * Serialization of this object fails whenever a non-null order field's class does not
     * implement Serializable. This holds for both order fields.
     */
    private ApproveOrderInfo orderInfo;       //机票订单

    private ApproveHotelInfo hotelInfo;       //酒店订单

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobno() {
        return jobno;
    }

    public void setJobno(String jobno) {
        this.jobno = jobno;
    }

    public String getCostcenterName() {
        return costcenterName;
    }

    public void setCostcenterName(String costcenterName) {
        this.costcenterName = costcenterName;
    }

    public ApproveOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(ApproveOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ApproveHotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(ApproveHotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

}
