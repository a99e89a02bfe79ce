/*
 * Holds the details of one chosen flight offer as plain text: route, airports, times, cabin,
 * discount, fare parts, and separate child, infant and special prices. No method computes
 * anything. Each getter returns the stored string and each setter replaces it, so any sum or
 * comparison of prices has to parse these strings first. Most fields start as "" so an unset value
 * reads as empty, but the five fields without an initializer read as null until set. The class is
 * Serializable, so an instance can be passed whole through Java serialization.
 */
package com.drabevo.frcltravel.app.entity.flight;

import java.io.Serializable;

public class FlightSelectedInfo implements Serializable{
	/**
	 * Fixed so that Java serialization checks this number instead of one computed from the class
	 * layout. Changing it makes bytes written with the old value fail to read with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7720995217176532511L;

	/**
	 * Each field initialized to "" returns an empty string, not null, from its getter when nothing
	 * has been set, so callers can call String methods on it without a null check.
	 */
	private String airline="";// 航空公司

	private String airlineCompanyCode="";// Y1:航空公司简码 例如南航 :CZ
	private String airlineNo="";//机票号码
	private String startAirport="";// Y1 起飞机场 虹桥T2
	private String arriveAirport="";// Y1 到达机场 浦东
	private String startTime="";// 起飞时间
	private String arriveTime="";// 到达时间
	private String classType="";// 舱位信息
	private String carbinCode="";// 舱位信息:Y2:Y1:F3
	private String discount="";// 折扣
	private String allPrice="";
	/**
	 * Held as text like every price in this class. The "" default means "not set", not zero, and
	 * passing that empty string to Double.parseDouble throws NumberFormatException.
	 */
	private String price="";// 机票价格
	private String yCabinPrice="";// Y1:经济舱价格
	private String startCityId="";// 三字码
	private String startCityName="";// 起飞城市名
	private String arriveCityId="";// 三字码
	private String arriveCityName="";// 到达城市名
	
	private String startDate="";// 起飞行程日期 2013-06-19
	private String timeslot="";//时段
	private String airportBuildPrice="";// Y1 :机建费 RMB50
	private String oilPrice="";// Y1:燃油费
	private String refundAndTransfer="";// 退改签说明
	private String comment="";// 服务内容
	private String  stopBy ="";
	private String  planeStyle="";
	
	/**
	 * Unlike the fields above, these five have no initializer, so their getters return null until
	 * the matching setter runs. Code that handles them like the other fields must check for null
	 * first.
	 */
	private String dcchildOils;
	private String wfchildOils;
	private String yerOils;
	private String childjjM;
	private String yerjjM;
	
	/**
	 * These three also default to "", so a missing child, infant or special price is an empty
	 * string that a numeric parse rejects rather than a zero.
	 */
	private String childPrice=""; //儿童价格
	private String babyPrice=""; //婴儿价格
	private String tkPrice=""; //特殊价格
	
	private String cashPrice="";
	
	private String backCash="";


	
	/**
	 * Returns null, not "", when setDcchildOils has not been called; the same holds for the four
	 * getters below it.
	 */
	public String getDcchildOils() {
		return dcchildOils;
	}
	public void setDcchildOils(String dcchildOils) {
		this.dcchildOils = dcchildOils;
	}
	
	public String getWfchildOils() {
		return wfchildOils;
	}
	public void setWfchildOils(String wfchildOils) {
		this.wfchildOils = wfchildOils;
	}
	public String getYerOils() {
		return yerOils;
	}
	public void setYerOils(String yerOils) {
		this.yerOils = yerOils;
	}
	public String getChildjjM() {
		return childjjM;
	}
	public void setChildjjM(String childjjM) {
		this.childjjM = childjjM;
	}
	public String getYerjjM() {
		return yerjjM;
	}
	public void setYerjjM(String yerjjM) {
		this.yerjjM = yerjjM;
	}
	
	
	
