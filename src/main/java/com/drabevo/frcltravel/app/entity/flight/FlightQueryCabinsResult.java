/*
 * Serializable holder for one cabin offer of a flight: fares, rules, seats and a message. Every
 * amount is kept as a String, and only isSales and tjState are ints. A FlightQueryResult keeps a
 * list of these, and its price ordering reads the price of the first one.
 */
package com.drabevo.frcltravel.app.entity.flight;

import java.io.Serializable;

public class FlightQueryCabinsResult implements Serializable {
	/**
	 * A fixed version id lets cabins serialized along with a FlightQueryResult be read back while
	 * the field layout stays compatible.
	 */
	private static final long serialVersionUID = -8099381442926469651L;
	private String agentPrice ; //代理人费用
    private String cashPrice ; //现金价格
    private String changeRule ; //退改签规则
    private String childPrice ; //儿童价格
    private String classCode ; //舱位编码
    private String classType ; //舱位类型
    private String discount; //折扣
    private String freeBaggageWeight ; //免费行李额
    private String infantPrice ; //婴儿票价格
    /**
     * An int rather than a String like the other flags, so it defaults to 0 when never set.
     */
    private int isSales; //是否出售
    private String needPat; // 是否要支付宝通道 target_id
    private String netprice; //net价格
    private String policyId; //政策编码
    /**
     * This is the field FlightQueryResult.compareTo parses with Integer.parseInt. A value like
     * "850" compares, but "850.5", "" or null throws there, and that comparison then returns 0.
     */
    private String price;
    private String refundRule; //退款规则
    private String remainderSeat ; //剩余座位
    private String remark; //备注
    /**
     * A plain int, so 0 is what an unset level reads as, outside the 1 to 5 range given.
     */
    private int tjState; //推荐等级： 1 2 3 4 5
    /**
     * Message text and its code are stored together and have no link to the price fields.
     */
    private String msg; // 提示语
    private String code; // 提示语code

    public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getAgentPrice() {
        return agentPrice;
    }

    public void setAgentPrice(String agentPrice) {
        this.agentPrice = agentPrice;
    }

    public String getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(String cashPrice) {
        this.cashPrice = cashPrice;
    }

    public String getChangeRule() {
        return changeRule;
    }

    public void setChangeRule(String changeRule) {
        this.changeRule = changeRule;
    }

    public String getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(String childPrice) {
        this.childPrice = childPrice;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFreeBaggageWeight() {
        return freeBaggageWeight;
    }

    public void setFreeBaggageWeight(String freeBaggageWeight) {
        this.freeBaggageWeight = freeBaggageWeight;
    }

    public String getInfantPrice() {
        return infantPrice;
    }

    public void setInfantPrice(String infantPrice) {
        this.infantPrice = infantPrice;
    }

    public int getIsSales() {
        return isSales;
    }

    public void setIsSales(int isSales) {
        this.isSales = isSales;
    }

    public String getNeedPat() {
        return needPat;
    }

    public void setNeedPat(String needPat) {
        this.needPat = needPat;
    }

    public String getNetprice() {
        return netprice;
    }

    public void setNetprice(String netprice) {
        this.netprice = netprice;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRefundRule() {
        return refundRule;
    }

    public void setRefundRule(String refundRule) {
        this.refundRule = refundRule;
    }

    public String getRemainderSeat() {
        return remainderSeat;
    }

    public void setRemainderSeat(String remainderSeat) {
        this.remainderSeat = remainderSeat;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTjState() {
        return tjState;
    }

    public void setTjState(int tjState) {
        this.tjState = tjState;
    }
}
