/*
 * Single-list wrapper, not Serializable; dataList stays null when the reply omits it, so check
 * before iterating.
 */
package com.drabevo.frcltravel.app.entity.person.bankcards;

import java.util.ArrayList;

/**
 * 银行卡列表：{dataList:[...]}。
 */
public class BankcardsResult {
	private ArrayList<BankcardsDataResult> dataList;

	public ArrayList<BankcardsDataResult> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<BankcardsDataResult> dataList) {
		this.dataList = dataList;
	}
}
