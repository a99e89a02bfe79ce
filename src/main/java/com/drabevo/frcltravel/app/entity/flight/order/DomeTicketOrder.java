/*
 * Holds the header data of a single flight ticket order as a mutable, serializable bean: identity
 * and status, enterprise and booker, PNR data, prices and payment amounts, contact, confirmation
 * and delivery details, and the department credited with issuing the ticket. It has no logic of
 * its own. Each getter returns its field and each setter overwrites it, with no validation,
 * defaulting or cross-field checks. All fields start as null, so any ordering or consistency rules
 * live in the callers. Code fields hold raw text codes, and amounts are Double, so arithmetic on
 * them follows binary floating point.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable so instances can pass through Java serialization; every field declared
 * here is a String, Date, Long or Double, all of which are Serializable.
 */
public class DomeTicketOrder implements Serializable{

	/**
	 * Fixed at 1L, so Java serialization treats streams written before and after a field change as
	 * compatible; a field absent from an older stream comes back null instead of causing a read
	 * failure.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These three audit fields are independent setters; nothing here stamps the time or sets them
	 * together, so a caller recording a change must fill each one itself.
	 */
	private String lastUpdatename;//最后操作人姓名
	private Date lastUpdatetime;  //最后一次操作时间
	private String lastUpdatetype; //最后一次操作类型
	 
	/**
	 * Boxed Long, null until assigned; it is separate from the text order number below, and
	 * nothing here keeps the two in step.
	 */
	private Long orderId;	//订单主键

	private String orderNo;//订单编号
	
	/**
	 * Free text with no enum or check behind it, so any string, including null or empty, is
	 * accepted; compare values with equals rather than ==.
	 */
	private String orderStatus; //订单状态
	
	/**
	 * Text company code kept beside the numeric enterpriseId; the two are set separately and
	 * nothing links them.
	 */
	private String enterpriseNo;
	private Long enterpriseId;//公司id

	private String enterpriseName;//公司名称
	
	/**
	 * Stored exactly as given; no lookup against the named dictionary happens in this class.
	 */
	private String enterpriseType;	//公司类型，餐券类型companyInfo字典组的pointType字段
	
	/**
	 * Held as text, unlike the Long enterpriseId.
	 */
	private String tempusCompanyid;
	
	/**
	 * Stored as a String, so the codes are matched as text: "0" and 0 differ, and null matches
	 * neither code.
	 */
	private String teamflag; //0:团队 1：散客
	
	
	/**
	 * Date is mutable and the getter returns this same instance, so changing the returned Date
	 * changes the order; the same holds for every Date field here.
	 */
	private Date bookLimittime;//最晚出票时间
	
	/**
	 * The PNR text fields are stored as given; pnrLimittime is kept apart from bookLimittime, and
	 * nothing compares or orders the two deadlines.
	 */
	private String pnrNo;//pnr编号
	private String pnrNobig;
	private String pnrRecordInfo;
	private Date pnrLimittime;//pnr出票限时

	/**
	 * Type and travel purpose are free text; no list of allowed values is enforced here.
	 */
	private String orderType;//订单类型：国内，国际
	private String orderTraveltype;//出差类型: 因公，因私
	private String orderTravelnumber;//出差编号
	/**
	 * Stored as given with no checks.
	 */
	private String chailvResion;
	private String reservationType; //预约类型 
	private String reservationName; //预约人姓名
	private String reservationPhone; //预约人电话
	/**
	 * Held as text, although most other id fields in this class are Long.
	 */
	private String linkmanId ;	//联系人ID
	
	/**
	 * Flag and price are set independently; nothing here clears orderLapseProductPrice when the
	 * flag is "0", so read the flag before trusting the price.
	 */
	private String lapseProductFlag; //是否匹配过期时限产品 0：没有  1：有
	private Double orderLapseProductPrice; //过期时限产品价格
	
