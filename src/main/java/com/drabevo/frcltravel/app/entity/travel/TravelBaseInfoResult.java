/*
 * Mirrors the application header of TravelBaseInfoRequest as a result object: the same city,
 * status, person, company, remark and reason strings and the same two person lists, but without
 * start and end dates and with the approver held as an Integer. Values are stored as given by
 * plain accessors with no checks. Its person lists reuse the request item type
 * TravelPersonDataRequest.
 */
package com.drabevo.frcltravel.app.entity.travel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelBaseInfoResult implements Serializable{

    /**
     * Same number as in TravelBaseInfoRequest; that causes no clash, since Java serialization
     * matches on the class name as well.
     */
    private static final long serialVersionUID = -8310888116199898534L;

    private String      endcity;                  //出差结束城市

    private String      endcityCode;              //出差结束城市code

    private String      startcity;                //出差开始城市

    private String      startcityCode;            //出差开始城市code
    
    /**
     * Accessors keep the underscore, so the bean property name is traveler_date.
     */
    private String traveler_date;    //出差年月
    
    private String status;            //审批状态
    
 
    private String addpersonId;        //录入人ID
    
    private String addpersonName;      //录入人姓名
    
    private String addpersonMobile;    //录入人电话
    
    private String applyorId;          //申请人ID
    
    private String applyorName;        //申请人姓名
    
    private String companyid;         //申请人公司ID
    
    private String addpersonRemark;    //录入人备注

    private String      reason;            //出差事由

    /**
     * Boxed Integer, null until set; unboxing it to int while null throws NullPointerException.
     * Its accessors make the property toId, while the request class uses a String toid.
     */
    private Integer      toId;             //审批人ID
    
    /**
     * Both lists start as empty ArrayLists; only a setter call with null makes a getter return
     * null.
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
     * Hands out the live list, not a copy, so callers can edit this object's contents through it.
     */
    public List<TravelPersonDataRequest> getPersons() {
        return persons;
    }

    public void setPersons(List<TravelPersonDataRequest> persons) {
        // Stores the given list by reference; the caller and this object then share one list.
        this.persons = persons;
    }

    public List<TravelPersonDataRequest> getPersonList() {
        return personList;
    }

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

    /**
     * May return null; callers that compare or unbox it need a null check first.
     */
    public Integer getToId() {
        return toId;
    }

    public void setToId(Integer toId) {
        this.toId = toId;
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
    
    
    
}
