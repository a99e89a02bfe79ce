/*
 * Holds one page of cost centers together with page index, page size, record count and page count,
 * all kept as strings. The list passed to the setter is stored as is, and the getter returns that
 * same reference.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import com.drabevo.frcltravel.app.entity.person.approve.CostCenter;

import java.io.Serializable;
import java.util.ArrayList;

public class AllCostCenterResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<CostCenter> dataList;
	/**
	 * Paging values are text rather than numbers, so arithmetic needs parsing first; for example,
	 * Integer.parseInt on "3" gives 3.
	 */
	private String pageIndex;
	private String pageSize;
	private String recordNum;
	private String totalPage;
	public ArrayList<CostCenter> getDataList() {
		return dataList;
	}
	public void setDataList(ArrayList<CostCenter> dataList) {
		this.dataList = dataList;
	}
	public String getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public String getRecordNum() {
		return recordNum;
	}
	public void setRecordNum(String recordNum) {
		this.recordNum = recordNum;
	}
	public String getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	
	
}
