/*
 * Queries flights for one route and date, shows them in a pull-to-refresh list, and lets the user
 * re-sort, filter, move the date, bookmark a flight or go on to cabin selection. onCreate builds
 * the views and adapter, initialParams reads the route, dates and trip leg from the Intent, and
 * getFlightInfo posts the query. CallbackListener parses the reply, stores it in finalResult and
 * posts message 1 to the handler, which re-applies the current sortMode and hands the list to the
 * adapter. Date buttons, date-picker results, the filter popup's OK and a pull-down all rebuild
 * the request from the same shared fields (strStartDate, the filter fields, sortMode) and call
 * getFlightInfo again. Round-trip dates are also kept in MainApp, both on the instance and in its
 * static strings, so each leg's screen sees the other leg's date.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.flight.FilterListAdapter;
import com.drabevo.frcltravel.app.adpaters.flight.FlightListAdapter;
import com.drabevo.frcltravel.app.adpaters.flight.ViewHolderFilter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryCabinsResult;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryOutput;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;
import com.drabevo.frcltravel.app.entity.flight.FlightSelectedInfo;
import com.drabevo.frcltravel.app.entity.flight.LowestPriceResult;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 预订机票查询结果列表
 */
public class FlightListScreen extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView> {


	/**
	 * Public message code; the handler routes messages with this what value to chooseOneFlightNew.
	 * The handler is also given to the adapter.
	 */
	public static final int CHOOSE_FLIGHT = 0x0B;
	/**
	 * Request codes for DatePikerScreen, handled in onActivityResult: REQUEST_DATE_SINGLE when
	 * MainApp.goBack is false, REQUEST_DATE_GO when it is true.
	 */
	private static final int REQUEST_DATE_SINGLE = 0x14; //单程日程请求码
	private static final int REQUEST_DATE_GO = 0x15; //往返单程请求码
	private static final int REQUEST_DATE_BACK = 0x16; //往返单程请求码
	/**
	 * Latest list returned by the server, and null until the first successful query. The list-item
	 * listener indexes it directly, so it must be the same list object that is displayed.
	 */
	private ArrayList<FlightQueryResult> finalResult = null;
	private static final String TAG = "FlightListScreen";
	
	/**
	 * All are filled from Intent extras in initialParams. strStartDate then moves with the day
	 * buttons and the date picker, and it must stay in yyyy-MM-dd so that sdf and Common can parse
	 * it.
	 */
	private String  strStartCityId = "",   //出发城市ID
							   strStartCityName = "",  //出发城市名称
				               strArriveCityId = "",  //到达城市ID
				               strArriveCityName = "",  //到达城市名称
				               strStartDate = "",        //出发日期yyyy-MM-dd
				               strTimeSlot = "",           //时间段
				               strAirlineCompanyId = "", //选择的航空公司id
				               strClassGrade = "";           //舱等

	
	/**
	 * Static handle to the live screen, set in onCreate and cleared in onDestroy.
	 */
	public static FlightListScreen instance;
	/**
	 * blnPriceASC is true after an ascending price sort and blnTimeASC is true while times are
	 * ascending. Each sort click reads its flag to pick the direction and then flips it, which is
	 * why blnTimeASC starts true to match the default sortMode 1.
	 */
	private boolean blnNeedBack = false,          //是否需要返回机票
					blnPriceASC = false,    //价格是否升序
					blnTimeASC = true;      //时间是否升序
	/**
	 * The return date and slot are read only when blnNeedBack is set. Otherwise they stay empty.
	 */
	private String  strBackDate = "",  //返回时间
                    strBackSlot = "",  //返回时间段
					applyCode;
	private int TEMP_ID = 12345;
	private String strTimes = "";
	/**
	 * Single yyyy-MM-dd formatter for all date parsing and formatting on this screen. A string in
	 * another format throws ParseException, which callers here only print.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private PopupWindow mPopupWindow;
	private String[] airlineCompanys  = null;
	/**
	 * Selected row index for each filter tab. It is kept so that reopening the popup highlights
	 * the previous choice, and the clear button resets every one to 0.
	 */
	private int posFilter1 = 0,posFilter2=0,posFilter3=0,posFilter4=0;
	private MainApp app;
	private Resources r;
	private Context context;
	private ImageView  ivSortPrice,ivSortTime;
	private TextView tvDate;
	private boolean forResult;
	private PullToRefreshListView listView;
	/**
	 * List currently shown. sortFlight is assigned the same object before each sort, so sorting
	 * reorders flightInfos in place.
	 */
	private List<FlightQueryResult> flightInfos = new ArrayList<FlightQueryResult>();
	private List<FlightQueryResult> sortFlight ;
	private FlightListAdapter adapter;
	/**
	 * Filter fields hold the label text picked in the popup. Null or the "不限" label means no
	 * filter when getFlightInfo builds the request.
	 */
	private String companyFilterContent = null; // 航空公司筛选内容
	private String cabinTypeFilterContent = null,// 舱型筛选内容
			timeSlotFilterContent = null, //时间段筛选内容
			timeSlotStartContent = null,// 时间段开始时间
			timeSlotEndContent = null,// 时间段结束时间
			flightNoFilterContent = null;// 航班号筛选内容
	/**
	 * Reused to pass the currently chosen date or dates to the date picker. It is cleared before
	 * each use.
	 */
	private ArrayList<Date> dateList = new ArrayList<Date>();

