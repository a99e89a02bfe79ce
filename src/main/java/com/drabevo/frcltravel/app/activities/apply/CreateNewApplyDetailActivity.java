/*
 * Shows a one-traveler travel application that is filled from the launching intent, lets the user
 * book a flight or hotel through other search screens, and sends the application to the server as
 * JSON. The activity registers on the shared "EVENTBUS_COMMON" Otto bus in onCreate and
 * unregisters in onDestroy. While registered, its subscriber methods get the booking results: they
 * show flight and hotel summaries and store the flight and hotel order numbers. parseParam later
 * reads those numbers, so a booking is included only if its event arrives before the user picks
 * submit in the dialog. When the server accepts the application, the activity posts
 * "refreshapply", finishes itself and also closes CreateNewApplyScreen.
 */
package com.drabevo.frcltravel.app.activities.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreenOne;
import com.drabevo.frcltravel.app.activities.hotel.HotelSearchScreen;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.BaseMenmberResult;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.HotelEvent;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;
import com.drabevo.frcltravel.app.entity.flight.order.FlightBookSuccess;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveAuditListResult;
import com.drabevo.frcltravel.app.entity.person.approve.CreateApplyParam;
import com.drabevo.frcltravel.app.entity.person.approve.CreateApplyVo;
import com.drabevo.frcltravel.app.entity.person.approve.Person;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.person.approve.TravelPersonSchedule;
import com.drabevo.frcltravel.app.event.EventBus;
import com.drabevo.frcltravel.app.widgets.CreateApplyDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The submit button does not send anything itself; it opens a CreateApplyDialog whose three
 * choices (book hotel, book flight, submit) come back through onCreateApplyDialogClick.
 */
public class CreateNewApplyDetailActivity extends BaseActivity implements CreateApplyDialog.OnCreateApplyDialogClickListener{
	private Button submit;
	private User user;
	private PersonVo applypersonVo;
	private TextView usernameView,usernumView,userconcenterView,
	reasonView,startCityView,arriveCityView,
	startTimeView,arriveTimeView,shenpiView;
	private TextView goflightmodelView,goflightnoView,goflightPriceView,goflightStartCityView,goflightarriveCityView,goflightRuleView;
	private TextView backflightmodelView,backflightnoView,backflightPriceView,backflightStartCityView,backflightarriveCityView,backflightRuleView;
	private LinearLayout hotelinfo,flightinfo,goflightinfo,backflightinfo;
	private TextView hotelname,hoteladdress,hoteltime,hotelprice;
	private City startCity,arriveCity;
	private Date startDate,arriveDate;
	/**
	 * Turns airline codes from flight results into company names for the flight summaries; it is
	 * built from the resource file named by airline_company_filename.
	 */
	private XmlParser xmlParser;
	
