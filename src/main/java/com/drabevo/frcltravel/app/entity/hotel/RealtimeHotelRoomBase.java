/*
 * Serializable bean with the basic fields of a room type. The fields are protected, so subclasses
 * can read them directly without the accessors.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;

/**
 * 酒店房型基本信息
 */
public class RealtimeHotelRoomBase implements Serializable {
	/**
	 * An explicit id keeps earlier serialized rooms readable as long as this value is unchanged.
	 */
	private static final long serialVersionUID = 5187392046631745218L;
	protected String roomID;
	protected String roomName;
	/**
	 * The accessor keeps this spelling, so the JSON key is "roomimageUrl".
	 */
	protected String roomimageUrl;

	public String getRoomID() {
		return roomID;
	}

	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomimageUrl() {
		return roomimageUrl;
	}

	public void setRoomimageUrl(String roomimageUrl) {
		this.roomimageUrl = roomimageUrl;
	}
}
