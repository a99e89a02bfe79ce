/*
 * Carries one passenger record as string properties: Chinese and English names, an attachment id,
 * birthday, credential number and type, mobile, person id, relationship and sex. Each field is set
 * and read only through its own getter and setter, with no validation, so any unset field reads as
 * null.
 */
package com.drabevo.frcltravel.app.entity.person.passengers;

import java.io.Serializable;

public class PassengersDataResult implements Serializable {

	/**
	 * Must stay fixed so that serialized instances still deserialize after the class is edited.
	 */
	private static final long serialVersionUID = 4359772650945232342L;
	private String      attChineseName;
    private String      attEnglishName;
    private String        attachId;
    private String        birthday;
    private String          credNo;
    private String        credType;
    /**
     * The accessor pair is getMoblie/setMoblie, so under JavaBean naming the property is moblie;
     * renaming the methods changes that property name.
     */
    private String          moblie;
    private String        personID;
    private String          relationship;
	public String getAttChineseName() {
		return attChineseName;
	}
	public void setAttChineseName(String attChineseName) {
		this.attChineseName = attChineseName;
	}
	public String getAttEnglishName() {
		return attEnglishName;
	}
	public void setAttEnglishName(String attEnglishName) {
		this.attEnglishName = attEnglishName;
	}
	public String getAttachId() {
		return attachId;
	}
	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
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
	public String getMoblie() {
		return moblie;
	}
	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}
	public String getPersonID() {
		return personID;
	}
	public void setPersonID(String personID) {
		this.personID = personID;
	}
	public String getRelationship() {
		return relationship;
	}
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}


    
    
    /**
     * Declared after the other accessors, but still an ordinary instance field and part of the
     * serialized state like the rest.
     */
    private String		  sex;

	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
}
