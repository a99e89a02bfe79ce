/*
 * Outer wrapper holding a single AllCostCenterResult under the pager property, so the cost centers
 * are reached as getPager().getDataList(); pager is null until it is set.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

/**
 * 获得全部成本中心
 */
public class AllCostCenterResultBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private AllCostCenterResult pager;

	public AllCostCenterResult getPager() {
		return pager;
	}

	public void setPager(AllCostCenterResult pager) {
		this.pager = pager;
	}
	
	
	
}
