/*
 * Serializable request that pairs a Pager, holding page index and size, with a CostCenterBean
 * carrying the company number. Both parts stay null until set.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

/**
 * 分页查询企业全部成本中心
 */
public class QueryCostCenterAllInput implements Serializable {
	private static final long serialVersionUID = 1L;
	private Pager pager;
	private CostCenterBean costCenter;

	public Pager getPager() {
		return pager;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

	public CostCenterBean getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenterBean costCenter) {
		this.costCenter = costCenter;
	}

}
