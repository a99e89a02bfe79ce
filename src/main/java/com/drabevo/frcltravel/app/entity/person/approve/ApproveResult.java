/*
 * Groups an approval lookup result: an audit list, a config list, and code, name and tparId
 * strings, each stored and returned unchanged through plain getters and setters.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.util.ArrayList;

/**
 * @description 项目描述：商旅客户端-审批单结果实体
 */
public class ApproveResult {

	/**
	 * Both lists are typed as ArrayList, so the setters accept only that implementation and not
	 * any List.
	 */
	private ArrayList<ApproveAuditListResult> approveAuditList;
	private ArrayList<ApproveConfigListResult> approveConfigList;
	private String code;
	private String name;
	private String tparId;

	public ArrayList<ApproveAuditListResult> getApproveAuditList() {
		return approveAuditList;
	}

	public void setApproveAuditList(ArrayList<ApproveAuditListResult> approveAuditList) {
		this.approveAuditList = approveAuditList;
	}

	public ArrayList<ApproveConfigListResult> getApproveConfigList() {
		return approveConfigList;
	}

	public void setApproveConfigList(ArrayList<ApproveConfigListResult> approveConfigList) {
		this.approveConfigList = approveConfigList;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTparId() {
		return tparId;
	}

	public void setTparId(String tparId) {
		this.tparId = tparId;
	}

}
