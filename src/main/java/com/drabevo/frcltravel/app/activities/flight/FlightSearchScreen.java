/*
 * Runs the flight search form. The user picks a departure city, an arrival city, one-way or round
 * trip with its dates, and the passengers, and the form then opens FlightListScreen with those
 * choices as extras. initialParams fills the string fields from the launching intent, from the
 * "flight_pref" preferences or from Constant defaults before initViews reads them into the labels.
 * The city, date and passenger pickers return through onActivityResult, keyed by the REQUEST_*
 * codes, and update the same fields. Dates are kept as "yyyy-MM-dd" strings whose substrings make
 * up the labels. When the caller passes forResult, the list screen's OK result is handed back to
 * the caller.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.activities.hotel.GuestsActivity;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.CheckInput;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.common.utils.CommonUtils;
import com.drabevo.frcltravel.app.common.utils.Constant;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.ObjectIsNull;
import com.drabevo.frcltravel.app.common.utils.PreferencesHelper;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.person.approve.PersonCred;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 航班查询主页面
 *
 */
public class FlightSearchScreen extends BaseActivity implements OnCheckedChangeListener {

	/**
	 * Log tag passed to LogUtil for every trace line in this screen.
	 */
	private static final String tag="FlightSearchScreen";
	/** 相互跳转事件Request id */
	private static final int REQUEST_ARRIVE_CITY = 27;
	/**
	 * Request codes tell onActivityResult which picker returned: 26 is the departure city picker
	 * and 27 the arrival city picker.
	 */
	private static final int REQUEST_FROM_CITY = 26;
	/** 用户选择航班航班日期 */
	private static final int REQUEST_DATE_SINGLE_GO = 21;
	/**
	 * Round-trip outbound date; REQUEST_DATE_SINGLE_GO is the same picker opened from the one-way
	 * row.
	 */
	private static final int REQUEST_DATE_ROUND_GO = 22;
	/**
	 * Round-trip return date; only this code writes strBackDate from the picker without touching
	 * strStartDate.
	 */
	private static final int REQUEST_DATE_ROUND_BACK = 23;
	/**
	 * Passenger picker (GuestsActivity), whose result replaces psgLists.
	 */
	private static final int REQUEST_PSG = 71;

	private RadioButton singleTrip;
	private RadioButton roundTrip;
	private TextView fromCityText;
	private TextView arriveCityText;
	/**
	 * One-way row labels: month/day, year, and weekday.
	 */
	private TextView singleDateText, singleYearText, singleDayText;
	private TextView roundGoDateText, roundGoYearDayText, roundBackDateText, roundBackYearDayText;
	private RadioButton publicTrip;
	private RadioButton personalTrip;
	private TextView travellers;
	/**
	 * Container shown only in one-way mode; onCheckedChanged toggles it against roundDate.
	 */
	private RelativeLayout singleDate;
	private RelativeLayout roundDate;
	private Context context;
	private City city;
	private XmlParser xmlParser;
	/**
	 * Airline rows from the XML file, with a "not limit" row inserted at index 0 by initViews.
	 */
	private ArrayList<LinkedHashMap<String, String>> map;
	/**
	 * Airline names in the same order as map, sent whole to the list screen as airlineCompanies.
	 */
	private String[] strAirlineCompanies;
	private MainApp app;
	/**
	 * Application code, set only by getForResultParams and forwarded as apply_code.
	 */
	private String applyCode;

	// 用户所选择的数据
	private final String FLIGHT_START_CITY_ID = "flightStartCityId";
	/**
	 * Preference keys shared by getLastValue (restore) and saveFlightCityInfo (store) to remember
	 * the last searched cities.
	 */
	private final String FLIGHT_START_CITY_NAME = "flightStartCityName";
	private final String FLIGHT_ARRIVE_CITY_ID = "flightArriveCityId";
	private final String FLIGHT_ARRIVE_CITY_NAME = "flightArriveCityName";
	/**
	 * All selection strings start as "" so the CheckInput.isEmpty checks in onClick catch anything
	 * never set.
	 */
	private String strStartCityId = "";
	private String strStartCityName = "";
	private String strArriveCityId = "";
	private String strArriveCityName = "";
	private String strAirlineCompanyId = "";
	/**
	 * Must be "yyyy-MM-dd": flushDate and the pickers cut it with substring(0,4), (5,7) and (8).
	 */
	private String strStartDate = "";
	private String strBackDate = "";
	/**
	 * True only while the round-trip button is checked; it gates the return-date checks in
	 * onClick.
	 */
	private boolean blnNeedBack = false;
	private boolean isPublic = true;
	private ArrayList<PersonVo> psgLists = new ArrayList<PersonVo>();
	/**
	 * Rebuilt from scratch on each setSelectedUsers call.
	 */
	private StringBuffer buffer = new StringBuffer();
	private PreferencesHelper mPreferences;
	/**
	 * Date last returned by any date picker, used for its weekday.
	 */
	private Date startDate;
	/**
	 * True when launched with the forResult extra; round trip is then preselected and the search
	 * result goes back to the caller.
	 */
	private boolean forResult = false;

