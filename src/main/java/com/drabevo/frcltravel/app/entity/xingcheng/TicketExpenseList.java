/*
 * Adds no fields and declares its own serialVersionUID as a Serializable subclass.
 */
package com.drabevo.frcltravel.app.entity.xingcheng;

/**
 * 机票费用明细中的一笔订单，字段同机票报表中的订单
 */
public class TicketExpenseList extends TicketOrderList {

	private static final long serialVersionUID = 1L;
}
