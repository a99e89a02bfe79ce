/*
 * Holds flight, cabin, product, policy and fare values for one record as a plain serializable
 * value object. It has a base set of flight fields, a parallel set of the same stems with the
 * suffix lowest, and many text fields. Every method is a direct getter or setter with no
 * validation, conversion or cross-field check, so any mix of null and filled fields can be stored.
 * No call order is needed: fields start null and change only through their own setters.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import java.io.Serializable;
import java.util.Date;

/**
 * Because the class is Serializable, every field type must stay serializable; a field of a
 * non-serializable type would make Java serialization of the object fail at run time.
 */
public class DomeTicketFlight implements Serializable {
	/**
	 * Fixed at 1, so Java serialization treats older and newer layouts of this class as the same
	 * version. A field added later reads as null from older data, while changing a field's type
	 * can make reading older data fail.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so null stands for an id not yet set; unboxing it to long while unset throws
	 * NullPointerException.
	 */
	private Long flightId;//ID //联动id
	/**
	 * The setters do no length or format checks on the code and terminal fields, so any text, or
	 * null, is stored as given.
	 */
	private String orgCity;//出发城市(三字码)//联动-1
	private String arrCity;//到达城市(三字码)//联动-1
	private String orgTerm;//出发航站//联动-1
	private String arrTerm;//到达航站//联动-1
	private String airComp;//航空公司
	private String flightNo;//航班号//联动-1
	private String classRule;//舱位规则
	private String classCode;//舱位(Y、C、F)//联动-1
	private String planeModel;//机型//联动-1
	private String isShare;//是否共享
	/**
	 * Each field with the suffix lowest mirrors a base field of the same stem, but the two sets
	 * are stored separately; setting one never updates the other.
	 */
	private String classRulelowest;//舱位规则
	private String classCodelowest;//舱位(Y、C、F)
	private String airComplowest;//航空公司
	private String flightNolowest;//航班号
	private String planeModellowest;//机型
	private String proKpnr;//Kpnr
	private String flightNoshare;//实际承运的航班号
	private String isStop;//是否经停(过站)
	private String stopInfo;//经停信息（如有多次经停以,分隔）
	private String isSharelowest;//是否共享
	private String isStoplowest;//是否经停(过站)
	private String stopInfolowest;//经停信息（如有多次经停以,分隔）
	private String flightNosharelowest;//实际承运的航班号
	private String orgTermlowest;//出发航站//联动-1
	private String arrTermlowest;//到达航站//联动-1
	/**
	 * These two are java.util.Date while arrTime and flyTime are Strings, so code copying between
	 * the base and lowest sets must convert between text and Date itself.
	 */
	private Date arrTimelowest;//到达时间//联动-1
	private Date flyTimelowest;//起飞时间//联动-1
	private String firstBackPoint;//可经停的中转点
	private String flightFlag;

	/**
	 * Boxed Double, so null means unset and differs from 0.0; arithmetic must check for null
	 * first. Binary doubles also hold a value such as 0.1 only approximately.
	 */
	private Double priceLowest;//舱位车次执行价//联动
	private Double classDiscount;//舱位折扣//联动
	private Double classDiscountlowest;

	/**
	 * Returns the stored Date reference itself, so a caller that mutates the returned Date also
	 * changes this object's value.
	 */
	public Date getArrTimelowest() {
		return arrTimelowest;
	}

	/**
	 * Keeps the passed reference as is, so later changes the caller makes to that Date show up
	 * here.
	 */
	public void setArrTimelowest(Date arrTimelowest) {
		this.arrTimelowest = arrTimelowest;
	}

	public Date getFlyTimelowest() {
		return flyTimelowest;
	}

	public void setFlyTimelowest(Date flyTimelowest) {
		this.flyTimelowest = flyTimelowest;
	}

	public Double getClassDiscountlowest() {
		return classDiscountlowest;
	}

