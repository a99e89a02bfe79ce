/*
 * Generic flight-search reply. L is the element type of the lowest-price list and R of the flight
 * list, so one class serves several searches.
 */
package com.drabevo.frcltravel.app.entity.flight;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 航班查询返回：最低价列表、航班列表和里程
 */
public class FlightQueryOutput<L, R> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the reply has no such key, since nothing here initializes it.
	 */
	private ArrayList<L> lowestPriceList;
	private ArrayList<R> result;
	/**
	 * Kept as text, so it must be parsed before computing with it.
	 */
	private String mileage; // 里程（公里）

	public ArrayList<L> getLowestPriceList() {
		return lowestPriceList;
	}

	public void setLowestPriceList(ArrayList<L> lowestPriceList) {
		this.lowestPriceList = lowestPriceList;
	}

	public ArrayList<R> getResult() {
		return result;
	}

	public void setResult(ArrayList<R> result) {
		this.result = result;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

}
