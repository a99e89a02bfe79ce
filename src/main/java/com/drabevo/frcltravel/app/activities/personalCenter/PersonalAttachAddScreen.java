/*
 * Form screen for adding a new attached passenger or editing an existing one, chosen by the
 * "source" intent extra. onCreate turns the header's right-hand option into a transparent "完成"
 * (done) button wired to onClick and reads the mode. initViews then binds the fields and, in
 * "modify" mode, fills them from the passed record. Tapping done with a non-blank name posts the
 * form to the save or update endpoint. A reply with code "0" shows a success toast, sets RESULT_OK
 * and finishes, so the calling screen can reload its list.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.person.passengers.PassengersDataResult;

import java.util.HashMap;
import java.util.Map;

public class PersonalAttachAddScreen extends BaseActivity implements
		View.OnClickListener {

	private static final String tag = "PersonalAttachAddScreen";

	private Context context = null;
	private Resources r = null;
	private ProgressDialog mProgressdDialog;

	private EditText name = null;
	private RelativeLayout relationship = null;
	private EditText mobile = null;
	private RelativeLayout idType = null;
	private EditText idNo = null;

	private String type = null;
	private PassengersDataResult result = null;
	
	
	@Override
	public void onClick(View arg0) {
		// Only a view with id header_home starts a save. The relationship and ID-type rows also
		// send their clicks here but match no case.
		switch (arg0.getId()) {
		case R.id.header_home:
			// A blank or whitespace-only name cancels the save without any message.
			if(name.getText().toString().trim() == null || name.getText().toString().trim().equals("")) {
				return;
			} else {
				// Any source other than "add" goes to update, which relies on the record that
				// initViews loads only for "modify".
				if(type.equals("add")) {
					addPassengers();
				} else {
					updatePassengers();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_personal_psgadd_screen);
		// Removing the first right-hand header view makes the next one index 0, and that view is
		// reused as the done button.
		rightOptionViews.removeViewAt(0);
        TextView add_msg = (TextView) rightOptionViews.getChildAt(0);
        add_msg.setText("完成");
        add_msg.setTextColor(Color.WHITE);
        add_msg.setTextSize(20);
        add_msg.setBackgroundColor(Color.parseColor("#00000000"));
        add_msg.setOnClickListener(this);
		context = this;
		r = this.getResources();
		// The mode must be read before initViews, which branches on it.
		type = this.getIntent().getStringExtra("source");

		initViews();

		if (type.equals("add")) {
			this.setTitleText("新增乘机人");
		} else {
			this.setTitleText("修改乘机人");
		}
	}

	void initViews() {
		name = (EditText) this.findViewById(R.id.personal_psgadd_name);
		relationship = (RelativeLayout) this.findViewById(R.id.personal_psgadd_relationship);
		mobile = (EditText) this.findViewById(R.id.personal_psgadd_phone);
		idType = (RelativeLayout) this.findViewById(R.id.personal_psgadd_id_type_select);
		idNo = (EditText) this.findViewById(R.id.personal_psgadd_id);
		
		relationship.setOnClickListener(this);
		idType.setOnClickListener(this);
		
		// Only edit mode loads the "people" record; it supplies the attachId that updatePassengers
		// sends back.
		if (type.equals("modify")) {
			result = (PassengersDataResult) this.getIntent().getSerializableExtra("people");
			name.setText(result.getAttChineseName());
			mobile.setText(result.getMoblie());
			idNo.setText(result.getCredNo());
		}
	}
	
	private void addPassengers() {

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("personID", LoginManager.getLoginedUser(context).getPersonID());
		parameters.put("attChineseName", name.getText().toString().trim());
		// The same trimmed name fills both the Chinese and the English name fields.
		parameters.put("attEnglishName", name.getText().toString().trim());
		// Relationship and credential type are always sent as "1"; the two selector rows add
		// nothing to the request.
		parameters.put("relationship", "1");
		parameters.put("mobile", mobile.getText().toString().trim());
		parameters.put("credType", "1");
		parameters.put("credNo", idNo.getText().toString().trim());
		
		// The fields are wrapped as a single "json" form parameter, in the same way as the other
		// personal-center requests.
		String jsonString = JSON.toJSONString(parameters);
		parameters.clear();
		parameters.put("json", jsonString);
		this.postWithProgress(Constants.URL+"jaxrs/memberManage/saveAttached", parameters,
				new CallbackListener());
	}
	
	private void updatePassengers() {

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("personID", LoginManager.getLoginedUser(context).getPersonID());
		// attachId tells the server which stored record to update; apart from it, the body matches
		// addPassengers.
		parameters.put("attachId", result.getAttachId());
		parameters.put("attChineseName", name.getText().toString().trim());
		parameters.put("attEnglishName", name.getText().toString().trim());
		parameters.put("relationship", "1");
		parameters.put("mobile", mobile.getText().toString().trim());
		parameters.put("credType", "1");
		parameters.put("credNo", idNo.getText().toString().trim());
		
		String jsonString = JSON.toJSONString(parameters);
		parameters.clear();
		parameters.put("json", jsonString);
		this.postWithProgress(Constants.URL+"jaxrs/memberManage/updateAttached", parameters,
				new CallbackListener());
	}
	
	class CallbackListener implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object result, Object data) {

			LogUtil.i(tag, "---onRequestSuccess---" + result);

			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}

			// Success depends only on the reply's code field being the string "0". Any other code,
			// including a missing one, shows the failure toast and keeps the form open for another
			// try.
			if("0".equals(JSON.parseObject(result.toString()).getString("code"))) {
				if(type.equals("add")) {
					showShortToast("添加成功");
				} else {
					showShortToast("修改成功");
				}
				
				// RESULT_OK is what makes the list screen query again, and it is set only on
				// success.
				setResult(RESULT_OK);
				finish();
			} else {
				if(type.equals("add")) {
					showShortToast("添加失败");
				} else {
					showShortToast("修改失败");
				}
			}
		}

		@Override
		public void onRequestFailed(String result) {

			LogUtil.i(tag, "---onRequestFailed---" + result);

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
