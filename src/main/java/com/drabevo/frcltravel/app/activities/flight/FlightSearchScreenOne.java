/*
 * Lets the user set up a flight search (departure and arrival city, a one-way or round-trip
 * choice, dates and passengers) and then opens FlightListScreen with those choices. The instance
 * fields declared at the bottom get their initial values when the object is built, so they exist
 * before onCreate runs. initViews loads the airline list and finds the views, and initData then
 * fills the fields from optional launch-intent extras or fixed defaults. onClick starts picker
 * activities for a result, and onActivityResult writes what they return back into the string and
 * Date fields and the text views. The search button checks the inputs in a fixed order, saves the
 * cities to preferences, copies the dates and first passenger into MainApp static fields, and
 * forwards everything as extras.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.activities.hotel.GuestsActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectFlightScreen;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.CheckInput;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.ObjectIsNull;
import com.drabevo.frcltravel.app.common.utils.PreferencesHelper;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class FlightSearchScreenOne extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Log tag passed to every LogUtil call in this screen.
     */
    private static final String tag = "FlightSearchScreen";
    //航空公司列表
    private ArrayList<LinkedHashMap<String, String>> map;

    //等待选择从哪里出发城市成功后返回参数
    private static final int REQUEST_FROM_CITY = 26;
    /**
     * Request codes let onActivityResult tell which picker returned, so each must stay distinct
     * from the others and from the 10022 code handled there.
     */
    private static final int REQUEST_ARRIVE_CITY = 27;
    private static final int REQUEST_PSG = 71;
    private static final int REQUEST_DATE_ROUND_GO = 22;
    private static final int REQUEST_DATE_ROUND_BACK = 23;
    private Resources r;
    private Context context;
    private TextView fromCityText, arriveCityText;
    private TextView travellers;
    private RadioButton singleTrip, roundTrip;
    private TextView goDate;
    private TextView backDate;
    private LinearLayout backdateLayout;
    /**
     * Built in onCreate from a file name held in resources, before initViews, which reads airline
     * data through it.
     */
    private XmlParser xmlParser;
    /**
     * Airline names in the same order as map, index 0 being the no-limit entry, sent to the list
     * screen as "airlineCompanies".
     */
    private String[] strAirlineCompanies;
    /**
     * Taken from the "apply_code" extra and forwarded unchanged to the list screen; it is null
     * when the launching intent has no such extra.
     */
    private String applyCode;

    /**
     * Kept alongside strStartDate and strBackDate: the strings are shown and sent on, while these
     * Date objects are compared in the round-trip check.
     */
    private Date startDate, endDate;
    /**
     * Holds the last city returned by CityActivity; it is reused for both the departure and
     * arrival results.
     */
    private City city;

    /**
     * Preference keys in the "flight_pref" file, written by saveFlightCityInfo each time a search
     * starts.
     */
    private final String FLIGHT_START_CITY_ID = "flightStartCityId";
    private final String FLIGHT_START_CITY_NAME = "flightStartCityName";
    private final String FLIGHT_ARRIVE_CITY_ID = "flightArriveCityId";
    private final String FLIGHT_ARRIVE_CITY_NAME = "flightArriveCityName";
    private RelativeLayout ticketShoucang;

    /*
   * 创建活动时提供选择去哪里和从哪里出发的城市
   */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search_screen_one);
        r = getResources();
        context = this;
        mPreferences = new PreferencesHelper(context, "flight_pref");
        xmlParser = new XmlParser(FlightSearchScreenOne.this, r.getString(R.string.airline_company_filename));
        // initViews must run before initData, because initData writes into text views that
        // initViews looks up.
        initViews();
        initData(getIntent());
        setTitleText("航班查询");
    }

    /**
     * 初始化数据
     */
    private void initData(Intent intent) {
        // 判断是否有数据传入
        City startCity = (City) intent.getSerializableExtra("startcity");
        City arriveCity = (City) intent.getSerializableExtra("arrivecity");
        // A City extra supplies both its code and its name; without one, the fixed default pair is
        // used so the code and the display name never disagree.
        if (startCity != null) {
            strStartCityId = startCity.getCode();
            strStartCityName = startCity.getName();
        } else {
            // 没有数据传入，显示默认的城市和日期
            strStartCityName = "深圳";
            strStartCityId = "SZX";
        }
        if (arriveCity != null) {
            strArriveCityId = arriveCity.getCode();
            strArriveCityName = arriveCity.getName();
        } else {
            // 没有数据传入，显示默认的城市和日期
            strArriveCityName = "北京";
            strArriveCityId = "PEK";
        }

        // A missing start date becomes the current time, and a missing end date becomes
        // DateUtils.addDate(new Date(), 1), so round-trip dates exist even when no dates are
        // passed in.
        startDate = (Date) intent.getSerializableExtra("startdate");
        endDate = (Date) intent.getSerializableExtra("enddate");
        //设置默认日期
        if (startDate != null) {
            // sdf turns a Date into a four-digit year, a two-digit month and a two-digit day,
            // joined by dashes; the date handlers in onClick parse this same text back.
            strStartDate = sdf.format(startDate);
        } else {
            startDate = new Date();
            strStartDate = sdf.format(startDate);
        }
        if (endDate != null) {
            strBackDate = sdf.format(endDate);
        } else {
            endDate = DateUtils.addDate(new Date(), 1);
            strBackDate = sdf.format(endDate);
        }
        // If the extra is missing or empty, the field gets a new empty list, so the later size
        // checks never meet null and the traveller text keeps its layout default.
        psgLists = (ArrayList<PersonVo>) intent.getSerializableExtra("psgList");
        if (psgLists != null && psgLists.size() > 0) {
            setSelectedUsers();
        } else {
            psgLists = new ArrayList<PersonVo>();
        }

        applyCode = intent.getStringExtra("apply_code");
        // 显示出发和到达城市
        fromCityText.setText(strStartCityName);
        arriveCityText.setText(strArriveCityName);

        // 显示出发和返回日期
        goDate.setText(strStartDate);
        backDate.setText(strBackDate);

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        goDate = (TextView) findViewById(R.id.go_date);
        backDate = (TextView) findViewById(R.id.back_date);
        //读取XML航空公司
        map = xmlParser.getAirlineCompanyInfo();
        LinkedHashMap<String, String> notLimit = new LinkedHashMap<String, String>();
        notLimit.put("companyname", "" + r.getString(R.string.not_limit));
        notLimit.put("companycode", "");
        map.add(0, notLimit);
        List<String> lAirlineCompany = new ArrayList<String>();
        // 取数据准备
        for (int i = 0; i < map.size(); i++) {
            lAirlineCompany.add(map.get(i).get("companyname"));
        }
        strAirlineCompanies = lAirlineCompany.toArray(new String[0]);
        // 机票 出发城市
        fromCityText = (TextView) findViewById(R.id.from_city_text_one);
        // 机票 到达城市
        arriveCityText = (TextView) findViewById(R.id.arrive_city_text_one);
        // 机票 乘机人
        travellers = (TextView) findViewById(R.id.flight_search_traveller_content_one);
        backdateLayout = (LinearLayout) findViewById(R.id.round_back_layout);
        //机票 单程、往返
        singleTrip = (RadioButton) findViewById(R.id.single_search_one);
        roundTrip = (RadioButton) findViewById(R.id.round_search_one);
        //机票 收藏
        ticketShoucang = (RelativeLayout) findViewById(R.id.ticket_shoucang);
        // This activity itself listens for clicks on the collect layout; onClick sends the click
        // to the saved-flights screen.
        ticketShoucang.setOnClickListener(this);

        singleTrip.setOnCheckedChangeListener(this);
        roundTrip.setOnCheckedChangeListener(this);
        // forResult still holds its initial false here, so the round-trip button starts unchecked
        // and blnNeedBack stays false until a radio button is checked.
        MainApp.goBack = false;
        roundTrip.setChecked(forResult);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.flight_search_traveller_one://选择乘机人（成人或儿童）
                // checkAndLogin decides whether the passenger picker opens; when it returns false,
                // only a login toast is shown.
                if (LoginManager.checkAndLogin(context)) {
                    intent = new Intent(FlightSearchScreenOne.this, GuestsActivity.class);
                    // The "guests_type" extra carries the current login state as a boolean.
                    intent.putExtra("guests_type", LoginManager.hasLogin(this));
                    intent.putExtra("click", true);

                    startActivityForResult(intent, REQUEST_PSG);
                } else {
                    showShortToast("先登录");
                }
                break;
            // 修改出发城市
            case R.id.from_city_one:
                intent = new Intent(FlightSearchScreenOne.this, CityActivity.class);
                startActivityForResult(intent, REQUEST_FROM_CITY);
                break;
            // 修改到达城市
            case R.id.arrive_city_one:
                intent = new Intent(FlightSearchScreenOne.this, CityActivity.class);
                startActivityForResult(intent, REQUEST_ARRIVE_CITY);
                break;
            // 城市交换
            case R.id.change_city_one:
                // 城市交换
                String temp = strStartCityName;
                strStartCityName = strArriveCityName;
                strArriveCityName = temp;
                temp = strStartCityId;
                strStartCityId = strArriveCityId;
                strArriveCityId = temp;
                //显示交换城市
                fromCityText.setText(strStartCityName);
                arriveCityText.setText(strArriveCityName);
                break;
            // 修改出发日期
            case R.id.round_date_go_one:
                // The picker is given the current departure date as its preselected value;
                // dateList is shared with the return-date case, and because clear() comes after
                // the parse, a parse failure leaves the previous contents in the list.
                intent = new Intent(FlightSearchScreenOne.this, DatePikerScreen.class);
                intent.putExtra("mode", DatePikerScreen.MODE_SINGLE);
                try {
                    Date dateGo = sdf.parse(strStartDate);
                    dateList.clear();
                    dateList.add(dateGo);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                intent.putExtra("selected_date", dateList);
                startActivityForResult(intent, REQUEST_DATE_ROUND_GO);
                break;
            // 修改返回日期
            case R.id.round_date_back_one:
                intent = new Intent(FlightSearchScreenOne.this, DatePikerScreen.class);
                intent.putExtra("mode", DatePikerScreen.MODE_SINGLE);
                try {
                    Date dateBack = sdf.parse(strBackDate);
                    dateList.clear();
                    dateList.add(dateBack);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                intent.putExtra("selected_date", dateList);
                startActivityForResult(intent, REQUEST_DATE_ROUND_BACK);
                break;
            // 执行机票查询动作
            case R.id.flight_search_btn_one:
                // Checks run in order: login, at least one passenger, both city ids, different
                // cities, a start date, then the round-trip date rules; the first failure shows a
                // toast and the break stops the search.
                if (!LoginManager.hasLogin(context)) {
                    intent = new Intent(FlightSearchScreenOne.this, LoginScreen.class);
                    startActivity(intent);
                    showShortToast("先登录");
                    break;
                }
                if (psgLists == null || psgLists.size() == 0) {
                    showShortToast("先选择乘机人");
                    break;
                }
                if (CheckInput.isEmpty(strStartCityId)) {
                    showShortToast("出发城市为空");
                    break;
                } else if (CheckInput.isEmpty(strArriveCityId)) {
                    showShortToast("到达城市为空");
                    break;
                } else if (strStartCityId.equals(strArriveCityId)) {
                    showShortToast("出发到达城市不能相同");
                    break;
                } else if (CheckInput.isEmpty(strStartDate)) {
                    showShortToast("出发日期为空");
                    break;
                } else if (blnNeedBack) {
                    if (CheckInput.isEmpty(strBackDate)) {
                        showShortToast("返程日期为空");
                        break;
                    }
                    // Return-date order is checked only when blnNeedBack is true and the
                    // round-trip button is checked; after() is strict, so a return on the same day
                    // as departure passes.
                    if (startDate.after(endDate)) {
                        if (roundTrip.isChecked()) {
                            showShortToast("出发日期必须在返程日期以前");
                            break;
                        }
                    }
                }
                // An id of "-1" is rejected as an invalid city even though it passed the emptiness
                // checks above.
                if ("-1".equals(strArriveCityId) || "-1".equals(strStartCityId)) {
                    showShortToast("选择的城市无效");
                    break;
                }
                // The search starts only when checkConnection returns true; otherwise this case
                // does nothing more here.
                if (MainApp.getInstance().checkConnection()) {
                    saveFlightCityInfo();
                    Intent i = new Intent(context, FlightListScreen.class);
                    i.putExtra("startcity", strStartCityName);
                    i.putExtra("startcityid", strStartCityId);
                    i.putExtra("arrivecity", strArriveCityName);
                    i.putExtra("arrivecityid", strArriveCityId);
                    i.putExtra("startdate", strStartDate);
                    i.putExtra("airlinecompanyid", strAirlineCompanyId);
                    // The class grade "0" and times "first" are fixed values for a first-leg
                    // search.
                    i.putExtra("classgrade", "0");
                    i.putExtra("needback", blnNeedBack);
                    i.putExtra("backdate", strBackDate);
                    i.putExtra("times", "first");
                    i.putExtra("airlineCompanies", strAirlineCompanies);
                    i.putExtra("psgList", psgLists);
                    i.putExtra("isPublic", isPublic);
                    i.putExtra("forResult", forResult);
                    i.putExtra("apply_code", applyCode);
                    // These MainApp statics are shared with other screens; get(0) cannot fail here
                    // because the passenger check above rejected an empty list.
                    MainApp.flightGoDate = strStartDate;
                    MainApp.flightBackDate = strBackDate;
                    MainApp.personVo = psgLists.get(0);
                    startActivity(i);
                    // When MainApp.isCreateApply is set, this screen closes after launching the
                    // list, so back navigation skips it.
                    if (MainApp.isCreateApply) {
                        finish();
                    }
                }
                break;
            case R.id.ticket_shoucang:
                intent = new Intent(FlightSearchScreenOne.this, PersonalCollectFlightScreen.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the four city values under the keys above; it is called only just before a search is
     * launched.
     */
    private void saveFlightCityInfo() {
        mPreferences.setValue(FLIGHT_START_CITY_ID, strStartCityId);
        mPreferences.setValue(FLIGHT_START_CITY_NAME, strStartCityName);
        mPreferences.setValue(FLIGHT_ARRIVE_CITY_ID, strArriveCityId);
        mPreferences.setValue(FLIGHT_ARRIVE_CITY_NAME, strArriveCityName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled picker leaves every field and view
        // unchanged.
        if (resultCode == RESULT_OK) {
            String date2 = "";
            String date3 = "";
            switch (requestCode) {
                // 返回修改出发城市
                case REQUEST_FROM_CITY:
                    // If the result has no "city" extra, the previous departure city stays as it
                    // was.
                    city = (City) data.getSerializableExtra("city");
                    if (city != null) {
                        strStartCityName = city.getName();
                        fromCityText.setText(strStartCityName);
                        strStartCityId = city.getCode();
                    }
                    break;
                // 返回修改到达城市
                case REQUEST_ARRIVE_CITY:
                    city = (City) data.getSerializableExtra("city");
                    if (city != null) {
                        strArriveCityName = city.getName();
                        arriveCityText.setText(strArriveCityName);
                        strArriveCityId = city.getCode();
                    }
                    break;
                // 返回修改出发日期
                case REQUEST_DATE_ROUND_GO:
                    // The date picker returns its chosen date under "startDate" for both the
                    // departure and the return request.
                    startDate = (Date) data.getSerializableExtra("startDate");
                    date2 = sdf.format(startDate);
                    strStartDate = date2;
                    LogUtil.i(tag, "---date2---" + date2);
                    goDate.setText(date2);
                    // The MainApp date statics are updated at once, so other screens see the new
                    // dates before any search is made.
                    MainApp.flightGoDate = strStartDate;
                    MainApp.flightBackDate = strBackDate;
                    break;
                // 返回修改返回日期
                case REQUEST_DATE_ROUND_BACK:
                    // The return date goes into endDate, so the departure-before-return check
                    // compares the newly picked value.
                    endDate = (Date) data.getSerializableExtra("startDate");
                    date3 = sdf.format(endDate);
                    strBackDate = date3;
                    LogUtil.i(tag, "---date3---" + date3);
                    backDate.setText(date3);
                    MainApp.flightGoDate = strStartDate;
                    MainApp.flightBackDate = strBackDate;
                    break;
                case REQUEST_PSG:
                    // The passenger list is replaced outright with the picker's result, not merged
                    // with the old one.
                    psgLists = (ArrayList<PersonVo>) data.getSerializableExtra("psgList");
                    LogUtil.i(tag, "---psgLists---" + psgLists.size());
                    setSelectedUsers();
                    break;
                // 将结果传回上一页并关闭
                case 10022:
                    // Result code 10022 is not one of this screen's request constants; its result
                    // is passed up to the calling activity unchanged and this screen closes.
                    setResult(resultCode, data);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private StringBuffer buffer = new StringBuffer();

    /**
     * Joins each passenger's Chinese name, followed by "(job number)" when ObjectIsNull.check
     * finds one, with no separator between passengers: passengers A with job 7 and B without one
     * give "A(7)B".
     */
    private void setSelectedUsers() {
        buffer = new StringBuffer("");
        if (psgLists != null) {
            for (int i = 0; i < psgLists.size(); i++) {
                buffer.append(psgLists.get(i).getChineseName());
                if (!ObjectIsNull.check(psgLists.get(i).getJobNumber())) {
                    buffer.append("(" + psgLists.get(i).getJobNumber() + ")");
                }
            }
        }
        travellers.setText(buffer.toString());
    }

    //是否需要返回日期radio单选按钮
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked button gets white text and a button that loses its check gets the new_one
        // color. Choosing one-way hides the return-date row and clears blnNeedBack; choosing round
        // trip shows the row and sets it.
        if (isChecked) {
            buttonView.setTextColor(getResources().getColor(R.color.white));
            switch (buttonView.getId()) {
                case R.id.single_search_one:
                    LogUtil.i(tag, "---single_search---");
                    MainApp.goBack = false;
                    backdateLayout.setVisibility(View.GONE);
                    blnNeedBack = false;
                    break;
                case R.id.round_search_one:
                    LogUtil.i(tag, "---round_search---");
                    MainApp.goBack = true;
                    backdateLayout.setVisibility(View.VISIBLE);
                    blnNeedBack = true;
                    break;
                default:
                    break;
            }
        } else {
            buttonView.setTextColor(getResources().getColor(R.color.new_one));
        }
    }

    /**
     * Controls whether the return-date checks run and is sent to the list screen as the "needback"
     * extra.
     */
    private boolean blnNeedBack = false; // 是否需要返回日期，默认只需要单程
    /**
     * Sent on as the "isPublic" extra; nothing in this class changes it.
     */
    private boolean isPublic = true;
    /**
     * Empty means no airline filter, matching the no-limit entry at index 0 of map.
     */
    private String strAirlineCompanyId = ""; //航空公司二字代码
    private ArrayList<PersonVo> psgLists = new ArrayList<PersonVo>();
    /**
     * Common.getToday supplies a starting value, which initData always replaces with a date
     * formatted by sdf.
     */
    private String strStartDate = Common.getToday(); // 开始出发日期
    private String strBackDate = Common.getToday(); // 返回日期
    /**
     * An empty code is caught by the CheckInput.isEmpty checks when a search is started.
     */
    private String strStartCityId = ""; // 出发城市代码
    private String strArriveCityId = ""; // 到达城市代码
    private String strStartCityName = ""; // 出发城市名称
    private String strArriveCityName = ""; // 到达城市名称

    /**
     * Decides whether the round-trip button starts checked in initViews and is sent on as the
     * "forResult" extra.
     */
    private boolean forResult = false; // 默认为false
    private PreferencesHelper mPreferences;

    // 日期选择
    private ArrayList<Date> dateList = new ArrayList<Date>();
    /**
     * This one pattern both formats dates for display and parses them back in onClick, so the
     * shown text and the parsed Date stay interchangeable.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
}
