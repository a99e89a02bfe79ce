/*
 * Plain bean with two strings, a channel id and a person id, used together as the query. Neither
 * is checked for null or format.
 */
package com.drabevo.frcltravel.app.entity.validorder;

/**
 * 有效订单查询参数（validOrderList的json字段）
 */
public class ValidOrderParam {

	private String channelId;// 渠道号
	private String personId;// 员工id

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

}
