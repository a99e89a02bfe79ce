/*
 * One credential of a person, made of number, type and the owning person id, all as strings. Each
 * instance holds a single entry, and BookRangePersonList keeps an ArrayList of them for each
 * person.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

public class PersonCredList implements Serializable{
	private static final long serialVersionUID = 1L;
	private String credNo;
	private String credType;
	private String     personID;
	public String getCredNo() {
		return credNo;
	}
	public void setCredNo(String credNo) {
		this.credNo = credNo;
	}
	public String getCredType() {
		return credType;
	}
	public void setCredType(String credType) {
		this.credType = credType;
	}
	public String getPersonID() {
		return personID;
	}
	public void setPersonID(String personID) {
		this.personID = personID;
	}
	
}
