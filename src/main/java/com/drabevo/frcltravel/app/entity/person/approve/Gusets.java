/*
 * Groups PersonVo travellers under one CostCenter. Two groups count as the same when their cost
 * centers are equal, which under CostCenter.equals means they have the same cost center code.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 项目描述：商旅客户端-审批单Gusets信息实体
 */
public class Gusets implements Serializable {

	private static final long serialVersionUID = 1L;

	private CostCenter costCenter;

	private ArrayList<PersonVo> person = new ArrayList<PersonVo>();

	public CostCenter getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public ArrayList<PersonVo> getPerson() {
		return person;
	}

	public void setPerson(ArrayList<PersonVo> person) {
		this.person = person;
	}

	/**
	 * Recreates the list if setPerson(null) cleared it, so adding works even after the list was
	 * set to null.
	 */
	public void addPerson(PersonVo person) {
		if(this.person == null){
			this.person = new ArrayList<PersonVo>();
		}
		this.person.add(person);
	}

	/**
	 * Person lists are ignored, and two groups that both lack a cost center are equal.
	 */
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj != null) {
			if (obj == this) {
				ret = true;
			} else if (obj instanceof Gusets) {
				Gusets gusets = (Gusets) obj;
				if (costCenter != null) {
					ret = costCenter.equals(gusets.getCostCenter());
				} else {
					ret = costCenter == gusets.getCostCenter();
				}
			}
		}
		return ret;
	}

	public int hashCode() {
		return costCenter == null ? -1 : costCenter.hashCode();
	}

}
