/*
 * Wraps one page of passenger records together with paging counters: the current page index, the
 * start and end record positions, the total record count and the page count. The list is kept by
 * reference, so any change made to the list returned by the getter is also seen through this
 * object.
 */
package com.drabevo.frcltravel.app.entity.person.passengers;

import java.util.ArrayList;

public class PassengersResult {

    private ArrayList<PassengersDataResult> dataList;
    /**
     * These int counters read 0 until their setters are called, and nothing checks that
     * recordStart and recordEnd fall within recordNum.
     */
    private int          pageIndex;
    private int          recordEnd;
    private  int		 recordNum;
    private int          recordStart;
    private  int			 totalPage;
	public ArrayList<PassengersDataResult> getDataList() {
		return dataList;
	}
	public void setDataList(ArrayList<PassengersDataResult> dataList) {
		this.dataList = dataList;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getRecordEnd() {
		return recordEnd;
	}
	public void setRecordEnd(int recordEnd) {
		this.recordEnd = recordEnd;
	}
	public int getRecordNum() {
		return recordNum;
	}
	public void setRecordNum(int recordNum) {
		this.recordNum = recordNum;
	}
	public int getRecordStart() {
		return recordStart;
	}
	public void setRecordStart(int recordStart) {
		this.recordStart = recordStart;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
