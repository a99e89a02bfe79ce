/*
 * Serializable paging pair of page index and page size, both kept as strings. Nothing here parses
 * or range-checks them, so any text passes through unchanged.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

/**
 * 分页信息，页码和每页条数都按字符串发送
 */
public class Pager implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pageIndex;
	private String pageSize;

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

}
