/*
 * Serializable bean with a single string field, a person ID, which stays null until set. No format
 * is checked.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

/**
 * 预订范围查询条件：预订人的人员编号
 */
public class PersonBookRang implements Serializable {
	private static final long serialVersionUID = 1L;
	private String personID;

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

}
