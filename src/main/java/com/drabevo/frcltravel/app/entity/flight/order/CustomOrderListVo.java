/*
 * Models one row of a flight-order list. Nearly every member is a plain getter and setter, but
 * setPnrDesc and setFlightDesc split a packed string of comma-separated entries, each made of
 * '|'-separated parts. They write the results into pnrNos, pnrsStatus, flyTimes, flightNos,
 * classCodes and flyLines. Those fields also have their own setters, so whichever call runs last
 * decides their value. clone returns a shallow field-by-field copy.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.util.Date;

public class CustomOrderListVo implements Cloneable{
	
	private String psgId;
	private String orderId;
	private String orderNo;
	private String extend18;
	private String bookEmpId;//预定员工  登录人的Id
	private String extend17;//政策id
	private String bookEmpNo;  //预定员工工号
	private String customEmpNo; //客户公司   
	private String bookEmpname;  //预定员工名
	private Date bookTime;// 预订时间
	private String orderStatus; // 订单状态
	private String payStatus; // 支付状态
	private String orderSource;//订单来源
	/**
	 * The money totals are boxed Double and start null, so unboxing an unset one into a double
	 * throws NullPointerException.
	 */
	private Double orderPrice; //订单金额
	private Double orderSalePrice; //订单销售金额
	private Double orderApConstFee;//机建费合计
	private Double orderFuelTax;//基建燃油费合计
	private Double orderCarConsts;//保险费合计
	private Double orderOtherConsts;//其他合计
	private String orderContacter;//订单联系人
	private String orderContacterMobile;//订单联系人号码
	private String enterpriseNo;//所属企业
	private String pnrNo;//PNR编码
	private String pnrNos;//PNR编码  放在orderDetail中显示
	private String psgNames;//乘机人 放在orderDetail中显示
	
	private String pnrDesc;//放在orderList中显示
	private String flightDesc;//放在orderList中显示
	
	private String flightNos;//放在orderList中显示
	private String flyTimes;//放在orderList中显示
	private String flyLines;//航程 放在orderList中显示
	private String tktNos;//ticketno
	
	private String classCodes;//机票  放在orderDetail中显示
	private String pnrsStatus;//pnr状态  放在orderDetail中显示
			
	
	/**
	 * Unlike the Double totals, this int starts at 0, so an unset count cannot be told apart from
	 * a real zero.
	 */
	private int insuCount;//保险总数
	private Double insuPrice;//保险总价格
	
	private String orderTravelnumber;//差旅编码
	
	private String extend11;//用途
	private String extend10;//成本中心
	private String identification;//用户标识码
	
	private String fatherOrderId;//父订单ID
	private String orderKsStatus;//机票状态
	
	private String psgFlag;//远程服务状态
	
	
	public String getIdentification() {
		return identification;
	}
	public void setIdentification(String identification) {
		this.identification = identification;
	}
	public String getExtend10() {
		return extend10;
	}
	public void setExtend10(String extend10) {
		this.extend10 = extend10;
	}
	
	
	public String getFatherOrderId() {
		return fatherOrderId;
	}
	public void setFatherOrderId(String fatherOrderId) {
		this.fatherOrderId = fatherOrderId;
	}
	
	
	public String getCustomEmpNo() {
		return customEmpNo;
	}
	public void setCustomEmpNo(String customEmpNo) {
		this.customEmpNo = customEmpNo;
	}
	public String getBookEmpNo() {
		return bookEmpNo;
	}
	public void setBookEmpNo(String bookEmpNo) {
		this.bookEmpNo = bookEmpNo;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getBookEmpId() {
		return bookEmpId;
	}
	public void setBookEmpId(String bookEmpId) {
		this.bookEmpId = bookEmpId;
	}
	public Date getBookTime() {
		return bookTime;
	}
	public void setBookTime(Date bookTime) {
		this.bookTime = bookTime;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public String getOrderSource() {
		return orderSource;
	}
	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}
	public Double getOrderPrice() {
		return orderPrice;
	}
	public void setOrderPrice(Double orderPrice) {
		this.orderPrice = orderPrice;
	}
	public Double getOrderSalePrice() {
		return orderSalePrice;
	}
	public void setOrderSalePrice(Double orderSalePrice) {
		this.orderSalePrice = orderSalePrice;
	}
	public Double getOrderApConstFee() {
		return orderApConstFee;
	}
	public void setOrderApConstFee(Double orderApConstFee) {
		this.orderApConstFee = orderApConstFee;
	}
	public Double getOrderFuelTax() {
		return orderFuelTax;
	}
	public void setOrderFuelTax(Double orderFuelTax) {
		this.orderFuelTax = orderFuelTax;
	}
	public Double getOrderCarConsts() {
		return orderCarConsts;
	}
	public void setOrderCarConsts(Double orderCarConsts) {
		this.orderCarConsts = orderCarConsts;
	}
	public Double getOrderOtherConsts() {
		return orderOtherConsts;
	}
	public void setOrderOtherConsts(Double orderOtherConsts) {
		this.orderOtherConsts = orderOtherConsts;
	}
	public String getOrderContacter() {
		return orderContacter;
	}
	public void setOrderContacter(String orderContacter) {
		this.orderContacter = orderContacter;
	}
	public String getOrderContacterMobile() {
		return orderContacterMobile;
	}
	public void setOrderContacterMobile(String orderContacterMobile) {
		this.orderContacterMobile = orderContacterMobile;
	}
	public String getEnterpriseNo() {
		return enterpriseNo;
	}
	public void setEnterpriseNo(String enterpriseNo) {
		this.enterpriseNo = enterpriseNo;
	}
	public String getPnrNos() {
		return pnrNos;
	}
	public void setPnrNos(String pnrNos) {
		this.pnrNos = pnrNos;
	}
	public String getFlightNos() {
		return flightNos;
	}
	public void setFlightNos(String flightNos) {
		this.flightNos = flightNos;
	}
	public String getFlyLines() {
		return flyLines;
	}
	public void setFlyLines(String flyLines) {
		this.flyLines = flyLines;
	}
	public String getPsgNames() {
		return psgNames;
	}
	public void setPsgNames(String psgNames) {
		this.psgNames = psgNames;
	}
	public String getFlyTimes() {
		return flyTimes;
	}
	public void setFlyTimes(String flyTimes) {
		this.flyTimes = flyTimes;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getTktNos() {
		return tktNos;
	}
	public void setTktNos(String tktNos) {
		this.tktNos = tktNos;
	}
	public String getPnrsStatus() {
		return pnrsStatus;
	}
	public void setPnrsStatus(String pnrsStatus) {
		this.pnrsStatus = pnrsStatus;
	}
	public String getClassCodes() {
		return classCodes;
	}
	public void setClassCodes(String classCodes) {
		this.classCodes = classCodes;
	}
	

	public String getPnrDesc() {
		return pnrDesc;
	}
	// 拆分 "pnr|状态,pnr|状态" 到 pnrNos 和 pnrsStatus
	public void setPnrDesc(String pnrDesc) {
		// A null argument skips everything and leaves pnrNos and pnrsStatus as they were.
		if(pnrDesc!=null){
			// Example: "P1|S1,P2|S2" gives entries "P1|S1" and "P2|S2", which end as pnrNos
			// "P1,P2" and pnrsStatus "S1,S2". An input made only of commas gives no entries, so pn
			// stays empty and the trim below throws StringIndexOutOfBoundsException.
			String[] pnrDescArray = pnrDesc.split(",");
			StringBuffer pn = new StringBuffer();
			StringBuffer ps = new StringBuffer();
			String[] pnrArray = null;
			for(int i=0;i<pnrDescArray.length;i++){
				// The bar is escaped because split takes a regular expression, where a bare "|"
				// matches the empty string and would split between every character. Trailing empty
				// parts are dropped, so "P1|" yields just ["P1"].
				pnrArray=pnrDescArray[i].split("\\|");
				// The part before the first bar is always appended, so pnrNos keeps one slot per
				// entry even when an entry has no status.
				pn.append(pnrArray[0]).append(",");
				// An entry without a status part adds nothing to ps, so the status list can be
				// shorter than the PNR list and no longer line up by position.
				if(pnrArray.length>1){
					ps.append(pnrArray[1]).append(",");
				}
			}
			// Drops the trailing comma; there is one whenever the loop ran at least once.
			this.pnrNos=pn.substring(0, pn.length()-1);
			// Only the last entry's split decides whether pnrsStatus is written. For "P1|S1,P2" it
			// stays unchanged, while for "P1,P2|S2" it becomes "S2".
			if(pnrArray.length>1){
				this.pnrsStatus=ps.substring(0, ps.length()-1);
			}
		}
	}
	public String getFlightDesc() {
		return flightDesc;
	}
	// 拆分 "时间|航班号|舱位|航程,..." 到 flyTimes、flightNos、classCodes、flyLines
	public void setFlightDesc(String flightDesc) {
		// A null argument leaves all four derived fields untouched.
		if(flightDesc!=null){
			String[] flightDescArray = flightDesc.split(",");
			StringBuffer ft = new StringBuffer();
			StringBuffer fn = new StringBuffer();
			StringBuffer cc = new StringBuffer();
			StringBuffer fl = new StringBuffer();
			for(int i=0;i<flightDescArray.length;i++){
				// Each entry needs at least four parts, and extra parts are ignored. With
				// "T1|F1|C1" the fourth read throws ArrayIndexOutOfBoundsException, and because
				// that happens inside the loop none of the four fields is changed.
				String[] flightArray = flightDescArray[i].split("\\|");
				// Example: "T1|F1|C1|L1,T2|F2|C2|L2" yields flyTimes "T1,T2", flightNos "F1,F2",
				// classCodes "C1,C2" and flyLines "L1,L2".
				ft.append(flightArray[0]).append(",");
				fn.append(flightArray[1]).append(",");
				cc.append(flightArray[2]).append(",");
				fl.append(flightArray[3]).append(",");
			}
			// Trims the trailing comma from each buffer. All four fields are assigned together,
			// only after the loop has read every entry.
			this.flyTimes=ft.substring(0, ft.length()-1);
			this.flightNos=fn.substring(0, fn.length()-1);
			this.classCodes=cc.substring(0, cc.length()-1);
			this.flyLines=fl.substring(0, fl.length()-1);
		}
	}
	public int getInsuCount() {
		return insuCount;
	}
	public void setInsuCount(int insuCount) {
		this.insuCount = insuCount;
	}
	public Double getInsuPrice() {
		return insuPrice;
	}
	public void setInsuPrice(Double insuPrice) {
		this.insuPrice = insuPrice;
	}
	public String getOrderTravelnumber() {
		return orderTravelnumber;
	}
	public void setOrderTravelnumber(String orderTravelnumber) {
		this.orderTravelnumber = orderTravelnumber;
	}
	public String getExtend11() {
		return extend11;
	}
	public void setExtend11(String extend11) {
		this.extend11 = extend11;
	}
	/**
	 * Reads the costCenter field declared near the end of the class, which is separate from
	 * extend10.
	 */
	public String getCostCenter() {
		return costCenter;
	}
	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}
	public String getOrderKsStatus() {
		return orderKsStatus;
	}
	public void setOrderKsStatus(String orderKsStatus) {
		this.orderKsStatus = orderKsStatus;
	}
	public String getPsgId() {
		return psgId;
	}
	public void setPsgId(String psgId) {
		this.psgId = psgId;
	}
	public String getPsgFlag() {
		return psgFlag;
	}
	public void setPsgFlag(String psgFlag) {
		this.psgFlag = psgFlag;
	}
	public String getBookEmpname() {
		return bookEmpname;
	}
	public void setBookEmpname(String bookEmpname) {
		this.bookEmpname = bookEmpname;
	}
	public String getExtend18() {
		return extend18;
	}
	public void setExtend18(String extend18) {
		this.extend18 = extend18;
	}
	public String getPnrNo() {
		return pnrNo;
	}
	public void setPnrNo(String pnrNo) {
		this.pnrNo = pnrNo;
	}
	public String getExtend17() {
		return extend17;
	}
	public void setExtend17(String extend17) {
		this.extend17 = extend17;
	}
	private String costCenter;//成本中心
	
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
