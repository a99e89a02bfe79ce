/*
 * Shows the logged-in user's profile as read-only text and can post edited name and contact fields
 * back to the server. onCreate hides the header's home and phone buttons, takes the user from
 * LoginManager, binds the views, then fills them. That order matters because initValue writes
 * through the view fields that initViews assigns. A click either starts updateInfo, which posts a
 * JSON-wrapped form through BaseActivity's postWithProgress, or opens PersonalPasswordScreen.
 * CallbackListener receives the reply, closes any progress dialog and shows a toast on success.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.User;

import java.util.HashMap;
import java.util.Map;

/** 修改个人信息
 */
public class PersonalInfoScreen extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Holds the activity itself, so the inner listener and updateInfo can build intents and query
	 * LoginManager with it.
	 */
	private Context context = null;

	private TextView companyName = null; // 单位名称
	private TextView enterpriseNo = null;// 企业编号
	private TextView loginCount = null;// 登陆账号
	private TextView password = null;// 登陆密码
	private TextView chnName = null;// 中文姓名
	private TextView engName = null;// 英文姓名
	private TextView mobile = null;// 电话
	private TextView email = null;// 邮箱
	private TextView dept = null;// 部门
	private TextView costCenter = null;// 成本中心
	private TextView credCard = null;// 证件号

	private User user;

	private ProgressDialog mProgressdDialog;

	private static final String tag = "PersonalInfoScreen";

	private Resources r;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info_screen);

		context = this;
		r = getResources();
		setTitleText("个人信息");
		headerView.findViewById(R.id.header_home).setVisibility(View.GONE);
		headerView.findViewById(R.id.header_phone).setVisibility(View.GONE);
		headerView.setBackgroundColor(getResources().getColor(R.color.white));
		
		// This is a snapshot of the signed-in user and may be null; in that case initValue leaves
		// every field empty.
		user = LoginManager.getLoginedUser(this);

		initViews();
		initValue();
	}

	private void initViews() {
		companyName = (TextView) findViewById(R.id.personal_info_company_name);
		enterpriseNo = (TextView) findViewById(R.id.personal_info_enterprise_no);
		loginCount = (TextView) findViewById(R.id.personal_info_login_count);
		password = (TextView) findViewById(R.id.personal_info_login_password);
		chnName = (TextView) findViewById(R.id.personal_info_chinese_name);
		mobile = (TextView) findViewById(R.id.personal_info_mobile);
		dept = (TextView) findViewById(R.id.personal_info_dept);
		costCenter = (TextView) findViewById(R.id.personal_info_cost_center);
		credCard = (TextView) findViewById(R.id.personal_info_id);
	}

	// 给控件赋值
	private void initValue() {
		if (user != null) {
			companyName.setText(user.getCompanyname());
			enterpriseNo.setText(user.getEnterpriseNo());
			loginCount.setText(user.getUserName());
			// The password row always shows eight asterisks, whatever the real password's length,
			// so no password data reaches the screen.
			password.setText("********");
			chnName.setText(user.getChineseName());
			mobile.setText(user.getMoblie());
			dept.setText(user.getDepartment());
			costCenter.setText(user.getCostCenterName());
			credCard.setText(user.getCredCard());
		}
	}

	@Override
	public void onClick(View v) {
		// header_home saves the profile and the modify-password row opens PersonalPasswordScreen;
		// any other id is ignored.
		switch (v.getId()) {
		case R.id.header_home:
			updateInfo();
			break;
		case R.id.personal_info_modify_password:
			startActivity(new Intent(context, PersonalPasswordScreen.class));
			break;

		default:
			break;
		}
	}

	// 更新信息
	void updateInfo() {
		// The map is used twice. It first collects the trimmed fields, which fastjson turns into a
		// string such as {"personID":"p1","chineseName":"Li"}. It is then cleared and refilled
		// with that string under the single key "json", which is what gets posted.
		Map<String, String> map = new HashMap<String, String>();
		// personID is read again from LoginManager rather than from the cached user field.
		map.put("personID", LoginManager.getLoginedUser(context).getPersonID());
		map.put("chineseName", chnName.getText().toString().trim());
		map.put("englishName", engName.getText().toString().trim());
		map.put("moblie", mobile.getText().toString().trim());
		map.put("personEmail", email.getText().toString().trim());
		String jsonString = JSON.toJSONString(map);
		map.clear();
		map.put("json", jsonString);
		postWithProgress(Constants.URL + "jaxrs/memberManage/updatePerson",
				map, new CallbackListener());
	}

	class CallbackListener implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			LogUtil.i(tag, "---onRequestSuccess---" + result);
			// The dialog may never have been created, hence the null check; all three callbacks
			// cancel it so it cannot stay on screen.
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			// Success means the response text contains the character 0 anywhere; for example,
			// {"code":"0"} shows 修改成功 and {"code":"1"} shows 修改失败.
			if (result.toString().contains("0")) {
				showShortToast("修改成功");
			} else
				showShortToast("修改失败");

		}

		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i(tag, "---onRequestFailed---" + resultMsg);
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
		}

		@Override
		public void onConnectionFailed() {
			LogUtil.i(tag, "---onConnectionFailed---");
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
		}

	}
}
