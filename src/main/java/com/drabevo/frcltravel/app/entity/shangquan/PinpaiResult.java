package com.drabevo.frcltravel.app.entity.shangquan;

import java.io.Serializable;

/**
 * 描述:品牌/行政区/商圈/地标中的一项
 */
public class PinpaiResult implements Serializable {

	private static final long serialVersionUID = 3025918362507284416L;
	/**
	 * "-1" marks "不限" or a typed keyword rather than a server entry.
	 */
	private String areaId;
	private String areaName;
	/**
	 * "0" is a brand, "1" to "3" the area kinds; null for "不限" and typed keywords.
	 */
	private String areaType;
	private String landmarkType;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaType() {
		return areaType;
	}

	public void setAreaType(String areaType) {
		this.areaType = areaType;
	}

	public String getLandmarkType() {
		return landmarkType;
	}

	public void setLandmarkType(String landmarkType) {
		this.landmarkType = landmarkType;
	}

}
