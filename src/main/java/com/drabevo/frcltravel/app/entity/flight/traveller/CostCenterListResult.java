/*
 * Carries one cost center row as seven independent string properties, each reached through a plain
 * getter and setter pair with no checks, defaults or derived values. It implements Serializable
 * with the fixed version id below.
 */
package com.drabevo.frcltravel.app.entity.flight.traveller;

import java.io.Serializable;

public class CostCenterListResult implements Serializable{

	private static final long serialVersionUID = -158563351349747755L;

	/**
	 * Every field stays null until its setter runs, and the getters return null rather than an
	 * empty string.
	 */
	private String costCenterCode;
	private String costCenterName;
	private String costCenterHeadCode;// 成本中心负责人工号
	private String costCenterHeadName;// 成本中心负责人姓名
	/**
	 * The budget is held as text, not a number, so any arithmetic or comparison on it needs the
	 * caller to parse it first and to handle null.
	 */
	private String costCenterBudget;
	private String costCenterExceptCode;// 成本中心Exception工号
	private String costCenterExceptName;// 成本中心Exception姓名
	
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
	public String getCostCenterHeadCode() {
		return costCenterHeadCode;
	}
	public void setCostCenterHeadCode(String costCenterHeadCode) {
		this.costCenterHeadCode = costCenterHeadCode;
	}
	public String getCostCenterHeadName() {
		return costCenterHeadName;
	}
	public void setCostCenterHeadName(String costCenterHeadName) {
		this.costCenterHeadName = costCenterHeadName;
	}
	public String getCostCenterBudget() {
		return costCenterBudget;
	}
	public void setCostCenterBudget(String costCenterBudget) {
		this.costCenterBudget = costCenterBudget;
	}
	public String getCostCenterExceptCode() {
		return costCenterExceptCode;
	}
	public void setCostCenterExceptCode(String costCenterExceptCode) {
		this.costCenterExceptCode = costCenterExceptCode;
	}
	public String getCostCenterExceptName() {
		return costCenterExceptName;
	}
	public void setCostCenterExceptName(String costCenterExceptName) {
		this.costCenterExceptName = costCenterExceptName;
	}
	
	
}
