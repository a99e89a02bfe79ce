/*
 * Holds app-wide values in static fields: enums for trip and passenger kinds, string keys and
 * codes, arrays that turn codes into display labels, and slots for loaded city, bank and icon data
 * plus the signed-in member's details. Many fields are plain public statics that any code can
 * overwrite, so every reader in the process sees the last write, and nothing here synchronizes
 * access. Several arrays are laid out so a code can be used directly as an index, which ties their
 * order to those codes.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 常量类
 *
 */
public class Constant {

	/**
	 * SINGLE is a one-way trip and GOANDBACK a round trip, with ordinals 0 and 1.
	 */
	public enum flagType {
		SINGLE, GOANDBACK
	};

	/**
	 * ZERO comes first so that ADULT, CHILD and BABY have ordinals 1, 2 and 3; inserting a value
	 * before them shifts those ordinals.
	 */
	public enum passengerType {
		ZERO, ADULT, CHILD, BABY
	}

	/**
	 * Starts null and is not final, so code that reads it before some caller assigns it gets null.
	 */
	public static Context applicationContext = null;
	/**
	 * These list slots have no initializer and stay null until assigned; each entry is a
	 * LinkedHashMap, which keeps its keys in insertion order.
	 */
	public static ArrayList<LinkedHashMap<String, String>> HOTEL_CITY_DOMESTIC;// 酒店城市数据

	public static ArrayList<LinkedHashMap<String, String>> FLIGHT_CITY_DOMESTIC;// 机票城市数据

	public static ArrayList<LinkedHashMap<String, String>> PC_BANK_DATA;// 银行数据

	public static ArrayList<LinkedHashMap<String, String>> CITY_HOT; // 默认显示热门城市

	public static final String WEBSERVICE_PASSWORD = "YOUR_WEBSERVICE_PASSWORD";
	public static final String WEBSERVICE_USERNAME = "mobile";
	public final static String PRODUCT_NAME = "frlx";
	public final static String SAVE_OFFICE_FILE_NAME = "office";
	public static final String LOCAL_FLIGHT_PEOPLE = "LOCAL_FLIGHT_PEOPLE_NEW";
	public static final String LOCAL_FLIGHT_CONTACT = "LOCAL_FLIGHT_CONTACT";
	public static final String LOCAL_FLIGHT_SHIP_ADRESS = "LOCAL_FLIGHT_SHIP_ADRESS";

	public static final double SOAP_TOKEN_EXPIRED_TIME = 20;// soap token
															// expried time(20
															// minute )
	public static Date SOAP_TOKEN_GOT_TIME = null;
	public static final String USER_NAME = "userName";
	public static final String USER_ID = "tiger";
	public static boolean IS_CANCELLATION = false;
	// 判断是否是单程，往返
	public static final String IS_DANCHENG = "is_dancheng";
	public static final String IS_WANGFAN = "is_wangfan";
	// 飞机票
	public static final String FLIGHT_QUERY_NAME = "航班查询";

	public static final String CHECK_REGISTER_TYPE = "1";// 检测手机号，邮箱，身份证
	public static final String OPTION_TYPE = "1";// 检测手机号，邮箱，身份证
	// 更新的视图
	public static final int UPDATE_VIEW = 1;
	// 网络超时
	public static final int TIME_OUT = 500;
	public static final int requestCode_citys_leave = 10101;
	public static final int requestCode_citys_getto = 10111;

	public static final String PREFERENCES_NAME = "userData";
	public static String SOAP_TOKEN = "";
	public static boolean BLN_FIRST_LOAD = true;
	public static String COME_FROM = "Android";
	public static String REG_SOURCE = "27";
	public static final String CITY_NAME = "cityname";
	public static final String CITY_ID = "cityid";
	public static final String ORDER_TYPE = "ASC";
	/**
	 * The same page size as PAGE_SIZE below, once as an int and once as the string "10"; both must
	 * be edited together to stay equal.
	 */
	public static final int PAGE_MAX_ROWS = 10;
	public static final String PAGE_SIZE = "10";
	public static final String ADDRESS = "address";
	public static final String ABOVE = "以上";
	public static final String BELOW = "以下";
	public static final String COUNTRY = "country";
	public static final String CITY = "city";
	public static final String OFFICE_ID = "officeId";
	public static final String ID = "id";
	public static final String LONG_NAME = "longName";
	public static final String BOOKING_HOTEL = "BookingHotel";
	public static final String RECENT_HOTEL_SEARCH = "RECENT_HOTEL_SEARCH";
	public static final String PROMOTION_HOTEL_SEARCH = "CityPromotionHotelSearch";
	public static final String BROADCAST_SP_QUERY_OK = "broadcast_sp_query_ok";
	public static final String BROADCAST_SP_EMPTY = "broadcast_sp_empty";
	public static final String BROADCAST_SP_ERROR = "broadcast_sp_error";
	public static final String SIMPLE_HOTEL_SEARCH = "SimpleHotelSearch";
	public static final String SINGLE_HOTEL_SEARCH = "SingleHotelBaseInfoSearch";
	public static final String ROOM_TYPE_SEARCH = "SingleHotelRoomTypeSearch";
	public final static String QUERY_TYPE_QUERY_HOTELINFO = "QueryHotelInfo";

