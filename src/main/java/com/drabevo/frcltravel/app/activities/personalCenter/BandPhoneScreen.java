/*
 * Binds a mobile number to the logged-in user in two server steps. First it requests a
 * verification code for the typed number and keeps the validateCode from the reply. Then, when the
 * typed code matches that reply, it sends the number to updatePerson. A background MyThread counts
 * the volatile countdown field down once a second to keep the request button disabled. The request
 * callbacks and onDestroy set countdown to 0 to end that wait early.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.PhoneNumberMatch;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机
 * 
 */
public class BandPhoneScreen extends BaseActivity implements View.OnClickListener {

	private static final String tag = "BandPhoneScreen";

	private Context context;
	private EditText phone, code; // 绑定手机号码、验证码
	private Button getCode; // 获取验证码
	private String phoneNumber, inputCode; // 绑定手机号码、输入的验证码
	private String responseCode; // 响应的验证码

	private Handler mHandler = new Handler();
	/**
	 * Marked volatile because the worker thread decrements it while the UI thread resets it to 90
	 * or 0.
	 */
	private volatile int countdown = 90; // 90秒发送验证码间隔

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_band_phone);
		context = BandPhoneScreen.this;
				
		// The first right-side header view is removed. The view that moves into position 0 is
		// restyled as a white, transparent "完成" text button and wired to this activity.
		rightOptionViews.removeViewAt(0);
		TextView tv = (TextView) rightOptionViews.getChildAt(0);
		tv.setText("完成");
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(20);
		tv.setBackgroundColor(Color.parseColor("#00000000"));
		tv.setOnClickListener(BandPhoneScreen.this);

		initViews();
		setTitleText("绑定手机");
	}

	/**
	 * 初始化控件
	 */
	void initViews() {
		phone = (EditText) this.findViewById(R.id.band_phone);
		code = (EditText) this.findViewById(R.id.verify_code);
		getCode = (Button) this.findViewById(R.id.get_verify_code);
		getCode.setOnClickListener(BandPhoneScreen.this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// responseCode is null until a code request succeeds. Until then, inputCode.equals(null)
		// is false, so any typed code is rejected and bandPhone is not called.
		case R.id.header_home:
			inputCode = code.getText().toString().trim();
			if (inputCode == null || "".equals(inputCode)) {
				showShortToast("请输入验证码");
			} else {
				if (!inputCode.equals(responseCode)) {
					showShortToast("输入验证码有误");
				} else {
					bandPhone();
				}
			}
			
			break;
		case R.id.get_verify_code:
			phoneNumber = phone.getText().toString().trim();
			if (phoneNumber == null || "".equals(phoneNumber)) {
				showShortToast("请输入绑定手机号码");
			} else {
				// The length check runs before PhoneNumberMatch, so a 10-digit entry gets the
				// digit-count message rather than the format message.
				if (11 != phoneNumber.length()) {
					showShortToast("绑定手机号码位数有误");
				} else {
					if (!PhoneNumberMatch.matchNum(phoneNumber)) {
						showShortToast("请输入正确手机号码");
					} else {
						// 初始化验证码发送间隔
						countdown = 90;
						getCode.setClickable(false);
						// The countdown starts at once, before the request returns, so the button
						// stays locked even while the request is in flight.
						new Thread(new MyThread()).start();
						// 获取验证码
						getVerifyCode();
					}
				}
			}

			break;

		}

	}

	/**
	 * 获取手机验证码
	 */
	private void getVerifyCode() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("enterpriseNo", LoginManager.getLoginedUser(context)
				.getEnterpriseNo());
		param.put("personID", LoginManager.getLoginedUser(context).getPersonID());
		param.put("mobile", phoneNumber);
		// The parameters are sent wrapped: the map is turned into a JSON string, then the same map
		// is cleared and reused to hold only {"json": <that string>}.
		String jsonString = JSON.toJSONString(param);
		param.clear();
		param.put("json", jsonString);

		String url = Constants.URL + "jaxrs/memberManage/sendMessageByMobile";
		postWithProgress(url, param, new HttpUtil.HttpCallbackListener() {

					@Override
					public void onRequestSuccess(Object data,
							Object requestData) {
						LogUtil.i(tag, "---onRequestSuccess getVerifyCode---");
						String result = data.toString();
						// A reply counts as success only when its "code" field is the string "0";
						// any other value, or a missing field, goes to the failure branch.
						if ("0".equals(JSON.parseObject(result).getString("code"))) {// 成功
							JSONObject jsonObject = JSON.parseObject(result);
							responseCode = jsonObject.getString("validateCode");
						} else {// 失败,清空验证码间隔
							// Setting countdown to 0 makes MyThread leave its loop at the next
							// check, within about a second. It then unlocks the button and shows
							// "重新获取".
							countdown = 0;
							showShortToast("获取验证码失败, 请重新获取");
						}
					}

					@Override
					public void onRequestFailed(String resultMsg) {
						LogUtil.i(tag, "---onRequestFailed getVerifyCode---"
								+ resultMsg);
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

	/**
	 * 绑定手机
	 */
	private void bandPhone() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("enterpriseNo", LoginManager.getLoginedUser(context)
				.getEnterpriseNo());
		param.put("personID", LoginManager.getLoginedUser(context).getPersonID());
		param.put("moblie", phoneNumber);
		String jsonString = JSON.toJSONString(param);
		param.clear();
		param.put("json", jsonString);

		String url = Constants.URL + "jaxrs/memberManage/updatePerson";
		postWithProgress(url, param, new HttpUtil.HttpCallbackListener() {

					@Override
					public void onRequestSuccess(Object data,
							Object requestData) {
						LogUtil.i(tag, "---onRequestSuccess---" + data);
						String result = data.toString();
						// Success finishes the screen; a failure only shows a toast, so the user
						// can retry with the same code.
						if ("0".equals(JSON.parseObject(result).getString("code"))) {// 成功
							showShortToast("绑定手机成功");
							finish();
						} else {
							showShortToast("绑定手机失败");
						}
					}

					@Override
					public void onRequestFailed(String resultMsg) {
						LogUtil.i(tag, "---onRequestFailed---" + resultMsg);
						showShortToast("绑定手机失败");
					}

					@Override
					public void onConnectionFailed() {
						LogUtil.i(tag, "---onConnectionFailed---");
						showShortToast("绑定手机失败");
					}
				});
	}

	/**
	 * Runs off the UI thread and does every view change through mHandler, which was created on the
	 * UI thread. Each pass decrements countdown, posts a label update and sleeps one second. From
	 * 90, the label goes 89s down to 0s, then the button is unlocked.
	 */
	class MyThread implements Runnable {
		@Override
		public void run() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					getCode.setClickable(false);
				}
			});
			while (countdown > 0) {
				countdown--;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						LogUtil.i(tag, "---run---");
						// countdown is read when the posted runnable runs, not when it was posted,
						// so the label can show a value one tick lower.
						getCode.setText(countdown + "s");
					}

				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					getCode.setClickable(true);
					getCode.setText("重新获取");
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown loop so MyThread ends instead of running on after the screen is
		// destroyed.
		countdown = 0;
		super.onDestroy();
	}
}
