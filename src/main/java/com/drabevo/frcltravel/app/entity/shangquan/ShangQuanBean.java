/*
 * Holds message, code, city area name and type strings plus a list of result entries. The whole
 * object is serializable, and every field has plain getters and setters.
 */
package com.drabevo.frcltravel.app.entity.shangquan;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:商圈参数
 */
public class ShangQuanBean implements Serializable {

	/**
	 * Four string fields share one declaration, and each starts as null.
	 */
	private String msg,code,cityAreaName,cityAreaType;
	/**
	 * Serializing this object also serializes the list and its elements, so they must be
	 * serializable too.
	 */
	private List<PinpaiResult> result;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCityAreaName() {
		return cityAreaName;
	}

	public void setCityAreaName(String cityAreaName) {
		this.cityAreaName = cityAreaName;
	}

	public String getCityAreaType() {
		return cityAreaType;
	}

	public void setCityAreaType(String cityAreaType) {
		this.cityAreaType = cityAreaType;
	}

	public List<PinpaiResult> getResult() {
		return result;
	}

	public void setResult(List<PinpaiResult> result) {
		this.result = result;
	}

}
