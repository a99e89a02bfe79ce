/*
 * Generic wrapper around one list of T. getResult returns the stored list itself, so changes to it
 * change this object, and it is null if never set.
 */
package com.drabevo.frcltravel.app.entity.person.favoriteFlight;

import java.util.ArrayList;

/**
 * 收藏列表的外层：{result:[T]}，机票和酒店收藏共用。
 */
public class BaseFavoriteFlightResult<T> {
	private ArrayList<T> result;

	public ArrayList<T> getResult() {
		return result;
	}

	public void setResult(ArrayList<T> result) {
		this.result = result;
	}
}
