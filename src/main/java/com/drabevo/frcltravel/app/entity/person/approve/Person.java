/*
 * Describes one traveller on an approval order: cost center code and name, department, hyid, name,
 * and the flight and hotel order-number strings. Each value is stored and returned unchanged.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

/**
 * @description 项目描述：商旅客户端-审批单Person信息实体
 */
public class Person {

	private String costcenterId; //成本中心code
	private String costcenterName;
	private String dept;
	private String hyid;
	private String name;
	/**
	 * Order numbers are held as single strings rather than lists; nothing here splits several
	 * numbers apart.
	 */
	private String flightOrdernos;
	private String hotelOrdernos;

	public String getCostcenterId() {
		return costcenterId;
	}

	public void setCostcenterId(String costcenterId) {
		this.costcenterId = costcenterId;
	}

	public String getCostcenterName() {
		return costcenterName;
	}

	public void setCostcenterName(String costcenterName) {
		this.costcenterName = costcenterName;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getHyid() {
		return hyid;
	}

	public void setHyid(String hyid) {
		this.hyid = hyid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFlightOrdernos() {
		return flightOrdernos;
	}

	public void setFlightOrdernos(String flightOrdernos) {
		this.flightOrdernos = flightOrdernos;
	}

	public String getHotelOrdernos() {
		return hotelOrdernos;
	}

	public void setHotelOrdernos(String hotelOrdernos) {
		this.hotelOrdernos = hotelOrdernos;
	}
}
