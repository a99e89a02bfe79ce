/*
 * Describes one leg of a person's trip: main and sub record IDs, departure and destination city
 * with codes, start dates, transport mode, reason and a set of cost amounts. All fields are boxed
 * numbers or strings that start null, and the class only stores and returns them.
 */
package com.drabevo.frcltravel.app.entity.travel;

public class TravelPersonScheduleRequest{

    /**
     * Boxed Integer IDs, null until set; unboxing a null one to int throws NullPointerException.
     */
    private Integer     tid;                  //行程主表ID

    private Integer     pid;                  //行程附表ID

    private String      startcity;                //出发城市

    private String      startcityCode;            //出发城市code

    private String      tendcity;                 //目的城市

    private String      tendcityCode;             //目的城市code
    
    /**
     * Separate from pStartDate and pEndDate; this class keeps the three dates independent and
     * checks no order between them.
     */
    private String startdate;                     //开始时间

    /**
     * Accessors are named getPStartDate and setPStartDate; by the JavaBeans rule that leaves names
     * starting with two capitals as they are, the property is PStartDate, not pStartDate.
     */
    private String      pStartDate;                 //出差开始时间（天）

    private String      pEndDate;                   //出差结束时间（天）

    /**
     * Plain string; the listed modes are not enforced by this class.
     */
    private String      traffic;                  //交通出行方式：机票、火车票、汽车票、其他

    /**
     * Each amount is a Double that is null until set, so summing them needs null checks or
     * unboxing throws NullPointerException.
     */
    private Double      hotelMoney;               //酒店金额

    /**
     * Stored as given; nothing here computes it from the hotel, traffic, rental, meal,
     * entertainment or other amounts, so it can disagree with their sum.
     */
    private Double      triptotalMoney;           //行程总金额

    private String      reason;                           //出差事由
    
    private Double      businessMoney;                    //交通费

    private Double      rentalMoney;                      //租车费

    private Double      localTrafficMoney;                //短途交通费

    private Double      meals;                            //餐费

    private Double      entertainment;                    //业务招待费

    private Double      otherMoney;                       //其他费用

    public Integer getTid() {
        return tid;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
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

    public String getTendcity() {
        return tendcity;
    }

    public void setTendcity(String tendcity) {
        this.tendcity = tendcity;
    }

    public String getTendcityCode() {
        return tendcityCode;
    }

    public void setTendcityCode(String tendcityCode) {
        this.tendcityCode = tendcityCode;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public Double getHotelMoney() {
        return hotelMoney;
    }

    public void setHotelMoney(Double hotelMoney) {
        this.hotelMoney = hotelMoney;
    }

    public Double getTriptotalMoney() {
        return triptotalMoney;
    }

    public void setTriptotalMoney(Double triptotalMoney) {
        this.triptotalMoney = triptotalMoney;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Double getBusinessMoney() {
        return businessMoney;
    }

    public void setBusinessMoney(Double businessMoney) {
        this.businessMoney = businessMoney;
    }

    public Double getRentalMoney() {
        return rentalMoney;
    }

    public void setRentalMoney(Double rentalMoney) {
        this.rentalMoney = rentalMoney;
    }

    public Double getLocalTrafficMoney() {
        return localTrafficMoney;
    }

    public void setLocalTrafficMoney(Double localTrafficMoney) {
        this.localTrafficMoney = localTrafficMoney;
    }

    public Double getEntertainment() {
        return entertainment;
    }

    public void setEntertainment(Double entertainment) {
        this.entertainment = entertainment;
    }

    public Double getMeals() {
        return meals;
    }

    public void setMeals(Double meals) {
        this.meals = meals;
    }

    public Double getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(Double otherMoney) {
        this.otherMoney = otherMoney;
    }

    /**
     * Returns the raw string; no date format is checked on set.
     */
    public String getPStartDate() {
        return pStartDate;
    }

    public void setPStartDate(String pStartDate) {
        this.pStartDate = pStartDate;
    }

    public String getPEndDate() {
        return pEndDate;
    }

    public void setPEndDate(String pEndDate) {
        this.pEndDate = pEndDate;
    }
    
}
