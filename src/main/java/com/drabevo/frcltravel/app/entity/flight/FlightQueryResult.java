/*
 * Serializable flight search result that carries its cabin offers and can order itself against
 * another result. The receiver's sort field picks the ordering: "time" (the default) compares
 * departure times, "price" compares the first cabin's price, and any other value treats all
 * flights as equal. Because only the left operand's sort value is read, a list sorted with
 * compareTo orders consistently only when every item holds the same sort value.
 */
package com.drabevo.frcltravel.app.entity.flight;

import com.drabevo.frcltravel.app.common.utils.Common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 航班查询结果
 * 
 *
 */
public class FlightQueryResult  implements Serializable,Comparable<FlightQueryResult>{
	private static final long serialVersionUID = -4126809709466481760L;

	private String airCompany;  //航司
    private String aptBuildingFee ; //机场建设费
    private String arriveTime ; //到达时间
    /**
     * Under price sorting only the element at index 0 is compared, so the order of this list
     * decides which fare a flight is ranked by.
     */
    private ArrayList<FlightQueryCabinsResult> cabinList;
    private String departureTime ; //起飞时间
    private String destCity ; //目的地
    private String destCityName ;//目的地城市名称
    private String destTerminal; //到达航站楼
    private String flightNo; //从航班号
    private String flyTimes; //起飞时间
    private String fromCity; //始发地
    private String fromCityName ;//始发地城市名称
    private String fromTerminal;
    private String fuelTaxFee; // 燃油费
    private String isAsr;// 是否经停
    private String isETicket; // 是否电子票
    private String isMeal; //是否有餐
    private String isShare; //是否共享
    private String isStop; //是否经停
    private String onTimeRate; // 准点率
    private String planeType; //机型
    private String planeTypeInfo; //机型
    /**
     * Starts as "time". A value other than "time" or "price" makes compareTo return 0 for every
     * pair, so a stable sort keeps the current order.
     */
    private String sort ="time";
    
    
    
    public String getSort() {
		return sort;
	}



	public void setSort(String sort) {
		this.sort = sort;
	}



	public String getAirCompany() {
        return airCompany;
    }

    public void setAirCompany(String airCompany) {
        this.airCompany = airCompany;
    }

    public String getAptBuildingFee() {
        return aptBuildingFee;
    }

    public void setAptBuildingFee(String aptBuildingFee) {
        this.aptBuildingFee = aptBuildingFee;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public ArrayList<FlightQueryCabinsResult> getCabinList() {
        return cabinList;
    }

    public void setCabinList(ArrayList<FlightQueryCabinsResult> cabinList) {
        this.cabinList = cabinList;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public String getDestCityName() {
        return destCityName;
    }

    public void setDestCityName(String destCityName) {
        this.destCityName = destCityName;
    }

    public String getDestTerminal() {
        return destTerminal;
    }

    public void setDestTerminal(String destTerminal) {
        this.destTerminal = destTerminal;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlyTimes() {
        return flyTimes;
    }

    public void setFlyTimes(String flyTimes) {
        this.flyTimes = flyTimes;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getFromTerminal() {
        return fromTerminal;
    }

    public void setFromTerminal(String fromTerminal) {
        this.fromTerminal = fromTerminal;
    }

    public String getFuelTaxFee() {
        return fuelTaxFee;
    }

    public void setFuelTaxFee(String fuelTaxFee) {
        this.fuelTaxFee = fuelTaxFee;
    }

    public String getIsAsr() {
        return isAsr;
    }

    public void setIsAsr(String isAsr) {
        this.isAsr = isAsr;
    }

    public String getIsETicket() {
        return isETicket;
    }

    public void setIsETicket(String isETicket) {
        this.isETicket = isETicket;
    }

    public String getIsMeal() {
        return isMeal;
    }

    public void setIsMeal(String isMeal) {
        this.isMeal = isMeal;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public String getOnTimeRate() {
        return onTimeRate;
    }

    public void setOnTimeRate(String onTimeRate) {
        this.onTimeRate = onTimeRate;
    }

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public String getPlaneTypeInfo() {
        return planeTypeInfo;
    }

    public void setPlaneTypeInfo(String planeTypeInfo) {
        this.planeTypeInfo = planeTypeInfo;
    }



	/**
	 * Returns a negative value when this flight should come first, a positive one when it should
	 * come later, and 0 when they tie.
	 */
	@Override
	public int compareTo(FlightQueryResult another) {
		// Starts at -1, which is the value the early returns use when this side has no cabins or
		// no departure time.
		int res = -1;
		if("price".equals(this.sort)){
			// Under price sort this cabin list is dereferenced, so it must not be null. When it is
			// empty, this flight goes first, unless the other flight has no cabins either.
			if(this.getCabinList().size()==0){
	            return (another!=null&&(another.getCabinList()==null||another.getCabinList().size()==0))?0:res;
	        }else if(another==null||another.getCabinList()==null||another.getCabinList().size()==0){
	        	res = 1;
	        	return res;
	        }else{
	        	try{
	        		// Subtracts the integer prices of each flight's first cabin: 850 against 1200
	        		// gives -350, so this flight goes first. A null or non-integer price throws
	        		// NumberFormatException, which the catch turns into a tie.
	        		res =Integer.parseInt(this.getCabinList().get(0).getPrice())
	        		-  Integer.parseInt(another.getCabinList().get(0).getPrice());
	        	}catch(Exception e){
	        		res = 0;
	        		}
	        }
		}else if("time".equals(this.sort)){
			// A missing or empty departure time puts this flight first, unless the other one lacks it too.
			if(this.getDepartureTime()==null||"".equals(this.getDepartureTime().toString())){
				// Under time sorting, another is dereferenced directly, so it must not be null
				// here.
				return (another.getDepartureTime()==null||"".equals(another.getDepartureTime().toString()))?0:res;
			}else if(another.getDepartureTime()==null||"".equals(another.getDepartureTime().toString())){
				res = 1;
				return res;
			}else{
				try{
					// Checks both directions because the helper answers only "smaller than". If
					// neither time is smaller, the flights tie. Any exception from parsing the
					// times also gives 0.
					if(Common.checkTimeIsSmallerThan(this.getDepartureTime(), another.getDepartureTime(), false)){
						res = -1;
					}else if(Common.checkTimeIsSmallerThan(another.getDepartureTime(), this.getDepartureTime(), false)){
						res = 1;
					}else{
						res = 0;
					}
				}catch(Exception e){
					res = 0;
				}
			}
		}else{
			// Unknown sort keys make every comparison a tie.
			res = 0;
		}
		return res;
	}
}
