/*
 * Lets the signed-in user change their password. onCreate turns a header option into a 完成 button
 * wired to onClick. onClick validates the three inputs locally and only then calls changePassword,
 * which posts the old and new MD5 hashes wrapped in a "json" form field. On a success reply the
 * callback logs the user out and sends them to LoginScreen.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.MD5Util;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/** 修改密码
 * */
public class PersonalPasswordScreen extends BaseActivity implements View.OnClickListener{
	private Context context = null;
	private static final String tag = "PersonalPasswordScreen"; 
	private EditText oldPw = null;
	private EditText newPw = null;
	private EditText newConfirm = null;
	
	/**
	 * Kept as a field because changePassword reads the validated value after onClick has returned.
	 */
	private String newpw = null;
	private String oldpw = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_password_screen);
		context = this;
		// Removing child 0 shifts the former second option to index 0, and that view is the one
		// restyled as the 完成 button.
		rightOptionViews.removeViewAt(0);
		TextView t = (TextView)rightOptionViews.getChildAt(0);
		t.setText("完成");
		t.setTextColor(Color.WHITE);
		t.setTextSize(20);
		// #00000000 is fully transparent ARGB, so the button keeps no visible background.
		t.setBackgroundColor(Color.parseColor("#00000000"));
		t.setOnClickListener(this);
		initViews();
		setTitleText("修改密码");
	}
	
	void initViews(){
		oldPw = (EditText)findViewById(R.id.old_pw);
		newPw = (EditText)findViewById(R.id.new_pw);
		newConfirm = (EditText)findViewById(R.id.new_pw_confirm);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_home:
			// The checks run in order and stop at the first failure with a toast: old password
			// entered, old password matches, new password not empty, confirmation equal, length at
			// least six.
			oldpw = oldPw.getText().toString().trim();
			if (oldpw == null || "".equals(oldpw)) {
				showShortToast("请输入原始密码");
				break;
			}
			// The old password is checked locally by comparing its MD5 hash with the hash stored
			// for the signed-in user; no request is made.
			if (!LoginManager.getLoginedUser(context).getUserPassword().equals(MD5Util.GetMD5Code(oldpw))) {
				showShortToast("原始密码输入有误");
				break;
			}
			newpw = newPw.getText().toString().trim();
			if (newpw == null || "".equals(newpw)) {
				showShortToast("新密码不能为空");
				break;
			}
			if (!newpw.equals(newConfirm.getText().toString().trim())) {
				showShortToast("两次输入不同");
				break;
			} 
			// Length counts the trimmed text, so "12345" is rejected and "123456" passes.
			if (newpw.length() < 6) {
				showShortToast("不能少于6位");
				break;
			}
			
			changePassword();
			break;
		default:break;
		}
	}
	
	void changePassword(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("enterpriseNo", LoginManager.getLoginedUser(context).getEnterpriseNo());
		map.put("personID", LoginManager.getLoginedUser(context).getPersonID());
		// userPassword carries the stored hash, not the typed text, while newUserPassword is the
		// MD5 of the new entry.
		map.put("userPassword", LoginManager.getLoginedUser(context).getUserPassword());
		map.put("newUserPassword", MD5Util.GetMD5Code(newpw));
		String jsonString = JSON.toJSONString(map);
		map.clear();
		map.put("json", jsonString);
		postWithProgress(Constants.URL+"jaxrs/memberManage/updatePerson", map,
				new CallbackListener());
	}
	
	
	class CallbackListener implements HttpUtil.HttpCallbackListener{

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			LogUtil.i(tag, "---onRequestSuccess---"+ result);
			// The reply is parsed as a JSON object, and only a code field equal to "0" counts as
			// success.
			if ("0".equals(JSON.parseObject(result.toString()).getString("code"))) {
				showShortToast("密码修改成功");
				// The session is cleared before LoginScreen opens, so the user must sign in again.
				// The intent carries a true modifyPassword extra, and finish removes this screen
				// from the back stack.
				LoginManager.logout(context);
				Intent intent = new Intent(context, LoginScreen.class);
				intent.putExtra("modifyPassword", true);
				startActivity(intent);
				finish();
			} else{
				showShortToast("密码修改失败"); 
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i(tag, "---onRequestFailed---"+ resultMsg);
		}

		@Override
		public void onConnectionFailed() {
			LogUtil.i(tag, "---onConnectionFailed---");
		}
		
	}
}
