/*
 * Fieldless serializable element type; a list of these still has a countable length.
 */
package com.drabevo.frcltravel.app.entity.flight;

import java.io.Serializable;

/**
 * 最低价条目。查询结果只用到列表的长度，没有读取任何字段。
 */
public class LowestPriceResult implements Serializable {
	private static final long serialVersionUID = 1L;

}
