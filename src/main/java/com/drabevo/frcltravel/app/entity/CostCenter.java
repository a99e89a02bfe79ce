/*
 * Plain serializable holder of seven cost-center strings with getters and setters. Nothing is
 * validated, so any field may be null or empty.
 */
package com.drabevo.frcltravel.app.entity;

import java.io.Serializable;

public class CostCenter implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String costCenterHeadCode;
	private String costCenterHeadName;
	/**
	 * The budget is kept as a String, so any arithmetic on it must parse it first and handle text
	 * that is not a number.
	 */
	private String costCenterBudget;
	private String costCenterExceptCode;
	private String costCenterExceptName;
	private String costCenterCode;
	private String costCenterName;
	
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
	
	
}
