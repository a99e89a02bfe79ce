/*
 * Lets the user enter a new bank card or edit an existing one, then submits it to the server. The
 * launching intent's "source" extra selects the mode: "add" starts with blank fields, and "modify"
 * fills them from the serialized card in the "people" extra. Tapping the header text builds a
 * parameter map and wraps it as one JSON string. CallbackListener then reads the reply's "code";
 * on "0" it sets RESULT_OK and finishes, so the calling list screen can reload.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.drabevo.frcltravel.app.entity.person.bankcards.BankcardsDataResult;

import java.util.HashMap;
import java.util.Map;

public class PersonalBankcardAddScreen extends BaseActivity implements
		android.view.View.OnClickListener {
	private static final String tag = "PersonalBankcardAddScreen";
	private Context context = null;
	private Resources resources;
	/**
	 * Mode read from the "source" extra. "add" selects adding, and every other value is handled as
	 * a modification.
	 */
	private String type = null;
	/**
	 * The card being edited, set only in modify mode. updateBankcards reads its id, bank name and
	 * card type from it.
	 */
	private BankcardsDataResult result = null;
	private ProgressDialog mProgressdDialog;
	Button defaultBank = null;
	private RelativeLayout bankName = null;
	private RelativeLayout bankType = null;
	private RelativeLayout organ = null;
	private EditText name = null;
	private EditText cardNo = null;
	private EditText year = null;
	private EditText month = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_home:
			// Submits only when the trimmed owner name is non-empty. Empty input does nothing and
			// shows no message.
			if (name.getText().toString().trim() != null
					&& !name.getText().toString().trim().equals("")) {
				if (type.equals("add")) {
					addBankcards();
				} else {
					updateBankcards();
				}
			}
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_bankadd_screen);

		// Dropping child 0 moves the next header child into index 0, which is then restyled as the
		// text button that submits the form.
		rightOptionViews.removeViewAt(0);
		TextView tv = (TextView) rightOptionViews.getChildAt(0);
		tv.setText("完成");
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(20);
		// "#00000000" is fully transparent in ARGB, so the header background shows through the
		// button.
		tv.setBackgroundColor(Color.parseColor("#00000000"));
		tv.setOnClickListener(this);

		context = this;
		resources = getResources();
		// The caller must supply "source". It is read before initViews and the title choice,
		// because both depend on it.
		type = this.getIntent().getStringExtra("source");

		initViews();

		if (type.equals("add")) {
			setTitleText("添加银行卡");
		} else {
			setTitleText("修改银行卡");
		}
	}

	/**
	 * 初始化视图
	 */
	void initViews() {
		bankName = (RelativeLayout) findViewById(R.id.personal_bankadd_bankname);
		bankType = (RelativeLayout) findViewById(R.id.personal_bankadd_cardtype);
		organ = (RelativeLayout) findViewById(R.id.personal_bankadd_cardorgan);
		bankName.setOnClickListener(this);
		bankType.setOnClickListener(this);
		organ.setOnClickListener(this);
		name = (EditText) findViewById(R.id.personal_bankadd_name_content);
		cardNo = (EditText) findViewById(R.id.personal_bankadd_cardno_content);
		year = (EditText) findViewById(R.id.personal_bankadd_year);
		month = (EditText) findViewById(R.id.personal_bankadd_month);
		defaultBank = (Button) findViewById(R.id.personal_bankadd_default_bank);

		// In modify mode the "people" extra must hold a BankcardsDataResult. Its owner, number and
		// expiry fill the editable fields, while bank id, name and type stay only in result.
		if (type.equals("modify")) {
			result = (BankcardsDataResult) this.getIntent()
					.getSerializableExtra("people");
			name.setText(result.getBankcardOwn());
			cardNo.setText(result.getBankcardNo());
			year.setText(result.getDateEffectiveYear());
			month.setText(result.getDateEffectiveMonth());
		}
	}

	private void updateBankcards() {
		// The map is serialized to JSON first, then cleared and reused to carry that string under
		// the single key "json", so the server receives one parameter holding the whole object.
		Map params = new HashMap<String, String>();
		// bankId, bankName and bankcardType come unchanged from the original card; only the four
		// text fields can change.
		params.put("bankId", result.getBankId());
		params.put("bankName", result.getBankName());
		params.put("bankcardType", result.getBankcardType());
		params.put("bankcardOwn", name.getText().toString().trim());
		params.put("bankcardNo", cardNo.getText().toString().trim());
		params.put("dateEffectiveYear", year.getText().toString().trim());
		params.put("dateEffectiveMonth", month.getText().toString().trim());
		String param = JSON.toJSONString(params);
		params.clear();
		params.put("json", param);
		postWithProgress(Constants.URL + "jaxrs/memberManage/updateBank",
				params, new CallbackListener());
	}

	private void addBankcards() {
		Map params = new HashMap<String, String>();
		// The new card is tied to the logged-in user's person id. The bank name and card type sent
		// are the fixed strings below, not values taken from the form.
		params.put("personid", LoginManager.getLoginedUser(context)
				.getPersonID());
		params.put("bankName", "中国银行");
		params.put("bankcardType", "信用卡");
		params.put("bankcardOwn", name.getText().toString().trim());
		params.put("bankcardNo", cardNo.getText().toString().trim());
		params.put("dateEffectiveYear", year.getText().toString().trim());
		params.put("dateEffectiveMonth", month.getText().toString().trim());
		String param = JSON.toJSONString(params);
		params.clear();
		params.put("json", param);
		postWithProgress(Constants.URL + "jaxrs/memberManage/saveBank", params,
				new CallbackListener());
	}

	/**
	 * Shared by the add and update requests. The activity's type field, not the listener, picks
	 * which toast text is shown.
	 */
	class CallbackListener implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object result, Object reqData) {
			LogUtil.i(tag, "---onRequestSuccess---");
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			String responseJson = result.toString();
			// A reply whose "code" is the string "0" counts as success. Any other code, or a
			// missing one, shows the failure toast and keeps the screen open.
			if ("0".equals(JSON.parseObject(responseJson).getString("code"))) {
				if (type.equals("add")) {
					showShortToast("添加成功");
				} else {
					showShortToast("修改成功");
				}
				// RESULT_OK makes the list screen re-query its cards in onActivityResult.
				PersonalBankcardAddScreen.this.setResult(RESULT_OK);
				PersonalBankcardAddScreen.this.finish();
			} else {
				if (type.equals("add")) {
					showShortToast("添加失败");
				} else {
					showShortToast("修改失败");
				}

			}
		}

		@Override
		public void onRequestFailed(String errMsg) {
			LogUtil.i(tag, "---onRequestFailed---" + errMsg);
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
