/*
 * Holds flight search parameters as private fields with no accessors. showThirdPolicyPrice starts
 * as "1"; every other field, flightLineType included, starts null.
 */
package com.drabevo.frcltravel.app.entity.flight;

public class FlightQueryInput {

    private String fromCity;
    private String destCity;
    private String departureDate;
    private String backDate;
    private String cabin;
    private String systemSource;
    private String isPublic;
    private Integer flightLineType; // 1 单程 2往返  3 联程 4 缺口
    private String airCompany;
    private String enterpriseNo;
    private String accountLevel;
    private String sortType; // 排序
    private String onTimeRate;
    private String startTime;
    private String endTime;
    private String channel;
    private String showThirdPolicyPrice = "1";
}
