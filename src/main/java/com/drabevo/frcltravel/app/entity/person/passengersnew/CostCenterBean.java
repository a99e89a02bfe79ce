/*
 * Serializable bean holding a single string, the company number. Its serialVersionUID is fixed at
 * 1 and nothing checks the value.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

/**
 * 成本中心查询条件：企业编号
 */
public class CostCenterBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String companyNo;

	public String getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}

}
