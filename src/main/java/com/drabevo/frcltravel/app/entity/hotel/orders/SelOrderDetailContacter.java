/*
 * Serializable bean for a contact or guest shown in an order detail, holding only a name and a
 * mobile number.
 */
package com.drabevo.frcltravel.app.entity.hotel.orders;

import java.io.Serializable;

/**
 * 订单详情中的联系人/入住人
 * */
public class SelOrderDetailContacter implements Serializable {

	/**
	 * Changing this value breaks reading contacts serialized under the old one.
	 */
	private static final long serialVersionUID = 1L;

	/**姓名**/
	protected String name;
	/**手机号码**/
	protected String mobile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
