/*
 * Holds one travel booking record as seven strings: order ID and number, flight times, routes and
 * numbers, insurance count and passenger names, each stored and returned as given.
 */
package com.drabevo.frcltravel.app.entity.travel;

public class TravellRecords {
    private String orderId;
    private String orderNo;
    /**
     * Plural names each hold a single String; how several values share it is left to the code that
     * fills it.
     */
    private String flyTimes;
    private String flyLines;
    private String flightNos;
    /**
     * A count kept as a string, so numeric use needs parsing, which fails on null or non-digit
     * text.
     */
    private String insuCount;
    private String psgNames;
    
    public String getFlightNos() {
        return flightNos;
    }
    public void setFlightNos(String flightNos) {
        this.flightNos = flightNos;
    }
    public String getFlyLines() {
        return flyLines;
    }
    public void setFlyLines(String flyLines) {
        this.flyLines = flyLines;
    }
    public String getFlyTimes() {
        return flyTimes;
    }
    public void setFlyTimes(String flyTimes) {
        this.flyTimes = flyTimes;
    }
    public String getInsuCount() {
        return insuCount;
    }
    public void setInsuCount(String insuCount) {
        this.insuCount = insuCount;
    }
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getOrderNo() {
        return orderNo;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public String getPsgNames() {
        return psgNames;
    }
    public void setPsgNames(String psgNames) {
        this.psgNames = psgNames;
    }  
}
