/*
 * Shows the order summary for a one-way or round-trip flight booking and posts the booking to the
 * server. The traveller can choose a cost center, an approver, insurance and delivery on this
 * screen. onCreate reads the chosen legs and the current person from the Intent and MainApp,
 * computes the base total, then fills the views. The insurance checkbox keeps allPrice in step
 * with the total shown. Tapping pay runs a credential check and an approver check before doSubmit
 * builds a DomeTicketRequest from the shared fields, and submitFlightOrder posts it as JSON.
 * CallbackListener then opens the success or failure screen and closes this screen and the earlier
 * flight list and cabin screens.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.CheckInput;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryCabinsResult;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;
import com.drabevo.frcltravel.app.entity.flight.order.BaseFlightBookOutput;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketBook;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketFlight;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketOperlog;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketOrder;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketOrderVo;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketPsgVo;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketRequest;
import com.drabevo.frcltravel.app.entity.flight.order.FlightBookSuccess;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveAuditListResult;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveConfigListResult;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveResult;
import com.drabevo.frcltravel.app.entity.person.approve.CostCenter;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener: the cost center and approver rows register `this`, and onClick
 * dispatches on the view id, including the pay button id.
 */
public class FlightOrderScreen extends BaseActivity {

	/**
	 * HTML template for the insurance summary line. %s is filled either with the per-copy price
	 * text or with the "no insurance" text, and the result is rendered through Html.fromHtml.
	 */
	private static final String BAOXIAN = "<font><font color=\"#333333\">购买保险&nbsp;&nbsp;</font><font color= \"#666666\">%s</font></font>";
	/**
	 * HTML template for the delivery summary line. %s receives either the mail option or the
	 * no-delivery text, depending on the post checkbox.
	 */
	private static final String PEISONG = "<font><font color=\"#333333\">配送方式&nbsp;&nbsp;</font><font color= \"#666666\">%s</font></font>";
	
	private static final String tag = "FlightOrderScreen";
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Set only in the round-trip branch of initialParams. It decides whether the return-leg block
	 * is shown, which policy messages are combined, and whether insurance costs 40 or 20.
	 */
	private boolean flag = false;//true往返，false单程
	private Context context;
	private Resources r;
	private XmlParser xmlParser;
	/**
	 * For a one-way trip, goFlightInfo and goCabinResult come from the "backFlight"/"backCabin"
	 * extras and the back fields stay null. For a round trip, all four come from their matching
	 * extras.
	 */
	private FlightQueryResult goFlightInfo, backFlightInfo;
	private FlightQueryCabinsResult goCabinResult, backCabinResult;
	private PersonVo personVo;
	private String applyCode;
	private boolean forResult;
	private TextView travellerName, travellerCredNo, travellerDepartment;
	private TextView priceFinal = null;
	private CheckBox insurance = null, post = null;
	private TextView insuranceContent = null;
	private TextView postContent = null;
	private EditText contactName = null, contactPhone = null, travelNumber = null;
	private RelativeLayout approveMan = null;
	private TextView approveManContent = null;
	private RelativeLayout changeCostcenterLayout = null;	//成本中心
	private TextView changeCostcenterContent = null;
	private String man = null;
	private ApproveAuditListResult approveAuditListResult;
	/**
	 * Whole order total shown at the bottom: every leg's cabin price plus both taxes, plus
	 * insurance when it is ticked. It is forwarded to the success screen as "price".
	 */
	private int allPrice = 0;
	/**
	 * True only when every leg's cabin code is "0". Codes of "1" set it false, and a null or
	 * unrecognised code leaves it at its earlier value, which starts as false.
	 */
	private boolean msgFlag = false;
	/**
	 * Filled only by createTravelReasonDialog. It is copied into extend3 of each passenger record,
	 * so it stays empty unless that dialog was confirmed with text.
	 */
	private String reasonInput = "";
	private CostCenter costCenter = null;
	/**
	 * Becomes true once an approver has been picked or the server reports that none exist. While
	 * it is false, the pay path queries approvers again before submitting; no shown code sets it
	 * back to false.
	 */
	boolean hasApproveRules = false;
	/**
	 * Request codes that tell the contact picker result apart from the cost center selection
	 * result in onActivityResult.
	 */
	private static final int PICK_CONTACT = 10, COST_CENTER_SELECT = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialControls looks up views. initialParams must run
		// first, because initialControls reads the flight legs and allPrice that it sets.
		setContentView(R.layout.activity_flight_order_screen_one);
		context = this;
		r = getResources();
		// The parser opens the airline company file named in resources; initialControls uses it to
		// turn airline codes into display names.
		xmlParser = new XmlParser(this, r.getString(R.string.airline_company_filename));
		initialParams();
		initialControls();
		
