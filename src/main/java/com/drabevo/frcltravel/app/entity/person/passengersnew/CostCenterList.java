/*
 * Serializable bean for one cost centre: its code, its name and a list of BookRangePersonList
 * entries. Setters store the given references and getters return them as they are, so a caller
 * that edits the returned list edits this object. Every field stays null until set.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个成本中心及其可预订人员
 */
public class CostCenterList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String costCenterCode;
	private String costCenterName;
	private ArrayList<BookRangePersonList> bookRangePersonList;

	public String getCostCenterCode() {
		return costCenterCode;
	}

	public void setCostCenterCode(String costCenterCode) {
		this.costCenterCode = costCenterCode;
	}

	public String getCostCenterName() {
		return costCenterName;
	}

	public void setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
	}

	public ArrayList<BookRangePersonList> getBookRangePersonList() {
		return bookRangePersonList;
	}

	public void setBookRangePersonList(ArrayList<BookRangePersonList> bookRangePersonList) {
		this.bookRangePersonList = bookRangePersonList;
	}

}
