/*
 * Pairs a home-screen navigation entry's label text with an integer icon resource ID.
 */
package com.drabevo.frcltravel.app.entity.main;

/**
 * @description 项目描述：商旅客户端-首页item栏
 */
public class NavItem {

	private String text;
	private int imgRes;// 图标

}
