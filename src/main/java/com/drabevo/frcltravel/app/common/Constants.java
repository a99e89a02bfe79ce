/*
 * Holds process-wide static state and keys. These are city lists and maps, the base server
 * address, the logged-in user and the lists of booked people, plus string keys for preferences and
 * intent extras and relative API paths. URL starts as FORMAL_URL, and setTest switches it between
 * the test and formal addresses. LoginManager writes loginUser and clears loginUser, bookedUsers
 * and localUsers on logout.
 */
package com.drabevo.frcltravel.app.common;

import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.person.passengersnew.BookRangePersonList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Constants {
    public static List<City> HOT_CITIES;

    public static List<City> FLIGHT_CITIES;
    public static Map<String,City> FLIGHT_CITY_DOMESTIC;
    public static Map<String,City> HOTEL_CITY_DOMESTIC;
    public static Map<String, City> CITY_HOT;

    public static List<City> HOTEL_CITIES;
    
    public static final String FORMAL_URL = "http://travel-api.example:8099/"; //正式地址
    public static final String TEST_URL =  "http://172.16.3.75:8088/CCMTradeTMC/"; //测试使用
    public static final String IMAGE_URL = ""; //图片地址
    /**
     * Mirrors the last value passed to setTest.
     */
    private static boolean isTest=false;
    /**
     * Mutable base address; code that reads it gets whichever value setTest last chose, or
     * FORMAL_URL if setTest was never called.
     */
    public static String URL = FORMAL_URL;//正式地址
    /**
     * Filled by LoginManager when it loads a user from the database and set to null on logout.
     */
    public static User loginUser;
    public static List<PersonVo> bookedUsers;
    public static List<PersonVo> localUsers;
    public static List<BookRangePersonList> bookedUsersV2;
    /**
     * Starts as an empty string rather than null.
     */
    public static String MEMBER_ID="";//成员编号
    public static final String PREFERENCES_NAME = "flight_pref";
    public static final String CITY = "city";
    public static final String CITY_ID = "cityid";
    public static final String CITY_NAME = "cityname";
    public static final String CITY_CODE = "citycode";
    public static final String CITY_TYPE = "type";
    public static final String CITY_SPELL = "cityspell";
    public static final String AIRLINE_COMPANY = "company";
    public static final String AIRLINE_COMPANY_CODE = "companycode";
    public static final String AIRLINE_COMPANY_NAME = "companyname";
    public static final String INTENT_PARAMS_KEY = "params";
    public static final String PC_BANK = "bank";
    public static final String PC_BANK_NAME = "bankname";
    public static final String PC_BANK_CODE = "bankcode";
    public static  ArrayList<LinkedHashMap<String, String>> PC_BANK_DATA;
    //接口方法
    public static class APIMETHOD
    {
    	public static final String LOGIN="jaxrs/memberManage/queryPerson";//登录
    	public static final String QUERYRANGEV = "jaxrs/memberManage/queryRangeV2";    //查询成员范围
    	public static final String TRAVELPOLICY = "jaxrs/memberManage/queryTravelPolicy";
    }
    /**
     * Picks TEST_URL for true and FORMAL_URL for false. For example, setTest(true) followed by
     * setTest(false) leaves URL equal to FORMAL_URL again.
     */
    public static void setTest(boolean isTest){
    	Constants.isTest=isTest;
    	System.out.println("isTest======================="+Constants.isTest);
    	if(Constants.isTest){
    		Constants.URL = TEST_URL;//测试地址
    		
    	}else{
    		Constants.URL = FORMAL_URL;//正式地址
    	}
 	
    }
}
