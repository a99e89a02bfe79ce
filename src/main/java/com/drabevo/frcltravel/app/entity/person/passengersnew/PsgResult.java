/*
 * Pairs a list of CostCenterList entries with an int total page count. The count reads 0 and the
 * list reads null until their setters are called, and the getter returns the stored list reference
 * itself.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 多人选择结果
 */
public class PsgResult implements Serializable{
	private static final long serialVersionUID = 1L;
	private ArrayList<CostCenterList> costCenterList;
	private int totalPage;
	public ArrayList<CostCenterList> getCostCenterList() {
		return costCenterList;
	}
	public void setCostCenterList(ArrayList<CostCenterList> costCenterList) {
		this.costCenterList = costCenterList;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
	
}
