/*
 * Fetches the logged-in user's approval rules from the server and shows them as six checkboxes.
 * onCreate sets up the header, reads the user and binds the boxes in initView before getApprove is
 * called, because the response callback writes straight into those box fields. The request sends
 * the user's account, department, cost center and enterprise number as one JSON string. The reply
 * is parsed into a list of rule groups, and each config entry in a group sets the box that matches
 * its rule type.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveConfigListResult;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveResult;
import com.drabevo.frcltravel.app.entity.person.approve.BaseApproveResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalApproveScreen extends BaseActivity {

	private CheckBox personal_approve1 = null;
	private CheckBox personal_approve2 = null;
	private CheckBox personal_approve3 = null;
	private CheckBox personal_approve4 = null;
	private CheckBox personal_approve5 = null;
	private CheckBox personal_approve6 = null;

	private User user;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_personal_approve_screen);
		setTitleText("审批规则");
		headerView.findViewById(R.id.header_home).setVisibility(View.GONE);
		headerView.findViewById(R.id.header_phone).setVisibility(View.GONE);
		headerView.setBackgroundColor(getResources().getColor(R.color.white));
		// getApprove takes every request parameter from this user, so it must be read before that
		// call.
		user = LoginManager.getLoginedUser(this);
		// initView must run first: the callback writes to the box fields, which stay null until
		// they are bound here.
		initView();
		getApprove();
	}

	private void initView() {
		personal_approve1 = (CheckBox) findViewById(R.id.personal_approve1);
		personal_approve2 = (CheckBox) findViewById(R.id.personal_approve2);
		personal_approve3 = (CheckBox) findViewById(R.id.personal_approve3);
		personal_approve4 = (CheckBox) findViewById(R.id.personal_approve4);
		personal_approve5 = (CheckBox) findViewById(R.id.personal_approve5);
		personal_approve6 = (CheckBox) findViewById(R.id.personal_approve6);
	}

	private void getApprove() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("accountId", user.getPersonID());
		parameters.put("deptCode", user.getOrganID());
		parameters.put("costCenterCodes", user.getCostCenterCode());
		parameters.put("enterpriseNo", user.getEnterpriseNo());
		// The four fields become one JSON object, e.g. {"accountId":...,"deptCode":...}. The map
		// is cleared and reused, so only the single "json" key goes out.
		String jsonString = JSON.toJSONString(parameters);
		parameters.clear();
		parameters.put("json", jsonString);
		// No progress dialog is shown; the server's reply goes to
		// CallbackListener.onRequestSuccess.
		getWithoutProgress(Constants.URL +"jaxrs/memberManage/queryApproveRule",
				parameters, new CallbackListener());
	}

	class CallbackListener implements HttpUtil.HttpCallbackListener {

		public void onRequestSuccess(Object result, Object data) {

			String json = result.toString();
			
			TypeReference<BaseApproveResult<ApproveResult>> type2;
			// The anonymous TypeReference keeps the generic types, so fastjson builds
			// ApproveResult and config objects rather than plain maps inside the result list.
			type2 = new TypeReference<BaseApproveResult<ApproveResult>>() {};
			
			BaseApproveResult<ApproveResult> approves = JSON
					.parseObject(json,type2);
			approves.getCode();
			ArrayList<ApproveResult> approveList = approves.getResult();

			// A null result list or null config list leaves every box as the layout set it. A
			// config whose type is outside 1 to 6 changes nothing, and if two configs share a
			// type, the later one decides the box.
			if (approveList != null) {
				for (ApproveResult approve : approveList) {
					if (approve.getApproveConfigList() != null) {
						for (ApproveConfigListResult config : approve.getApproveConfigList()) {
							// Only box N, for ruleType "N", shows this config: checked when its
							// ruleValue is "1" (as FlightOrderScreen reads rule 1).
							if ("1".equals(config.getRuleType())) personal_approve1.setChecked("1".equals(config.getRuleValue()));
							if ("2".equals(config.getRuleType())) personal_approve2.setChecked("1".equals(config.getRuleValue()));
							if ("3".equals(config.getRuleType())) personal_approve3.setChecked("1".equals(config.getRuleValue()));
							if ("4".equals(config.getRuleType())) personal_approve4.setChecked("1".equals(config.getRuleValue()));
							if ("5".equals(config.getRuleType())) personal_approve5.setChecked("1".equals(config.getRuleValue()));
							if ("6".equals(config.getRuleType())) personal_approve6.setChecked("1".equals(config.getRuleValue()));
						}
					}

				}
			}
		}

		/**
		 * Failures leave the boxes untouched and show the user nothing.
		 */
		public void onRequestFailed(String msg) {

		}

		public void onConnectionFailed() {

		}

	}

}
