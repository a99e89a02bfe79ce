/*
 * Common header of hotel replies, not Serializable. A new header, or one whose reply leaves out
 * the key, reads resultCode as false, which is the failure value.
 */
package com.drabevo.frcltravel.app.entity.hotel;

/**
 * 酒店接口的公共返回头
 */
public class ResponseHead {
	/**
	 * true means the call succeeded.
	 */
	private boolean resultCode;
	private String resultMessage;
	/**
	 * Time is kept as text with no parsing.
	 */
	private String time;

	public boolean isResultCode() {
		return resultCode;
	}

	public void setResultCode(boolean resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