	private Resources r;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_search_screen);
		r = getResources();
		this.context = this;
		// Preferences file that holds the four FLIGHT_* keys.
		mPreferences = new PreferencesHelper(context, "flight_pref");
		// Parser over the airline file named by a string resource; initViews reads the airline
		// list from it.
		xmlParser = new XmlParser(this, r.getString(R.string.airline_company_filename));
		// Must run before initViews, which builds its labels from the fields this sets.
		initialParams();
		initViews();
		setTitleText("航班查询");
	}

	/**
	 * 读取调用方传入的城市、日期、乘机人和申请单号
	 */
	private void getForResultParams(Intent intent) {

		// Caller mode expects City objects under startcity and arrivecity, using their code as the
		// id and their name as the label.
		City startCity = (City) intent.getSerializableExtra("startcity");
		City arriveCity = (City) intent.getSerializableExtra("arrivecity");
		strStartCityId = startCity.getCode();
		strStartCityName = startCity.getName();
		strArriveCityId = arriveCity.getCode();
		strArriveCityName = arriveCity.getName();

		Date starDate = (Date) intent.getSerializableExtra("startdate");
		Date endDate = (Date) intent.getSerializableExtra("enddate");
		// Converted to the same "yyyy-MM-dd" text that flushDate slices for display.
		SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
		strStartDate = f1.format(starDate);
		strBackDate = f1.format(endDate);

		// Replaces the empty default list, so the passengers chosen by the caller pass the
		// non-empty check in onClick.
		psgLists = (ArrayList<PersonVo>) intent.getSerializableExtra("psgList");
		applyCode = intent.getStringExtra("apply_code");
	}

	private void initialParams() {
		Intent intent = getIntent();
		// Without forResult there are three cases: start date plus arrival city, both city ids, or
		// neither, which falls back to default cities.
		forResult = intent.getBooleanExtra("forResult", false);
		if (!forResult) {
			// 传入了出发日期和到达城市
			if (!ObjectIsNull.check(intent.getStringExtra("startDate"))
					&& !ObjectIsNull.check(intent.getStringExtra("arriveCityId"))
					&& !ObjectIsNull.check(intent.getStringExtra("arriveCityName"))) {
				// An arrival id of "-1" keeps strArriveCityId as "" and shows the not-found text,
				// so a search then stops at the empty arrival city check.
				if (!"-1".equals(Common.ObjectToString(intent.getStringExtra("arriveCityId")))) {
					strArriveCityId = Common.ObjectToString(intent.getStringExtra("arriveCityId"));
					strArriveCityName = Common.ObjectToString(intent.getStringExtra("arriveCityName"));
				} else {
					strArriveCityName = r.getString(R.string.hcs_city_not_found);
				}
				// In this case the start city stays "" and the departure label keeps its layout
				// text until the user picks a city.
				strStartDate = Common.ObjectToString(intent.getStringExtra("startDate"));
				// 传入了出发城市和到达城市
			} else if (!ObjectIsNull.check(intent.getStringExtra("startCityId"))
					&& !ObjectIsNull.check(intent.getStringExtra("arriveCityId"))) {
				strStartCityId = Common.ObjectToString(intent.getStringExtra("startCityId"));
				strStartCityName = Common.ObjectToString(intent.getStringExtra("startCityName"));
				strArriveCityId = Common.ObjectToString(intent.getStringExtra("arriveCityId"));
				strArriveCityName = Common.ObjectToString(intent.getStringExtra("arriveCityName"));
				// Start date is Common.getDate applied to today with offset 0.
				strStartDate = Common.getDate(Common.getToday(), 0);
				// 其他情况使用默认城市
			} else {
				getDefaultStartCity();
				strStartDate = Common.getDate(Common.getToday(), 0);
			}

			// Every non-caller case sets the return date to Common.getDate with offset 1 from
			// today.
			strBackDate = Common.getDate(Common.getToday(), 1);
		} else {
			getForResultParams(intent);
		}
	}

	private void getDefaultStartCity() {
		// When Constant.MEMBER_ID is "0", the last saved cities are restored. Otherwise the
		// Constant defaults win and preferences are consulted only for a city whose default id is
		// empty.
		if ("0".equals(Constant.MEMBER_ID)) {
			// 还原用户上次选择的出发城市
			strStartCityName = this.getLastValue(FLIGHT_START_CITY_NAME);
			strStartCityId = this.getLastValue(FLIGHT_START_CITY_ID);
			strArriveCityName = this.getLastValue(FLIGHT_ARRIVE_CITY_NAME);
			strArriveCityId = this.getLastValue(FLIGHT_ARRIVE_CITY_ID);
			// Nothing saved yet: fall back to SZX / 深圳 for departure and PEK / 北京 for arrival.
			if ("".equals(strStartCityId)) {
				strStartCityName = "深圳";
				strStartCityId = "SZX";
			}
			if ("".equals(strArriveCityId)) {
				strArriveCityName = "北京";
				strArriveCityId = "PEK";
			}
		} else {
			strStartCityId = Common.ObjectToString(Constant.DEFAULT_START_CITY_ID);
			strStartCityName = Common.ObjectToString(Constant.DEFAULT_START_CITY);
			strArriveCityId = Common.ObjectToString(Constant.DEFAULT_ARRIVE_CITY_ID);
			strArriveCityName = Common.ObjectToString(Constant.DEFAULT_ARRIVE_CITY);
			strAirlineCompanyId = Common.ObjectToString(Constant.DEFAULT_AIRLINE_COMPANY_ID);
			Common.ObjectToString(Constant.DEFAULT_AIRLINE_COMPANY);
			// Each side falls back on its own, first to the saved value and then to the hard-coded
			// city.
			if ("".equals(strStartCityId)) {
				// 还原用户上次选择的出发城市
				strStartCityName = this.getLastValue(FLIGHT_START_CITY_NAME);
				strStartCityId = this.getLastValue(FLIGHT_START_CITY_ID);
				if ("".equals(strStartCityId)) {
					strStartCityName = "深圳";
					strStartCityId = "SZX";
				}
			}
			if ("".equals(strArriveCityId)) {
				strArriveCityName = this.getLastValue(FLIGHT_ARRIVE_CITY_NAME);
				strArriveCityId = this.getLastValue(FLIGHT_ARRIVE_CITY_ID);
				if ("".equals(strArriveCityId)) {
					strArriveCityName = "北京";
					strArriveCityId = "PEK";
				}
			}
		}
	}

	private String getLastValue(String Key) {
		// Maps a missing preference to "" so the callers' "".equals checks treat it as unset.
		return mPreferences.getValue(Key) == null ? "" : mPreferences.getValue(Key);
	}

	private void initViews() {
		travellers = (TextView) findViewById(R.id.flight_search_traveller_content);
		// 加入一个航空公司筛选项
		map = xmlParser.getAirlineCompanyInfo();
		LinkedHashMap<String, String> notLimit = new LinkedHashMap<String, String>();
		notLimit.put("companyname", "" + r.getString(R.string.not_limit));
		notLimit.put("companycode", "");
		map.add(0, notLimit);
		List<String> lAirlineCompany = new ArrayList<String>();
		for (int i = 0; i < map.size(); i++) {
			lAirlineCompany.add(map.get(i).get("companyname"));
		}
		strAirlineCompanies = lAirlineCompany.toArray(new String[0]);
		fromCityText = (TextView) findViewById(R.id.from_city_text);
		// A label is overwritten only when a name is known; otherwise the layout's own text stays.
		if (strStartCityName != null && !"".equals(strStartCityName)) {
			fromCityText.setText(strStartCityName);
		}
		arriveCityText = (TextView) findViewById(R.id.arrive_city_text);
		if (strArriveCityName != null && !"".equals(strArriveCityName)) {
			arriveCityText.setText(strArriveCityName);
		}
		singleTrip = (RadioButton) findViewById(R.id.single_search);
		roundTrip = (RadioButton) findViewById(R.id.round_search);

		singleDateText = (TextView) findViewById(R.id.single_date_text);

		singleDayText = (TextView) findViewById(R.id.single_day_text);
		singleYearText = (TextView) findViewById(R.id.single_year_text);
		// 去程时间
		singleDate = (RelativeLayout) findViewById(R.id.flight_search_only_go);
		// 返程时间
		roundDate = (RelativeLayout) findViewById(R.id.flight_search_go_and_back);

		roundGoDateText = (TextView) findViewById(R.id.round_go_date_text);
		roundGoYearDayText = (TextView) findViewById(R.id.round_go_year_day_text);
		roundBackDateText = (TextView) findViewById(R.id.round_back_date_text);
		roundBackYearDayText = (TextView) findViewById(R.id.round_back_year_day_text);
		// 单程往返监听
		singleTrip.setOnCheckedChangeListener(this);
		roundTrip.setOnCheckedChangeListener(this);
		// Passing the current value keeps the computed return date instead of recomputing it from
		// the start date.
		flushDate(strBackDate);

		// Shows any passengers already supplied, for example by the caller in getForResultParams.
		setSelectedUsers();

		// The listeners are attached above so that checking round trip here runs onCheckedChanged.
		// That shows the round-trip row and sets blnNeedBack, and flushDate then restores the
		// return date held before the call. Passing false to a button that is not checked changes
		// nothing and fires no callback.
		MainApp.goBack = false;
		// Saved because onCheckedChanged overwrites strBackDate with a date computed from
		// strStartDate.
		String backDate = strBackDate;
		roundTrip.setChecked(forResult);
		flushDate(backDate);
	}

	/**
	 * A null argument derives the return date with Common.getDate(strStartDate, 1). Labels are
	 * built as MM月dd日, the year as yyyy年, and the weekday through Common.getDayOfWeek.
	 */
	void flushDate(String strbd) {
		if (strbd != null)
			strBackDate = strbd;
		else
			strBackDate = Common.getDate(strStartDate, 1);
		singleDateText.setText(strStartDate.substring(5, 7) + "月"
				+ strStartDate.substring(8) + "日");

		roundGoDateText.setText(strStartDate.substring(5, 7) + "月"
				+ strStartDate.substring(8) + "日");
		roundBackDateText.setText(strBackDate.substring(5, 7) + "月"
				+ strBackDate.substring(8) + "日");

		singleYearText.setText(strStartDate.substring(0, 4) + "年");
		singleDayText.setText("星期" + Common.getDayOfWeek(strStartDate));

		roundGoYearDayText.setText(strStartDate.substring(0, 4) + "年"
				+ "星期" + Common.getDayOfWeek(strStartDate));
		roundBackYearDayText.setText(strBackDate.substring(0, 4) + "年"
				+ "星期" + Common.getDayOfWeek(strBackDate));
	}

	/**
	 * Shows a short toast when offline; the search branch does nothing further in that case.
	 */
	private boolean checkConnection() {
		boolean isConnected = Common.isNetworkConnected(this);
		if (!isConnected) {
			showShortToast("no net");
		}

		return isConnected;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.arrive_city:
				Intent intent = new Intent(this, CityActivity.class);
				startActivityForResult(intent, REQUEST_ARRIVE_CITY);
				break;

			case R.id.flight_search_btn:

				// Checks run in order (login, passengers, city ids, same city, start date, return
				// date when round trip, "-1" ids), and the first failure shows its toast and ends
				// the click.
				if (checkConnection()) {
					if (!LoginManager.hasLogin(context)) {
						showShortToast("先登录");
						break;
					}
					if (psgLists.size() == 0) {
						showShortToast("先选择乘机人");
						return;
					}

					if (CheckInput.isEmpty(strStartCityId)) {
						showShortToast("出发城市为空");
						return;
					}
					if (CheckInput.isEmpty(strArriveCityId)) {
						showShortToast("到达城市为空");
						return;
					}
					// Compares ids, not names, so two different labels with the same code are
					// still rejected.
					if (strStartCityId.equals(strArriveCityId)) {
						showShortToast("出发到达城市不能相同");
						return;
					}
					if (CheckInput.isEmpty(strStartDate)) {
						showShortToast("出发日期为空");
						return;
					}
					if (blnNeedBack) {
						if (CheckInput.isEmpty(strBackDate)) {
							showShortToast("返程日期为空");
							return;
						}
						// For round trips Common.checkDateIsSmallerThan must accept start before
						// return, otherwise the search stops.
						if (!Common.checkDateIsSmallerThan(strStartDate, strBackDate, false)) {
							showShortToast("出发日期必须在返程日期以前");
							return;
						}
					}
					// "-1" marks a city that could not be resolved, as set up in initialParams.
					if (("-1").equals(strArriveCityId) || ("-1").equals(strStartCityId)) {
						showShortToast("选择的城市无效");
						return;
					}
					// 保存用户所选择的城市
					saveFlightCityInfo();

					Intent i = new Intent(context, FlightListScreen.class);
					i.putExtra("startcity", strStartCityName);
					i.putExtra("startcityid", strStartCityId);
					i.putExtra("arrivecity", strArriveCityName);
					i.putExtra("arrivecityid", strArriveCityId);
					i.putExtra("startdate", strStartDate);
					i.putExtra("airlinecompanyid", strAirlineCompanyId);
					i.putExtra("classgrade", "0");
					i.putExtra("needback", blnNeedBack);
					i.putExtra("backdate", strBackDate);
					i.putExtra("times", "first");
					i.putExtra("airlineCompanies", strAirlineCompanies);

					i.putExtra("psgList", psgLists);
					i.putExtra("isPublic", isPublic);
					i.putExtra("forResult", forResult);
					i.putExtra("apply_code", applyCode);
					// 记录全局的去程和返程日期
					MainApp.flightGoDate = strStartDate;
					MainApp.flightBackDate = strBackDate;
					MainApp.personVo = psgLists.get(0);
					// Caller mode uses request 10022 so onActivityResult can pass the list
					// screen's result back.
					if (forResult) {
						startActivityForResult(i, 10022);
					} else {
						startActivity(i);
					}
				}
				break;
			case R.id.flight_search_traveller:
				if (!LoginManager.hasLogin(context)) {
					showShortToast("先登录");
					break;
				}
				intent = new Intent(this, GuestsActivity.class);
				// Passes the login state, which the check just above already required.
				intent.putExtra("guests_type", LoginManager.hasLogin(this));
				startActivityForResult(intent, REQUEST_PSG);
				break;
			case R.id.change_city:
				// 交换出发和到达城市
				String temp = strStartCityName;
				strStartCityName = strArriveCityName;
				strArriveCityName = temp;

				temp = strStartCityId;
				strStartCityId = strArriveCityId;
				strArriveCityId = temp;
				fromCityText.setText(strStartCityName);
				arriveCityText.setText(strArriveCityName);
				break;
			case R.id.from_city:
				intent = new Intent(this, CityActivity.class);
				startActivityForResult(intent, REQUEST_FROM_CITY);
				break;

			case R.id.single_date:
				// The picker gets the current start date as a one-element list. dateList is
				// cleared only after a successful parse, so a parse failure sends whatever it
				// already held.
				intent = new Intent(this, DatePikerScreen.class);
				intent.putExtra("mode", DatePikerScreen.MODE_SINGLE);

				// 设置日期列表
				Date dateSingle = null;
				try {
					dateSingle = sdf.parse(strStartDate);
					dateList.clear();
					dateList.add(dateSingle);
				}
				catch (ParseException e) {
					e.printStackTrace();
				}
				// 传递参数
				intent.putExtra("selected_date", dateList);
				startActivityForResult(intent, REQUEST_DATE_SINGLE_GO);
				break;
			case R.id.round_date_go:
				intent = new Intent(this, DatePikerScreen.class);
				intent.putExtra("mode", DatePikerScreen.MODE_SINGLE);
				// 设置日期列表
				Date dateGo = null;
				try {
					dateGo = sdf.parse(strStartDate);
					dateList.clear();
					dateList.add(dateGo);
				}
				catch (ParseException e) {
					e.printStackTrace();
				}
				// 传递参数
				intent.putExtra("selected_date", dateList);
				startActivityForResult(intent, REQUEST_DATE_ROUND_GO);
				break;
			// Same as the outbound pickers, but seeded with strBackDate and answered under
			// REQUEST_DATE_ROUND_BACK.
			case R.id.round_date_back:
				intent = new Intent(this, DatePikerScreen.class);

				intent.putExtra("mode", DatePikerScreen.MODE_SINGLE);
				// 设置日期列表
				Date dateBack = null;
				try {
					dateBack = sdf.parse(strBackDate);
					dateList.clear();
					dateList.add(dateBack);
				}
				catch (ParseException e) {
					e.printStackTrace();
				}
				// 传递参数
				intent.putExtra("selected_date", dateList);
				startActivityForResult(intent, REQUEST_DATE_ROUND_BACK);
				break;
		}
	}

	/**
	 * Written under the keys that getDefaultStartCity reads back through getLastValue.
	 */
	private void saveFlightCityInfo() {
		mPreferences.setValue(FLIGHT_START_CITY_ID, strStartCityId);
		mPreferences.setValue(FLIGHT_START_CITY_NAME, strStartCityName);
		mPreferences.setValue(FLIGHT_ARRIVE_CITY_ID, strArriveCityId);
		mPreferences.setValue(FLIGHT_ARRIVE_CITY_NAME, strArriveCityName);
	}

	/**
	 * Shared by all three date-picker cases in onClick; field initializers run at construction,
	 * before onClick can be called.
	 */
	private ArrayList<Date> dateList = new ArrayList<Date>();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only OK results are handled, so a cancelled picker, or a cancelled list screen in caller
		// mode, leaves everything unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_DATE_SINGLE_GO:
					// The picker returns its date under "startDate" for every date request,
					// including the return date.
					startDate = (Date) data.getSerializableExtra("startDate");
					SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
					String date = f1.format(startDate);
					strStartDate = date;
					// A new start date resets the return date to Common.getDate(start, 1),
					// replacing any return date picked earlier.
					strBackDate = Common.getDate(strStartDate, 1);
					LogUtil.i(tag, "---date---" + date);
					// 出发
					singleDateText.setText(date.substring(5, 7) + "月" + date.substring(8, date.length()) + "日");
					singleYearText.setText(date.substring(0, 4) + "年");
					// Date.getDay gives 0 for Sunday through 6 for Saturday, and
					// CommonUtils.getChineseDay turns that index into the label.
					singleDayText.setText(CommonUtils.getChineseDay(startDate.getDay()));

					break;
				case REQUEST_DATE_ROUND_GO:
					startDate = (Date) data.getSerializableExtra("startDate");
					SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd");
					String date2 = f2.format(startDate);
					strStartDate = date2;
					strBackDate = Common.getDate(strStartDate, 1);
					LogUtil.i(tag, "---date2---" + date2);
					// 出发日期
					roundGoDateText.setText(date2.substring(5, 7) + "月" + date2.substring(8, date2.length()) + "日");
					roundGoYearDayText.setText(date2.substring(0, 4) + "年" + CommonUtils.getChineseDay(startDate.getDay()));

					// 返回日期
					roundBackDateText.setText(strBackDate.substring(5, 7) + "月" + strBackDate.substring(8, strBackDate.length()) + "日");
					roundBackYearDayText.setText(strBackDate.substring(0, 4) + "年" + CommonUtils.getChineseDayNew(startDate.getDay()));

					// The outbound and return pickers update the global dates at once, while the
					// one-way picker leaves them to be set at search time.
					MainApp.flightGoDate = strStartDate;
					MainApp.flightBackDate = strBackDate;
					break;
				case REQUEST_DATE_ROUND_BACK:
					startDate = (Date) data.getSerializableExtra("startDate");
					SimpleDateFormat f3 = new SimpleDateFormat("yyyy-MM-dd");
					String date3 = f3.format(startDate);
					// Only the return date changes here; its order against the start date is
					// checked when searching.
					strBackDate = date3;
					LogUtil.i(tag, "---date3---" + date3);
					// 返回日期
					roundBackDateText.setText(date3.substring(5, 7) + "月" + date3.substring(8, date3.length()) + "日");
					roundBackYearDayText.setText(date3.substring(0, 4) + "年" + CommonUtils.getChineseDay(startDate.getDay()));

					MainApp.flightGoDate = strStartDate;
					MainApp.flightBackDate = strBackDate;
					break;
				case REQUEST_FROM_CITY:
					// A null city leaves both the id and the label as they were.
					city = (City) data.getSerializableExtra("city");
					if (city != null) {
						strStartCityName = city.getName();
						fromCityText.setText(strStartCityName);
						strStartCityId = city.getCode();
					}
					break;
				case REQUEST_ARRIVE_CITY:
					city = (City) data.getSerializableExtra("city");
					if (city != null) {
						strArriveCityName = city.getName();
						arriveCityText.setText(strArriveCityName);
						strArriveCityId = city.getCode();
					}
					break;
				case REQUEST_PSG:
					// The returned list fully replaces the previous passengers before the label is
					// rebuilt.
					psgLists = (ArrayList<PersonVo>) data.getSerializableExtra("psgList");
					LogUtil.i(tag, "---psgLists---" + psgLists.size());
					setSelectedUsers();
					break;
				// Passes the list screen's OK result and data back to the caller and closes this
				// screen.
				case 10022:
					setResult(resultCode, data);
					finish();
					break;
			}
		}

	}

	/**
	 * 显示所选乘机人姓名及证件号
	 */
	private void setSelectedUsers() {
		// A new buffer each time, so re-picking passengers does not append to the old text.
		buffer = new StringBuffer();
		if (psgLists != null) {
			for (int i = 0; i < psgLists.size(); i++) {
				LogUtil.i(tag, "---psgLists name---" + psgLists.get(i).getChineseName());
				// 设置用户名
				buffer.append(psgLists.get(i).getChineseName());
				// A passenger with no credentials shows only the name; otherwise the name is
				// followed by a newline and one credential number.
				if (null != psgLists.get(i).getPersonCredList()
						&& psgLists.get(i).getPersonCredList().size() > 0) {
					// 换行
					buffer.append("\n");
					// 设置卡号
					String credNo = psgLists.get(i).getPersonCredList()
							.get(0).getCredNo();
					// 优先使用类型为1的证件
					for (int j = 0; j < psgLists.get(i).getPersonCredList().size(); j++) {
						if ("1".equals(psgLists.get(i).getPersonCredList()
								.get(j).getCredType())) {
							credNo = psgLists.get(i).getPersonCredList()
									.get(j).getCredNo();
							break;
						}
					}
					buffer.append(credNo);
				}
			}
		}
		travellers.setText(buffer.toString());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checked button's text turns darker_green and an unchecked one turns white; the mode
		// switch runs only for the newly checked button.
		if (isChecked) {
			buttonView.setTextColor(getResources().getColor(R.color.darker_green));
			switch (buttonView.getId()) {
				case R.id.single_search:
					LogUtil.i(tag, "---single_search---");
					MainApp.goBack = false;
					// 日期
					singleDate.setVisibility(View.VISIBLE);
					roundDate.setVisibility(View.GONE);

					blnNeedBack = false;
					break;
				case R.id.round_search:
					LogUtil.i(tag, "---round_search---");
					MainApp.goBack = true;
					singleDate.setVisibility(View.GONE);
					roundDate.setVisibility(View.VISIBLE);

					// Selecting round trip always resets the return date from the start date,
					// which is why initViews restores the saved value afterwards.
					strBackDate = Common.getDate(strStartDate, 1);

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = null;
					try {
						// Parsed only to get the weekday index for the outbound and return labels.
						date = sdf.parse(strStartDate);
					}
					catch (ParseException e) {
						e.printStackTrace();
					}
					// 出发日期
					roundGoDateText.setText(strStartDate.substring(5, 7) + "月" + strStartDate.substring(8, strStartDate.length()) + "日");
					roundGoYearDayText.setText(strStartDate.substring(0, 4) + "年" + CommonUtils.getChineseDay(date.getDay()));

					// 返回日期
					roundBackDateText.setText(strBackDate.substring(5, 7) + "月" + strBackDate.substring(8, strBackDate.length()) + "日");
					roundBackYearDayText.setText(strBackDate.substring(0, 4) + "年" + CommonUtils.getChineseDayNew(date.getDay()));
					// Set last, after the labels, so onClick requires a valid return date from
					// here on.
					blnNeedBack = true;
					break;
			}
		} else {
			buttonView.setTextColor(getResources().getColor(R.color.white));
		}

	}
}