	/**
	 * The four orderKs fields are separate setters with no shared logic; orderKsBeforePrice is a
	 * boxed Double that stays null unless a caller sets it.
	 */
	private String orderKsFlag;
	private String orderKsRemark;
	private String orderKsStatus;
	private Double orderKsBeforePrice;
	
	/* --- 支付相关 --- */
	private Double orderPrice;        //订单总价
	/**
	 * Status and payment method are free text codes; nothing here moves payStatus when the paid
	 * amount changes.
	 */
	private String payStatus;         //支付状态：未付款，已付款，部分退款，全额退款
	private String payType;           //订单支付方式：转账汇款，邮局汇款
	private String bankName;          //汇款银行
	/**
	 * Payable and paid amounts are not derived from each other or from orderPrice. With 500.0
	 * payable and 200.0 paid, the outstanding 300.0 must be computed by the caller.
	 */
	private Double payPayableamount;  //应付金额
	private Double payPaidamount;     //已付金额
	private String openaccountName;   //开户名
	
	/* --- 采购价格 --- */
	private Double orderPurchaseprice; //机票采购价
	private Double orderFueltax;       //燃油费
	private Double orderSaleprice;
	private Double orderCarconsts;     //服务费
	private Double orderApconstfee;
	private Double orderOtherconsts;   //其他费
	/**
	 * Order discount and enterprise discount are separate values; nothing here applies either one
	 * to a price.
	 */
	private Double orderDiscount;      //折扣(打折前的折扣，前台录入的)
	private Double enterpriseDiscount; //企业打折
	
	private String orderSource; //订单来源
	private String flightlinestype; //特价班期类型
	/**
	 * Held as text while orderId is a Long, so comparing the two needs a conversion such as
	 * Long.valueOf, which throws NumberFormatException on non-numeric text.
	 */
	private String fatherOrderId;
	
	/**
	 * A String rather than a Date, so no parsing or format check happens here; the format is
	 * whatever the writer supplied.
	 */
	private String bookTime; //预订成功时间（一般为PNR时间）
	
	/* --- 预订人 --- */
	private Long bookCusid;
	private String bookCusname;
	private String bookCustel;
	private String bookCusmobile;
	private Long bookEmpid;
	private String bookEmpname;
	private String bookEmpno;
	private Long bookDeptid;
	private String bookDeptname;

	/**
	 * Contact fields are stored as given, with no phone or email format check.
	 */
	private String orderConstactname; //联系人姓名
	private String orderContactmoblie; //联系人手机
	private String orderContacttel;    //联系人电话
	private String orderContactemail;  //联系人邮箱
	
	/**
	 * Twenty untyped text slots with no meaning assigned in this class; any value, including null,
	 * is stored as given.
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
	private String extend11;
	private String extend12;
	
	/**
	 * Remaining eight of the twenty generic slots, with the same behaviour as the first twelve.
	 */
	private String extend13;
	private String extend14;
	private String extend15;
	private String extend16;
	private String extend17;
	private String extend18;
	private String extend19;
	private String extend20;

	/**
	 * Both scoring fields are text codes matched as strings; nothing here ties scoreType to
	 * isScore.
	 */
	private String scoreType; //积分方式，0：按月积分，1：按年积分，2：线上积分,3:按年积分3w
	private String isScore;   //是否积分 0：不加分， 1：加分
	/**
	 * Held as text; no lookup happens here.
	 */
	private String carRenterId; //接卡人员id
	
	/**
	 * Order remark and customer remark are separate free-text fields.
	 */
	private String orderRemark; //订单备注
	private String orderCusremark; //订单客人备注
	
	/**
	 * 确认相关字段
	 * */
	
	private Date confirmTime;

	/**
	 * Confirmation contact details are plain text, set independently of confirmTime.
	 */
	private String confirmMobile;
	
	private String confirmTel;
	
	private String confirmName; 

	private String confirmCompname;
	
	/**
	 * Delivery time is text rather than a Date, unlike confirmTime, so no parsing happens here.
	 */
	private String deliTime;

	private String deliType;
	
	private String deliAddress;
	
