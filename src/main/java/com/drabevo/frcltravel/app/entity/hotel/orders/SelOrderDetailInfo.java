/*
 * Carries one hotel order's detail as a serializable bean: the booker contact, order number and
 * state, stay dates and arrival window, total price, payment fields, guest notes, hotel code and
 * name, two display flags, an extension object and the per-room guest lists. Dates, times, flags
 * and the cashback amount are kept as strings exactly as set, while the total price is a
 * BigDecimal. The spacedark and spreadid fields each have two getter/setter pairs with different
 * name casing, and both pairs read and write the same field.
 */
package com.drabevo.frcltravel.app.entity.hotel.orders;

import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SoapExtend;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单详情
 * */
public class SelOrderDetailInfo  implements  Serializable{

	/**
	 * Fixed stream version ID; changing it stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = -4852453616006826395L;
	/**预定人信息**/
	protected SelOrderDetailContacter contacter;
	/**订单号**/
	protected String orderId;
	/**预计到店日期**/
	protected String checkInDate;
	/**下单时间**/
	protected String orderTime;
	/**预计离店日期**/
	protected String checkOutDate;
	/**订单状态**/
	protected String orderState;
	/**最早到店时间**/
	protected String arrivalEarlyTime;
	/**最晚到店时间**/
	protected String arrivalLateTime;
	/**总价**/
	protected BigDecimal totalPrice;
	/**支付方式**/
	protected String payType;
	/**价格类型**/
	protected String payBreed;
	/**客人对酒店留言**/
	protected String noteToHotel;
	/**客人对同程留言**/
	protected String noteToTB;
	/**返现金额**/
	protected String backAmount;
	/**是否显示快速索取发票CSS**/
	protected String isLogo;
	/**酒店编码**/
	protected String linkId;
	/**酒店名称**/
	protected String hotelCName;
	/**是否显示打包积分信息**/
	protected String spacedark;
	/**展示打包积分类型的办法**/
	protected String spreadid;
	/**
	 * Extension payload of the booking package's SoapExtend type, stored and returned by
	 * reference.
	 */
	protected SoapExtend extendInfo;
	protected List<SelOrderDetailGuestRoom> guestRoomsArray;
	/**
	 * Room entries, each a SelOrderDetailGuestRoom with its own guest contacts; a null list stays
	 * null, because nothing here creates one.
	 */
	protected List<SelOrderDetailGuestRoom> guestRooms;

	/**
	 * 预订人信息
	 * @return
	 */
	public SelOrderDetailContacter getContacter() {
		return contacter;
	}

	public void setContacter(SelOrderDetailContacter contacter) {
		this.contacter = contacter;
	}

	/**
	 * 订单号
	 * @return
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 预计到店日期
	 * @return
	 */
	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	/**
	 * 下单时间
	 * @return
	 */
	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * 预计离店日期
	 * @return
	 */
	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	/**
	 * 订单状态
	 * @return
	 */
	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	/**
	 * 最早到店时间
	 * @return
	 */
	public String getArrivalEarlyTime() {
		return arrivalEarlyTime;
	}

	public void setArrivalEarlyTime(String arrivalEarlyTime) {
		this.arrivalEarlyTime = arrivalEarlyTime;
	}

	/**
	 * 最晚到店时间
	 * @return
	 */
	public String getArrivalLateTime() {
		return arrivalLateTime;
	}

	public void setArrivalLateTime(String arrivalLateTime) {
		this.arrivalLateTime = arrivalLateTime;
	}

	/**
	 * 总价
	 * @return
	 */
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}

	/**
	 * BigDecimal keeps an exact decimal price such as 199.90 with its scale, unlike backAmount,
	 * which is held as text.
	 */
	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * 支付方式
	 * @return
	 */
	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * 价格类型
	 * @return
	 */
	public String getPayBreed() {
		return payBreed;
	}

	public void setPayBreed(String payBreed) {
		this.payBreed = payBreed;
	}

	/**
	 * 客人对酒店留言
	 * @return
	 */
	public String getNoteToHotel() {
		return noteToHotel;
	}

	public void setNoteToHotel(String noteToHotel) {
		this.noteToHotel = noteToHotel;
	}

	/**
	 * 客人对同程留言
	 * @return
	 */
	public String getNoteToTB() {
		return noteToTB;
	}

	public void setNoteToTB(String noteToTB) {
		this.noteToTB = noteToTB;
	}

	/**
	 * 返现金额
	 * @return
	 */
	public String getBackAmount() {
		return backAmount;
	}

	public void setBackAmount(String backAmount) {
		this.backAmount = backAmount;
	}

	/**
	 * 是否显示快速索取发票CSS
	 * @return
	 */
	public String getIsLogo() {
		return isLogo;
	}

	public void setIsLogo(String isLogo) {
		this.isLogo = isLogo;
	}

	/**
	 * 酒店编码
	 * @return
	 */
	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	/**
	 * 酒店名称
	 * @return
	 */
	public String getHotelCName() {
		return hotelCName;
	}

	public void setHotelCName(String hotelCName) {
		this.hotelCName = hotelCName;
	}

	/**
	 * 是否显示打包积分
	 * @return
	 */
	public String getSPACEDARK() {
		// Reads the same field as getSpacedark, so a value set through either setter comes back
		// from both getters.
		return spacedark;
	}

	/**
	 * Writes the same field as setSpacedark; the later call of the two wins.
	 */
	public void setSPACEDARK(String space_dark) {
		this.spacedark = space_dark;
	}

	/**
	 * 展示打包积分类型的办法
	 * @return
	 */
	public String getSPREADID() {
		// Reads the same field as getSpreadid, so either setter's value shows here.
		return spreadid;
	}

	/**
	 * Writes the same field as setSpreadid; the later call of the two wins.
	 */
	public void setSPREADID(String spreadid) {
		this.spreadid = spreadid;
	}

	/**
	 * 扩展类
	 * @return
	 */
	public SoapExtend getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(SoapExtend extendInfo) {
		this.extendInfo = extendInfo;
	}
	/**
	 * Lower-case twin of getSPACEDARK over the same field.
	 */
	public String getSpacedark() {
		return spacedark;
	}

	public void setSpacedark(String spacedark) {
		this.spacedark = spacedark;
	}

	/**
	 * Lower-case twin of getSPREADID over the same field.
	 */
	public String getSpreadid() {
		return spreadid;
	}

	public void setSpreadid(String spreadid) {
		this.spreadid = spreadid;
	}
	
	/**
	 * Returns the held list itself, so changes made through it show in this order detail.
	 */
	public List<SelOrderDetailGuestRoom> getGuestRooms() {
		return guestRooms;
	}

	public void setGuestRooms(List<SelOrderDetailGuestRoom> guestRooms) {
		this.guestRooms = guestRooms;
	}


}
