/*
 * Traveller record that is both a reply bean and an ORMLite table row. Only fields annotated with
 * DatabaseField become columns; costCenter, costCenterList and personCredList are not stored, so a
 * row read back from the table has them null. clone copies every field, including the local id,
 * and shares the lists and the cost center with the original.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅客（乘机人/入住人）。本地常用旅客存在数据库表中，列表字段不入库。
 */
@DatabaseTable
public class PersonVo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * generatedId makes SQLite assign this key when a row is created; a new object holds 0 until
	 * it is saved.
	 */
	@DatabaseField(generatedId = true)
	private int id;// 本地表主键
	/**
	 * No unique flag is set, so the table accepts two rows with the same personID.
	 */
	@DatabaseField
	private String personID;// 员工id
	@DatabaseField
	private String userName;// 用户账号
	@DatabaseField
	private String chineseName;// 中文名
	@DatabaseField
	private String englishName;// 英文名
	@DatabaseField
	private String enterpriseNo;// 公司code
	@DatabaseField
	private String organID;// 机构ID
	@DatabaseField
	private String department;// 部门
	@DatabaseField
	private String jobNumber;// 工号
	/**
	 * ORMLite names each column after its field by default, so renaming this field changes the
	 * column name and needs the upgrade path to rebuild the table.
	 */
	@DatabaseField
	private String moblie;// 手机号码
	@DatabaseField
	private String sex;// 性别
	@DatabaseField
	private String rank;// 职级
	@DatabaseField
	private String credType;// 证件类型
	@DatabaseField
	private String credNo;// 证件号码
	@DatabaseField
	private String costCenterCode;// 成本中心code
	@DatabaseField
	private String costCenterName;// 成本中心名称
	/**
	 * Not annotated, so it is never written to the table and is null after a query.
	 */
	private CostCenter costCenter;// 选择时所在的成本中心
	/**
	 * Also not stored; set only when the object is built from a reply.
	 */
	private ArrayList<CostCenter> costCenterList;// 可用成本中心
	private ArrayList<PersonCred> personCredList;// 证件列表

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public String getOrganID() {
		return organID;
	}

	public void setOrganID(String organID) {
		this.organID = organID;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getCredType() {
		return credType;
	}

	public void setCredType(String credType) {
		this.credType = credType;
	}

	public String getCredNo() {
		return credNo;
	}

	public void setCredNo(String credNo) {
		this.credNo = credNo;
	}

	public String getCostCenterCode() {
		return costCenterCode;
	}

	public void setCostCenterCode(String costCenterCode) {
		this.costCenterCode = costCenterCode;
	}

	public String getCostCenterName() {
		return costCenterName;
	}

	public void setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
	}

	public CostCenter getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public ArrayList<CostCenter> getCostCenterList() {
		return costCenterList;
	}

	public void setCostCenterList(ArrayList<CostCenter> costCenterList) {
		this.costCenterList = costCenterList;
	}

	public ArrayList<PersonCred> getPersonCredList() {
		return personCredList;
	}

	public void setPersonCredList(ArrayList<PersonCred> personCredList) {
		this.personCredList = personCredList;
	}

	/**
	 * 浅拷贝：列表和成本中心对象与原对象共用
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The class implements Cloneable, so Object.clone succeeds here; the copy carries the same
		// id and so refers to the same local row as the original.
		return super.clone();
	}

}
