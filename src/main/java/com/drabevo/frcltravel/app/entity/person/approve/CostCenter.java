/*
 * Describes a cost center for approval orders by its code, name, head, budget and exception
 * fields, and defines identity by code alone. equals compares only costCenterCode, and hashCode
 * hashes that same code, so equal objects always get equal hash codes.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.io.Serializable;

/**
 * @description 项目描述：商旅客户端-审批单costCenter信息实体
 */
public class CostCenter implements Serializable {

	private static final long serialVersionUID = -8069572342318679721L;

	private String costCenterCode;
	private String costCenterName;

	private String costCenterHeadCode;
	private String costCenterHeadName;

	/**
	 * The budget is held as a string; nothing here parses or checks it.
	 */
	private String costCenterBudget;
	private String costCenterExceptCode;
	private String costCenterExceptName;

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

	/**
	 * Other fields never take part, so two centers with code "A" are equal even if their names
	 * differ. A null code equals only a null code: the null-other branch checks that this code is
	 * null, and a non-null other code's equals(null) returns false.
	 */
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj != null) {
			if (obj == this) {
				ret = true;
			} else if (obj instanceof CostCenter) {
				CostCenter costCenter = (CostCenter) obj;
				if (costCenter.getCostCenterCode() == null
						|| "".equals(costCenter.getCostCenterCode())) {
					// When the other code is null or empty, two null codes match and two empty
					// codes match.
					ret = costCenter.getCostCenterCode() == null ? getCostCenterCode() == null
							: costCenter.getCostCenterCode().equals(getCostCenterCode());
				} else {
					ret = costCenter.getCostCenterCode().equals(
							getCostCenterCode());
				}

			}
		}
		return ret;
	}

	public int hashCode() {
		// -1 stands for a null code; code "A" hashes to "A".hashCode(), so equal codes give equal
		// hashes.
		return costCenterCode == null ? -1 : costCenterCode.hashCode();
	}

}
