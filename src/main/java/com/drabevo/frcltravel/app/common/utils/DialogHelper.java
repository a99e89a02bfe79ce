/*
 * Shows an alert with a fixed title and a single confirm button. The button has no listener, so
 * pressing it only closes the dialog.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框
 */
public class DialogHelper {

	/**
	 * 显示一个只有"确定"按钮的错误提示框
	 * 
	 * @param cancelable
	 *            是否可以用返回键关闭
	 */
	public static void showErrorDialog(Context context, String msg, boolean cancelable) {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage(msg)
				.setCancelable(cancelable)
				.setPositiveButton("确定", null)
				.show();
	}

}