		//设置标题
		setTitleText("订单信息");
	}
	
	/**
	 * Copies the logged-in person and the chosen legs out of the Intent, records one-way or round
	 * trip, and computes the base price. It must run before initialControls.
	 */
	void initialParams() {
		personVo = MainApp.personVo;
		applyCode = getIntent().getStringExtra("apply_code");
		getIntent().getBooleanExtra("isPublic", true);
		forResult = getIntent().getBooleanExtra("forResult", false);
		// The caller must supply the "times" extra, since equals is called on it directly. Only
		// the value "second" selects the round-trip branch.
		if(getIntent().getStringExtra("times").equals("second")){
			// times "1" is later sent as the flight line type and tells setFinalPrice and doSubmit
			// to include the return leg.
			times = "1";
			flag = true;
			goFlightInfo = (FlightQueryResult) getIntent().getSerializableExtra("goFlight");
			goCabinResult = (FlightQueryCabinsResult) getIntent().getSerializableExtra("goCabin");
			backFlightInfo = (FlightQueryResult) getIntent().getSerializableExtra("backFlight");
			backCabinResult = (FlightQueryCabinsResult) getIntent().getSerializableExtra("backCabin");
		}else{
			goFlightInfo = (FlightQueryResult) getIntent().getSerializableExtra("backFlight");
			goCabinResult = (FlightQueryCabinsResult) getIntent().getSerializableExtra("backCabin");
			backFlightInfo = null;
			backCabinResult = null;
		}
		// These buffers are built from the person on every create. The trailing space after the
		// name separates it from any name appended later.
		psgName.append(personVo.getChineseName()+" ");
		crednum.append(personVo.getCredNo());
		perid.append(personVo.getPersonID());
		dpartement.append(personVo.getDepartment());
		// Needs times and both leg fields already set. Running it before the round-trip branch
		// above would drop the return leg from the total.
		setFinalPrice();
		// The cost center starts as the person's own. A COST_CENTER_SELECT result replaces this
		// object, and doSubmit and the approver queries read its code and name.
		costCenter = new CostCenter();
		if(personVo != null && personVo.getCostCenterName() != null){
			costCenter.setCostCenterName(personVo.getCostCenterName());
			costCenter.setCostCenterCode(personVo.getCostCenterCode());
		}
	}
	
	/**
	 * Binds every view, fills the outbound leg, and fills the return leg only when flag is true.
	 * It also shows the policy result and sets the default insurance and delivery texts. The
	 * checkbox listeners installed here change allPrice and the summary labels.
	 */
	private void initialControls() {
		
		changeCostcenterLayout = (RelativeLayout) findViewById(R.id.flight_order_change_cosecenter_one);
		changeCostcenterLayout.setOnClickListener(this);
		changeCostcenterContent = (TextView) findViewById(R.id.flight_order_change_cosecenter_text_one);
		if("无成本中心".equals(personVo.getCostCenterName())){
			changeCostcenterContent.setText(personVo.getCostCenterName());
		}else{
			changeCostcenterContent.setText(personVo.getCostCenterName());
		}
			
		travelNumber = (EditText) findViewById(R.id.flight_order_travel_number_one);
		if(applyCode != null){
			travelNumber.setText(applyCode);
		}else{
			travelNumber.setText("");
		}
		approveMan = (RelativeLayout) findViewById(R.id.flight_order_approve_one);
		approveManContent = (TextView) findViewById(R.id.flight_order_approve_man_one);
		approveMan.setOnClickListener(this);
		contactName = (EditText) findViewById(R.id.contact_name_content_one);
		contactPhone = (EditText) findViewById(R.id.contact_phone_content_one);
		contactName.setText(personVo.getChineseName());
		contactPhone.setText(personVo.getMoblie());
		insurance = (CheckBox) findViewById(R.id.flight_order_insurance_one);
		insurance.setChecked(false);
		// The listener fires only on a change of state, and the box starts unchecked, so each
		// remove follows a matching add and allPrice never goes below the base price.
		insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					addInsurance();
				} else {
					removeInsurance();
				}
				
			}
		});
		post = (CheckBox) findViewById(R.id.flight_order_post_one);
		post.setChecked(false);
		post.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					postContent.setText(Html.fromHtml(String.format(PEISONG, "邮递")));
				} else {
					postContent.setText(Html.fromHtml(String.format(PEISONG, "不需要配送")));
				}
				
			}
		});
		
		LinearLayout orderBack = (LinearLayout) findViewById(R.id.flight_order_back_one);
		
		TextView goDate = (TextView) findViewById(R.id.flight_order_go_date_one);
		TextView goCompany = (TextView) findViewById(R.id.flight_order_go_company_one);
		TextView goStartTime = (TextView) findViewById(R.id.flight_order_go_start_time_one);
		TextView goStartAirport = (TextView) findViewById(R.id.flight_order_go_start_airport_one);
		TextView goStartTerminal = (TextView) findViewById(R.id.flight_order_go_start_terminal_one);
		TextView goArriveTime = (TextView) findViewById(R.id.flight_order_go_arrive_time_one);
		TextView goArriveAirport = (TextView) findViewById(R.id.flight_order_go_arrive_airport_one);
		TextView goArriveTerminal = (TextView) findViewById(R.id.flight_order_go_arrive_terminal_one);
		TextView goPrice = (TextView) findViewById(R.id.flight_order_go_price_one);
		TextView goPriceOriginal = (TextView) findViewById(R.id.flight_order_go_price_original_one);
		TextView goTax = (TextView) findViewById(R.id.flight_order_go_tax_one);
		TextView goPriceTotal = (TextView) findViewById(R.id.flight_order_go_price_total_one);
		
		travellerName = (TextView) findViewById(R.id.flight_order_travellers_name);
		travellerCredNo = (TextView) findViewById(R.id.flight_order_travellers_cardnum);
		travellerDepartment = (TextView) findViewById(R.id.flight_order_travellers_department);
		travellerName.setText(personVo.getChineseName());
		// getType maps the credential type code to a label; any code it does not know shows the
		// generic "other document" label.
		travellerCredNo.setText(getType(personVo.getCredType()) + ":" + personVo.getCredNo());
		travellerDepartment.setText("成本中心:" + personVo.getCostCenterName());
		
		goDate.setText("去程:" + MainApp.flightGoDate);
		goCompany.setText(xmlParser.getCompanyNameByCode(goFlightInfo.getAirCompany()));
		goStartTime.setText(goFlightInfo.getDepartureTime());
		goStartAirport.setText(goFlightInfo.getFromCityName());
		goStartTerminal.setText(goFlightInfo.getFromTerminal());
		goArriveTime.setText(goFlightInfo.getArriveTime());
		goArriveAirport.setText(goFlightInfo.getDestCityName());
		goArriveTerminal.setText(goFlightInfo.getDestTerminal());
		goPrice.setText("腾邦价格: ￥" + goCabinResult.getPrice());
		goPriceOriginal.setText("原价: ￥" + goCabinResult.getPrice());
		String fuelTax = goFlightInfo.getFuelTaxFee();
		String buildTax = goFlightInfo.getAptBuildingFee();
		goTax.setText("机建/燃油附加费: ￥" + buildTax + "/ ￥" + fuelTax);
		// Each of the three strings must parse as a whole number. For example, price "800", fuel
		// "50" and building "50" show a total of 900, while a value such as "800.0" makes
		// Integer.parseInt throw.
		int price = Integer.parseInt(goCabinResult.getPrice()) + Integer.parseInt(fuelTax) + Integer.parseInt(buildTax);
		goPriceTotal.setText("总金额: ￥" + price);
		
		// The return block stays GONE for one-way trips, so its views are only looked up and
		// filled when backFlightInfo and backCabinResult are present.
		if(flag) {
			orderBack.setVisibility(View.VISIBLE);
			TextView backDate = (TextView) findViewById(R.id.flight_order_back_date_one);
			TextView backCompany = (TextView) findViewById(R.id.flight_order_back_company_one);
			TextView backStartTime = (TextView) findViewById(R.id.flight_order_back_start_time_one);
			TextView backStartAirport = (TextView) findViewById(R.id.flight_order_back_start_airport_one);
			TextView backStartTerminal = (TextView) findViewById(R.id.flight_order_back_start_terminal_one);
			TextView backArriveTime = (TextView) findViewById(R.id.flight_order_back_arrive_time_one);
			TextView backArriveAirport = (TextView) findViewById(R.id.flight_order_back_arrive_airport_one);
			TextView backArriveTerminal = (TextView) findViewById(R.id.flight_order_back_arrive_terminal_one);
			TextView backPrice = (TextView) findViewById(R.id.flight_order_back_price_one);
			TextView backPriceOriginal = (TextView) findViewById(R.id.flight_order_back_price_original_one);
			TextView backTax = (TextView) findViewById(R.id.flight_order_back_tax_one);
			TextView backPriceTotal = (TextView) findViewById(R.id.flight_order_back_price_total_one);
			
			backDate.setText("返程:" + MainApp.flightBackDate);
			backCompany.setText(xmlParser.getCompanyNameByCode(backFlightInfo.getAirCompany()));
			backStartTime.setText(backFlightInfo.getDepartureTime());
			backStartAirport.setText(backFlightInfo.getFromCityName());
			backStartTerminal.setText(backFlightInfo.getFromTerminal());
			backArriveTime.setText(backFlightInfo.getArriveTime());
			backArriveAirport.setText(backFlightInfo.getDestCityName());
			backArriveTerminal.setText(backFlightInfo.getDestTerminal());
			backPrice.setText("腾邦价格: ￥" + backCabinResult.getPrice());
			backPriceOriginal.setText("原价: ￥" + backCabinResult.getPrice());
			String fuelTaxBack = backFlightInfo.getFuelTaxFee();
			String buildTaxBack = backFlightInfo.getAptBuildingFee();
			backTax.setText("机建/燃油附加费: ￥" + buildTaxBack + "/ ￥" + fuelTaxBack);
			int priceBack = Integer.parseInt(backCabinResult.getPrice()) + Integer.parseInt(fuelTaxBack) + Integer.parseInt(buildTaxBack);
			backPriceTotal.setText("总金额: ￥" + priceBack);
		} else {
			orderBack.setVisibility(View.GONE);
		}
		
		TextView isPolicy = (TextView) findViewById(R.id.flight_order_is_policy_one);
		insuranceContent = (TextView) findViewById(R.id.flight_order_insurance_content_one);
		postContent = (TextView) findViewById(R.id.flight_order_post_content_one);
		priceFinal = (TextView) findViewById(R.id.flight_order_price_final_one);
		
		priceFinal.setText("订单总额： ￥" + allPrice);
		
		// Round trip: the policy text combines both legs. If both codes are "0", both messages are
		// shown and msgFlag becomes true. A "0"/"1" mix shows only the leg whose code is "0". A
		// null on either leg, or "1" on both, shows the rule-violation text.
		if(flag) {
			if(goCabinResult.getCode() == null || backCabinResult.getCode() == null) {
				isPolicy.setText("不符合差旅规则");
			} else if(goCabinResult.getCode().equals("0") && backCabinResult.getCode().equals("0")) {
				isPolicy.setText("去程：" + goCabinResult.getMsg() + "\n返程：" + backCabinResult.getMsg());
				msgFlag = true;
			} else if(goCabinResult.getCode().equals("0") && backCabinResult.getCode().equals("1")) {
				isPolicy.setText("去程：" + goCabinResult.getMsg());
				msgFlag = false;
			} else if(goCabinResult.getCode().equals("1") && backCabinResult.getCode().equals("0")) {
				isPolicy.setText("返程：" + backCabinResult.getMsg());
				msgFlag = false;
			} else if(goCabinResult.getCode().equals("1") && backCabinResult.getCode().equals("1")) {
				isPolicy.setText("不符合差旅规则");
				msgFlag = false;
			}
		} else {
			// One-way: only code "0" shows the cabin's own message and sets msgFlag. A null or any
			// other code shows the rule-violation text.
			if(goCabinResult.getCode() == null) {
				isPolicy.setText("不符合差旅规则");
			} else if(goCabinResult.getCode().equals("0")) {
				isPolicy.setText(goCabinResult.getMsg());
				msgFlag = true;
			} else {
				isPolicy.setText("不符合差旅规则");
				msgFlag = false;
			}
		}
		
		//默认不需要配送
		postContent.setText(Html.fromHtml(String.format(PEISONG, "不需要配送")));
		
		//默认不购买保险
		insuranceContent.setText(Html.fromHtml(String.format(BAOXIAN, "不购买保险")));
		
	}
	
	/**
	 * Adds each leg's cabin price, airport building fee and fuel tax, including the return leg
	 * only when times is "1". For example, legs of 800+50+50 and 600+50+50 give 1600. Insurance is
	 * not included here; addInsurance adds it later.
	 */
	private void setFinalPrice() {
		int singlePrice;
		if(!"1".equals(times)){
			singlePrice = Integer.parseInt(goCabinResult.getPrice()) + Integer.parseInt(goFlightInfo.getAptBuildingFee()) + Integer.parseInt(goFlightInfo.getFuelTaxFee());
		}else{
			singlePrice = Integer.parseInt(goCabinResult.getPrice()) + Integer.parseInt(goFlightInfo.getAptBuildingFee()) + Integer.parseInt(goFlightInfo.getFuelTaxFee())
						  + Integer.parseInt(backCabinResult.getPrice()) + Integer.parseInt(backFlightInfo.getAptBuildingFee()) + Integer.parseInt(backFlightInfo.getFuelTaxFee());
		}
		allPrice = singlePrice;
	}
	
	/**
	 * Charges 20 per leg: 40 for a round trip and 20 for one way. It updates both the insurance
	 * label and the total text so they match allPrice.
	 */
	private void addInsurance() {
		if(flag) {
			insuranceContent.setText(Html.fromHtml(String.format(BAOXIAN, "20元/份 x 2")));
			allPrice += 40;
		} else {
			insuranceContent.setText(Html.fromHtml(String.format(BAOXIAN, "20元/份 x 1")));
			allPrice += 20;
		}
		priceFinal.setText("订单总额： ￥" + allPrice);
	}
	
	/**
	 * Undoes exactly what addInsurance added for the same trip type, restoring the base total.
	 */
	private void removeInsurance() {
		insuranceContent.setText(Html.fromHtml(String.format(BAOXIAN, "不购买保险")));
		if(flag) {
			allPrice -= 40;
		} else {
			allPrice -= 20;
		}
		priceFinal.setText("订单总额： ￥" + allPrice);
	}

	/**
	 * The cost center row opens the selector for a result. The approver row queries approvers
	 * unless the person has no cost center. The pay row validates the credential and then chooses
	 * between direct submission and the approver check.
	 */
	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		case R.id.flight_order_change_cosecenter_one:
			startActivityForResult(new Intent(context, FlightCostCenterSelect.class), COST_CENTER_SELECT);
			break;
		case R.id.flight_order_approve_one:
			if("无成本中心".equals(personVo.getCostCenterName())){
				showShortToast("无成本中心无须审批人");
			}else{
				getApproveListNew();
			}
			break;
		case R.id.flight_order_pay_one:
			LogUtil.i(tag, "---pay click---");
			// Booking requires a non-empty credential number with type "1", which getType labels
			// as an ID card. Any other type, or a missing number, stops here with a toast.
			if(CheckInput.isEmpty(personVo.getCredNo()) || !"1".equals(personVo.getCredType())){
				showShortToast("乘机人身份证证件信息，无法预订");
			}else{
				if("无成本中心".equals(personVo.getCostCenterName())){//无成本中心不用校验差旅规则，直接提交订单
					doSubmit();
				}else{
					doSubmitEx();
				}
			}
			break;
		}
		
	}
	
	/**
	 * Both branches behave the same regardless of msgFlag. With no approver decision yet, it asks
	 * the server first; otherwise it submits at once.
	 */
	void doSubmitEx() {
		if(!msgFlag) {
			if(!hasApproveRules){
				getApproveListProNew();
			}else{
				doSubmit();
			}
		} else {
			if(!hasApproveRules) {
				getApproveListProNew();
			} else {
				doSubmit();
			}
		}
	}
	
	/**
	 * Asks queryApproveRule by GET with enterprise, account, department and cost center. It reads
	 * the first result's rule configs and audit list to decide between showing the approver picker
	 * and marking approval as settled.
	 */
	private void getApproveList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("enterpriseNo", personVo.getEnterpriseNo());
		params.put("accountId", personVo.getPersonID());
		params.put("deptCode", personVo.getOrganID());
		params.put("costCenterCodes", costCenter.getCostCenterCode());
		// The parameters are sent as a single "json" field containing the serialized map, so the
		// map is cleared and refilled with just that key.
		String json = JSON.toJSONString(params);
		params.clear();
		params.put("json", json);
		LogUtil.i(tag, "---approveLIST---" + json);
		getWithProgress(Constants.URL + "jaxrs/memberManage/queryApproveRule", params, new HttpUtil.HttpCallbackListener() {
			
			@Override
			public void onRequestSuccess(Object result, Object requestData) {
				LogUtil.i(tag, "---onRequestSuccess---" + result);
				JSONObject obj = JSON.parseObject(result.toString());
				String res = obj.getString("result");
				List<ApproveResult> rs = JSON.parseArray(res, ApproveResult.class);
				if(rs != null && rs.size() > 0) {
					ArrayList<ApproveConfigListResult> configList = rs.get(0).getApproveConfigList();
					ArrayList<ApproveAuditListResult> auditList = rs.get(0).getApproveAuditList();
					if(configList != null) {
						for(int i = 0; i < configList.size(); i++) {
							ApproveConfigListResult configListResult = configList.get(i);
							String ruleType = configListResult.getRuleType();
							// Only the first config with rule type "1" decides. Rule value "1"
							// means an approver is needed, any other value clears the approver,
							// and the loop breaks after that config.
							if("1".equals(ruleType)){
								String value = configListResult.getRuleValue();
								if("1".equals(value)) {
									if(auditList != null && !auditList.isEmpty()){
										createApproveAuditChooseDialog(auditList);
									}else{
										LogUtil.i(tag, "---audit list is null---");
										showShortToast("该乘机人没有审批人，直接提交订单");
										hasApproveRules = true;
									}
								} else {
									approveAuditListResult = null;
									hasApproveRules = true;
									showShortToast("不用审批人审批，请直接点击提交订单");
								}
								break;
							}
						}
					} else {
						// With no config list at all, the audit list alone decides whether the
						// picker appears.
						if(auditList != null && !auditList.isEmpty()){
							createApproveAuditChooseDialog(auditList);
						}else{
							LogUtil.i(tag, "---audit list is null---");
							showShortToast("该乘机人没有审批人，直接提交订单");
							hasApproveRules = true;
						}
					}
				}
			}

			@Override
			public void onRequestFailed(String resultMsg) {
				LogUtil.i(tag, "---onRequestFailed---");
			}
			
			@Override
			public void onConnectionFailed() {
				LogUtil.i(tag, "---onConnectionFailed---");
			}
		});
	}
	
	/**
	 * Fetches the approvers for the current cost center code by POST. A non-empty list opens the
	 * picker. An empty or missing list marks approval as settled, so the next pay tap submits
	 * directly.
	 */
	private void getApproveListNew() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("costCenterCode", costCenter.getCostCenterCode());
		String json = JSON.toJSONString(params);
		params.clear();
		params.put("json", json);
		LogUtil.i(tag, "---approveLIST---" + json);
		postWithProgress(Constants.URL + "jaxrs/memberManage/queryApproveAuditByCenterCode", params, new HttpUtil.HttpCallbackListener() {
			
			@Override
			public void onRequestSuccess(Object result, Object requestData) {
				LogUtil.i(tag, "---onRequestSuccess---" + result);
				JSONObject obj = JSON.parseObject(result.toString());
				String res = obj.getString("approveAuditList");
				// JSON.parseArray yields a List, which is cast to ArrayList for
				// createApproveAuditChooseDialog. It returns null when the "approveAuditList" key
				// is absent, which falls into the else branch.
				ArrayList<ApproveAuditListResult> rs = (ArrayList<ApproveAuditListResult>) JSON.parseArray(res, ApproveAuditListResult.class);
				if(rs != null && rs.size() > 0) {
					createApproveAuditChooseDialog(rs);
				}else{
					showShortToast("该乘机人没有审批人");
					hasApproveRules = true;
				}
			}

			@Override
			public void onRequestFailed(String resultMsg) {
				LogUtil.i(tag, "---onRequestFailed---");
			}
			
			@Override
			public void onConnectionFailed() {
				LogUtil.i(tag, "---onConnectionFailed---");
			}
		});
	}
	
	/**
	 * Used on pay when no approver decision exists. If the cost center has approvers, the user
	 * must confirm skipping them; if it has none, the order is submitted straight away. Request
	 * failures only log, so nothing is submitted.
	 */
	private void getApproveListProNew() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("costCenterCode", costCenter.getCostCenterCode());
		String json = JSON.toJSONString(params);
		params.clear();
		params.put("json", json);
		LogUtil.i(tag, "---approveLIST---" + json);
		postWithProgress(Constants.URL + "jaxrs/memberManage/queryApproveAuditByCenterCode", params, new HttpUtil.HttpCallbackListener() {
			
			@Override
			public void onRequestSuccess(Object result, Object requestData) {
				LogUtil.i(tag, "---onRequestSuccess---" + result);
				JSONObject obj = JSON.parseObject(result.toString());
				String res = obj.getString("approveAuditList");
				ArrayList<ApproveAuditListResult> rs = (ArrayList<ApproveAuditListResult>) JSON.parseArray(res, ApproveAuditListResult.class);
				if(rs != null && rs.size() > 0) {
					createApproveDialog();
				}else{
					doSubmit();
				}
			}

			@Override
			public void onRequestFailed(String resultMsg) {
				LogUtil.i(tag, "---onRequestFailed---");
			}
			
			@Override
			public void onConnectionFailed() {
				LogUtil.i(tag, "---onConnectionFailed---");
			}
		});
	}
	
	/**
	 * Same rule query as getApproveList, but it ends in submission: rule value other than "1", or
	 * an empty audit list, calls doSubmit, while a required approver leads to the
	 * skip-confirmation dialog.
	 */
	private void getApproveListPro() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("enterpriseNo", personVo.getEnterpriseNo());
		params.put("accountId", personVo.getPersonID());
		params.put("deptCode", personVo.getOrganID());
		params.put("costCenterCodes", costCenter.getCostCenterCode());
		String json = JSON.toJSONString(params);
		params.clear();
		params.put("json", json);
		LogUtil.i(tag, "---approveLIST---" + json);
		getWithProgress(Constants.URL + "jaxrs/memberManage/queryApproveRule", params, new HttpUtil.HttpCallbackListener() {
			
			@Override
			public void onRequestSuccess(Object result, Object requestData) {
				LogUtil.i(tag, "---onRequestSuccess---" + result);
				JSONObject obj = JSON.parseObject(result.toString());
				String res = obj.getString("result");
				List<ApproveResult> rs = JSON.parseArray(res, ApproveResult.class);
				if(rs != null && rs.size() > 0) {
					ArrayList<ApproveConfigListResult> configList = rs.get(0).getApproveConfigList();
					ArrayList<ApproveAuditListResult> auditList = rs.get(0).getApproveAuditList();
					if(configList != null) {
						for(int i = 0; i < configList.size(); i++) {
							ApproveConfigListResult configListResult = configList.get(i);
							String ruleType = configListResult.getRuleType();
							if("1".equals(ruleType)){
								String value = configListResult.getRuleValue();
								if("1".equals(value)) {
									if(auditList != null && !auditList.isEmpty()){
										createApproveDialog();
									}else{
										LogUtil.i(tag, "---audit list is null---");
										doSubmit();
									}
								} else {
									approveAuditListResult = null;
									doSubmit();
								}
								break;
							}
						}
					} else {
						if(auditList != null && !auditList.isEmpty()){
							createApproveDialog();
						}else{
							LogUtil.i(tag, "---audit list is null---");
							doSubmit();
						}
					}
				}
			}

			@Override
			public void onRequestFailed(String resultMsg) {
				LogUtil.i(tag, "---onRequestFailed---");
				
			}
			
			@Override
			public void onConnectionFailed() {
				LogUtil.i(tag, "---onConnectionFailed---");
				
			}
		});
	}

	/**
	 * Lists approver names in the same order as the list, so the tapped index maps straight back
	 * to the matching ApproveAuditListResult. A null list skips the dialog and marks approval as
	 * settled.
	 */
	protected void createApproveAuditChooseDialog(final ArrayList<ApproveAuditListResult> list) {
		List<String> approveNames = new ArrayList<String>();
		if(list != null) {
			for(ApproveAuditListResult info : list) {
				approveNames.add(info.getName());
			}
			String[] approveNameArr = new String[approveNames.size()];
			String[] result = approveNames.toArray(approveNameArr);
			AlertDialog.Builder chooseBuilder = new AlertDialog.Builder(this);
			chooseBuilder.setTitle("请选择审批人");
			chooseBuilder.setItems(result, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The entry is stored even when its name is null, but only a non-null name
					// updates the label and settles approval. A nameless choice still sends its
					// phone in doSubmit.
					approveAuditListResult = list.get(which);
					if(approveAuditListResult.getName() != null) {
						man = approveAuditListResult.getName();
						approveManContent.setText(man);
						hasApproveRules = true;
					}
				}
			});
			
			chooseBuilder.create().show();
		}else{
			showShortToast("未配置审批人");
			hasApproveRules = true;
		}
		
	}
	

	/**
	 * Offers to submit without an approver. Cancelling does nothing, so hasApproveRules stays
	 * false and the next pay tap repeats the server check.
	 */
	void createApproveDialog() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
		builder1.setTitle("未选择审批人");
		builder1.setMessage("此乘机人需要选择审批人，确定跳过审批规则直接提交订单?");
		builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				doSubmit();
			}
		});
		builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder1.create().show();
	}
	
	/**
	 * Collects a free-text reason into reasonInput when the positive button is pressed. The reason
	 * travels with each passenger record.
	 */
	protected void createTravelReasonDialog(){
		final View view = LayoutInflater.from(context).inflate(R.layout.layout_travel_reason, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("违反差旅政策原因");
		builder.setView(view);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditText reason = (EditText) view.findViewById(R.id.travel_reason);
				reasonInput = reason.getText().toString().trim();
				// A blank reason only shows a toast; the dialog still closes and reasonInput stays
				// empty.
				if("".equals(reasonInput)) {
					showShortToast("请填写原因");
				}
				LogUtil.i(tag, "---reasonInput---" + reasonInput);
			}
		});
		
		Dialog dialog = builder.create();
		dialog.show();
		
	}
	
	/**
	 * Holds the exact JSON that was posted, so the success handler can pass it on as the "json"
	 * extra.
	 */
	private String bfiString;
	private StringBuffer psgName = new StringBuffer(); // 乘机人姓名
	private StringBuffer crednum = new StringBuffer(); // 乘机人证件号码
	private StringBuffer perid = new StringBuffer(); // 乘机人ID
	private StringBuffer dpartement = new StringBuffer(); // 乘机人部门
	/**
	 * "0" for one way and "1" for round trip. It is set in initialParams and sent as the flight
	 * line type.
	 */
	private String times = "0";
	
	/**
	 * Builds the order request in three parts: the order header, one flight segment per leg, and
	 * one passenger record per leg. Passenger records point at their segment through matching
	 * flight ids 0 and 1. Any exception while parsing or reading values aborts the submission with
	 * a toast instead of posting.
	 */
	private void doSubmit() {
		try {
			DomeTicketRequest bfi = new DomeTicketRequest();

			DomeTicketOperlog operinfo = new DomeTicketOperlog();
			operinfo.setOperFuncname("生成订单");
			operinfo.setOperFuncno("DOMETICKET_BOOKING_ORDER");
			operinfo.setOperatorType("3");
			operinfo.setOperator("");
			
			bfi.setOperInfo(operinfo);

			DomeTicketOrderVo fbrv = new DomeTicketOrderVo();
			
			DomeTicketOrder fbiv = new DomeTicketOrder();
			//航程类型
			fbiv.setFlightlinestype(times);
			
			// 订单来源
			fbiv.setOrderSource("4");
			// 订单状态
			fbiv.setOrderStatus("18");
			// 订单类型
			fbiv.setOrderType("1");
			// 订单优惠金额
			fbiv.setOrderDiscount(0d);
			// 出差单号
			fbiv.setOrderTravelnumber(travelNumber.getText().toString().trim());
			// 预订人ID
			fbiv.setBookCusid(Long.parseLong(LoginManager.getLoginedUser(context).getPersonID()));
			// 预订人名称
			fbiv.setBookCusname(LoginManager.getLoginedUser(context).getChineseName());
			// 预订人手机
			fbiv.setBookCusmobile(LoginManager.getLoginedUser(context).getMoblie());
			// 预订人电话
			fbiv.setBookCustel(LoginManager.getLoginedUser(context).getMoblie());
			// 预定人部门ID
			fbiv.setBookDeptid(19l);
			// Long.parseLong throws if the organ ID is missing or not numeric, which ends in the
			// catch below.
			fbiv.setBookDeptid(Long.parseLong(Constants.loginUser.getOrganID()));
			// 预订人工号
			fbiv.setBookEmpno("78956");
			// 预订人员工ID
			fbiv.setBookEmpid(1l);
			// 企业编号
			fbiv.setEnterpriseNo(LoginManager.getLoginedUser(context).getEnterpriseNo());
			// 企业类型
			fbiv.setEnterpriseType("");
			// 配送方式
			fbiv.setDeliType(post.isChecked() ? "4" : "1");
			// 支付状态
			fbiv.setPayStatus("0");
			// 支付方式
			fbiv.setPayType("1006250");
			// 联系人名称
			fbiv.setOrderConstactname(contactName.getText().toString().trim());
			// 联系人手机号码
			fbiv.setOrderContactmoblie(contactPhone.getText().toString().trim());
			// 联系人电话
			fbiv.setOrderContacttel("");
			// 联系人邮件
			fbiv.setOrderContactemail("");
			//确认人手机
			fbiv.setConfirmMobile("");
			// 审核人姓名、电话
			if(approveAuditListResult != null){
				// The approver name and phone are filled only after a pick in the approver dialog;
				// otherwise empty strings are sent.
				fbiv.setConfirmName(approveAuditListResult.getName());
				fbiv.setConfirmTel(approveAuditListResult.getPhone());
			}else{
				fbiv.setConfirmName("");
				fbiv.setConfirmTel("");
			}
			//审核人公司
			fbiv.setConfirmCompname("");
			// 差旅原因
			fbiv.setChailvResion("");
			fbiv.setExtend17("");
			// 重要性程度编号  
			fbiv.setImportantPro("");
			// 订单备注
			fbiv.setOrderRemark("");
			//预定人姓名
			fbiv.setReservationName("");
			//预定人电话
			fbiv.setReservationPhone("");
			//预定类型
			fbiv.setReservationType("");
			fbrv.setDomeTicketOrder(fbiv);

			// 航段数据表
			ArrayList<DomeTicketFlight> arrayList = new ArrayList<DomeTicketFlight>();
			// The outbound segment always gets flight id 0, which the first passenger record
			// references.
			DomeTicketFlight bfivo = new DomeTicketFlight();
			bfivo.setFlightId(0l);
			bfivo.setOrgTerm(goFlightInfo.getFromTerminal());
			bfivo.setArrTerm(goFlightInfo.getDestTerminal());
			bfivo.setOrgCity(goFlightInfo.getFromCity());
			bfivo.setArrCity(goFlightInfo.getDestCity());
			// The departure time is expected as HH:mm, so ":00" completes it to seconds. For
			// example, "08:30" becomes "08:30:00" after the go date.
			bfivo.setFlyTime(MainApp.flightGoDate + " " + goFlightInfo.getDepartureTime() + ":00");
			// When Common.compareTime reports true for departure against arrival, the arrival date
			// is taken from Common.getDate with offset 1 instead of the flight date.
			boolean ishour = Common.compareTime(goFlightInfo.getDepartureTime(), goFlightInfo.getArriveTime());
			if(ishour){
				bfivo.setArrTime(Common.getDate(MainApp.flightGoDate, 1) + " " + goFlightInfo.getArriveTime() + ":00");
			}else{
				bfivo.setArrTime(MainApp.flightGoDate + " " + goFlightInfo.getArriveTime() + ":00");
			}
			bfivo.setAirComp(goFlightInfo.getAirCompany());
			bfivo.setFlightNo(goFlightInfo.getFlightNo());
			bfivo.setPlaneModel(goFlightInfo.getPlaneType());
			bfivo.setClassCode(goCabinResult.getClassCode());
			// Double.valueOf throws on a null or non-numeric discount, which aborts the whole
			// submission through the catch.
			bfivo.setClassDiscount(Double.valueOf(goCabinResult.getDiscount()));
			bfivo.setExtend2(goCabinResult.getNeedPat());
			//经停
			bfivo.setIsStop(goFlightInfo.getIsStop());
			// Only an isStop of exactly "0" clears the stop text; any other value, including null,
			// sends the fixed stop-info label.
			if("0".equals(goFlightInfo.getIsStop())) {
				bfivo.setStopInfo("");
			} else {
				bfivo.setStopInfo("经停信息");
			}
			//政策编号
			bfivo.setInnerpolicyid("");
			//是否共享
			bfivo.setIsShare(goFlightInfo.getIsShare());
			//无法选择最低价原因
			bfivo.setNoLowestReason("");
			//特价标识
			bfivo.setTjState(goCabinResult.getTjState() + "");
			//退改签规则
			bfivo.setClassRule(goCabinResult.getRefundRule());
			bfivo.setClassRulelowest(goCabinResult.getChangeRule());
			
			LogUtil.i(tag, "---demo ticket flight---"+ bfivo);
			arrayList.add(bfivo);
			//第二段航线（返程）
			if(backFlightInfo != null){				
				DomeTicketFlight bfivoBack = new DomeTicketFlight();
				bfivoBack.setFlightId(1l);
				bfivoBack.setOrgTerm(backFlightInfo.getFromTerminal());
				bfivoBack.setArrTerm(backFlightInfo.getDestTerminal());
				bfivoBack.setOrgCity(backFlightInfo.getFromCity());
				bfivoBack.setArrCity(backFlightInfo.getDestCity());
				bfivoBack.setFlyTime(MainApp.flightBackDate + " " + backFlightInfo.getDepartureTime() + ":00");
				boolean ishourBack = Common.compareTime(backFlightInfo.getDepartureTime(), backFlightInfo.getArriveTime());
				if(ishourBack){
					bfivoBack.setArrTime(Common.getDate(MainApp.flightBackDate, 1) + " " + backFlightInfo.getArriveTime() + ":00");
				}else{
					bfivoBack.setArrTime(MainApp.flightBackDate + " " + backFlightInfo.getArriveTime() + ":00");
				}
				bfivoBack.setAirComp(backFlightInfo.getAirCompany());
				bfivoBack.setFlightNo(backFlightInfo.getFlightNo());
				bfivoBack.setPlaneModel(backFlightInfo.getPlaneType());
				bfivoBack.setClassCode(backCabinResult.getClassCode());
				bfivoBack.setClassDiscount(Double.valueOf(backCabinResult.getDiscount()));
				bfivoBack.setExtend2(backCabinResult.getNeedPat());
				//经停
				bfivoBack.setIsStop(backFlightInfo.getIsStop());
				if("0".equals(backFlightInfo.getIsStop())) {
					bfivoBack.setStopInfo("");
				} else {
					bfivoBack.setStopInfo("经停信息");
				}
				//政策编号
				bfivoBack.setInnerpolicyid("");
				//是否共享
				bfivoBack.setIsShare(backFlightInfo.getIsShare());
				//无法选择最低价原因
				bfivoBack.setNoLowestReason("");
				//特价标识
				bfivoBack.setTjState(backCabinResult.getTjState() + "");
				//退改签规则
				bfivoBack.setClassRule(backCabinResult.getRefundRule());
				bfivoBack.setClassRulelowest(backCabinResult.getChangeRule());
				
				//添加第二段航线
				LogUtil.i(tag, "---demo ticket flight---" + bfivoBack);
				arrayList.add(bfivoBack);
				
			}
			
			fbrv.setDomeTicketFlight(arrayList);

			// 乘机人数据表
			ArrayList<DomeTicketPsgVo> domeTicketPsgList = new ArrayList<DomeTicketPsgVo>();
			// The passenger record for the outbound leg carries that leg's fares and taxes. The
			// refundable amounts start equal to the charged ones.
			DomeTicketPsgVo bfrvo = new DomeTicketPsgVo();
			//性别
			bfrvo.setPsgSex("");
			// 乘客类型
			bfrvo.setPsgType("1");
			// 航段ID
			bfrvo.setFlightId(0l);
			// 机票状态
			bfrvo.setTktStatus("1");
			// 乘机人编号
			bfrvo.setPsgNo("PSG001");
			// 乘机人手机号
			bfrvo.setPsgMobile(personVo.getMoblie());
			//出差缘由类型
			bfrvo.setPsgEvectiontype("");
			// 出差缘由
			bfrvo.setPsgEvectionno("");
			//职务
			bfrvo.setPsgDuty("");
			// 证件类型
			bfrvo.setPsgCardtype(personVo.getCredType());
			// 证件号码
			bfrvo.setPsgCardno(personVo.getCredNo());
			// 乘机人工号
			bfrvo.setPsgEmpno(personVo.getJobNumber());
			// 乘机人部门
			bfrvo.setPsgDeptname(personVo.getDepartment());
			// 乘机人名称
			bfrvo.setPsgName(personVo.getChineseName());
			// 乘机人证件号
			bfrvo.setPsgCardno(personVo.getCredNo());
			// 机票协议价
			bfrvo.setTktPrice(Double.valueOf(goCabinResult.getPrice()));
			// 机票机建价
			bfrvo.setTktConstax(Double.valueOf(goFlightInfo.getAptBuildingFee()));
			// 机票燃油价
			bfrvo.setTktFueltax(Double.valueOf(goFlightInfo.getFuelTaxFee()));
			//保险份数
			if(insurance.isChecked()) {
				// Insurance is counted per leg record: one copy at 20 each. A round trip therefore
				// sends two copies, matching the 40 added to allPrice.
				bfrvo.setInsuCount(1);
				bfrvo.setInsuPrice(20d);
			} else {
				bfrvo.setInsuCount(0);
				bfrvo.setInsuPrice(0d);
			}
			//保险赠送份数
			bfrvo.setInsuPresent(0l);
			//租车金额
			bfrvo.setRentCarprice(0d);
			//累计机票返现折扣比例
			bfrvo.setCashbackRates(0d);
			//累计机票返现
			bfrvo.setCashback(0d);
			//差旅原因编号/ 差旅原因
			bfrvo.setChailvReasonItem("");
			//差旅原因说明
			bfrvo.setExtend3(reasonInput);
			//成本中心名称
			bfrvo.setExtend7(costCenter.getCostCenterName());
			// 出差事由
			bfrvo.setPsgEvectionno("");
			//实退机建
			bfrvo.setRevableConstax(Double.valueOf(goFlightInfo.getAptBuildingFee()));
			//实退燃油
			bfrvo.setRevableFueltax(Double.valueOf(goFlightInfo.getFuelTaxFee()));
			//实退保险
			if(insurance.isChecked()) {
				bfrvo.setRevableInsuprice(20d);
			} else {
				bfrvo.setRevableInsuprice(0d);
			}
			//实退其他费
			bfrvo.setRevableOtherconsts(0d);
			//实退机票
			bfrvo.setRevablePrice(Double.valueOf(goCabinResult.getPrice()));
			//实退租车
			bfrvo.setRevableRentcarprice(0d);

			domeTicketPsgList.add(bfrvo);
			// times "1" is set together with backFlightInfo, so this second record lines up with
			// the return segment built above.
			if(times.equals("1")){
				DomeTicketPsgVo bfrvoBack = new DomeTicketPsgVo();
				//性别
				bfrvoBack.setPsgSex("1");
				// 乘客类型
				bfrvoBack.setPsgType("1");
				// 航段ID
				bfrvoBack.setFlightId(1l);
				// 机票状态
				bfrvoBack.setTktStatus("1");
				// 乘机人编号
				bfrvoBack.setPsgNo("PSG001");
				// 乘机人手机号
				bfrvoBack.setPsgMobile(personVo.getMoblie());
				//出差缘由类型
				bfrvoBack.setPsgEvectiontype("");
				// 出差缘由
				bfrvoBack.setPsgEvectionno("");
				//职务
				bfrvoBack.setPsgDuty("");
				// 证件类型
				bfrvoBack.setPsgCardtype(personVo.getCredType());
				// 证件号码
				bfrvoBack.setPsgCardno(personVo.getCredNo());
				// 乘机人工号
				bfrvoBack.setPsgEmpno(personVo.getJobNumber());
				// 乘机人部门
				bfrvoBack.setPsgDeptname(personVo.getDepartment());
				// 乘机人名称
				bfrvoBack.setPsgName(personVo.getChineseName());
				// 乘机人证件号
				bfrvoBack.setPsgCardno(personVo.getCredNo());
				// 机票协议价
				bfrvoBack.setTktPrice(Double.valueOf(backCabinResult.getPrice()));
				// 机票机建价
				bfrvoBack.setTktConstax(Double.valueOf(backFlightInfo.getAptBuildingFee()));
				// 机票燃油价
				bfrvoBack.setTktFueltax(Double.valueOf(backFlightInfo.getFuelTaxFee()));
				//保险份数
				if(insurance.isChecked()) {
					bfrvoBack.setInsuCount(1);
					bfrvoBack.setInsuPrice(20d);
				} else {
					bfrvoBack.setInsuCount(0);
					bfrvoBack.setInsuPrice(0d);
				}
				//保险赠送份数
				bfrvoBack.setInsuPresent(0l);
				//租车金额
				bfrvoBack.setRentCarprice(0d);
				//累计机票返现折扣比例
				bfrvoBack.setCashbackRates(0d);
				//累计机票返现
				bfrvoBack.setCashback(0d);
				//差旅原因编号/ 差旅原因
				bfrvoBack.setChailvReasonItem("");
				//差旅原因说明
				bfrvoBack.setExtend3(reasonInput);
				//成本中心名称
				
				bfrvoBack.setExtend7(costCenter.getCostCenterName());
				// 出差事由
				bfrvoBack.setPsgEvectionno("");
				//实退机建
				bfrvoBack.setRevableConstax(Double.valueOf(backFlightInfo.getAptBuildingFee()));
				//实退燃油
				bfrvoBack.setRevableFueltax(Double.valueOf(backFlightInfo.getFuelTaxFee()));
				//实退保险
				if(insurance.isChecked()) {
					bfrvoBack.setRevableInsuprice(20d);
				} else {
					bfrvoBack.setRevableInsuprice(0d);
				}
				//实退其他费
				bfrvoBack.setRevableOtherconsts(0d);
				//实退机票
				bfrvoBack.setRevablePrice(Double.valueOf(backCabinResult.getPrice()));
				//实退租车
				bfrvoBack.setRevableRentcarprice(0d);

				domeTicketPsgList.add(bfrvoBack);
			}
			fbrv.setDomeTicketPsgList(domeTicketPsgList);

			bfi.setOrderInfo(fbrv);

			// Posting happens only if every field above was built without an exception.
			submitFlightOrder(bfi);
			
		} catch(Exception e) {
			// Parse errors and missing values from any step above land here. The user sees a
			// toast, and no request is sent.
			LogUtil.i(tag, "---submit exception---");
			e.printStackTrace();
			showShortToast("订单信息有误，无法提交订单");
		}
		
	}
	
	/**
	 * Serializes the request, keeps the JSON in bfiString, and posts it under the single "json"
	 * field with a progress message.
	 */
	private void submitFlightOrder(DomeTicketRequest bfi) {
		Map<String, String> map = new HashMap<String, String>();
		
		bfiString = JSON.toJSONString(bfi);
		LogUtil.i(tag, "---bfiString---" + bfiString);
		map.put("json", bfiString);
		
		// The inherited progress dialog gets its message before postWithProgress shows it.
		mProgressdDialog.setMessage("正在生成订单");
		postWithProgress(Constants.URL+"jaxrs/ticket/domeTicketOrders4FR", map, new CallbackListener());
		
	}
	
	/**
	 * Handles the booking response. Only a response message equal to the success text counts as
	 * success; anything else opens the failure screen. In both cases the earlier cabin and list
	 * screens and this screen are closed.
	 */
	class CallbackListener implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			String res = result.toString();
			// The anonymous TypeReference subclass keeps the nested generic type, so fastjson can
			// build the inner order object as FlightBookSuccess.
			TypeReference<BaseFlightBookOutput<DomeTicketBook<FlightBookSuccess>>> type = new TypeReference<BaseFlightBookOutput<DomeTicketBook<FlightBookSuccess>>>() {};
			BaseFlightBookOutput<DomeTicketBook<FlightBookSuccess>> entity = JSON.parseObject(res, type);
			if(entity.getRespMessage().equals("成功")) {
				showShortToast("预订成功");

				DomeTicketBook<FlightBookSuccess> domeTickBook =  entity.getOrderInfo();
				FlightBookSuccess successInfo = domeTickBook.getDomeTicketOrder();
			
				// The new order number is written to the "flightOrder" log file before the success
				// screen opens.
				LogUtil.writeToFile("flightOrder", successInfo.getOrderNo());
				
				Intent intent = new Intent(context, FlightSuccessScreen.class);
				intent.putExtra("successInfo", successInfo);
				intent.putExtra("times", getIntent().getStringExtra("times"));
				// The success screen gets both legs only when the original "times" extra was
				// "second", matching how initialParams filled the fields.
				if(getIntent().getStringExtra("times").equals("second")){
					intent.putExtra("goFlight", goFlightInfo);
					intent.putExtra("goCabin", goCabinResult);
					intent.putExtra("backFlight", backFlightInfo);
					intent.putExtra("backCabin", backCabinResult);
				}else{
					intent.putExtra("goFlight", goFlightInfo);
					intent.putExtra("goCabin", goCabinResult);
				}
				intent.putExtra("startcity", getIntent().getStringExtra("startcity"));
				intent.putExtra("arrivecity", getIntent().getStringExtra("arrivecity"));
				intent.putExtra("price", allPrice);
				intent.putExtra("json", bfiString);
				intent.putExtra("forResult", forResult);
				intent.putExtra("orderId", successInfo.getOrderNo());
				intent.putExtra("psgList", getIntent().getSerializableExtra("psgList"));
				intent.putExtra("travellnum", travelNumber.getText().toString().trim());
				startActivity(intent);
			} else {
				Intent intent = new Intent(context, FlightFailScreen.class);
				startActivity(intent);
			}
			// The static instances are checked for null because those screens may already be gone.
			// Finishing them keeps the back stack from returning to the search results.
			if (FlightCabinsScreen.instance != null) {
				FlightCabinsScreen.instance.finish();
			}
			if (FlightListScreen.instance != null) {
				FlightListScreen.instance.finish();
			}
			FlightOrderScreen.this.finish();
		}

		/**
		 * Request and connection failures only log. The screen stays open with its state intact,
		 * so the user can tap pay again.
		 */
		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i(tag, "---onRequestFailed---" + resultMsg);
		}
		
		@Override
		public void onConnectionFailed() {
			LogUtil.i(tag, "---onConnectionFailed---");
		}
	}
	
	/**
	 * Opens the system contact picker. The chosen contact comes back to onActivityResult under
	 * PICK_CONTACT.
	 */
	private void pickContact() {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
	}
	
	/**
	 * PICK_CONTACT copies the picked contact's name and phone into the contact fields.
	 * COST_CENTER_SELECT replaces costCenter and its label, while the chosen approver and
	 * hasApproveRules stay as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PICK_CONTACT:
				String phoneNumber = null;
	            if (resultCode == Activity.RESULT_OK) {
	               Uri contactData = data.getData();
	               Cursor c =  managedQuery(contactData, null, null, null, null);
	              
	               if (c.moveToFirst()) {
	            	   String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
	            
	                  String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
	                  String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
	                                  
	                  // HAS_PHONE_NUMBER is turned into "true" or "false" text and parsed back, so
	                  // only the value "1" triggers the phone lookup.
	                  if (hasPhone.equalsIgnoreCase("1")) {
	                      hasPhone = "true";
	                  } else {
	                    hasPhone = "false";
	                  }
	                  if (Boolean.parseBoolean(hasPhone)){
	                    Cursor phones = getContentResolver().query (
	                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
	                        null, 
	                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
	                      + " = " + contactId, null, null);
	                      // Each row overwrites phoneNumber, so a contact with several numbers
	                      // ends up with the last one returned.
	                      while (phones.moveToNext())
	                      {
	                         phoneNumber=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));    
	                      }
	                      phones.close();
	                   }
	                   Log.i(tag, "---contact name and phone---" + name + ", " + phoneNumber);
	                   if(name != null) {
	                	   contactName.setText(name);
	                   }
	                   if(phoneNumber != null) {
	                	   contactPhone.setText(phoneNumber);
	                   }
	               }
	            }
	        break;
	        case COST_CENTER_SELECT:
	        	if(resultCode == Activity.RESULT_OK){
	        		// The selector must return a CostCenter under "costCenter"; its code drives
	        		// later approver queries and its name is sent in extend7.
	        		costCenter = (CostCenter) data.getSerializableExtra("costCenter");
	        		changeCostcenterContent.setText(costCenter.getCostCenterName());
	        	}
	        	break;
		}
		
	}
	
	/**
	 * Codes "1" to "4" map to ID card, passport, officer's ID and other document. Any other value,
	 * including null, also yields "other document".
	 */
	private String getType(String type) {
		return "1".equals(type) ? "身份证" : "2".equals(type) ? "护照" : "3".equals(type) ? "军官证" : "4".equals(type) ? "其他证件" : "其他证件";
	}
}
