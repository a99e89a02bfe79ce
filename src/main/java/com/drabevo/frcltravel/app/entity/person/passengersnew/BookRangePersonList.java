/*
 * Describes one person within a booking range: Chinese name, department, enterprise number,
 * mobile, organization id, person id, rank, user name and job number. It also holds that person's
 * credentials as a list of PersonCredList entries. Each of those entries carries its own person id
 * alongside the credential number and type.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;
import java.util.ArrayList;

public class BookRangePersonList implements Serializable{
	private static final long serialVersionUID = 1L;
	private String chineseName;
	private String department;
	private String enterpriseNo;
	/**
	 * Property name is moblie, the same spelling PassengersDataResult uses.
	 */
	private String  moblie;
	private String organID;
	private String     personID;
	private String rank;
	private String userName;
	private String jobNumber;
	/**
	 * Stored and returned by reference and null until set, so code iterating it has to handle null
	 * as well as an empty list.
	 */
	private ArrayList<PersonCredList> personCredList;
	public String getChineseName() {
		return chineseName;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getEnterpriseNo() {
		return enterpriseNo;
	}
	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}
	public String getMoblie() {
		return moblie;
	}
	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}
	public String getOrganID() {
		return organID;
	}
	public void setOrganID(String organID) {
		this.organID = organID;
	}
	public String getPersonID() {
		return personID;
	}
	public void setPersonID(String personID) {
		this.personID = personID;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public ArrayList<PersonCredList> getPersonCredList() {
		return personCredList;
	}
	public void setPersonCredList(ArrayList<PersonCredList> personCredList) {
		this.personCredList = personCredList;
	}
	public String getJobNumber() {
		return jobNumber;
	}
	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}
}