	public void setClassDiscountlowest(Double classDiscountlowest) {
		this.classDiscountlowest = classDiscountlowest;
	}

	private String proState;//产品状态
	private String policyId;//政策ID
	private String proName;//产品类型
	/**
	 * Kept as text rather than Date, so no parsing happens here and the format is whatever the
	 * caller of setFlyTime supplies; arrTime works the same way.
	 */
	private String flyTime;//飞行时间
	private String extend14;//多退改签费用
	private String proSource;//产品来源//联动-1
	private String arrTime;//DATE8	到达时间
	/**
	 * extend1 to extend15 are all Strings even where their comments describe amounts or counts, so
	 * callers must parse them and handle null or non-numeric text themselves.
	 */
	private String extend1;//官方价格
	private String extend2;//官方机建
	private String extend3;//官方燃油
	private String extend4; //是否虚假预定:',',0：否,1：是,B:B2B'
	private String extend5; //取消重复预定是否已经验证：',',0：否,1：是
	private String extend6;//单次最大预定人数
	private String extend7;//儿童价格
	private String extend8;//儿童机场建设费（EI-YQ）
	private String extend9;//儿童燃油费
	private String extend10;//婴儿价格
	private String extend11;//儿童机建
	private String extend12;//婴儿机建
	private String extend13;//婴儿燃油费
	private String extend15;//运价版本
	private String innerpolicyid;//内部跟政策ID
	/**
	 * Free text; nothing in this class fills it when the lowest fields are left null.
	 */
	private String noLowestReason;//政策失败原因

	/**
	 * Has no comment and no fixed set of values; it is only read and written through its
	 * accessors.
	 */
	private String tjState;

	public String getTjState() {
		return tjState;
	}

	public void setTjState(String tjState) {
		this.tjState = tjState;
	}

	public String getArrTerm() {
		return arrTerm;
	}

	public void setArrTerm(String arrTerm) {
		this.arrTerm = arrTerm;
	}

	public String getPlaneModellowest() {
		return planeModellowest;
	}

	public void setPlaneModellowest(String planeModellowest) {
		this.planeModellowest = planeModellowest;
	}

	public String getNoLowestReason() {
		return noLowestReason;
	}

	public void setNoLowestReason(String noLowestReason) {
		this.noLowestReason = noLowestReason;
	}

	public String getInnerpolicyid() {
		return innerpolicyid;
	}

	public void setInnerpolicyid(String innerpolicyid) {
		this.innerpolicyid = innerpolicyid;
	}

	public String getStopInfolowest() {
		return stopInfolowest;
	}

	public void setStopInfolowest(String stopInfolowest) {
		this.stopInfolowest = stopInfolowest;
	}

	/**
	 * Returns null until setFlightId is called with a value.
	 */
	public Long getFlightId() {
		return flightId;
	}

	public void setFlightId(Long flightId) {
		this.flightId = flightId;
	}

	public String getOrgTermlowest() {
		return orgTermlowest;
	}

