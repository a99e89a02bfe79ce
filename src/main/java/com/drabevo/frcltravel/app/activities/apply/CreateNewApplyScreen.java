/*
 * Collects a business-trip application (applicant, departure and destination cities, start and end
 * dates, reason and approver) and forwards it to CreateNewApplyDetailActivity. Each form row opens
 * a picker with startActivityForResult, and onActivityResult stores the returned object in a field
 * and shows it in that row. Choosing an approver needs an applicant with a cost center code: the
 * screen posts that code, parses approveAuditList from the reply and lets the user pick one entry
 * from a dialog. Picking a new applicant clears the approver, so submit goes forward only when all
 * six chosen values are set again.
 */
package com.drabevo.frcltravel.app.activities.apply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.activities.hotel.GuestsActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveAuditListResult;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;
import com.drabevo.frcltravel.app.widgets.RightTextLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建出差申请  
 *
 */
public class CreateNewApplyScreen extends BaseActivity {
	/**
	 * Points at the live screen; onCreate sets it and onDestroy clears it only while it still
	 * refers to this instance.
	 */
	public static CreateNewApplyScreen instance;	
	/**
	 * Request codes 256–260 are the ones onActivityResult switches on to tell which picker
	 * returned.
	 */
	public static final int REQUEST_PERSON=256;
	public static final int REQUEST_START_CITY=257;
	public static final int REQUEST_ARRIVE_CITY=258;
	public static final int REQUEST_START_TIME=259;
	public static final int REQUEST_ARRIVE_TIME=260;
	public static final int REQUEST_CITY = 22;
	public static final int REQUEST_DATE = 23;
	public static final int REQUEST_HOTEL = 10021;
	public static final int REQUEST_FLIGHT = 10022;
	private RightTextLayout applypersonLayout,startcityLayout,arrivecityLayout,starttimeLayout,arrivetimeLayout,examinemanLayout;
	private Button submit;
	public static final String APPLY_CODE = "apply_code";
	
