/*
 * Extends SelOrderDetailInfo with three more text fields: hotel address, hotel telephone and room
 * type. Every inherited field and method still applies, and the added fields are protected, so
 * further subclasses can read them.
 */
package com.drabevo.frcltravel.app.entity.hotel.orders;

/**
 * 订单列表中的订单详情，比 SelOrderDetailInfo 多了酒店地址、电话和房型
 * */
public class SelOrderDetailInfoV3 extends SelOrderDetailInfo {

	private static final long serialVersionUID = 1L;

	/**酒店地址**/
	protected String hotelAddress;
	/**酒店电话**/
	protected String hotelTel;
	/**房型**/
	protected String roomType;

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getHotelTel() {
		return hotelTel;
	}

	public void setHotelTel(String hotelTel) {
		this.hotelTel = hotelTel;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

}
