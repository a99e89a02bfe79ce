/*
 * Collects an enterprise number, user name, phone number and SMS code to recover a password. The
 * code button checks the first three fields, then starts a 90-second countdown thread and requests
 * an SMS. The recovery button checks all four fields and posts them. On a "0" code, the recovery
 * request opens LoginScreen with a modifyPassword flag and closes this screen. Both requests send
 * one "json" form field to the same endpoint through postWithProgress. The countdown field is
 * shared: failure callbacks and onDestroy set it to 0, which ends the worker loop at its next
 * check.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.PhoneNumberMatch;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginForgetPwScreen extends BaseActivity implements View.OnClickListener {
	private static final String tag = "LoginForgetPwScreen";
	private Context context = null;
	private EditText enterprise = null;
	private EditText name = null;
	private EditText phone = null;
	private EditText code = null;
	private Button getCode = null;
	private Button getPw = null;
	
	private String enterpriseText = null;
	private String nameText = null;
	private String phoneText = null;
	private String codeText = null;
	
	/**
	 * Created on the UI thread when the activity is constructed; MyThread posts every button
	 * change through it, so the views are only touched on the main thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Seconds left before the code button is re-enabled. It is volatile because the worker thread
	 * decrements and reads it, while UI callbacks and onDestroy write 0 to end the countdown
	 * early.
	 */
	private volatile int countdown = 90;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_forget_pw);
		context = this;
		rightOptionViews.removeAllViews();
		initViews();
		setTitleText("找回密码");
	}

	void initViews() {
		enterprise = (EditText) findViewById(R.id.forget_enterpriseno);
		name = (EditText) findViewById(R.id.forget_username);
		phone = (EditText) findViewById(R.id.forget_phone);
		code = (EditText) findViewById(R.id.verify_code);
		
		getCode = (Button) findViewById(R.id.get_verify_code);
		getPw = (Button) findViewById(R.id.get_password_back);
		getCode.setOnClickListener(this);
		getPw.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// All four inputs are read again on every click of either button; the request methods post
		// these fields, not the views, so they send what was typed at the moment of the click.
		enterpriseText = enterprise.getText().toString().trim();
		nameText = name.getText().toString().trim();
		phoneText = phone.getText().toString().trim();
		codeText = code.getText().toString().trim();
		
		switch (v.getId()) {
		case R.id.get_verify_code:
			if (enterpriseText == null || "".equals(enterpriseText)) {
				showShortToast("请输入企业号");
			} else if (nameText == null || "".equals(nameText)) {
				showShortToast("请输入用户名");
			} else if (phoneText == null || "".equals(phoneText) || phoneText.length() != 11) {
				showShortToast("请正确输入手机号");
			} else {
				// Resetting to 90 lets a retry run the full countdown. Disabling the button here,
				// rather than waiting for the thread's posted update, stops a second tap from
				// starting another thread.
				countdown = 90;
				getCode.setClickable(false);
				new Thread(new MyThread()).start();
				getVerifyCode();
			}
			break;

		case R.id.get_password_back:
			if (enterpriseText == null || "".equals(enterpriseText)) {
				showShortToast("请输入企业号");
			} else if (nameText == null || "".equals(nameText)) {
				showShortToast("请输入用户名");
			} else if (phoneText == null || "".equals(phoneText) || phoneText.length() != 11 || !PhoneNumberMatch.matchNum(phoneText)) {
				showShortToast("请正确输入手机号");
			} else if (codeText == null || "".equals(codeText) || codeText.length() != 6) {
				showShortToast("请正确输入验证码");
			} else {
				getPasswordBack();
			}
			break;
			
		default:
			break;
		}
		
	}
	
	private void getVerifyCode() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("enterpriseNo", enterpriseText);
		map.put("userName", nameText);
		map.put("moblie", phoneText);

		// The JSON text is captured before the map is cleared and reused, so the posted form holds
		// only one key, e.g. {"json": "{\"enterpriseNo\":...,\"userName\":...,\"moblie\":...}"}.
		String jsonCode = JSON.toJSONString(map);
		map.clear();

		map.put("json", jsonCode);

		postWithProgress(Constants.URL + "jaxrs/memberManage/updatePassword", map, new HttpUtil.HttpCallbackListener() {
			@Override
			public void onRequestSuccess(Object result, Object postObjectParams) {
				LogUtil.i(tag, "---onRequestSuccess getVerifyCode---" + result);
				
				String responseJson = result.toString();
				// Any code other than "0" zeroes the countdown, so the worker loop exits within
				// about one second and the button shows the retry text again.
				if ("0".equals(JSON.parseObject(responseJson).getString("code"))) {
					showShortToast("验证码已通过短信发送");
				} else {
					countdown = 0;
					showShortToast("获取验证码失败, 请重新获取");
				}
			}

			@Override
			public void onRequestFailed(String resultMsg) {
				LogUtil.i(tag, "---onRequestFailed getVerifyCode---" + resultMsg);
				countdown = 0;
				showShortToast("获取验证码失败, 请重新获取");
			}

			@Override
			public void onConnectionFailed() {
				LogUtil.i(tag, "---onConnectionFailed getVerifyCode---");
				countdown = 0;
				showShortToast("获取验证码失败, 请重新获取");
			}
		});
	}

	void getPasswordBack() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("enterpriseNo", enterpriseText);
		map.put("moblie", phoneText);
		map.put("userName", nameText);
		map.put("validateCode", codeText);

		String jsonCode = JSON.toJSONString(map);
		map.clear();

		map.put("json", jsonCode);

		// Sends the same three fields as getVerifyCode plus validateCode, again wrapped under the
		// single "json" key.
		postWithProgress(Constants.URL + "jaxrs/memberManage/updatePassword", map, new CallbackListener());
	}

	class CallbackListener implements HttpUtil.HttpCallbackListener {
		@Override
		public void onRequestSuccess(Object result, Object postObjectParams) {
			LogUtil.i(tag, "---onRequestSuccess---" + result);
			
			String responseJson = result.toString();
			// On success LoginScreen is opened with modifyPassword true; after a later login, that
			// screen reads the flag and goes to MainActivityOne. finish() keeps Back from
			// returning here.
			if ("0".equals(JSON.parseObject(responseJson).getString("code"))) {
				showShortToast("密码修改成功,新密码已通过短信发送");
				Intent intent = new Intent(context, LoginScreen.class);
				intent.putExtra("modifyPassword", true);
				startActivity(intent);
				finish();
			} else {
				showShortToast("密码修改失败");
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i(tag, "---onRequestFailed---" + resultMsg);
			showShortToast("密码修改失败");
		}

		@Override
		public void onConnectionFailed() {
			LogUtil.i(tag, "---onConnectionFailed---");
			showShortToast("密码修改失败");
		}
	}
	
	class MyThread implements Runnable {
        @Override
        public void run() {
        	// Posted again here because the thread may start before the UI thread has finished the
        	// click that disabled the button.
        	mHandler.post(new Runnable() {
        	    public void run() {
        	    	getCode.setClickable(false);
        	    }
        	});
        	// The decrement happens before the post, so the first label reads 89s. The posted
        	// runnable reads countdown when it runs, not when it was posted.
        	while (countdown > 0) {
        		countdown--;
				mHandler.post(new Runnable() {
				    public void run() {
				    	LogUtil.i(tag, "---run---");
				    	getCode.setText(countdown + "s");
				    }
				});
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Runs once the loop ends, either after the full countdown or when countdown was
			// forced to 0, and restores the button with the retry label.
			mHandler.post(new Runnable() {
			    public void run() {
			    	getCode.setClickable(true);
			    	getCode.setText("重新获取");
			    }
			});
        }
    }
	
	@Override
	protected void onDestroy() {
		// Zeroing the countdown makes the worker loop stop after its current sleep, instead of
		// posting label updates for the seconds that remain.
		countdown = 0;
		super.onDestroy();
	}
}
