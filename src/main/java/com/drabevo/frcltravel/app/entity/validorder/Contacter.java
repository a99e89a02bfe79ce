/*
 * Plain bean with name and mobile-number strings, both null until set. It does not implement
 * Serializable.
 */
package com.drabevo.frcltravel.app.entity.validorder;

/**
 * 酒店订单联系人
 */
public class Contacter {

	private String name;// 姓名
	private String mobile;// 手机号码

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
