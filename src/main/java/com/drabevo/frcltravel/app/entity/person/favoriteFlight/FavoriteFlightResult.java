/*
 * Plain bean for one saved flight: its id, flight number, airline name and departure and arrival
 * city names. All values are strings stored exactly as given and stay null until set. Nothing here
 * checks or converts them.
 */
package com.drabevo.frcltravel.app.entity.person.favoriteFlight;

/**
 * 收藏的航班
 */
public class FavoriteFlightResult {
	/**
	 * Kept as an opaque string; nothing here checks that it is set or non-empty.
	 */
	private String tid;// 收藏id，删除时用
	private String flightNo;
	private String airCompanyName;
	private String departCityName;
	private String arriveCityName;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getAirCompanyName() {
		return airCompanyName;
	}

	public void setAirCompanyName(String airCompanyName) {
		this.airCompanyName = airCompanyName;
	}

	public String getDepartCityName() {
		return departCityName;
	}

	public void setDepartCityName(String departCityName) {
		this.departCityName = departCityName;
	}

	public String getArriveCityName() {
		return arriveCityName;
	}

	public void setArriveCityName(String arriveCityName) {
		this.arriveCityName = arriveCityName;
	}
}
