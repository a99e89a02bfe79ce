/*
 * Generic list wrapper; T is the element type of personList, which stays null unless the reply
 * sets it.
 */
package com.drabevo.frcltravel.app.entity.flight.traveller;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 乘机人详情返回：personList 为所选乘机人的详细信息
 */
public class BaseTravellerDetailsResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<T> personList;

	public ArrayList<T> getPersonList() {
		return personList;
	}

	public void setPersonList(ArrayList<T> personList) {
		this.personList = personList;
	}

}