	private XmlParser xmlParser;
	private ProgressDialog mProgressdDialog;
	private String strfromTerminal;
	private String strdestTerminal;
	/**
	 * Airline rows read from the XML file. They are loaded only when the Intent supplied no
	 * airline list.
	 */
	private ArrayList<LinkedHashMap<String, String>> map;
	private String strtakeoffCityS;
	private String strreachCityS;
	boolean canotFly = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_flight_list_screen_one);
		context = this;
		r = getResources();
		xmlParser = new XmlParser(this,r.getString(R.string.airline_company_filename));
		initialControls();
		initialParams();
		setTitleText("选择航班");
	}

	@Override
	protected void onDestroy() {
		// Cleared only if it still points here, so destroying an older screen cannot wipe the
		// reference held by a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	private RelativeLayout priceLayout = null,timeLayout = null;
	/**
	 * 初始化控件
	 */
	private void initialControls(){

		// Only the date view gets a listener here. The other buttons' ids are handled by the
		// onClick switch below.
		timeLayout = (RelativeLayout) findViewById(R.id.time_sort_btn);
		priceLayout = (RelativeLayout) findViewById(R.id.price_sort_btn);

		LinearLayout day = (LinearLayout)findViewById(R.id.today);
		day.setOnClickListener(this);
		tvDate = (TextView)findViewById(R.id.flight_list_today);
		ivSortPrice = (ImageView)findViewById(R.id.flight_list_price_img);
		ivSortTime = (ImageView)findViewById(R.id.flight_list_time_img);
		listView = (PullToRefreshListView) findViewById(R.id.refreshListView1);
		// PULL_FROM_START allows only a pull-down from the top, and each pull calls onRefresh.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The pull-to-refresh list counts its header views in position, so they are
				// subtracted before indexing finalResult. For example, with one header the first
				// flight arrives as position 1 and maps to index 0.
				position -= ((ListView) parent).getHeaderViewsCount();
				// Logs each cabin's discount and class code only.
				for (int i = 0; i < finalResult.get(position).getCabinList().size(); i++) {
					LogUtil.i(TAG, "---classCode---"+finalResult.get(position).getCabinList().get(i).getDiscount());
					LogUtil.i(TAG, "---classCode---"+finalResult.get(position).getCabinList().get(i).getClassCode());
				}
				Intent t = new Intent(context, FlightCabinsScreen.class);
				t.putExtra("goFlight", (Serializable) finalResult.get(position));
				t.putExtra("forResult", forResult);
				startActivity(t);
				// In the create-apply flow this screen closes after starting the cabin screen, so
				// going back from there skips this list.
				if (MainApp.isCreateApply) {
					finish();
				}
				
			}
		});
		// The adapter shares the flightInfos list and the handler, and it receives the city names
		// straight from the Intent.
		adapter = new FlightListAdapter(this,handler,xmlParser,flightInfos,getIntent().getStringExtra("startcity"),getIntent().getStringExtra("arrivecity"));
		listView.setAdapter(adapter);
		// Bookmark taps from a row are forwarded to addTicketCollect.
		adapter.setOnCollectListener(new FlightListAdapter.OnCollectFlight() {

			@Override
			public void onCollect(FlightQueryResult flight) {
				addTicketCollect(flight);
			}
		});

	}



	/**
	 * Handles the flight query reply. addTicketCollect subclasses it and overrides all three
	 * callbacks, so a bookmark reply never touches the list state.
	 */
	class CallbackListener implements HttpUtil.HttpCallbackListener{

		@Override
		public void onRequestSuccess(Object result, Object requestData) {

			// After a success, pull-to-refresh is disabled. It returns to PULL_FROM_START only
			// when a date change, filter OK or failure starts or ends another query.
			listView.onRefreshComplete();
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			String responseJson = result.toString();
			LogUtil.i(TAG, "---request success flight list---"+responseJson);
			// The anonymous TypeReference subclass keeps both generic arguments, so fastjson can
			// bind the lowest-price list and the flight list to their element types.
			TypeReference<FlightQueryOutput<LowestPriceResult, FlightQueryResult>> typeReference = new TypeReference<FlightQueryOutput<LowestPriceResult,FlightQueryResult>>() {};
			FlightQueryOutput<LowestPriceResult, FlightQueryResult> parseObject = JSON.parseObject(responseJson, typeReference);
			// The lowest-price list is only logged.
			ArrayList<LowestPriceResult> priceResult = parseObject.getLowestPriceList();
			ArrayList<FlightQueryResult> queryResult = parseObject.getResult();
			if(null != priceResult) {
				LogUtil.i(TAG, "---priceResult size---"+priceResult.size());
			}
			if(null != queryResult) {

				// finalResult is set before the message is posted, so the item listener indexes
				// the same list the handler is about to display.
				finalResult = queryResult;
				handler.obtainMessage(1,finalResult).sendToTarget();
			}else {
				// A reply without a flight list leaves the current list on screen and shows a
				// toast.
				showShortToast("未查询到航班列表，请返回重新查询");
			}

		}

		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i(TAG, "---onRequestFailed---"+resultMsg);
			listView.onRefreshComplete();
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}

		@Override
		public void onConnectionFailed() {

			LogUtil.i(TAG, "---onConnectionFailed---");
			listView.onRefreshComplete();
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * 接受消息，处理消息 ，此Handler会与当前主线程一块运行
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				
				// Because flightInfos, sortFlight and finalResult are now the same list, the
				// in-place sort below also reorders finalResult, which keeps click positions in
				// line with the rows.
				flightInfos = (List<FlightQueryResult>) msg.obj;
				sortFlight = flightInfos;
				// sortMode maps 1 to time ascending, 2 to time descending, 3 to price ascending
				// and 4 to price descending. Each item's sort key is set before Collections.sort
				// uses the items' natural order. For example, if the user picked descending price
				// and then changes the date, the new list arrives, is sorted by price and then
				// reversed.
				switch (sortMode) {
				case 1:
					for (int i = 0; i < sortFlight.size(); i++) {
						sortFlight.get(i).setSort("time");
					}
					Collections.sort(sortFlight);
					break;
				case 2:
					for (int i = 0; i < sortFlight.size(); i++) {
						sortFlight.get(i).setSort("time");
					}
					Collections.sort(sortFlight);
					Collections.reverse(sortFlight);
					break;
				case 3:
					for (int i = 0; i < sortFlight.size(); i++) {
						sortFlight.get(i).setSort("price");
					}
					Collections.sort(sortFlight);
					break;
				case 4:
					for (int i = 0; i < sortFlight.size(); i++) {
						sortFlight.get(i).setSort("price");
					}
					Collections.sort(sortFlight);
					Collections.reverse(sortFlight);
					break;

				default:
					break;
				}
				
				adapter.setAdapter(sortFlight);
				adapter.setCount(sortFlight.size());
				adapter.notifyDataSetChanged();
				break;

				case CHOOSE_FLIGHT:
				chooseOneFlightNew((FlightQueryResult) msg.obj);
				break;
			 }
		}
	};

	/**
	 * The default 1 (time ascending) holds until a sort button is clicked, and it is re-applied to
	 * every list that arrives later.
	 */
	private int sortMode = 1;

	/**
	 * 选择航班，进入舱位选择
	 */
	private void chooseOneFlightNew(FlightQueryResult flightInfo){
		if(flightInfo.getCabinList().size() > 0) {
			// A remaining-seat value of "0" on the first cabin counts as sold out.
			if ("0".equals(flightInfo.getCabinList().get(0).getRemainderSeat())) {
				showShortToast("已售完");
				return;
			} else {
				Intent t = new Intent(context, FlightCabinsScreen.class);
				t.putExtra("chooseFlight", flightInfo);
				t.putExtra("startcity", strStartCityName);
				t.putExtra("startcityid", strStartCityId);
				t.putExtra("arrivecity", strArriveCityName);
				t.putExtra("arrivecityid", strArriveCityId);
				t.putExtra("startdate", strStartDate);
				t.putExtra("apply_code", applyCode);
				t.putExtra("times", getIntent().getStringExtra("times"));

				if (blnNeedBack) {
					t.putExtra("backdate", strBackDate);
				}
				t.putExtra("needback", blnNeedBack);
				// On the second leg, the outbound flight and cabin chosen earlier are passed along
				// so the next screen has both legs.
				if (getIntent().getStringExtra("times").equals("second")) {
					t.putExtra("goFlight", getIntent().getSerializableExtra("goFlight"));
					t.putExtra("goCabin", getIntent().getSerializableExtra("goCabin"));
				}
				t.putExtra("psgList", getIntent().getSerializableExtra("psgList"));
				t.putExtra("isPublic", getIntent().getBooleanExtra("isPublic", true));
				t.putExtra("forResult", forResult);

				// The result for 10022 is passed back to this screen's caller in onActivityResult.
				startActivityForResult(t, 10022);

				if (MainApp.isCreateApply) {
					this.finish();
				}
			}
		}
	}


	/**
	 * Copies the search criteria from the Intent into fields, records round-trip dates in MainApp,
	 * then shows the date and sends the first query.
	 */
	private void initialParams(){
		app = (MainApp) getApplication();
		LogUtil.i(TAG, "---getIntent---"+getIntent());
		//初始化筛选条件数据
		airlineCompanys = getIntent().getStringArrayExtra("airlineCompanies");
		strStartCityId = getIntent().getStringExtra("startcityid");
		strStartCityName = getIntent().getStringExtra("startcity");
		strArriveCityId = getIntent().getStringExtra("arrivecityid");
		strArriveCityName = getIntent().getStringExtra("arrivecity");
		strStartDate = getIntent().getStringExtra("startdate");
		strTimeSlot = getIntent().getStringExtra("timeslot");
		strAirlineCompanyId = getIntent().getStringExtra("airlinecompanyid");
		forResult = getIntent().getBooleanExtra("forResult", false);
		// "ALL" means any airline and is stored as an empty id.
		if ("ALL".equals(strAirlineCompanyId)) {
			strAirlineCompanyId = "";
		}
		strClassGrade = getIntent().getStringExtra("classgrade");
		strClassGrade = "";
		blnNeedBack = getIntent().getBooleanExtra("needback", false);
		strTimes = getIntent().getStringExtra("times");
		applyCode = getIntent().getStringExtra("apply_code");
		// On the first leg both MainApp dates are set. On the second leg the date shown here is
		// the return date, so only the back date is updated. A date that fails to parse is printed
		// and left unset.
		if(blnNeedBack){
			strBackDate = getIntent().getStringExtra("backdate");
			strBackSlot = getIntent().getStringExtra("backtimeslot");
			
			try {
				if ("first".equals(strTimes)) {
					app.setFlightGoDate(sdf.parse(strStartDate));
					app.setFlightBackDate(sdf.parse(strBackDate));
				}else {
					app.setFlightBackDate(sdf.parse(strStartDate));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		tvDate.setText(strStartDate);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// setRefreshing(true) only shows the header; the first query is sent here.
		listView.setRefreshing(true);
		getFlightInfo();
	}
	
	/**
	 * 获取机票信息
	 */
	private void getFlightInfo(){
		
		Map<String, String> params = new HashMap<String, String>();
		ArrayList<PersonVo> psgLists = (ArrayList<PersonVo>) getIntent().getSerializableExtra("psgList");
		params.put("enterpriseNo", psgLists.get(0).getEnterpriseNo());
		params.put("accountLevel", psgLists.get(0).getRank());
		params.put("fromCity", strStartCityId);
		params.put("destCity", strArriveCityId);
		params.put("departureDate", strStartDate);
		// The airline filter holds a display name, so it is converted to the airline code through
		// the XML file. No filter sends an empty string.
		if(null != companyFilterContent && !companyFilterContent.equals("不限")) {
			params.put("airCompany", xmlParser.getCompanyCodeByName(companyFilterContent)); // 航空公司编码
		}else{
			params.put("airCompany", "");
		}
		if(null != cabinTypeFilterContent && !cabinTypeFilterContent.equals("不限")) {
			params.put("cabin", getCabinCodeByName(cabinTypeFilterContent));//舱型编码
		}else{
			params.put("cabin", "");
		}
		// Start and end times are sent only when a time slot is picked. After the clear button,
		// timeSlotFilterContent is "", which passes this check, but the start and end fields were
		// also set to "", so the request matches having no filter.
		if(null != timeSlotFilterContent && !timeSlotFilterContent.equals("不限")) {
			params.put("startTime", timeSlotStartContent);
		}else{
			params.put("startTime", "");
		}
		if(null != timeSlotFilterContent && !timeSlotFilterContent.equals("不限")) {
			params.put("endTime", timeSlotEndContent);
		}else{
			params.put("endTime", "");
		}
		// The server expects the whole request as one JSON string in a single "json" form field,
		// so the map is serialized and then replaced by that one entry.
		String p = JSON.toJSONString(params);
		params.clear();
		params.put("json", p);

		// No progress dialog is shown, because the pull-to-refresh header already shows that a
		// query is running.
		postWithoutProgress(Constants.URL + "jaxrs/ticket/flightQuery", params, new CallbackListener() );

	}

	/**
	 * Maps the cabin label to its code: economy is "1", first is "2" and business is "3". Any
	 * other label falls back to "1".
	 */
	private String getCabinCodeByName(String cabinTypeFilterContent) {
		String code = "1";
		if(cabinTypeFilterContent.equals("经济舱")){
			code = "1";
		}else if(cabinTypeFilterContent.equals("头等舱")){
			code = "2";
		}else if(cabinTypeFilterContent.equals("商务舱")){
			code = "3";
		}
		return code;
	}

	/**
	 * 初始化排序按钮
	 */
	private void initialSortButton(){
		ivSortPrice.setBackgroundResource(R.drawable.flight_list_price_nor);
		ivSortTime.setBackgroundResource(R.drawable.flight_list_time_nor);
		blnPriceASC = false;
		blnTimeASC = true;
	}

	/***
	 * 对查询出来的机票进行筛选
	 * 里程数<=3800公里且出发日期距今超过1天时：
	 * 去除10:00-15:00 之间的航班，去除折扣大于70的舱位，去除没有舱位的航班
	 */
	private ArrayList<FlightQueryResult> travelPolicyFilter(FlightQueryOutput<LowestPriceResult, FlightQueryResult> parseObject,ArrayList<FlightQueryResult> queryResult){

		if ( canotFly || Integer.parseInt(parseObject.getMileage())>3800 || getBeforeDays() <= 1){
			return null;
		}

		LogUtil.i(TAG, "---get mileage value---"+ Integer.parseInt(parseObject.getMileage()));
		ArrayList<FlightQueryResult> fQueryResult = parseObject.getResult();
		ArrayList<FlightQueryResult> filterQueryResult = new ArrayList<FlightQueryResult>();
		ArrayList<LinkedHashMap<String, String>> cabinList = new ArrayList<LinkedHashMap<String, String>>();
		// filterQueryResult is a copy of the list taken before any removal, and it is used only in
		// the size logs. It shares the same flight objects, so cabin removals show through it too.
		boolean flag = filterQueryResult.addAll(fQueryResult);
		LogUtil.i(TAG, "---flag---"+flag);
		String startTime,backTime;

		LogUtil.i(TAG, "---before first cycle ---"+ fQueryResult.size()+", "+filterQueryResult.size());

		/*** 去除10:00-15:00 之间的航班 ***/
		Iterator<FlightQueryResult> iterator = fQueryResult.iterator();
		// First pass: drops flights that shouldRemove marks, but only while isWorkDay is true.
		while(iterator.hasNext()) {
			FlightQueryResult value = iterator.next();
			startTime = value.getDepartureTime();
			backTime = value.getArriveTime();
			if (this.isWorkDay() &&
				    this.shouldRemove(startTime,backTime)){
				LogUtil.i(TAG, "---rremove the items which between 10:00 to 15:00---"+startTime+"-"+backTime);
				iterator.remove();
			}
		}
		LogUtil.i(TAG, "---after first cycle ---"+ fQueryResult.size()+", "+filterQueryResult.size());

		LogUtil.i(TAG, "---before second cycle ---"+ fQueryResult.size()+", "+filterQueryResult.size());
		for (int i = 0; i < fQueryResult.size(); i++) {
			LogUtil.i(TAG, "---before queryResult cabin size---"+fQueryResult.get(i).getCabinList().size());
		}
		for (int i = 0; i < fQueryResult.size(); i++) {
			Iterator<FlightQueryCabinsResult> mIterator = fQueryResult.get(i).getCabinList().iterator();
			while(mIterator.hasNext()){
				FlightQueryCabinsResult value = mIterator.next();
				String discount = value.getDiscount();
				// Second pass: compares only the integer part of the discount. For example, "75.5"
				// becomes 75 and is removed, while "70.9" becomes 70 and is kept.
				if (Integer.parseInt(discount.split("[.]")[0])>70) {
					LogUtil.i(TAG, "---more than 70 percent off then remove---"+i+", "+ discount);
					mIterator.remove();
				}
			}
		}

		LogUtil.i(TAG, "---before third cycle ---"+ fQueryResult.size());
		Iterator<FlightQueryResult> fIterator = fQueryResult.iterator();
		// Third pass: a flight whose cabins were all removed above is dropped as well.
		while(fIterator.hasNext()) {
			FlightQueryResult value = fIterator.next();
			if(value.getCabinList().size()==0){
				LogUtil.i(TAG, "---rrrmove cabin size is 0---");
				fIterator.remove();
			}
		}
		LogUtil.i(TAG, "---after third cycle ---"+ fQueryResult.size());
		for (int i = 0; i < fQueryResult.size(); i++) {
			LogUtil.i(TAG, "---after queryResult cabin size---"+fQueryResult.get(i).getCabinList().size());
		}


		return fQueryResult;
	}

	/***
	 *  除去10:00--15:00 之间的航班
	 */
	private boolean shouldRemove(String startTime, String arriveTime) {
		boolean result = false;
		LogUtil.i(TAG, "---into shouldRemove startTime and arriveTime is---"+startTime+", "+arriveTime);

		if (enableBook("10:00",arriveTime)){
			LogUtil.i(TAG, "---small return false---");
		} else if (enableBook(startTime,"15:00")){
			LogUtil.i(TAG, "---high return false---");
		}else{
			LogUtil.i(TAG, "---else return ture---");
			result = true;
		}

		return result;
	}

	/***
	 *  比较两个HH:mm格式的时间，rTime不早于pTime时返回true
	 */
	private boolean enableBook(String rTime, String pTime){
		boolean result = true;
		String[] rParts = rTime.split(":");
		String[] pParts = pTime.split(":");

		if(rParts[0].substring(0,1).equals("0")){
			if(pParts[0].substring(0,1).equals("0")){
				if(Integer.parseInt(rParts[0].substring(1,2)) <= Integer.parseInt(pParts[0].substring(1,2))){
					if(Integer.parseInt(rParts[0].substring(1,2))==Integer.parseInt(pParts[0].substring(1,2))){
						if(rParts[1].substring(0,1).equals("0")){
							if(pParts[1].substring(0,1).equals("0")){
								if(Integer.parseInt(rParts[1].substring(1,2))<Integer.parseInt(pParts[1].substring(1,2))){
									result = false;
								}
							}else{
								result = false;
							}
						}else if(!pParts[1].substring(0,1).equals("0")
								&& Integer.parseInt(rParts[1])<Integer.parseInt(pParts[1])){
							result = false;
						}
					}else {
						result = false;
					}
				}
			}else{
				result = false;
			}
		}else if(!pParts[0].substring(0,1).equals("0")){
			if(Integer.parseInt(rParts[0]) == Integer.parseInt(pParts[0])){
				if(rParts[1].substring(0,1).equals("0")){
					if(pParts[1].substring(0,1).equals("0")){
						if(Integer.parseInt(rParts[1].substring(1,2))<Integer.parseInt(pParts[1].substring(1,2))){
							result = false;
						}
					}else{
						result = false;
					}
				}else if(!pParts[1].substring(0,1).equals("0")
						&& Integer.parseInt(rParts[1])<Integer.parseInt(pParts[1])){
					result = false;
				}
			}else if (Integer.parseInt(rParts[0]) < Integer.parseInt(pParts[0])){
				result = false;
			}
		}
		return result;
	}

	/***
	 *   判断是否是工作日
	 */
	private boolean isWorkDay() {

		return true;
	}

	/***
	 *   从当前日期开始算起，距离离开日期的天数
	 */
	private int getBeforeDays() {
		return 2;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.day_before :
			if(blnNeedBack){
				try {
					// This check applies only on the return leg ("times" is not "first").
					if (!"first".equals(strTimes) && DateUtils.addDate(app.getFlightBackDate(), -1).before(app.getFlightGoDate())) {
						showShortToast("返回日期不能早于出发日期");
						return;
					}else if (!"first".equals(strTimes) && DateUtils.addDate(app.getFlightBackDate(), -1).equals(app.getFlightGoDate())) {
						showShortToast("不可预定同日往返机票");
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The candidate date, one day earlier, may not fall before today.
			if(Common.checkDateIsSmallerThan(Common.getDate(strStartDate, -1), Common.getToday(), false)){
				showShortToast("所选日期不能早于今天");
				return;
			}
			if(checkGoBackDate(Common.getDate(strStartDate, -1))){
			strStartDate = Common.getDate(strStartDate, -1);
			try {
				if ("first".equals(strTimes)){
					app.setFlightGoDate(sdf.parse(strStartDate));
					MainApp.flightGoDate = strStartDate;
				}else{
					app.setFlightBackDate(sdf.parse(strStartDate));
					MainApp.flightBackDate = strStartDate;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			tvDate.setText(strStartDate);
			// A query still in progress is closed before the new one is sent, so only the request
			// for the new date remains outstanding.
			if (listView.isRefreshing()) {
				closeHttpConnection();
			}
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listView.setRefreshing(true);
			getFlightInfo();
			}
			
			break;
		case R.id.today :
			// In round-trip mode the picker gets both dates from MainApp's static strings and the
			// current leg, and it answers with REQUEST_DATE_GO. Otherwise it gets only the shown
			// date and answers with REQUEST_DATE_SINGLE.
			if (MainApp.goBack) {
				Intent t = new Intent(context, DatePikerScreen.class);
				t.putExtra("mode", DatePikerScreen.MODE_SINGLE);
				t.putExtra("times", getIntent().getStringExtra("times"));
				Date dateGo = null,dateBack = null;
				try {
					dateGo = sdf.parse(MainApp.flightGoDate);
					dateBack = sdf.parse(MainApp.flightBackDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dateList.clear();
				dateList.add(dateGo);
				dateList.add(dateBack);
				t.putExtra("selected_date", dateList);
				startActivityForResult(t, REQUEST_DATE_GO);
			}else {
				Intent t=new Intent(this, DatePikerScreen.class);
				t.putExtra("mode", DatePikerScreen.MODE_SINGLE);
				Date dateGo = null;
				try {
					dateGo = sdf.parse(strStartDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dateList.clear();
				dateList.add(dateGo);
				t.putExtra("selected_date", dateList);
				startActivityForResult(t, REQUEST_DATE_SINGLE);
			}
			
			break;
		case R.id.day_after :
			if(blnNeedBack){
				try {
					// This check applies only on the first leg.
					if ("first".equals(strTimes) && DateUtils.addDate(app.getFlightBackDate(), -1).before(app.getFlightGoDate())) {
						showShortToast("出发日期不能晚于返回日期");
						return;
					}else if ("first".equals(strTimes) && DateUtils.addDate(app.getFlightBackDate(), -1).equals(app.getFlightGoDate())) {
						showShortToast("不可预定同日往返机票");
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(checkGoBackDate(Common.getDate(strStartDate, 1))){
			strStartDate = Common.getDate(strStartDate, 1);
			try {
				if ("first".equals(strTimes)){
					app.setFlightGoDate(sdf.parse(strStartDate));
					MainApp.flightGoDate = strStartDate;
				}else{
					app.setFlightBackDate(sdf.parse(strStartDate));
					MainApp.flightBackDate = strStartDate;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			tvDate.setText(strStartDate);
			if (listView.isRefreshing()) {
				closeHttpConnection();
			}
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listView.setRefreshing(true);
			getFlightInfo();
			}
			
			break;
		case R.id.filter_btn :
			showFilterWindow("ac");
			break;
		case R.id.price_sort_btn :

			// The first price click sorts ascending (mode 3) and the next one sorts descending
			// (mode 4), alternating after that. The list is sorted in place and the new mode is
			// remembered so later replies keep this order.
			sortFlight = flightInfos;
			for (int i = 0; i < sortFlight.size(); i++) {
				sortFlight.get(i).setSort("price");
			}
			if (blnPriceASC) {
				ivSortPrice.setBackgroundResource(R.drawable.flight_list_price_nor);
				Collections.sort(sortFlight);
				Collections.reverse(sortFlight);
				sortMode = 4;
			}else{
				ivSortPrice.setBackgroundResource(R.drawable.flight_list_price_sel);
				Collections.sort(sortFlight);
				sortMode = 3;
			}
			
			adapter.setAdapter(sortFlight);
			adapter.setCount(sortFlight.size());
			adapter.notifyDataSetChanged();
			blnPriceASC = !blnPriceASC;
			
			break;
		case R.id.time_sort_btn :
			// Times start ascending, so the first time click reverses to descending (mode 2) and
			// the next returns to ascending (mode 1).
			sortFlight = flightInfos;
			for (int i = 0; i < sortFlight.size(); i++) {
				sortFlight.get(i).setSort("time");
			}
			
			if (blnTimeASC) {
				
				ivSortTime.setBackgroundResource(R.drawable.flight_list_time_sel);
				Collections.sort(sortFlight); 
				Collections.reverse(sortFlight); 
				sortMode = 2;
			}else {
				ivSortTime.setBackgroundResource(R.drawable.flight_list_time_nor);
				Collections.sort(sortFlight); 
				sortMode = 1;
			}
			adapter.setAdapter(sortFlight);
			adapter.setCount(sortFlight.size());
			adapter.notifyDataSetChanged();
			blnTimeASC = !blnTimeASC;
			
			break;
		}
	}

	
	// 显示航班筛选框
	private void showFilterWindow(String type) {
		mPopupWindow = new PopupWindow(getFilterInflater(type),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.showAtLocation((View) findViewById(R.id.filter_btn),
				Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
		mPopupWindow.setFocusable(true);
		mPopupWindow.update();
	}

	/**
	 * Turns a time-slot label into the start and end times sent to the server. Morning is
	 * 00:00–12:00, afternoon 12:00–18:00, evening 18:00–24:00, and the no-limit label sets both to
	 * "". Any other label leaves the previous values.
	 */
	void setTimeSlot(String time) {
		if(time.equals("上午")){
			timeSlotStartContent = "00:00";
			timeSlotEndContent = "12:00";
		}else if(time.equals("下午")){
			timeSlotStartContent = "12:00";
			timeSlotEndContent = "18:00";
		}else if(time.equals("晚上")){
			timeSlotStartContent = "18:00";
			timeSlotEndContent = "24:00";
		}else if(time.equals("不限")){
			timeSlotStartContent = "";
			timeSlotEndContent = "";
		}
	}

	// 获取航班筛选布局
	private View getFilterInflater(String type) {
		// One list serves both tabs, and its tag records which filter a row click sets. A null
		// tag, as on first open, is treated as "aircompany".
		View ll = LayoutInflater.from(this).inflate(R.layout.activity_flight_list_filter_new, null);

		final TextView airConpany = (TextView) ll.findViewById(R.id.company_filter_company);
		final TextView flytime = (TextView) ll.findViewById(R.id.company_filter_time);
		airConpany.setSelected(true);
		flytime.setSelected(false);

		final ListView lv = (ListView) ll.findViewById(R.id.company_filter_list);
		// Without an airline list from the Intent, names are read from the XML file with the
		// not-limit label inserted first. Row 0 therefore means no airline filter.
		if(airlineCompanys == null){

			map = xmlParser.getAirlineCompanyInfo();
			LinkedHashMap<String, String> notLimit = new LinkedHashMap<String, String>();
			notLimit.put("companyname", ""+r.getString(R.string.not_limit));
			notLimit.put("companycode", "");
			map.add(0,notLimit);
			List<String> lAirlaneCompany = new ArrayList<String>();
			for (int i = 0; i < map.size(); i++) {
				lAirlaneCompany.add(map.get(i).get("companyname"));
			}
			airlineCompanys = lAirlaneCompany.toArray(new String[]{});
		}

		final FilterListAdapter adapter = new FilterListAdapter(Arrays.asList(airlineCompanys),this);
		adapter.resetPosition(posFilter1);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LogUtil.i(TAG, "---parent adn view get id---"+parent.getId()+","+view.getId());
				LogUtil.i(TAG, "---list view get tag---"+lv.getTag());


				// A row click writes the chosen label into its filter field immediately, so the
				// choice persists even if the popup is later cancelled. Nothing is queried until
				// OK is pressed.
				ViewHolderFilter holder = (ViewHolderFilter) view.getTag();
				adapter.setPositionSelected(position);
				adapter.notifyDataSetChanged();


				String string = (String)lv.getTag();
				LogUtil.i(TAG, "---lv.getTag---"+string);
				string = null == string ? "aircompany" : string;
				if (string.equals("aircompany")) {
					LogUtil.i(TAG, "---click item content is---"+holder.psgName.getText().toString());
					posFilter1 = position;
					companyFilterContent = holder.psgName.getText().toString();
				} else if(string.equals("timeSlot")){
					posFilter2 = position;
					timeSlotFilterContent = holder.psgName.getText().toString();
					setTimeSlot(timeSlotFilterContent);
				} else if(string.equals("cabinType")){
					posFilter3 = position;
					cabinTypeFilterContent = holder.psgName.getText().toString();
				}
			}
		});

		// The clear button resets every filter and remembered row and highlights row 0 in the tab
		// currently shown. It does not send a query.
		ll.findViewById(R.id.company_filter_clear).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						companyFilterContent = null;
						cabinTypeFilterContent = null;
						timeSlotFilterContent = "";
						flightNoFilterContent = "";
						timeSlotStartContent = "";
						timeSlotEndContent = "";

						posFilter1 = 0;
						posFilter2 = 0;
						posFilter3 = 0;
						posFilter4 = 0;

						adapter.setPositionSelected(0);
						adapter.notifyDataSetChanged();
					}
				});

		// OK closes the popup, cancels any running query and queries again with the current filter
		// fields.
		ll.findViewById(R.id.company_filter_ok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(null != mPopupWindow){
							mPopupWindow.dismiss();
						}
						if (listView.isRefreshing()) {
							closeHttpConnection();
						}
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						listView.setRefreshing(true);
						getFlightInfo();
					}
				});

		// Cancel only closes the popup. Choices already clicked stay in the filter fields and
		// apply to the next query.
		ll.findViewById(R.id.company_filter_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(null != mPopupWindow){
							mPopupWindow.dismiss();
						}
					}
				});

		// Switching tabs swaps the list data and restores that tab's remembered row.
		airConpany.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				airConpany.setSelected(true);
				flytime.setSelected(false);
				LogUtil.i(TAG, "---aircompany click---");
				lv.setTag("aircompany");
				adapter.resetPosition(posFilter1);
				adapter.changeData(Arrays.asList(airlineCompanys));
				adapter.notifyDataSetChanged();
			}
		});
		flytime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				airConpany.setSelected(false);
				flytime.setSelected(true);
				LogUtil.i(TAG, "---time click---");
				lv.setTag("timeSlot");
				adapter.resetPosition(posFilter2);
				adapter.changeData(Arrays.asList(r.getStringArray(R.array.start_time)));
				adapter.notifyDataSetChanged();
			}
		});

		return ll;
	}

	/**
	 * 根据航空公司三字码获取航空公司名称
	 */
	private String getAirlineCompanyName(){
		
		// "ALL" maps to the not-limit label. Any other id is looked up by code in the XML file.
		if("ALL".equals(strAirlineCompanyId)){
			return r.getString(R.string.not_limit);
		}else{
			return xmlParser.getCompanyNameByCode(strAirlineCompanyId);
		}
	}
	
	
	/**
	 * 根据舱等名称取编码
	 */
	private String getClassType(String strClassType){
		
		// The code is the label's position in the class_grade array, from "0" to "3". A label that
		// matches none of the entries gives "0".
		String[] strGrades = r.getStringArray(R.array.class_grade);
		return strClassType.equals(strGrades[0]) ? "0" :
										strClassType.equals(strGrades[1]) ? "1" :
										strClassType.equals(strGrades[2]) ? "2" :
										strClassType.equals(strGrades[3]) ? "3" :
										"0";
	}
	
	/**
	 * 根据舱等编码获取名称
	 */
	private String getClassTypeName(String strClassTypeCode){
		
		// A code that fails to parse leaves 0 and returns the first label. A parsed code must be a
		// valid index into class_grade.
		int code = 0;
		
		try {
			code = Integer.parseInt(strClassTypeCode);
		} catch (Exception e) {}
		String[] strGrades = r.getStringArray(R.array.class_grade);
		return strGrades[code];
	}
	
	/**
	 * Required by the interface. List clicks go to the anonymous listener set in initialControls.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

	/**
	 * 判断出发去返日期是否合理
	 */
	private boolean checkGoBackDate(String date){

		// One-way trips accept any date. On the first leg the candidate is the outbound date and
		// is checked against the stored return date. On the second leg it is the return date and
		// is checked against MainApp's outbound date. Any other leg value is refused.
		if (blnNeedBack) {
			if ("first".equals(strTimes)){
				if (!checkStartBackTime(date, this.strBackDate,
						this.strTimeSlot, this.strBackSlot)) {
					return false;
				}
			}else if ("second".equals(strTimes)) {
				if (!checkStartBackTime(MainApp.flightGoDate, date, this.strTimeSlot, this.strTimeSlot)) {
					return false;
				}
			}else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 检测返回日期与时间段是否合理
	 */
	private boolean checkStartBackTime(String startDate,String backDate,String startTimeSlot,String backTimeSlot){

		// Accepted when Common.checkDateIsSmallerThan reports start before back, or when the two
		// date strings are equal and the start slot is not later than the back slot.
		return Common.checkDateIsSmallerThan(startDate, backDate, false) ||
				(startDate.equals(backDate) && isTimeslotSmallerThan(startTimeSlot, backTimeSlot));

	}
	
	/**
	 * 检测出发时间段是否小于返回时间段
	 */
	private boolean isTimeslotSmallerThan(String startTimeslot,String arriveTimeslot){
		
		boolean result = true;
		String[] timeslots = r.getStringArray(R.array.start_time);

		// A pair that contains the first entry of the start_time array is always accepted.
		if(timeslots[0].equals(startTimeslot) || timeslots[0].equals(arriveTimeslot)){
			return result;
		}
		
		int start = 0,arrive = 0;
		
		// Each slot's index in the array is its order. For example, a start at index 2 with a
		// return at index 1 fails, while equal indexes pass. A label not found in the array keeps
		// index 0.
		for(int i = 0;i<timeslots.length;i++){
			if(startTimeslot.equals(timeslots[i])){
				start = i;
			}
			if(arriveTimeslot.equals(timeslots[i])){
				arrive = i;
			}
		}
		
		if(start > arrive){
			result = false;
		}
		
		return result;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, but super.onActivityResult is called in every case.
		if (resultCode == RESULT_OK)
			switch (requestCode) {

			// A one-way pick replaces the outbound date and queries again.
			case REQUEST_DATE_SINGLE:
				try {
					strStartDate = sdf.format(((Date)data.getSerializableExtra("startDate")));
					app.setFlightGoDate(sdf.parse(strStartDate));
					MainApp.flightGoDate = strStartDate;
					tvDate.setText(strStartDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				listView.setRefreshing(true);
				getFlightInfo();
				
			break;
	
			// The picker reports which leg it edited. "first" updates the outbound date, and
			// anything else updates the return date and shows it as this screen's date.
			case REQUEST_DATE_GO:
				String date = sdf.format(((Date)data.getSerializableExtra("startDate")));
			try {
				if ("first".equals(data.getStringExtra("times"))) {
					strStartDate = date;
					app.setFlightGoDate(sdf.parse(strStartDate));
					MainApp.flightGoDate = strStartDate;
					tvDate.setText(strStartDate);
				}else {
					strStartDate = date;
					strBackDate = strStartDate;
					app.setFlightBackDate(sdf.parse(strBackDate));
					MainApp.flightBackDate = strBackDate;
					tvDate.setText(strBackDate);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (listView.isRefreshing()) {
				closeHttpConnection();
			}
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listView.setRefreshing(true);
			getFlightInfo();
		break;
		
		// Forwards the booking result from the cabin screen to this screen's caller and closes
		// this list, so the result travels back down the screen chain.
		case 10022 :
			setResult(resultCode,data);
			FlightListScreen.this.finish();
			break;
		}
			
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	getFlightInfo();
	}
	
	/***
	 * 收藏航段
	 * */
	void addTicketCollect(FlightQueryResult flight){
		Map<String, String> params = new HashMap<String, String>();

		params.put("memberId",LoginManager.getLoginedUser(context).getPersonID());
		LogUtil.i(TAG, "---addTicketCollect---"+flight);
		params.put("departCityCode", flight.getFromCity());
		params.put("departCityName", strStartCityName);
		params.put("arriveCityCode", flight.getDestCity());
		params.put("arriveCityName", strArriveCityName);
		params.put("airCode", flight.getAirCompany());
		params.put("airCompanyName", xmlParser.getCompanyNameByCode(flight.getAirCompany()));
		params.put("flightNo",flight.getFlightNo());
		params.put("isDefault", "1");

		String str = JSON.toJSONString(params);
		params.clear();
		params.put("json", str);
		postWithProgress(Constants.URL + "jaxrs/memberManage/addTicketCollect", params, new CallbackListener() {

			@Override
			public void onRequestSuccess(Object result, Object requestData) {
				// Server code "0" means the bookmark was saved, "1" means it failed and "2" means
				// it already exists. Any other code shows nothing.
				String code = JSON.parseObject(result.toString()).getString("code");
				if ("0".equals(code)) {
					showShortToast("收藏航段成功");
				}else if ("1".equals(code)) {
					showShortToast("收藏航段失败");
				}else if ("2".equals(code)) {
					showShortToast("已收藏此航段");
				}
			}

			@Override
			public void onRequestFailed(String resultMsg) {
				showShortToast("收藏航段失败");
			}

			@Override
			public void onConnectionFailed() {
				showShortToast("收藏航段失败");
			}
		});
	}

}
