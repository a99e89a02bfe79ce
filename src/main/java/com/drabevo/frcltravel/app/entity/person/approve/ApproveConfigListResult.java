/*
 * Serializable bean for one approval rule made of a type and a value.
 */
package com.drabevo.frcltravel.app.entity.person.approve;

import java.io.Serializable;

/**
 * 审批规则：规则类型和规则值
 */
public class ApproveConfigListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ruleType;
	/**
	 * Both are text; nothing here ties the format of a value to its rule type.
	 */
	private String ruleValue;

	public String getRuleType() {
		return ruleType;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public String getRuleValue() {
		return ruleValue;
	}

	public void setRuleValue(String ruleValue) {
		this.ruleValue = ruleValue;
	}

}
