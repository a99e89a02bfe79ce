/*
 * Holds the header of a travel application: who entered it and for whom, the company, start and
 * end city with codes, dates, reason, status and approver, plus two lists of person entries. Every
 * value is a string stored as given, with no parsing or checks, so the formats of dates and status
 * come from whoever fills it. The two lists start empty rather than null.
 */
package com.drabevo.frcltravel.app.entity.travel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelBaseInfoRequest  implements Serializable{

    /**
     * Explicit serial version; keep it unchanged while serialized copies of this class must still
     * load.
     */
    private static final long serialVersionUID = -8310888116199898534L;

    private String      endcity;                  //出差结束城市

    private String      endcityCode;              //出差结束城市code

    private String      startcity;                //出差开始城市

    private String      startcityCode;            //出差开始城市code
    
    /**
     * The underscore carries into the accessors, so bean-based mapping sees the property as
     * traveler_date, not travelerDate.
     */
    private String traveler_date;    //出差年月
    
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;            //审批状态
    
 
    private String addpersonId;        //录入人ID
    
    private String addpersonName;      //录入人姓名
    
    private String addpersonMobile;    //录入人电话
    
    private String applyorId;          //申请人ID
    
    private String applyorName;        //申请人姓名
    
    /**
     * Start and end dates are strings, so nothing here checks that enddate is not before
     * startdate.
     */
    private String startdate;         //开始时间
    
    private String enddate;           //结束时间
    
    private String companyid;         //申请人公司ID
    
    private String addpersonRemark;    //录入人备注

    private String      reason;            //出差事由

    /**
     * Kept as a string here, while TravelBaseInfoResult holds an Integer named toId, so a copy by
     * property name will not carry it across.
     */
    private String      toid;             //审批人ID
    
    /**
     * Both lists begin as empty ArrayLists, so the getters return a non-null list unless a setter
     * stored null.
     */
    private List<TravelPersonDataRequest> personList = new ArrayList<TravelPersonDataRequest>();
    
    private List<TravelPersonDataRequest> persons = new ArrayList<TravelPersonDataRequest>();
    
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    
    
    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<TravelPersonDataRequest> getPersons() {
        return persons;
    }

    public void setPersons(List<TravelPersonDataRequest> persons) {
        // Keeps the caller's list by reference, not a copy; later changes by the caller show up
        // here.
        this.persons = persons;
    }

    public List<TravelPersonDataRequest> getPersonList() {
        return personList;
    }

    /**
     * Same reference rule as setPersons; passing null makes getPersonList return null.
     */
    public void setPersonList(List<TravelPersonDataRequest> personList) {
        this.personList = personList;
    }

    public String getEndcity() {
        return endcity;
    }

    public void setEndcity(String endcity) {
        this.endcity = endcity;
    }

    public String getEndcityCode() {
        return endcityCode;
    }

    public void setEndcityCode(String endcityCode) {
        this.endcityCode = endcityCode;
    }

    public String getStartcity() {
        return startcity;
    }

    public void setStartcity(String startcity) {
        this.startcity = startcity;
    }

    public String getStartcityCode() {
        return startcityCode;
    }

    public void setStartcityCode(String startcityCode) {
        this.startcityCode = startcityCode;
    }

    public String getTraveler_date() {
        return traveler_date;
    }

    public void setTraveler_date(String traveler_date) {
        this.traveler_date = traveler_date;
    }

    public String getAddpersonId() {
        return addpersonId;
    }

    public void setAddpersonId(String addpersonId) {
        this.addpersonId = addpersonId;
    }

    public String getAddpersonName() {
        return addpersonName;
    }

    public void setAddpersonName(String addpersonName) {
        this.addpersonName = addpersonName;
    }

    public String getAddpersonMobile() {
        return addpersonMobile;
    }

    public void setAddpersonMobile(String addpersonMobile) {
        this.addpersonMobile = addpersonMobile;
    }

    public String getApplyorId() {
        return applyorId;
    }

    public void setApplyorId(String applyorId) {
        this.applyorId = applyorId;
    }

    public String getApplyorName() {
        return applyorName;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setApplyorName(String applyorName) {
        this.applyorName = applyorName;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getAddpersonRemark() {
        return addpersonRemark;
    }

    public void setAddpersonRemark(String addpersonRemark) {
        this.addpersonRemark = addpersonRemark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }
    
    
}