	public static final String FLIGHTPAY_PAY_TYPE = "21";

	public static final String HOTEL_ORDER_PAY_TYPE = "0";

	/**
	 * Both icon maps start null, so calling get on either before it is filled throws
	 * NullPointerException.
	 */
	public static HashMap<String, Integer> airlineCompanyIcon;
	// 传递天气显示图标
	public static HashMap<String, Integer> weatherIcon;

	public static final String CITY_LOCATION = "citylocation";
	public static final String CITY_TYPE = "type";
	public static final String AIRLINE_COMPANY_NAME = "companyname";
	public static final String AIRLINE_COMPANY_CODE = "companycode";
	public static final String AIRLINE_COMPANY = "company";// 传递航空公司

	public static final String PC_BANK_CODE = "bankcode";
	public static final String PC_BANK_NAME = "bankname";
	public static final String PC_BANK = "bank";// 传递银行

	public static final String CITY_SPELL = "cityspell";
	public static final String CITY_CODE = "citycode";

	public static final String REAL_NAME = "realName";
	public static final String LOGIN_PASSWORD = "password";
	public static final String PASSWORD = "password";
	// 在注册的时候默认为123456
	public static final String DEFAULT_REG_PASSWORD = "123456";
	public static final String EFFECTIVE_SCORE = " effectiveScore";
	public static final String TOTAL_SCORE = "totalScore";

	public static final String CARD_NO = "cardNo";
	public static final String PHONE = "phone";
	public static final String MOBILE = "mobile";
	public static final String SEX = "sex";
	public static final String CERTIFICATE_TYPE = "certificateType";
	public static final String CERTIFICATE_NUMBER = "certificateNumber";
	public static final String MEMBER_PROFILE_NAME = "memberProfile";

	/**
	 * 飞机票生成订单
	 */
	public static final String FLIGHT_BOOKING_ORDER_NAME = "生成订单";
	/**
	 * 飞机票生成订单代号
	 */
	public static final String FLIGHT_BOOKING_ORDER = "DOMETICKET_BOOKING_ORDER";
	/**
	 * 查询实时航班
	 */
	public static final String FLIGHT_QUERY = "DOMETICKET_FLIGHT_QUERY ";
	/**
	 * The ID-card code: FLIGHT_ORDER_CERFITICATE_TYPE_TO_CN keeps slot 0 empty so codes index it
	 * directly, and entry 1 is 身份证 (ID card). The pay-centre array below is indexed the same way:
	 * code 1 gives "0", 3 gives "E", 8 gives "C", and 6 and 7 give empty strings.
	 * FLIGHT_ORDER_CERFITICATE_TYPE lists codes in the order of the labels in
	 * FLIGHT_PAY_CERFITICATE_TYPE_SHOW, e.g. its sixth entry "7" pairs with 港澳通行证.
	 */
	public static final String FLIGHT_ORDER_IDCARD = "1";
	// 飞机票证件类型
	public static final String[] FLIGHT_ORDER_CERFITICATE_TYPE = new String[] {
			"1", "2", "3", "4", "5", "7", "8", "6" };
	// 飞机票证件类型中文名
	public static final String[] FLIGHT_ORDER_CERFITICATE_TYPE_TO_CN = { "",
			"身份证", "护照", "户口本", "军官证", "回乡证", "其他", "港澳通行证", "台胞证" };
	// 支付中心证件类型
	public static final String[] FLIGHT_PAY_CERFITICATE_TYPE = { "", "0", "1",
			"E", "2", "B", "", "", "C" };
	/**
	 * The same pay-centre codes without the empty slots, so index 0 here is "0" rather than a
	 * blank entry.
	 */
	public static final String[] FLIGHT_PAY_CERFITICATE_TYPE_OTHER_PAY = { "0",
			"1", "E", "2", "B", "C" };

	// 支付银行代码
	public static final String[] BANKP = { "BOC", "CCB", "PSBC", "CITIC",
			"SPDB", "BOS", "HXB", "GDB", "SZPA", "CMBC", "CEB", "BCOM", "CIB",
			"CMB", "ICBC" };

	// 支付中心证件类型 0:身份证 1:护照 2:户口本 3:军官证
	public static final String[] FLIGHT_PAY_CERFITICATE_TYPE_SHOW = new String[] {
			"身份证", "护照", "户口本", "军官证", "回乡证", "港澳通行证(仅支持电话支付)", "台胞证",
			"其它(仅支持电话支付)" };

