/*
 * Carries the fields used to look up one person's booking range: Chinese name, credential number
 * and type, enterprise number, job number and phone. QueryRangeSingleInput holds one instance of
 * it as its personBookRang property.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

public class PersonBookRang2 implements Serializable {

	/**
	 * Keep this value fixed so serialized instances still deserialize after the class changes.
	 */
	private static final long serialVersionUID = 1L;
	private String chineseName;
	private String credNo;
	private String credType;
	private String enterpriseNo;
	private String jobNumber;
	/**
	 * Named phone here, while BookRangePersonList and PassengersDataResult name their number
	 * moblie.
	 */
	private String phone;
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEnterpriseNo() {
		return enterpriseNo;
	}
	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}
	public String getJobNumber() {
		return jobNumber;
	}
	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}
	public String getChineseName() {
		return chineseName;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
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
	
}
