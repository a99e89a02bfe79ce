/*
 * Loads the company's travel policy for the user's enterprise and rank and reflects it in a set of
 * checkboxes. getPolicy sends a GET without a progress dialog. CallbackListener parses the reply
 * into a generic result wrapper and passes the outcome to mHandler as a message. The handler runs
 * refreshUI or a failure toast on the thread that created the activity.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.person.policy.BasePolicyResult;
import com.drabevo.frcltravel.app.entity.person.policy.PolicyResult;

import java.util.HashMap;
import java.util.Map;

/** 差旅政策
 * */
public class PersonalPolicyScreen extends BaseActivity {

	private Context context = null;

	/**
	 * Only boxes 3 to 5 are set from the response; boxes 1 and 2 are bound but never changed here.
	 */
	private CheckBox personal_approve1;
	private CheckBox personal_approve2;
	private CheckBox personal_approve3;
	private CheckBox personal_approve4;
	private CheckBox personal_approve5;

	private static final String tag = "PersonalInfoScreen";

	/**
	 * These are message codes for mHandler: GET_SUCCESS carries the PolicyResult in obj, while
	 * GET_FAIL carries nothing.
	 */
	private static final int GET_SUCCESS = 20;
	private static final int GET_FAIL = 21;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_policy_screen_1);

		context = this;

		initViews();

		setTitleText("差旅政策");
		headerView.findViewById(R.id.header_home).setVisibility(View.GONE);
		headerView.findViewById(R.id.header_phone).setVisibility(View.GONE);
		// The request starts only after initViews, so the checkboxes exist when the reply arrives.
		getPolicy();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the activity, which
	 * is the main thread. UI updates therefore happen there, whatever thread delivers the
	 * callback.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_SUCCESS:
				refreshUI((PolicyResult) msg.obj);
				break;
			case GET_FAIL:
				showShortToast("获取失败");
				break;
			default:
				break;
			}
		};
	};

	void refreshUI(PolicyResult ret) {
		if (ret != null) {
			// An enabled value of "0" only adds a toast; the checkboxes are still updated below.
			if ("0".equals(ret.getEnabled())) {
				showShortToast("贵公司尚未启用差旅政策");
			}
			// lowerPriceType selects one box: "1" checks box 3, "2" checks box 4, and "3" with
			// hours "2" checks box 5. For example, type "3" with hours "4" leaves all three
			// unchecked, because each call also clears its box.
			if (ret.getConfPrice() != null) {
				this.personal_approve3.setChecked("1".equals(ret
						.getConfPrice().getLowerPriceType()));
				this.personal_approve4.setChecked("2".equals(ret
						.getConfPrice().getLowerPriceType()));
				this.personal_approve5.setChecked("3".equals(ret
						.getConfPrice().getLowerPriceType())&&"2".equals(ret
						.getConfPrice().getHours()));
			}
		}
	}

	void initViews() {
		personal_approve1 = (CheckBox) findViewById(R.id.personal_approve1);
		personal_approve2 = (CheckBox) findViewById(R.id.personal_approve2);
		personal_approve3 = (CheckBox) findViewById(R.id.personal_approve3);
		personal_approve4 = (CheckBox) findViewById(R.id.personal_approve4);
		personal_approve5 = (CheckBox) findViewById(R.id.personal_approve5);

	}

	/** 获取差旅政策 */
	private void getPolicy() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("enterpriseNo", LoginManager.getLoginedUser(context)
				.getEnterpriseNo());
		// accountLevel is filled from the user's rank.
		map.put("accountLevel",
				LoginManager.getLoginedUser(context).getRank());
		String jsonString = JSON.toJSONString(map);
		map.clear();
		map.put("json", jsonString);
		// The parameters use the same "json" wrapping as the other screens, but go through a GET
		// without a progress dialog.
		getWithoutProgress(
				Constants.URL + "jaxrs/memberManage/queryTravelPolicy", map,
				new CallbackListener());
	}

	class CallbackListener implements HttpUtil.HttpCallbackListener {
		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			LogUtil.i(tag, "---onRequestSuccess---" + result);
			String json = result.toString();
			// The anonymous TypeReference subclass keeps the generic argument at runtime, so
			// fastjson builds a PolicyResult inside BasePolicyResult instead of a plain map.
			TypeReference<BasePolicyResult<PolicyResult>> reference = new TypeReference<BasePolicyResult<PolicyResult>>() {
			};
			BasePolicyResult<PolicyResult> r = JSON.parseObject(json, reference);
			String code = r.getCode();
			// This endpoint signals success with code "1"; a success reply whose result is null is
			// still treated as GET_FAIL.
			if ("1".equals(code)) {
				PolicyResult ret = r.getResult();
				if (ret != null) {
					mHandler.obtainMessage(GET_SUCCESS, ret).sendToTarget();
				} else {
					mHandler.obtainMessage(GET_FAIL).sendToTarget();
				}
			} else {
				mHandler.obtainMessage(GET_FAIL).sendToTarget();
			}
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