	public static final int ERROR = 2;

	// 代理商代号
	public static String CMID = "";
	// 标志分社公司的id

	public static String SSGS = "";

	// 若是代理则需要传
	public static String CMUSERNAME = "";
	// 是会员还是代理的类型 1-标准(即代理) 2-会员
	public static String SCORETYPE = "";

	public static String PAYMODEL = "";

	public static String IDCSP = "";

	public static String IDMSP = "";

	// 会员
	public static final String FLIGHT_ORDER_PAYMENT = "1006308";

	public static String SQRNAME = "";

	public static final double PAY_DISCOUNT = 0.99;

	/**
	 * These label arrays are not final, so the references and their entries can be replaced at run
	 * time. FLIGHT_PAY_TYPE starts at index 0 (未支付, unpaid), while the next three keep an empty
	 * entry at 0 so codes from 1 index directly, e.g. BACKCASH_BUSINESS_TYPE[2] is 国内机票 (domestic
	 * flight).
	 */
	public static String[] FLIGHT_PAY_TYPE = { "未支付", "已支付", "待支付", "支付中" };
	public static String[] BACKCASH_BUSINESS_TYPE = { "", "酒店", "国内机票", "商城",
			"提现", "国际机票" };
	public static String[] BACKCASH_CONSUME_TYPE = { "", "返现", "提现", "消费", "退订" };
	public static String[] GETCASH_STATE = { "", "审核", "完成", "失败" };

	public final static int TEMP_PRESSED = 0;// 回调函数的time_press;定义温馨提示框的关闭方式

	/**
	 * Read by 0-based index: 0 is 面预付, 1 is 面付 (pay at hotel), 2 is 预付 (prepaid); the breakfast
	 * and broadband arrays work the same way, e.g. HOTEL_BROADBAND[1] is 免费 (free).
	 */
	public static final String[] HOTEL_ORDER_PAY_TYPE_GROUP = new String[] { "面预付",
			"面付", "预付" };

	public static final String[] HOTEL_BREAKFAST = new String[] { "不含早餐", "按人数",
			"早餐数与值对等" };
	public static final String[] HOTEL_BROADBAND = new String[] { "无", "免费", "收费" };

	/**
	 * Starts null while the city and airline defaults below start as strings, so readers must
	 * check this one for null.
	 */
	public static String DEFAULT_FLIGHT_SETTING_ID = null;
	public static String DEFAULT_START_CITY = "深圳";// 默认显示城市
	/**
	 * Each default city name has its code in the field after it; they are separate fields, so
	 * changing the city means setting both.
	 */
	public static String DEFAULT_START_CITY_ID = "SZX";// 默认显示城市
	public static String DEFAULT_ARRIVE_CITY = "北京";// 默认显示城市
	public static String DEFAULT_ARRIVE_CITY_ID = "PEK";// 默认显示城市
	public static String DEFAULT_AIRLINE_COMPANY = "";
	public static String DEFAULT_AIRLINE_COMPANY_ID = "";

	public static String DEFAULT_HOTEL_SETTING_ID = null;
	public static String DEFAULT_SHOW_PIC = "";// 默认是否显示图片
	public static String DEFAULT_HOTEL_CITY = "";
	public static String DEFAULT_HOTEL_CITY_ID = "";
	public static double INSURANCE_PRICE = -1;// 保险价格

	public static final String ALL_AIRLINE_COMPANY = "ALL";// 航空公司全部

	/**
	 * Starts as "0" while the other member fields start empty, so a test for an empty string does
	 * not detect an unset member id.
	 */
	public static String MEMBER_ID = "0";// 会员id
	public static String MEMBER_PASSWORD = "";// 会员密码
	public static String LOGINNAME = "";// 登录名（目前只用手机号）
	public static String MOBILENO = "";// 手机号码
	public static String IDCARDNO = "";// 身份证号码
	public static String CONTACTADDRESS = "";// 取票地址
	public static String POSTCODE = "";// 邮编
	public static String NAME = "";// 真实姓名
	public static String MEMBER_EMAIL = "";// 邮箱
	public static String GRADE = "";// 代理级别
	public static String l = "";
	public static String g = "";

	/**
	 * A boxed Boolean: it starts false through autoboxing, but if it is set to null, any use in a
	 * condition throws NullPointerException on unboxing.
	 */
	public static Boolean isSp = false;

	// 退出应用
	public static boolean BLN_EXIT = false;
	// 证件类型（身份证）
	public static final String MEMBER_CERTIFICATE_TYPE = "0";
	public static final int Ticket_Title_Back = 111;
	public static final int Ticket_Title_Leave = 112;

}
