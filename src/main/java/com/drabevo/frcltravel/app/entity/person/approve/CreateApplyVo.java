/*
 * Holds the base data for creating an approval order: the adding person's ID, mobile, name and
 * remark, the applicant's ID and name, a company ID, a toid string and the list of Person
 * travellers. Each field is stored and returned unchanged, with no checks on format or presence.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.util.ArrayList;

/**
 * @description 项目描述：商旅客户端-创建审批单实体
 */
public class CreateApplyVo {

	private String addpersonId;
	private String addpersonMobile;
	private String addpersonName;
	private String addpersonRemark;
	private String applyorId;
	private String applyorName;
	private String companyid;
	/**
	 * Typed as ArrayList, so callers must pass that implementation; a null list is kept as null.
	 */
	private ArrayList<Person> persons;
	private String toid;

	public String getAddpersonId() {
		return addpersonId;
	}

	public void setAddpersonId(String addpersonId) {
		this.addpersonId = addpersonId;
	}

	public String getAddpersonMobile() {
		return addpersonMobile;
	}

	public void setAddpersonMobile(String addpersonMobile) {
		this.addpersonMobile = addpersonMobile;
	}

	public String getAddpersonName() {
		return addpersonName;
	}

	public void setAddpersonName(String addpersonName) {
		this.addpersonName = addpersonName;
	}

	public String getAddpersonRemark() {
		return addpersonRemark;
	}

	public void setAddpersonRemark(String addpersonRemark) {
		this.addpersonRemark = addpersonRemark;
	}

	public String getApplyorId() {
		return applyorId;
	}

	public void setApplyorId(String applyorId) {
		this.applyorId = applyorId;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getApplyorName() {
		return applyorName;
	}

	public void setApplyorName(String applyorName) {
		this.applyorName = applyorName;
	}

	public ArrayList<Person> getPersons() {
		return persons;
	}

	public void setPersons(ArrayList<Person> persons) {
		this.persons = persons;
	}

	public String getToid() {
		return toid;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}

}