	public void setOrgTermlowest(String orgTermlowest) {
		this.orgTermlowest = orgTermlowest;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getClassRulelowest() {
		return classRulelowest;
	}

	public void setClassRulelowest(String classRulelowest) {
		this.classRulelowest = classRulelowest;
	}

	public String getProSource() {
		return proSource;
	}

	public void setProSource(String proSource) {
		this.proSource = proSource;
	}

	public String getArrTermlowest() {
		return arrTermlowest;
	}

	public void setArrTermlowest(String arrTermlowest) {
		this.arrTermlowest = arrTermlowest;
	}

	public String getAirComp() {
		return airComp;
	}

	public void setAirComp(String airComp) {
		this.airComp = airComp;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getPlaneModel() {
		return planeModel;
	}

	public void setPlaneModel(String planeModel) {
		this.planeModel = planeModel;
	}

	public String getFlyTime() {
		return flyTime;
	}

	public void setFlyTime(String flyTime) {
		this.flyTime = flyTime;
	}

	public String getOrgCity() {
		return orgCity;
	}

	public void setOrgCity(String orgCity) {
		this.orgCity = orgCity;
	}

	public String getArrCity() {
		return arrCity;
	}

	public void setArrCity(String arrCity) {
		this.arrCity = arrCity;
	}

	public String getExtend14() {
		return extend14;
	}

	public void setExtend14(String extend14) {
		this.extend14 = extend14;
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public String getOrgTerm() {
		return orgTerm;
	}

	public void setOrgTerm(String orgTerm) {
		this.orgTerm = orgTerm;
	}

	public String getStopInfo() {
		return stopInfo;
	}

	public void setStopInfo(String stopInfo) {
		this.stopInfo = stopInfo;
	}

	public String getIsSharelowest() {
		return isSharelowest;
	}

	public void setIsSharelowest(String isSharelowest) {
		this.isSharelowest = isSharelowest;
	}

	/**
	 * Returns null when no discount was set; no default is applied.
	 */
	public Double getClassDiscount() {
		return classDiscount;
	}

	public void setClassDiscount(Double classDiscount) {
		this.classDiscount = classDiscount;
	}

	public String getClassRule() {
		return classRule;
	}

	public void setClassRule(String classRule) {
		this.classRule = classRule;
	}

	public String getFlightNolowest() {
		return flightNolowest;
	}

	public void setFlightNolowest(String flightNolowest) {
		this.flightNolowest = flightNolowest;
	}

	public String getClassCodelowest() {
		return classCodelowest;
	}

	public void setClassCodelowest(String classCodelowest) {
		this.classCodelowest = classCodelowest;
	}

	public String getExtend15() {
		return extend15;
	}

	public void setExtend15(String extend15) {
		this.extend15 = extend15;
	}

	public String getExtend13() {
		return extend13;
	}

	public void setExtend13(String extend13) {
		this.extend13 = extend13;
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

	public String getAirComplowest() {
		return airComplowest;
	}

	public void setAirComplowest(String airComplowest) {
		this.airComplowest = airComplowest;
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

	public String getArrTime() {
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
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

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public String getProKpnr() {
		return proKpnr;
	}

	public void setProKpnr(String proKpnr) {
		this.proKpnr = proKpnr;
	}

	/**
	 * Returns null rather than 0 when no lowest price was set.
	 */
	public Double getPriceLowest() {
		return priceLowest;
	}

	public void setPriceLowest(Double priceLowest) {
		this.priceLowest = priceLowest;
	}

	public String getFlightFlag() {
		return flightFlag;
	}

	public void setFlightFlag(String flightFlag) {
		this.flightFlag = flightFlag;
	}

	public String getProState() {
		return proState;
	}

	public void setProState(String proState) {
		this.proState = proState;
	}

	/**
	 * The stop and share flags are Strings, not booleans, so they hold whatever text was stored;
	 * nothing here converts them.
	 */
	public String getIsStoplowest() {
		return isStoplowest;
	}

	public void setIsStoplowest(String isStoplowest) {
		this.isStoplowest = isStoplowest;
	}

	public String getIsStop() {
		return isStop;
	}

	public void setIsStop(String isStop) {
		this.isStop = isStop;
	}

	/**
	 * Reads only its own field and never falls back to flightNoshare when it is null.
	 */
	public String getFlightNosharelowest() {
		return flightNosharelowest;
	}

	public void setFlightNosharelowest(String flightNosharelowest) {
		this.flightNosharelowest = flightNosharelowest;
	}

	public String getFlightNoshare() {
		return flightNoshare;
	}

	public void setFlightNoshare(String flightNoshare) {
		this.flightNoshare = flightNoshare;
	}

	/**
	 * Returns the value exactly as stored; the class does not split or validate it.
	 */
	public String getFirstBackPoint() {
		return firstBackPoint;
	}

	public void setFirstBackPoint(String firstBackPoint) {
		this.firstBackPoint = firstBackPoint;
	}

}
