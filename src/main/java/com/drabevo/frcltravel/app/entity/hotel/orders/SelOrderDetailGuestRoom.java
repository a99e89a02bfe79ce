/*
 * Holds one room line of a hotel order detail: the hotel and room IDs, the room and guest counts,
 * and two lists of guest contacts. It is a plain serializable bean that SelOrderDetailInfo
 * collects in its guestRooms list.
 */
package com.drabevo.frcltravel.app.entity.hotel.orders;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情中入住信息
 * */
public class SelOrderDetailGuestRoom implements Serializable{

	/**
	 * Fixed stream version ID; changing it stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 5060560654794827348L;

	/**酒店ID**/
	protected int hotelID;
	/**房间ID**/
	protected int roomID;
	/**房间数量**/
	protected int roomNum;
	/**入住人数**/
	protected int guestNum;
	
	/**
	 * Both guest lists hold the same element type but are stored separately, and each setter keeps
	 * the caller's list reference as given.
	 */
	protected List<SelOrderDetailContacter> guestsArray;
	protected List<SelOrderDetailContacter> guests;

	public int getHotelID() {
		return hotelID;
	}

	public void setHotelID(int hotelID) {
		this.hotelID = hotelID;
	}

	/**
	 * 房间ID
	 * 
	 * @return
	 */
	public int getRoomID() {
		return roomID;
	}

	public void setRoomID(int roomID) {
		this.roomID = roomID;
	}

	/**
	 * 房间数量
	 * 
	 * @return
	 */
	public int getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
	}

	/**
	 * 入住人数
	 * 
	 * @return
	 */
	public int getGuestNum() {
		return guestNum;
	}

	public void setGuestNum(int guestNum) {
		this.guestNum = guestNum;
	}

	public List<SelOrderDetailContacter> getGuestsArray() {
		return guestsArray;
	}

	public void setGuestsArray(List<SelOrderDetailContacter> guestsArray) {
		this.guestsArray = guestsArray;
	}

	public List<SelOrderDetailContacter> getGuests() {
		return guests;
	}

	public void setGuests(List<SelOrderDetailContacter> guests) {
		this.guests = guests;
	}

}
