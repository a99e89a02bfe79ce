/*
 * Stores the delivery record for a ticket order as a plain bean, with one getter and one setter
 * per field and no checks or conversion. orderId links the record to its order, while deliId
 * identifies the record itself. Every field starts null, including the boxed numeric ones, so
 * unboxing an unset deliCharge or deliPrintcount throws NullPointerException. All times are
 * strings except deliPrinttime, which is a Date, and the ten extend fields are free text slots.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;
import java.util.Date;

/**
 * 机票订单配送实体类
 */
public class DomeTicketDeli implements Serializable {
	/**
	 * A fixed value lets Java serialization read data written before fields were added or removed,
	 * as long as the field types stay compatible. Changing the number makes older serialized data
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private Long deliId;//配送ID
	private Long orderId; //订单ID
	private String deliNo;//配送单号
	private String deliType;//配送类型 专人送票 EMS快递
	/**
	 * The start, end, date and finish times are held as text in whatever format the caller
	 * supplies; nothing here parses or orders them.
	 */
	private String deliStarttime;//要求配送时间
	private String deliEndtime;// 配送结束日期时间 专人送达
	private String deliDate;//配送日期
	private String deliCity;//配送城市
	private String deliZipcode;//配送邮编
	private String deliAddress;//配送地址
	private Date deliPrinttime;//打印配送单时间
	/**
	 * Integer rather than int, so a record that was never printed can hold null instead of 0.
	 */
	private Integer deliPrintcount;//打印次数
	private String deliPrintname;//打印人
	private String deliContact;//收票人
	private String deliContacttel;//收票人电话
	private String deliContactmobile;//收票人手机
	/**
	 * Boxed Double, null until set; read it with a null check before any arithmetic.
	 */
	private Double deliCharge;  //配送费用
	private String deliRemark; //配送描述
	private String deliFinishtime;
	private String deliStatus; // 配送状态
	/**
	 * Generic text slots with no meaning in this class; each is read and written only through its
	 * own getter and setter.
	 */
	private String extend1;
	private String extend2;
	private String extend3;
	private String extend4;
	private String extend5;
	private String extend6;
	private String extend7;
	private String extend8;
	private String extend9;
	private String extend10;
	
	public Double getDeliCharge() {
		return deliCharge;
	}
	public void setDeliCharge(Double deliCharge) {
		this.deliCharge = deliCharge;
	}
	public String getDeliRemark() {
		return deliRemark;
	}
	public void setDeliRemark(String deliRemark) {
		this.deliRemark = deliRemark;
	}
	public String getDeliStarttime() {
		return deliStarttime;
	}
	public void setDeliStarttime(String deliStarttime) {
		this.deliStarttime = deliStarttime;
	}
	public String getDeliStatus() {
		return deliStatus;
	}
	public void setDeliStatus(String deliStatus) {
		this.deliStatus = deliStatus;
	}
	public String getDeliCity() {
		return deliCity;
	}
	public void setDeliCity(String deliCity) {
		this.deliCity = deliCity;
	}
	public String getDeliType() {
		return deliType;
	}
	public void setDeliType(String deliType) {
		this.deliType = deliType;
	}
	public String getDeliAddress() {
		return deliAddress;
	}
	public void setDeliAddress(String deliAddress) {
		this.deliAddress = deliAddress;
	}
	public Long getDeliId() {
		return deliId;
	}
	public void setDeliId(Long deliId) {
		this.deliId = deliId;
	}
	public String getDeliZipcode() {
		return deliZipcode;
	}
	public void setDeliZipcode(String deliZipcode) {
		this.deliZipcode = deliZipcode;
	}
	public String getDeliFinishtime() {
		return deliFinishtime;
	}
	public void setDeliFinishtime(String deliFinishtime) {
		this.deliFinishtime = deliFinishtime;
	}
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public String getDeliDate() {
		return deliDate;
	}
	public void setDeliDate(String deliDate) {
		this.deliDate = deliDate;
	}
	public String getDeliContacttel() {
		return deliContacttel;
	}
	public void setDeliContacttel(String deliContacttel) {
		this.deliContacttel = deliContacttel;
	}
	public String getDeliContactmobile() {
		return deliContactmobile;
	}
	public void setDeliContactmobile(String deliContactmobile) {
		this.deliContactmobile = deliContactmobile;
	}
	public String getDeliEndtime() {
		return deliEndtime;
	}
	public void setDeliEndtime(String deliEndtime) {
		this.deliEndtime = deliEndtime;
	}
	public String getDeliContact() {
		return deliContact;
	}
	public void setDeliContact(String deliContact) {
		this.deliContact = deliContact;
	}
	public Integer getDeliPrintcount() {
		return deliPrintcount;
	}
	public void setDeliPrintcount(Integer deliPrintcount) {
		this.deliPrintcount = deliPrintcount;
	}
	public String getDeliPrintname() {
		return deliPrintname;
	}
	public void setDeliPrintname(String deliPrintname) {
		this.deliPrintname = deliPrintname;
	}
	/**
	 * Returns the stored Date reference itself, so a caller that mutates it changes this record's
	 * print time too.
	 */
	public Date getDeliPrinttime() {
		return deliPrinttime;
	}
	public void setDeliPrinttime(Date deliPrinttime) {
		this.deliPrinttime = deliPrinttime;
	}
	public String getExtend7() {
		return extend7;
	}
	public void setExtend7(String extend7) {
		this.extend7 = extend7;
	}
	public String getExtend6() {
		return extend6;
	}
	public void setExtend6(String extend6) {
		this.extend6 = extend6;
	}
	public String getExtend9() {
		return extend9;
	}
	public void setExtend9(String extend9) {
		this.extend9 = extend9;
	}
	public String getExtend8() {
		return extend8;
	}
	public void setExtend8(String extend8) {
		this.extend8 = extend8;
	}
	public String getExtend4() {
		return extend4;
	}
	public void setExtend4(String extend4) {
		this.extend4 = extend4;
	}
	public String getExtend1() {
		return extend1;
	}
	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}
	public String getExtend10() {
		return extend10;
	}
	public void setExtend10(String extend10) {
		this.extend10 = extend10;
	}
	public String getExtend3() {
		return extend3;
	}
	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}
	public String getExtend2() {
		return extend2;
	}
	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}
	public String getExtend5() {
		return extend5;
	}
	public void setExtend5(String extend5) {
		this.extend5 = extend5;
	}
	/**
	 * deliNo is a text number kept apart from the numeric deliId; setting one never touches the
	 * other.
	 */
	public String getDeliNo() {
		return deliNo;
	}
	public void setDeliNo(String deliNo) {
		this.deliNo = deliNo;
	}

}
