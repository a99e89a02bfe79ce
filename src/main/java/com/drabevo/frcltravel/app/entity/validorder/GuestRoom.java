/*
 * Has no fields, so a serialized instance carries no data.
 */
package com.drabevo.frcltravel.app.entity.validorder;

import java.io.Serializable;

/**
 * 酒店订单中的一间客房。调用方只统计房间数，不读取其字段。
 */
public class GuestRoom implements Serializable {

	private static final long serialVersionUID = 1L;

}