	/**
	 * Form state: null means not chosen yet, and the submit branch of onClick refuses to continue
	 * while any of these except reason is null.
	 */
	private PersonVo applypersonVo;
	private City startCity;
	private City arriveCity;
	private Date startDate;
	private Date arriveDate;
	private EditText reason;
	private ApproveAuditListResult approveAuditListResult;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		setContentView(R.layout.activity_createapply);
		setTitleText("新建申请单");
		initView();
	}

	@Override
	protected void onDestroy() {
		// Guard so an older instance being destroyed does not wipe the reference a newer instance
		// has already set.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	private void initView(){
		applypersonLayout = (RightTextLayout) findViewById(R.id.applyperson);
		startcityLayout = (RightTextLayout) findViewById(R.id.startcity);
		arrivecityLayout = (RightTextLayout) findViewById(R.id.arrivecity);
		starttimeLayout = (RightTextLayout) findViewById(R.id.starttime);
		arrivetimeLayout = (RightTextLayout) findViewById(R.id.arrivetime);
		examinemanLayout = (RightTextLayout) findViewById(R.id.examineman);		
		reason = (EditText) findViewById(R.id.reason);
		submit = (Button) findViewById(R.id.submit);
		
		// Every row and the submit button route to onClick, which dispatches on the view id.
		applypersonLayout.setOnClickListener(this);
		startcityLayout.setOnClickListener(this);
		arrivecityLayout.setOnClickListener(this);
		starttimeLayout.setOnClickListener(this);
		arrivetimeLayout.setOnClickListener(this);
		examinemanLayout.setOnClickListener(this);
		submit.setOnClickListener(this);
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.applyperson://申请人
			Intent applypersonIntent = new Intent(this, GuestsActivity.class);
			// Passes the current login state as the guests_type extra, and click=true, to the
			// guest picker.
			applypersonIntent.putExtra("guests_type",LoginManager.hasLogin(this));
			applypersonIntent.putExtra("click", true);
			startActivityForResult(applypersonIntent, REQUEST_PERSON);
			break;
		case R.id.startcity://出发城市
			Intent startcityIntent = new Intent(this, CityActivity.class);
			startActivityForResult(startcityIntent, REQUEST_START_CITY);
			break;
		case R.id.arrivecity://出差城市
			Intent arrivecityIntent = new Intent(this, CityActivity.class);
			startActivityForResult(arrivecityIntent, REQUEST_ARRIVE_CITY);
			break;
		case R.id.starttime://出发时间
			Intent startIntent = new Intent(this, DatePikerScreen.class);
			startIntent.putExtra("mode", DatePikerScreen.MODE_SINGLE);
			startActivityForResult(startIntent, REQUEST_START_TIME);
			break;		
		case R.id.arrivetime://结束时间
			Intent arriveIntent = new Intent(this, DatePikerScreen.class);
			arriveIntent.putExtra("mode", DatePikerScreen.MODE_SINGLE);
			startActivityForResult(arriveIntent, REQUEST_ARRIVE_TIME);
			break;	
		case R.id.examineman: //审核人
			// The approver lookup posts the applicant's cost center code, so both the applicant
			// and that code must exist before the request is made.
			if (applypersonVo == null) {
				showShortToast("请先选择预定人");
				return;
			}
			if (TextUtils.isEmpty(applypersonVo.getCostCenterCode())) {
				showShortToast("该预定人没有设置审核人");
				return;
			}
			getApproveListNew();
			break;
		case R.id.submit://提交
			if (applypersonVo == null) {
				showShortToast("请先选择预定人");
				return;
			}
			if (startCity == null) {
				showShortToast("请先选择出发城市");
				return;
			}
			if (arriveCity == null) {
				showShortToast("请先选择出差城市");
				return;
			}
			if (startDate == null) {
				showShortToast("请先选择出发时间");
				return;
			}
			if (arriveDate == null) {
				showShortToast("请先选择出差时间");
				return;
			}
			if (approveAuditListResult == null) {
				showShortToast("请选择审批人");
				return;
			}
			// All six values passed the checks; the detail screen must read them under exactly
			// these extra keys, including "stratcity" for the departure city.
			Intent intent = new Intent(this, CreateNewApplyDetailActivity.class);
			intent.putExtra("person", applypersonVo);
			intent.putExtra("stratcity", startCity);
			intent.putExtra("arrivecity", arriveCity);
			intent.putExtra("starttime", startDate);
			intent.putExtra("arrivetime", arriveDate);
			intent.putExtra("reason", reason.getText().toString().trim());
			intent.putExtra("approveAuditListResult", approveAuditListResult);
			startActivity(intent);
			break;			
		default:
			break;
		}		
		// Reached only when no validation branch returned early, so a failed check also skips the
		// base class click handling.
		super.onClick(v);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// A cancelled picker or a missing result intent leaves every field unchanged.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case REQUEST_PERSON:
				ArrayList<PersonVo> psgLists = (ArrayList<PersonVo>) data
						.getSerializableExtra("psgList");
				if (psgLists != null && psgLists.size() > 0) {
					// Only the first selected person becomes the applicant, even if the picker
					// returned several.
					applypersonVo = psgLists.get(0);
					// The approver list depends on the applicant's cost center, so a previous
					// approver choice is dropped and must be picked again.
					approveAuditListResult = null;
					examinemanLayout.setContent("");
					applypersonLayout.setContent(applypersonVo.getChineseName());
				}
				break;
			case REQUEST_START_CITY:
				startCity=(City) data.getSerializableExtra("city");
				if (startCity != null) {
					startcityLayout.setContent(startCity.getName());
				}
				break;
			case REQUEST_ARRIVE_CITY:
				arriveCity=(City) data.getSerializableExtra("city");
				if (arriveCity != null) {
					arrivecityLayout.setContent(arriveCity.getName());
				}
				break;
			case REQUEST_START_TIME:
				// Both date pickers return their date under the key "startDate", so the end date
				// is read from that same key.
				startDate = (Date) data.getSerializableExtra("startDate");
				if (startDate != null) {
					// Shows the formatted date followed by the day-difference text from DateUtils.
					starttimeLayout.setContent(DateUtils.format(startDate)+" "+DateUtils.getDayDiffStr(startDate));
				}
				break;
			case REQUEST_ARRIVE_TIME:
				arriveDate = (Date) data.getSerializableExtra("startDate");
				if (arriveDate != null) {
					arrivetimeLayout.setContent(DateUtils.format(arriveDate)+"  "+DateUtils.getDayDiffStr(arriveDate));
				}
				break;
			default:
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**获取审核人信息接口*/
	private void getApproveListNew() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("costCenterCode", applypersonVo.getCostCenterCode());
		// The code is wrapped as JSON and sent as the single form field "json"; for a code C01 the
		// request carries json={"costCenterCode":"C01"}.
		String json = JSON.toJSONString(params);
		params.clear();
		params.put("json", json);
		postWithProgress(Constants.URL
				+ "jaxrs/memberManage/"
				+ "queryApproveAuditByCenterCode", params,
				new getApproveAudiListener());
	}
	/**
	 * Only a successful reply has an effect; request and connection failures are ignored without
	 * any message.
	 */
	class getApproveAudiListener implements HttpUtil.HttpCallbackListener{
		@Override
		public void onRequestSuccess(Object resultCode, Object resultMsg) {
			// The response body text arrives in resultCode and is parsed as a JSON object whose
			// approveAuditList field holds an array.
			JSONObject json = JSON.parseObject(resultCode.toString());
			String approveAuditListString = json.getString("approveAuditList");
			ArrayList<ApproveAuditListResult> approveAuditList = (ArrayList<ApproveAuditListResult>) JSON.parseArray(approveAuditListString, ApproveAuditListResult.class);
			// A missing or empty list shows a toast instead of opening the dialog.
			if (approveAuditList != null && approveAuditList.size() > 0) {
				createApproveAuditChooseDialog(approveAuditList);
			} else {
				showShortToast("该乘机人没有审批人");
			}
		}
		
		@Override
		public void onRequestFailed(String resultMsg) {
		}
		@Override
		public void onConnectionFailed() {
		}
	}
	
	protected void createApproveAuditChooseDialog(final ArrayList<ApproveAuditListResult> approveAuditList) {
		// Names are collected in list order so the dialog index "which" maps back to the same
		// entry of approveAuditList.
		List<String> approveAuditNameList = new ArrayList<String>();
		if (approveAuditList != null) {			
			for (ApproveAuditListResult approveAuditListResult : approveAuditList) {
				approveAuditNameList.add(approveAuditListResult.getName());
			}
			String[] nameArray = new String[approveAuditNameList.size()];
			nameArray = approveAuditNameList.toArray(nameArray);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择审批人");
			builder.setItems(nameArray, new DialogInterface.OnClickListener() {	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The entry is stored even when its name is null; only the row text is skipped
					// in that case.
					approveAuditListResult = approveAuditList.get(which);
					if (approveAuditListResult.getName() != null) {	
						examinemanLayout.setContent(approveAuditListResult.getName());
					}
				}
			});			
			AlertDialog chooseDailog = builder.create();
			chooseDailog.show();
		} else {
			showShortToast("未配置审批人");
		}
		
	}

}
