/*
 * Holds one identity document of a person for approval orders: the owning person ID, the document
 * number and type, passport validity and the credential record's own ID, all as unparsed strings.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.io.Serializable;

/**
 * @description 项目描述：商旅客户端-审批单personCred信息实体
 */
public class PersonCred implements Serializable {

	private static final long serialVersionUID = -1674272553514531894L;

	/**
	 * Passport validity is kept as text; no date parsing or check happens here.
	 */
	private String passportValid;
	private String personID;
	private String credNo;
	private String credType;
	private String personCredid;

	public String getPassportValid() {
		return passportValid;
	}

	public void setPassportValid(String passportValid) {
		this.passportValid = passportValid;
	}

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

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

	public String getPersonCredid() {
		return personCredid;
	}

	public void setPersonCredid(String personCredid) {
		this.personCredid = personCredid;
	}

}
