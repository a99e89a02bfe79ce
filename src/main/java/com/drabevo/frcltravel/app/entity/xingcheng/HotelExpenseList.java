package com.drabevo.frcltravel.app.entity.xingcheng;

/**
 * 酒店费用明细中的一笔订单，字段同酒店报表中的订单
 */
public class HotelExpenseList extends HotelOrderList {
}
