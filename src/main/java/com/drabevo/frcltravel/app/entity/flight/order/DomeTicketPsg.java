/*
 * Holds one passenger's part of a ticket order: who the passenger is and which identity document
 * they carry, which order and flight they belong to (by id only), and the fare, tax, insurance,
 * refund, cashback and change amounts that apply to them. It is a plain serializable bean. Every
 * field is private and is reached only through a public getter and setter pair that reads or
 * assigns it directly, with no checks, conversions or derived values. All amounts, counts and ids
 * are boxed types, so any field that was never set reads back as null. Status and type fields hold
 * short string codes whose allowed values appear in field comments but are not enforced anywhere
 * in this class.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;
import java.util.Date;

public class DomeTicketPsg implements Serializable {

	/**
	 * The UID is fixed, so Java serialization compares this constant instead of a value computed
	 * from the class shape. Adding or removing fields therefore keeps older streams readable, with
	 * absent fields left null, while changing the constant makes those streams fail to load.
	 */
	private static final long serialVersionUID = 1L;
	// psg_id
	private Long psgId;
	// order_id
	private Long orderId;
	// flight_id
	private Long flightId;
	// psg_type
	private String psgType;// 乘机人类型(ADT:成人,CHD:儿童,INF:婴儿)
	// psg_name
	private String psgName;
	// psg_sex
	private String psgSex;
	// psg_birthday
	private String psgBirthday;
	// psg_mobile
	private String psgMobile;
	// psg_cardtype
	private String psgCardtype;
	// psg_cardno
	private String psgCardno;
	// refund_rates
	private Double refundRates;
	// refund_price
	private Double refundPrice;
	// cashback_price
	private Double cashback;
	// cashback_rates
	private Double cashbackRates;
	// rent_carprice
	private Double rentCarprice;
	// sever_price
	private String severPrice;
	// tkt_price
	private Double tktPrice;
	// tktfd_price
	private Double tktfdPrice;
	// tkt_constax
	private Double tktConstax;
	// tkt_fueltax
	private Double tktFueltax;
	// psg_empno
	private String psgEmpno;
	// psg_index
	private String psgIndex;
	// psg_evectiontype
	private String psgEvectiontype;
	// psg_evectionno
	private String psgEvectionno;
	// psg_duty
	private String psgDuty;
	// psg_deptname
	private String psgDeptname;
	// pay_price
	private Double payPrice;
	// pay_changeprice
	private Double payChangeprice;
	// pay_constax
	private Double payConstax;
	// pay_fueltax
	private Double payFueltax;
	// pay_rentcarprice
	private Double payRentcarprice;
	// pay_insuprice
	private Double payInsuprice;
	// insu_price
	private Double insuPrice;
	// insu_count
	private Integer insuCount;
	// pnr_status
	private String pnrStatus;
	// pnr_no
	private String pnrNo;
	// pnr_nobig
	private String pnrNobig;
	// lapse_product_price
	private Double lapseProductPrice;
	// psg_no
	private String psgNo;
	// ---------- 以下为改签 ------------
	// revable_price
	private Double revablePrice;
	// revable_changeprice
	private Double revableChangeprice;
	// revable_constax
	private Double revableConstax;
	// revable_fueltax
	private Double revableFueltax;
	// revable_otherconsts
	private Double revableOtherconsts;
	// revable_rentcarprice
	private Double revableRentcarprice;
	// revable_insuprice
	private Double revableInsuprice;
	// 实际改签单价
	private Double exchPrice;
	// 改签执行单价
	private Double exchChangeprice;
	// 改签燃油费
	private Double exchFueltax;
	// 改签机票号
	private String exchTktno;
	// 改签票号标识位
	private String exchTktbalanceno;
	// ---------- 以上为改签 ------------
	private String psgImportantCustomer;// 是否贵宾
	/**
	 * Stored as plain text; values other than PAPER and TICKETLESS are not rejected.
	 */
	private String issueType;// 出单类型(PAPER:纸质票,TICKETLESS:无纸化)
	/**
	 * Holds one three-letter code as a string; null means no status has been recorded.
	 */
	private String tktStatus;// TKT 出票成功, TKI 客户自取, WAI 等待出票, TKF 出票失败
	// 会员信息
	private Long psgFlag;// 0:公务员不允许 1:公务员允许预定
	/* 员工出差信 息 */
	private String psgOwner;

	// 退票国税
	private Double revedConstax;
	// 退票执行单根手续费
	private Double revedPrice;
	// 改签执行单根燃油费
	private Double revedChangeprice;
	// 退票执行燃油费
	private Double revedFueltax;
	// 改签执行单根国内机建费
	private Double revedRentcarprice;
	// 退票执行国内机建费
	private Double revedInsuprice;

	// 新增客&改签前差额
	private Double psgKsBeforePrice;

	private String invoiceTitle;// 发票抬头
	/**
	 * The 0/1 switch is a String, so checks must compare text such as "1", and null is a possible
	 * third state.
	 */
	private String needInvoice;// 0:默认不启用 1:启用

	private String tktNo;// 机票号

	// 添加保险购买标记
	private Long insuPresent;

	/**
	 * A string code, "0" or "1" per the comment, and not checked against either.
	 */
	private String refundType;// 退票类型 0:差额退款 1:果退差款

	private String exchFormat;// 改签产品的schemeid

	// 拆旅票号（判断是否为拆旅产品）
	private String tktBalanceno;

	// 乘机人是否启用保险(0:默认不启用，1：启用)
	private String extend1;
	/**
	 * Generic text slots. extend2 through extend10 have no meaning inside this class and are
	 * stored and returned unchanged.
	 */
	private String extend2;
	private String extend3;
	private String extend4;
	private String extend5;
	private String extend6;
	private String extend7;
	private String extend8;
	private String extend9;
	private String extend10;
	/**
	 * java.util.Date is mutable, and the setter keeps the caller's reference, so later changes
	 * made through that Date object show up in this field.
	 */
	private Date issueTime;

	private String issueDispatchNo;// 分销商出票批示

	private String chailvReasonItem; // 订单拆分原因

	/**
	 * Each accessor below reads or assigns its field directly. A getter returns null for any field
	 * never set, and a setter accepts null, which clears the value.
	 */
	public String getPsgEvectiontype() {
		return psgEvectiontype;
	}

	public void setPsgEvectiontype(String psgEvectiontype) {
		this.psgEvectiontype = psgEvectiontype;
	}

	/**
	 * Returns null when the flag was never set, so a test such as getPsgFlag() == 1 throws
	 * NullPointerException on unboxing.
	 */
	public Long getPsgFlag() {
		return psgFlag;
	}

	/**
	 * Accepts any Long; values other than 0 and 1 are stored without complaint.
	 */
	public void setPsgFlag(Long psgFlag) {
		this.psgFlag = psgFlag;
	}

	public Double getRevedConstax() {
		return revedConstax;
	}

	public void setRevedConstax(Double revedConstax) {
		this.revedConstax = revedConstax;
	}

	public String getPsgSex() {
		return psgSex;
	}

	public void setPsgSex(String psgSex) {
		this.psgSex = psgSex;
	}

	public Double getPayInsuprice() {
		return payInsuprice;
	}

	public void setPayInsuprice(Double payInsuprice) {
		this.payInsuprice = payInsuprice;
	}

	public Double getRevablePrice() {
		return revablePrice;
	}

	public void setRevablePrice(Double revablePrice) {
		this.revablePrice = revablePrice;
	}

	public String getPsgOwner() {
		return psgOwner;
	}

	public void setPsgOwner(String psgOwner) {
		this.psgOwner = psgOwner;
	}

	public Double getPsgKsBeforePrice() {
		return psgKsBeforePrice;
	}

	public void setPsgKsBeforePrice(Double psgKsBeforePrice) {
		this.psgKsBeforePrice = psgKsBeforePrice;
	}

	public String getPsgType() {
		return psgType;
	}

	public void setPsgType(String psgType) {
		this.psgType = psgType;
	}

	/**
	 * Assigning the result to an int throws NullPointerException when the count was never set.
	 */
	public Integer getInsuCount() {
		return insuCount;
	}

	public void setInsuCount(Integer insuCount) {
		this.insuCount = insuCount;
	}

	public Long getFlightId() {
		return flightId;
	}

	public void setFlightId(Long flightId) {
		this.flightId = flightId;
	}

	/**
	 * Returns the stored Date itself, so a caller that modifies it also changes this passenger's
	 * issue time.
	 */
	public Date getIssueTime() {
		return issueTime;
	}

	/**
	 * Pass a copy if the caller goes on modifying its Date after this call.
	 */
	public void setIssueTime(Date issueTime) {
		this.issueTime = issueTime;
	}

	public String getExchTktno() {
		return exchTktno;
	}

	public void setExchTktno(String exchTktno) {
		this.exchTktno = exchTktno;
	}

	public String getTktBalanceno() {
		return tktBalanceno;
	}

	public void setTktBalanceno(String tktBalanceno) {
		this.tktBalanceno = tktBalanceno;
	}

	public Double getCashbackRates() {
		return cashbackRates;
	}

	public void setCashbackRates(Double cashbackRates) {
		this.cashbackRates = cashbackRates;
	}

	public Double getPayChangeprice() {
		return payChangeprice;
	}

	public void setPayChangeprice(Double payChangeprice) {
		this.payChangeprice = payChangeprice;
	}

	public Double getRentCarprice() {
		return rentCarprice;
	}

	public void setRentCarprice(Double rentCarprice) {
		this.rentCarprice = rentCarprice;
	}

	public Double getPayPrice() {
		return payPrice;
	}

	/**
	 * Stores the amount exactly as given; nothing recomputes it from the fare and tax fields.
	 */
	public void setPayPrice(Double payPrice) {
		this.payPrice = payPrice;
	}

	public Double getRevableRentcarprice() {
		return revableRentcarprice;
	}

	public void setRevableRentcarprice(Double revableRentcarprice) {
		this.revableRentcarprice = revableRentcarprice;
	}

	public Long getInsuPresent() {
		return insuPresent;
	}

	public void setInsuPresent(Long insuPresent) {
		this.insuPresent = insuPresent;
	}

	public String getPsgImportantCustomer() {
		return psgImportantCustomer;
	}

	public void setPsgImportantCustomer(String psgImportantCustomer) {
		this.psgImportantCustomer = psgImportantCustomer;
	}

	public String getPsgIndex() {
		return psgIndex;
	}

	public void setPsgIndex(String psgIndex) {
		this.psgIndex = psgIndex;
	}

	public Double getRevedFueltax() {
		return revedFueltax;
	}

	public void setRevedFueltax(Double revedFueltax) {
		this.revedFueltax = revedFueltax;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Double getPayConstax() {
		return payConstax;
	}

	public void setPayConstax(Double payConstax) {
		this.payConstax = payConstax;
	}

	/**
	 * Returns text, so "1".equals(getNeedInvoice()) avoids a NullPointerException when the value
	 * is unset.
	 */
	public String getNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(String needInvoice) {
		this.needInvoice = needInvoice;
	}

	public Double getInsuPrice() {
		return insuPrice;
	}

	public void setInsuPrice(Double insuPrice) {
		this.insuPrice = insuPrice;
	}

	public String getExchTktbalanceno() {
		return exchTktbalanceno;
	}

	public void setExchTktbalanceno(String exchTktbalanceno) {
		this.exchTktbalanceno = exchTktbalanceno;
	}

	public Double getRevedChangeprice() {
		return revedChangeprice;
	}

	public void setRevedChangeprice(Double revedChangeprice) {
		this.revedChangeprice = revedChangeprice;
	}

	public Double getExchChangeprice() {
		return exchChangeprice;
	}

	public void setExchChangeprice(Double exchChangeprice) {
		this.exchChangeprice = exchChangeprice;
	}

	public Double getRevableChangeprice() {
		return revableChangeprice;
	}

	public void setRevableChangeprice(Double revableChangeprice) {
		this.revableChangeprice = revableChangeprice;
	}

	public String getExchFormat() {
		return exchFormat;
	}

	public void setExchFormat(String exchFormat) {
		this.exchFormat = exchFormat;
	}

	public String getIssueType() {
		return issueType;
	}

	public void setIssueType(String issueType) {
		this.issueType = issueType;
	}

	public String getTktStatus() {
		return tktStatus;
	}

	/**
	 * No transition rules apply: any status string replaces any other, including a move back from
	 * TKT to WAI.
	 */
	public void setTktStatus(String tktStatus) {
		this.tktStatus = tktStatus;
	}

	public String getPnrNobig() {
		return pnrNobig;
	}

	public void setPnrNobig(String pnrNobig) {
		this.pnrNobig = pnrNobig;
	}

	public Double getPayRentcarprice() {
		return payRentcarprice;
	}

	public void setPayRentcarprice(Double payRentcarprice) {
		this.payRentcarprice = payRentcarprice;
	}

	public Double getRevedPrice() {
		return revedPrice;
	}

	public void setRevedPrice(Double revedPrice) {
		this.revedPrice = revedPrice;
	}

	public Double getLapseProductPrice() {
		return lapseProductPrice;
	}

	public void setLapseProductPrice(Double lapseProductPrice) {
		this.lapseProductPrice = lapseProductPrice;
	}

	public String getPsgCardno() {
		return psgCardno;
	}

	public void setPsgCardno(String psgCardno) {
		this.psgCardno = psgCardno;
	}

	public Double getRevableConstax() {
		return revableConstax;
	}

	public void setRevableConstax(Double revableConstax) {
		this.revableConstax = revableConstax;
	}

	public String getPsgNo() {
		return psgNo;
	}

	public void setPsgNo(String psgNo) {
		this.psgNo = psgNo;
	}

	public String getPnrNo() {
		return pnrNo;
	}

	public void setPnrNo(String pnrNo) {
		this.pnrNo = pnrNo;
	}

	public String getPsgMobile() {
		return psgMobile;
	}

	public void setPsgMobile(String psgMobile) {
		this.psgMobile = psgMobile;
	}

	public String getTktNo() {
		return tktNo;
	}

	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}

	public Double getExchPrice() {
		return exchPrice;
	}

	public void setExchPrice(Double exchPrice) {
		this.exchPrice = exchPrice;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public Double getTktFueltax() {
		return tktFueltax;
	}

	public void setTktFueltax(Double tktFueltax) {
		this.tktFueltax = tktFueltax;
	}

	public Double getRevableFueltax() {
		return revableFueltax;
	}

	public void setRevableFueltax(Double revableFueltax) {
		this.revableFueltax = revableFueltax;
	}

	public Double getRevableInsuprice() {
		return revableInsuprice;
	}

	public void setRevableInsuprice(Double revableInsuprice) {
		this.revableInsuprice = revableInsuprice;
	}

	/**
	 * Per the field comment this holds a 0/1 insurance switch as text, so compare it as a string,
	 * not as a number.
	 */
	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public Double getExchFueltax() {
		return exchFueltax;
	}

	public void setExchFueltax(Double exchFueltax) {
		this.exchFueltax = exchFueltax;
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

	public Double getCashback() {
		return cashback;
	}

	public void setCashback(Double cashback) {
		this.cashback = cashback;
	}

	public String getPsgEmpno() {
		return psgEmpno;
	}

	public void setPsgEmpno(String psgEmpno) {
		this.psgEmpno = psgEmpno;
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

	public String getExtend4() {
		return extend4;
	}

	public void setExtend4(String extend4) {
		this.extend4 = extend4;
	}

	public Double getRevableOtherconsts() {
		return revableOtherconsts;
	}

	public void setRevableOtherconsts(Double revableOtherconsts) {
		this.revableOtherconsts = revableOtherconsts;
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

	public Double getRefundRates() {
		return refundRates;
	}

	public void setRefundRates(Double refundRates) {
		this.refundRates = refundRates;
	}

	public Double getPayFueltax() {
		return payFueltax;
	}

	public void setPayFueltax(Double payFueltax) {
		this.payFueltax = payFueltax;
	}

	public Double getRevedRentcarprice() {
		return revedRentcarprice;
	}

	public void setRevedRentcarprice(Double revedRentcarprice) {
		this.revedRentcarprice = revedRentcarprice;
	}

	public String getPsgEvectionno() {
		return psgEvectionno;
	}

	public void setPsgEvectionno(String psgEvectionno) {
		this.psgEvectionno = psgEvectionno;
	}

	public String getPsgDuty() {
		return psgDuty;
	}

	public void setPsgDuty(String psgDuty) {
		this.psgDuty = psgDuty;
	}

	public String getPsgBirthday() {
		return psgBirthday;
	}

	public void setPsgBirthday(String psgBirthday) {
		this.psgBirthday = psgBirthday;
	}

	public String getPsgCardtype() {
		return psgCardtype;
	}

	public void setPsgCardtype(String psgCardtype) {
		this.psgCardtype = psgCardtype;
	}

	public Double getRefundPrice() {
		return refundPrice;
	}

	public void setRefundPrice(Double refundPrice) {
		this.refundPrice = refundPrice;
	}

	/**
	 * Null until set; add it to the tax fields only after checking each for null.
	 */
	public Double getTktPrice() {
		return tktPrice;
	}

	public void setTktPrice(Double tktPrice) {
		this.tktPrice = tktPrice;
	}

	public String getPnrStatus() {
		return pnrStatus;
	}

	public void setPnrStatus(String pnrStatus) {
		this.pnrStatus = pnrStatus;
	}

	public String getPsgDeptname() {
		return psgDeptname;
	}

	public void setPsgDeptname(String psgDeptname) {
		this.psgDeptname = psgDeptname;
	}

	public Double getTktfdPrice() {
		return tktfdPrice;
	}

	public void setTktfdPrice(Double tktfdPrice) {
		this.tktfdPrice = tktfdPrice;
	}

	public Long getPsgId() {
		return psgId;
	}

	public void setPsgId(Long psgId) {
		this.psgId = psgId;
	}

	public String getPsgName() {
		return psgName;
	}

	public void setPsgName(String psgName) {
		this.psgName = psgName;
	}

	public Double getTktConstax() {
		return tktConstax;
	}

	public void setTktConstax(Double tktConstax) {
		this.tktConstax = tktConstax;
	}

	public Double getRevedInsuprice() {
		return revedInsuprice;
	}

	public void setRevedInsuprice(Double revedInsuprice) {
		this.revedInsuprice = revedInsuprice;
	}

	public String getRefundType() {
		return refundType;
	}

	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}

	/**
	 * Returns text. Double.parseDouble on it throws NumberFormatException for non-numeric text and
	 * NullPointerException for null.
	 */
	public String getSeverPrice() {
		return severPrice;
	}

	/**
	 * No numeric check is made, so any string, including an empty one, is kept.
	 */
	public void setSeverPrice(String severPrice) {
		this.severPrice = severPrice;
	}

	public String getIssueDispatchNo() {
		return issueDispatchNo;
	}

	public void setIssueDispatchNo(String issueDispatchNo) {
		this.issueDispatchNo = issueDispatchNo;
	}

	public String getChailvReasonItem() {
		return chailvReasonItem;
	}

	/**
	 * Stores the value as given; no length or content check is made.
	 */
	public void setChailvReasonItem(String chailvReasonItem) {
		this.chailvReasonItem = chailvReasonItem;
	}

}
