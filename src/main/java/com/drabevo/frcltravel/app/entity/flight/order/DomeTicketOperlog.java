/*
 * Serializable bean for one operation entry, holding four text fields for function name, function
 * number, operator type and operator. Every field is a String with no checks, so any value the
 * reply sends is kept as it is.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;

/**
 * 订单操作信息：功能名称、功能编号、操作人类型、操作人
 */
public class DomeTicketOperlog implements Serializable {
	private static final long serialVersionUID = 1L;
	private String operFuncname;
	private String operFuncno;
	private String operatorType;
	private String operator;

	public String getOperFuncname() {
		return operFuncname;
	}

	public void setOperFuncname(String operFuncname) {
		this.operFuncname = operFuncname;
	}

	public String getOperFuncno() {
		return operFuncno;
	}

	public void setOperFuncno(String operFuncno) {
		this.operFuncno = operFuncno;
	}

	public String getOperatorType() {
		return operatorType;
	}

	public void setOperatorType(String operatorType) {
		this.operatorType = operatorType;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

}
