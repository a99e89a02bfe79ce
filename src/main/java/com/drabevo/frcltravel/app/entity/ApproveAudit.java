/*
 * Serializable type with no fields of its own, so a list of it still has an element type.
 */
package com.drabevo.frcltravel.app.entity;

import java.io.Serializable;

/**
 * 审批人（User的approveAuditList元素）。没有代码读取其字段，只保留类型。
 */
public class ApproveAudit implements Serializable {

	private static final long serialVersionUID = 1L;

}