	private ApproveAuditListResult approveAuditListResult;
	private String reason;
	/**
	 * Both order references stay null until a matching bus event arrives; each new event replaces
	 * the earlier value.
	 */
	private FlightBookSuccess flightBook;
	private String orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createnewapply_detail);
		initView();
		initData();
		// Registering lets the @Subscribe methods below receive events posted on this named bus by
		// the booking screens; onDestroy undoes it.
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).register(this);
		// The flag stays true while this screen is alive and is reset in onDestroy.
		MainApp.isCreateApply=true;
		xmlParser = new XmlParser(CreateNewApplyDetailActivity.this, getResources().getString(R.string.airline_company_filename));
	}
	private void initView(){
		usernameView=(TextView) findViewById(R.id.username);
		usernumView=(TextView) findViewById(R.id.usernum);
		userconcenterView=(TextView) findViewById(R.id.userconcenter);
		reasonView=(TextView) findViewById(R.id.reason);
		startCityView=(TextView) findViewById(R.id.start_city);
		arriveCityView=(TextView) findViewById(R.id.arrive_city);
		startTimeView=(TextView) findViewById(R.id.starttime);
		arriveTimeView=(TextView) findViewById(R.id.endtime);
		shenpiView=(TextView) findViewById(R.id.usershenpi);
		submit=(Button) findViewById(R.id.submit);
		flightinfo=(LinearLayout) findViewById(R.id.flightinfo);
		goflightinfo=(LinearLayout) findViewById(R.id.goflightlayout);
		backflightinfo=(LinearLayout) findViewById(R.id.backflightlayout);
		
		goflightmodelView=(TextView) findViewById(R.id.goflightmodel);
		goflightnoView=(TextView) findViewById(R.id.goflightno);
		goflightStartCityView=(TextView) findViewById(R.id.goflightstartcity);
		goflightarriveCityView=(TextView) findViewById(R.id.goflightarrivecity);
		goflightPriceView=(TextView) findViewById(R.id.goflightprice);
		goflightRuleView=(TextView) findViewById(R.id.goflightrule);
		
		backflightmodelView=(TextView) findViewById(R.id.backflightmodel);
		backflightnoView=(TextView) findViewById(R.id.backflightno);
		backflightStartCityView=(TextView) findViewById(R.id.backflightstartcity);
		backflightarriveCityView=(TextView) findViewById(R.id.backflightarrivecity);
		backflightPriceView=(TextView) findViewById(R.id.backflightprice);
		backflightRuleView=(TextView) findViewById(R.id.backflightrule);
		
		hotelinfo=(LinearLayout) findViewById(R.id.hotellyout);
		hoteladdress=(TextView) findViewById(R.id.hoteladdress);
		hotelname=(TextView) findViewById(R.id.hotelname);
		hoteltime=(TextView) findViewById(R.id.hotellastarrivetime);
		hotelprice=(TextView) findViewById(R.id.hotelprice);
		
		// The flight and hotel sections stay hidden until a flight list or a HotelEvent arrives
		// and fills them in.
		flightinfo.setVisibility(View.GONE);
		submit.setOnClickListener(this);
		hotelinfo.setVisibility(View.GONE);
	}
	private void initData(){
		user=LoginManager.getLoginedUser(this);
		// The launching intent must carry every extra read here (note the key "stratcity"),
		// because each value is dereferenced below without a null check.
		applypersonVo=(PersonVo) getIntent().getSerializableExtra("person");
		startCity=(City) getIntent().getSerializableExtra("stratcity");
		arriveCity=(City) getIntent().getSerializableExtra("arrivecity");
		startDate=(Date) getIntent().getSerializableExtra("starttime");
		arriveDate=(Date) getIntent().getSerializableExtra("arrivetime");
		approveAuditListResult=(ApproveAuditListResult) getIntent().getSerializableExtra("approveAuditListResult");
		reason=getIntent().getStringExtra("reason");
		
		usernameView.setText("名字:"+applypersonVo.getChineseName());
		usernumView.setText("工号:"+applypersonVo.getJobNumber());
		userconcenterView.setText("成本中心:"+applypersonVo.getCostCenterName());
		
		startCityView.setText(startCity.getName());
		arriveCityView.setText(arriveCity.getName());
		startTimeView.setText("出发时间:"+DateUtils.format(startDate));
		arriveTimeView.setText("返回时间:"+DateUtils.format(arriveDate));
		
		shenpiView.setText(approveAuditListResult.getName());
		reasonView.setText("出差原因:"+reason);
	}
	/**
	 * Builds the request body from three sources: the approver chosen earlier
	 * (approveAuditListResult), the logged-in user as applicant, and the traveler, route, dates
	 * and reason from the intent. fastjson then serializes the wrapper CreateApplyParam.
	 */
	private String parseParam(){
		CreateApplyVo createApplyVo = new CreateApplyVo();
		createApplyVo.setAddpersonId(approveAuditListResult.getAccountId());
		createApplyVo.setAddpersonMobile(approveAuditListResult.getPhone());
		createApplyVo.setAddpersonName(approveAuditListResult.getName());
		// The approver's phone fills both the mobile and the remark field.
		createApplyVo.setAddpersonRemark(approveAuditListResult.getPhone());
		createApplyVo.setApplyorId(user.getPersonID());
		createApplyVo.setApplyorName(user.getChineseName());
		createApplyVo.setCompanyid(user.getEnterpriseNo());
		
		ArrayList<Person> persons = new ArrayList<Person>();
		Person person = new Person();
		// The flight order number is set only after a FlightBookSuccess event; the hotel order id
		// is set either way and is null if no HotelEvent has arrived.
		if(flightBook!=null)
			person.setFlightOrdernos(flightBook.getOrderNo());
		person.setHotelOrdernos(orderId);
		person.setCostcenterId(applypersonVo.getCostCenterCode());
		person.setName(applypersonVo.getChineseName());
		person.setCostcenterName(applypersonVo.getCostCenterName());
		person.setHyid(applypersonVo.getJobNumber());
		person.setDept(applypersonVo.getDepartment());
		// The persons list always holds exactly one entry, the traveler passed in as "person".
		persons.add(person);
		createApplyVo.setPersons(persons);
		
		TravelPersonSchedule travelPersonSchedule = new TravelPersonSchedule();
		// Dates go through the same DateUtils.format used for the on-screen start and return
		// times, so the submitted values match what the user saw.
		travelPersonSchedule.setPEndDate(DateUtils.format(arriveDate));
		travelPersonSchedule.setPStartDate(DateUtils.format(startDate));
		travelPersonSchedule.setReason(reason);
		travelPersonSchedule.setStartcity(startCity.getName());
		travelPersonSchedule.setStartcityCode(startCity.getCode());
		travelPersonSchedule.setTendcity(arriveCity.getName());
		travelPersonSchedule.setTendcityCode(arriveCity.getCode());
		
		CreateApplyParam applyParam = new CreateApplyParam();
		applyParam.setBaseInfo(createApplyVo);
		applyParam.setTravelPersonSchedule(travelPersonSchedule);
		return JSON.toJSONString(applyParam);
	}
	private void submitApply(){
		Map<String, String> params=new HashMap<String, String>();
		params.clear();
		// The whole application goes as one form field named "json" to the saveTravelInfo
		// endpoint.
		params.put("json", parseParam());
		postWithProgress(Constants.URL+"jaxrs/memberManage/saveTravelInfo", params, new SubmitApproveListener());
	}
	class SubmitApproveListener implements HttpUtil.HttpCallbackListener{

		@Override
		public void onRequestSuccess(Object respinse, Object request) {
			// A null response is ignored: no toast is shown and the screen stays open.
			if (respinse != null) {
				BaseMenmberResult baseMenmberResult = JSON.parseObject(respinse.toString(), BaseMenmberResult.class);
				// Code "0" means success. Any other code shows a failure toast and leaves this
				// screen open so the user can submit again.
				if ("0".equals(baseMenmberResult.getCode())){
					showShortToast("申请单创建成功");
					// Any subscriber to String events on the common bus receives "refreshapply"
					// and can reload its application list.
					EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).post("refreshapply");
					finish();
					// Also closes the screen that opened this one, when it is still open.
					if (CreateNewApplyScreen.instance != null) {
						CreateNewApplyScreen.instance.finish();
					}
				}else {
					showShortToast("申请单创建失败,请重试");
				}
			}
		}

		@Override
		public void onRequestFailed(String msg) {
			// Request and connection failures are only printed to standard output, and the user
			// sees no message.
			System.out.println("fail:"+msg);
		}

		@Override
		public void onConnectionFailed() {
			System.out.println("fail");
		}
		
	}
	@Override
	public void onCreateApplyDialogClick(CreateApplyDialog.CreateApply createApply) {
		// Booking choices start other screens and leave this one open. Their results come back
		// through the bus events handled below.
		switch (createApply) {
		case BOOKHOTEL:
			gobookHotel();
			break;
		case BOOKFLIGHT:
			gobookFlight();
			break;
		case SUBMIT:
			submitApply();
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		// Only the submit button is handled here; super.onClick still runs for every click so the
		// base activity's own handling is kept.
		switch (v.getId()) {
		case R.id.submit:
			CreateApplyDialog createApplyDialog = new CreateApplyDialog(this);
			createApplyDialog.setOnCreateApplyDialogClickListener(this);
			createApplyDialog.show();
			break;

		default:
			break;
		}
		super.onClick(v);
	}
	/**
	 * Passes the route, both dates and a one-element passenger list holding the traveler, so the
	 * flight search starts with the trip already filled in; gobookHotel sends the same extras to
	 * the hotel search.
	 */
	private void gobookFlight(){
		Intent intent = new Intent(this, FlightSearchScreenOne.class);
		intent.putExtra("startcity", startCity);
		intent.putExtra("arrivecity", arriveCity);
		intent.putExtra("startdate", startDate);
		intent.putExtra("enddate", arriveDate);
		ArrayList<PersonVo> psgLists = new ArrayList<PersonVo>();
		psgLists.add(applypersonVo);
		intent.putExtra("psgList", psgLists);
		startActivity(intent);
	}
	private void gobookHotel(){
		Intent intent = new Intent(this, HotelSearchScreen.class);
		intent.putExtra("startcity", startCity);
		intent.putExtra("arrivecity", arriveCity);
		intent.putExtra("startdate", startDate);
		intent.putExtra("enddate", arriveDate);
		ArrayList<PersonVo> psgLists = new ArrayList<PersonVo>();
		psgLists.add(applypersonVo);
		intent.putExtra("psgList", psgLists);
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
		// activity and from keeping a reference to it.
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).unregister(this);
		MainApp.isCreateApply=false;
		super.onDestroy();
	}
	@Subscribe
	public void receiveFlightBook(ArrayList<FlightQueryResult> flightQueryResults){
		if(flightQueryResults!=null&&flightQueryResults.size()>0){
			flightinfo.setVisibility(View.VISIBLE);
			// Inside this branch the size is at least 1, so the outbound block is always shown.
			goflightinfo.setVisibility(flightQueryResults.size()>=1?View.VISIBLE:View.GONE);
			backflightinfo.setVisibility(flightQueryResults.size()>=2?View.VISIBLE:View.GONE);
			
			FlightQueryResult itemOne=flightQueryResults.get(0);
			goflightarriveCityView.setText(itemOne.getDestCityName());
			goflightStartCityView.setText(itemOne.getFromCityName());
			goflightmodelView.setText(xmlParser.getCompanyNameByCode(itemOne.getAirCompany()));
			goflightnoView.setText(itemOne.getFlightNo());
			goflightPriceView.setText(itemOne.getCabinList().get(0).getCashPrice());
			goflightRuleView.setVisibility("1".equals(itemOne.getCabinList().get(0).getCode())?View.VISIBLE:View.GONE);
			goflightRuleView.setText("违反差旅规则原因:"+itemOne.getCabinList().get(0).getMsg());
			if(flightQueryResults.size()>1){
				FlightQueryResult itemTwo=flightQueryResults.get(1);
				backflightarriveCityView.setText(itemTwo.getDestCityName());
				backflightStartCityView.setText(itemTwo.getFromCityName());
				backflightmodelView.setText(xmlParser.getCompanyNameByCode(itemTwo.getAirCompany()));
				backflightnoView.setText(itemTwo.getFlightNo());
				backflightPriceView.setText(itemTwo.getCabinList().get(0).getCashPrice());
				backflightRuleView.setVisibility("1".equals(itemTwo.getCabinList().get(0).getCode())?View.VISIBLE:View.GONE);
				backflightRuleView.setText("违反差旅规则原因:"+itemTwo.getCabinList().get(0).getMsg());
				
			}
		}else{
			flightinfo.setVisibility(View.GONE);
		}
		
	}
	@Subscribe
	public void receiveFlightBook(FlightBookSuccess flightBookSuccess){
		this.flightBook=flightBookSuccess;
	}
	@Subscribe
	public void receiveHotelBook(HotelEvent hotelEvent){
		if(hotelEvent!=null){
			hotelinfo.setVisibility(View.VISIBLE);
			hotelname.setText(hotelEvent.getHotelname());
			hoteladdress.setText(hotelEvent.getHoteladdress());
			hoteltime.setText("入住时间:"+hotelEvent.getStarttime()+"至"+hotelEvent.getEndtime());
			hotelprice.setText("￥"+hotelEvent.getPrice());
			orderId=hotelEvent.getOrderId();
		}
		
	}
}