	/**
	 * 出票归属部门(出票前不显示，出票后将显示订单出票相应归属部门)
	 */
	private Long atteDeptid;
	/**
	 * Nothing in this class hides these fields before ticketing; they can be set or read at any
	 * time, and ids are Long while names are text.
	 */
	private String atteDeptname;
	private Long atteEmpid;
	private String atteEmpname;
	private String atteEmpno;
	private Date atteTime;
	private String atteRemark;
	
	/**
	 * Any string is accepted; the listed codes are not checked here.
	 */
	private String outTicketNature; //出票性质(不归属部门时才会显示)'0'公司内部,'1'外部客服,'2'票务中心'3'返点订单,'4'商城订单',
	
	/**
	 * Both flags are free text stored as given.
	 */
	private String importantPro;   //重要客户
	private String orderImportantCustomer; //重要方案标签
	
	// 是否已有协议。0:无、1:有,2:无此类情况（老订单或没有协议）
	private String protocol;
	
	/**
	 * Stored as given with no format check.
	 */
	private String applyNo;
	
	/**
	 * Returns null until a flag has been set.
	 */
	public String getLapseProductFlag() {
		return lapseProductFlag;
	}

	public void setLapseProductFlag(String lapseProductFlag) {
		this.lapseProductFlag = lapseProductFlag;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * Returns the stored instance itself, not a copy.
	 */
	public Date getBookLimittime() {
		return bookLimittime;
	}

	public void setBookLimittime(Date bookLimittime) {
		this.bookLimittime = bookLimittime;
	}

	public String getBookCustel() {
		return bookCustel;
	}

	public void setBookCustel(String bookCustel) {
		this.bookCustel = bookCustel;
	}

	
	/**
	 * May return null when no confirmation time was recorded.
	 */
	public Date getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(Date confirmTime) {
		this.confirmTime = confirmTime;
	}

	public String getConfirmMobile() {
		return confirmMobile;
	}

	public void setConfirmMobile(String confirmMobile) {
		this.confirmMobile = confirmMobile;
	}

	public Double getOrderSaleprice() {
		return orderSaleprice;
	}

	public void setOrderSaleprice(Double orderSaleprice) {
		this.orderSaleprice = orderSaleprice;
	}

	public Double getOrderLapseProductPrice() {
		return orderLapseProductPrice;
	}

	public void setOrderLapseProductPrice(Double orderLapseProductPrice) {
		this.orderLapseProductPrice = orderLapseProductPrice;
	}



	public String getAtteRemark() {
		return atteRemark;
	}

	public void setAtteRemark(String atteRemark) {
		this.atteRemark = atteRemark;
	}

	public String getOrderKsFlag() {
		return orderKsFlag;
	}

	public void setOrderKsFlag(String orderKsFlag) {
		this.orderKsFlag = orderKsFlag;
	}

	public String getAtteEmpname() {
		return atteEmpname;
	}

	public void setAtteEmpname(String atteEmpname) {
		this.atteEmpname = atteEmpname;
	}

	/**
	 * Returns the boxed value, which may be null; guard before unboxing.
	 */
	public Double getPayPayableamount() {
		return payPayableamount;
	}

	public void setPayPayableamount(Double payPayableamount) {
		this.payPayableamount = payPayableamount;
	}

	public String getOrderContactemail() {
		return orderContactemail;
	}

	public void setOrderContactemail(String orderContactemail) {
		this.orderContactemail = orderContactemail;
	}

	public String getEnterpriseType() {
		return enterpriseType;
	}

	public void setEnterpriseType(String enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	public String getTeamflag() {
		return teamflag;
	}

	public void setTeamflag(String teamflag) {
		this.teamflag = teamflag;
	}

	public String getOrderContactmoblie() {
		return orderContactmoblie;
	}

	public void setOrderContactmoblie(String orderContactmoblie) {
		this.orderContactmoblie = orderContactmoblie;
	}

	public String getOrderKsStatus() {
		return orderKsStatus;
	}

	public void setOrderKsStatus(String orderKsStatus) {
		this.orderKsStatus = orderKsStatus;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getFlightlinestype() {
		return flightlinestype;
	}

	public void setFlightlinestype(String flightlinestype) {
		this.flightlinestype = flightlinestype;
	}

	public String getBookEmpno() {
		return bookEmpno;
	}

	public void setBookEmpno(String bookEmpno) {
		this.bookEmpno = bookEmpno;
	}

	public Double getOrderCarconsts() {
		return orderCarconsts;
	}

	public void setOrderCarconsts(Double orderCarconsts) {
		this.orderCarconsts = orderCarconsts;
	}

	public String getOrderTraveltype() {
		return orderTraveltype;
	}

	public void setOrderTraveltype(String orderTraveltype) {
		this.orderTraveltype = orderTraveltype;
	}

	public String getBookCusname() {
		return bookCusname;
	}

	public void setBookCusname(String bookCusname) {
		this.bookCusname = bookCusname;
	}

	public String getPnrNobig() {
		return pnrNobig;
	}

	public void setPnrNobig(String pnrNobig) {
		this.pnrNobig = pnrNobig;
	}

	public String getPnrRecordInfo() {
		return pnrRecordInfo;
	}

	public void setPnrRecordInfo(String pnrRecordInfo) {
		this.pnrRecordInfo = pnrRecordInfo;
	}

	public Date getPnrLimittime() {
		return pnrLimittime;
	}

	public void setPnrLimittime(Date pnrLimittime) {
		this.pnrLimittime = pnrLimittime;
	}

	public String getPnrNo() {
		return pnrNo;
	}

	public void setPnrNo(String pnrNo) {
		this.pnrNo = pnrNo;
	}

	public Long getBookEmpid() {
		return bookEmpid;
	}

	public void setBookEmpid(Long bookEmpid) {
		this.bookEmpid = bookEmpid;
	}

	public String getBookDeptname() {
		return bookDeptname;
	}

	public void setBookDeptname(String bookDeptname) {
		this.bookDeptname = bookDeptname;
	}

	public String getLinkmanId() {
		return linkmanId;
	}

	public void setLinkmanId(String linkmanId) {
		this.linkmanId = linkmanId;
	}

	public String getTempusCompanyid() {
		return tempusCompanyid;
	}

	public void setTempusCompanyid(String tempusCompanyid) {
		this.tempusCompanyid = tempusCompanyid;
	}

	public Double getOrderFueltax() {
		return orderFueltax;
	}

	public void setOrderFueltax(Double orderFueltax) {
		this.orderFueltax = orderFueltax;
	}

	public String getOrderImportantCustomer() {
		return orderImportantCustomer;
	}

	public void setOrderImportantCustomer(String orderImportantCustomer) {
		this.orderImportantCustomer = orderImportantCustomer;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Long getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(Long enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public Date getAtteTime() {
		return atteTime;
	}

	public void setAtteTime(Date atteTime) {
		this.atteTime = atteTime;
	}

	public Double getOrderKsBeforePrice() {
		return orderKsBeforePrice;
	}

	public void setOrderKsBeforePrice(Double orderKsBeforePrice) {
		this.orderKsBeforePrice = orderKsBeforePrice;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public Long getAtteEmpid() {
		return atteEmpid;
	}

	public void setAtteEmpid(Long atteEmpid) {
		this.atteEmpid = atteEmpid;
	}

	public String getBookEmpname() {
		return bookEmpname;
	}

	public void setBookEmpname(String bookEmpname) {
		this.bookEmpname = bookEmpname;
	}

	public String getLastUpdatetype() {
		return lastUpdatetype;
	}

	public void setLastUpdatetype(String lastUpdatetype) {
		this.lastUpdatetype = lastUpdatetype;
	}

	public String getDeliType() {
		return deliType;
	}

	public void setDeliType(String deliType) {
		this.deliType = deliType;
	}

	public Double getOrderOtherconsts() {
		return orderOtherconsts;
	}

	public void setOrderOtherconsts(Double orderOtherconsts) {
		this.orderOtherconsts = orderOtherconsts;
	}

	public String getBookCusmobile() {
		return bookCusmobile;
	}

	public void setBookCusmobile(String bookCusmobile) {
		this.bookCusmobile = bookCusmobile;
	}

	public String getDeliTime() {
		return deliTime;
	}

	public void setDeliTime(String deliTime) {
		this.deliTime = deliTime;
	}

	public String getEnterpriseNo() {
		return enterpriseNo;
	}

	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}

	public Double getOrderPurchaseprice() {
		return orderPurchaseprice;
	}

	public void setOrderPurchaseprice(Double orderPurchaseprice) {
		this.orderPurchaseprice = orderPurchaseprice;
	}

	public Long getBookDeptid() {
		return bookDeptid;
	}

	public void setBookDeptid(Long bookDeptid) {
		this.bookDeptid = bookDeptid;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getAtteEmpno() {
		return atteEmpno;
	}

	public void setAtteEmpno(String atteEmpno) {
		this.atteEmpno = atteEmpno;
	}

	public String getAtteDeptname() {
		return atteDeptname;
	}

	public void setAtteDeptname(String atteDeptname) {
		this.atteDeptname = atteDeptname;
	}

	public Double getOrderDiscount() {
		return orderDiscount;
	}

	public void setOrderDiscount(Double orderDiscount) {
		this.orderDiscount = orderDiscount;
	}

	/**
	 * The extend accessors are not in numeric order, so search by name when editing them.
	 */
	public String getExtend18() {
		return extend18;
	}

	public void setExtend18(String extend18) {
		this.extend18 = extend18;
	}

	public String getExtend17() {
		return extend17;
	}

	public void setExtend17(String extend17) {
		this.extend17 = extend17;
	}

	public String getExtend19() {
		return extend19;
	}

	public void setExtend19(String extend19) {
		this.extend19 = extend19;
	}

	public String getConfirmCompname() {
		return confirmCompname;
	}

	public void setConfirmCompname(String confirmCompname) {
		this.confirmCompname = confirmCompname;
	}

	public Double getOrderApconstfee() {
		return orderApconstfee;
	}

	public void setOrderApconstfee(Double orderApconstfee) {
		this.orderApconstfee = orderApconstfee;
	}

	public Double getPayPaidamount() {
		return payPaidamount;
	}

	public void setPayPaidamount(Double payPaidamount) {
		this.payPaidamount = payPaidamount;
	}

	public String getOrderCusremark() {
		return orderCusremark;
	}

	public void setOrderCusremark(String orderCusremark) {
		this.orderCusremark = orderCusremark;
	}

	public String getExtend20() {
		return extend20;
	}

	public void setExtend20(String extend20) {
		this.extend20 = extend20;
	}

	public String getBookTime() {
		return bookTime;
	}

	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}

	public String getOpenaccountName() {
		return openaccountName;
	}

	public void setOpenaccountName(String openaccountName) {
		this.openaccountName = openaccountName;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public String getOrderConstactname() {
		return orderConstactname;
	}

	public void setOrderConstactname(String orderConstactname) {
		this.orderConstactname = orderConstactname;
	}

	public Double getEnterpriseDiscount() {
		return enterpriseDiscount;
	}

	public void setEnterpriseDiscount(Double enterpriseDiscount) {
		this.enterpriseDiscount = enterpriseDiscount;
	}

	public String getCarRenterId() {
		return carRenterId;
	}

	public void setCarRenterId(String carRenterId) {
		this.carRenterId = carRenterId;
	}

	public String getScoreType() {
		return scoreType;
	}

	public void setScoreType(String scoreType) {
		this.scoreType = scoreType;
	}

	public String getConfirmName() {
		return confirmName;
	}

	public void setConfirmName(String confirmName) {
		this.confirmName = confirmName;
	}

	public String getExtend15() {
		return extend15;
	}

	public void setExtend15(String extend15) {
		this.extend15 = extend15;
	}

	public String getExtend16() {
		return extend16;
	}

	public void setExtend16(String extend16) {
		this.extend16 = extend16;
	}

	public String getExtend13() {
		return extend13;
	}

	public void setExtend13(String extend13) {
		this.extend13 = extend13;
	}

	public String getExtend14() {
		return extend14;
	}

	public void setExtend14(String extend14) {
		this.extend14 = extend14;
	}

	public Long getAtteDeptid() {
		return atteDeptid;
	}

	public void setAtteDeptid(Long atteDeptid) {
		this.atteDeptid = atteDeptid;
	}

	public String getOrderContacttel() {
		return orderContacttel;
	}

	public void setOrderContacttel(String orderContacttel) {
		this.orderContacttel = orderContacttel;
	}

	public String getExtend11() {
		return extend11;
	}

	public void setExtend11(String extend11) {
		this.extend11 = extend11;
	}

	public String getExtend12() {
		return extend12;
	}

	public void setExtend12(String extend12) {
		this.extend12 = extend12;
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

	/**
	 * Returns the stored Date itself; mutating it changes this order's recorded time.
	 */
	public Date getLastUpdatetime() {
		return lastUpdatetime;
	}

	public void setLastUpdatetime(Date lastUpdatetime) {
		this.lastUpdatetime = lastUpdatetime;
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

	public String getOrderKsRemark() {
		return orderKsRemark;
	}

	public void setOrderKsRemark(String orderKsRemark) {
		this.orderKsRemark = orderKsRemark;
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

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderTravelnumber() {
		return orderTravelnumber;
	}

	public void setOrderTravelnumber(String orderTravelnumber) {
		this.orderTravelnumber = orderTravelnumber;
	}

	public String getReservationType() {
		return reservationType;
	}

	public void setReservationType(String reservationType) {
		this.reservationType = reservationType;
	}

	public String getReservationName() {
		return reservationName;
	}

	public void setReservationName(String reservationName) {
		this.reservationName = reservationName;
	}

	public String getReservationPhone() {
		return reservationPhone;
	}

	public void setReservationPhone(String reservationPhone) {
		this.reservationPhone = reservationPhone;
	}

	public String getIsScore() {
		return isScore;
	}

	public void setIsScore(String isScore) {
		this.isScore = isScore;
	}

	/**
	 * Returns the stored total as given; it is not recomputed from the cost fields.
	 */
	public Double getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(Double orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getDeliAddress() {
		return deliAddress;
	}

	public void setDeliAddress(String deliAddress) {
		this.deliAddress = deliAddress;
	}

	public String getLastUpdatename() {
		return lastUpdatename;
	}

	public void setLastUpdatename(String lastUpdatename) {
		this.lastUpdatename = lastUpdatename;
	}

	public String getConfirmTel() {
		return confirmTel;
	}

	public void setConfirmTel(String confirmTel) {
		this.confirmTel = confirmTel;
	}

	public Long getBookCusid() {
		return bookCusid;
	}

	public void setBookCusid(Long bookCusid) {
		this.bookCusid = bookCusid;
	}

	public String getFatherOrderId() {
		return fatherOrderId;
	}

	public void setFatherOrderId(String fatherOrderId) {
		this.fatherOrderId = fatherOrderId;
	}

	public String getOutTicketNature() {
		return outTicketNature;
	}

	/**
	 * Stores any text with no check against the listed codes.
	 */
	public void setOutTicketNature(String outTicketNature) {
		this.outTicketNature = outTicketNature;
	}
	public String getImportantPro() {
		return importantPro;
	}

	public void setImportantPro(String importantPro) {
		this.importantPro = importantPro;
	}

	public String getChailvResion() {
		return chailvResion;
	}

	public void setChailvResion(String chailvResion) {
		this.chailvResion = chailvResion;
	}

	public String getApplyNo() {
		return applyNo;
	}

	/**
	 * Overwrites any earlier value, null included.
	 */
	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}

}