	public String getCashPrice() {
		return cashPrice;
	}
	public void setCashPrice(String cashPrice) {
		this.cashPrice = cashPrice;
	}
	public String getAirline() {
		return airline;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getArriveTime() {
		return arriveTime;
	}
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public String getClassType() {
		return classType;
	}
	public void setClassType(String classType) {
		this.classType = classType;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getStartCityId() {
		return startCityId;
	}
	public void setStartCityId(String startCityId) {
		this.startCityId = startCityId;
	}
	public String getStartCityName() {
		return startCityName;
	}
	public void setStartCityName(String startCityName) {
		this.startCityName = startCityName;
	}
	public String getArriveCityId() {
		return arriveCityId;
	}
	public void setArriveCityId(String arriveCityId) {
		this.arriveCityId = arriveCityId;
	}
	public String getArriveCityName() {
		return arriveCityName;
	}
	public void setArriveCityName(String arriveCityName) {
		this.arriveCityName = arriveCityName;
	}

	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getAirportBuildPrice() {
		return airportBuildPrice;
	}
	public void setAirportBuildPrice(String airportBuildPrice) {
		this.airportBuildPrice = airportBuildPrice;
	}
	public String getOilPrice() {
		return oilPrice;
	}
	public void setOilPrice(String oilPrice) {
		this.oilPrice = oilPrice;
	}
	public String getRefundAndTransfer() {
		return refundAndTransfer;
	}
	public void setRefundAndTransfer(String refundAndTransfer) {
		this.refundAndTransfer = refundAndTransfer;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getAllPrice() {
		return allPrice;
	}
	public void setAllPrice(String allPrice) {
		this.allPrice = allPrice;
	}
	/**
	 * Under the JavaBeans naming rule a property whose first two letters are capitals is not
	 * lowercased. Tools that derive names from this getter therefore see YCabinPrice, not the
	 * field name yCabinPrice.
	 */
	public String getYCabinPrice() {
		return yCabinPrice;
	}
	public void setYCabinPrice(String yCabinPrice) {
		this.yCabinPrice = yCabinPrice;
	}
	public String getStopBy() {
		return stopBy;
	}
	public void setStopBy(String stopBy) {
		this.stopBy = stopBy;
	}
	public String getStartAirport() {
		return startAirport;
	}
	public void setStartAirport(String startAirport) {
		this.startAirport = startAirport;
	}
	public String getArriveAirport() {
		return arriveAirport;
	}
	public void setArriveAirport(String arriveAirport) {
		this.arriveAirport = arriveAirport;
	}
	public String getPlaneStyle() {
		return planeStyle;
	}
	public void setPlaneStyle(String planeStyle) {
		this.planeStyle = planeStyle;
	}
	public String getChildPrice() {
		return childPrice;
	}
	public void setChildPrice(String childPrice) {
		this.childPrice = childPrice;
	}
	public String getBabyPrice() {
		return babyPrice;
	}
	public void setBabyPrice(String babyPrice) {
		this.babyPrice = babyPrice;
	}
	public String getTkPrice() {
		return tkPrice;
	}
	public void setTkPrice(String tkPrice) {
		this.tkPrice = tkPrice;
	}
	public String getAirlineCompanyCode() {
		return airlineCompanyCode;
	}
	public void setAirlineCompanyCode(String airlineCompanyCode) {
		this.airlineCompanyCode = airlineCompanyCode;
	}
	public String getAirlineNo() {
		return airlineNo;
	}
	public void setAirlineNo(String airlineNo) {
		this.airlineNo = airlineNo;
	}

	public String getCarbinCode() {
		return carbinCode;
	}
	public void setCarbinCode(String carbinCode) {
		this.carbinCode = carbinCode;
	}
	public String getTimeslot() {
		return timeslot;
	}
	public void setTimeslot(String timeslot) {
		this.timeslot = timeslot;
	}
	/**
	 * backCash starts as "", so this returns an empty string rather than null before any set.
	 */
	public String getBackCash() {
		return backCash;
	}
	public void setBackCash(String backCash) {
		this.backCash = backCash;
	}

}
