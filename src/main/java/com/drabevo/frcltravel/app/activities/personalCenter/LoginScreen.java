/*
 * Login screen that works either by enterprise number plus user name or by phone number; two tabs
 * switch modes through typeFlag. onLoginClick checks the inputs and calls doLogin. doLogin posts
 * an MD5-hashed password with a signature to queryPerson. LoginCallbackListener parses the reply
 * into a User, fills in default cost center and ID card, and stores the user in
 * Constants.loginUser, LoginManager and the local database. It then hands the outcome to mHandler
 * as a message code. The handler shows toasts or dialogs, saves auto-login preferences, chooses
 * where to go next, opens BandPhoneScreen when the user has no mobile number, posts "login" on the
 * common event bus, and finishes.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.j256.ormlite.dao.Dao;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.CheckInput;
import com.drabevo.frcltravel.app.common.utils.DialogHelper;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.MD5Util;
import com.drabevo.frcltravel.app.common.utils.ObjectIsNull;
import com.drabevo.frcltravel.app.common.utils.PreferenceUtil;
import com.drabevo.frcltravel.app.common.utils.SecretUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.db.BaseDbHelper;
import com.drabevo.frcltravel.app.entity.BaseMenmberResult;
import com.drabevo.frcltravel.app.entity.PersonCred;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.event.EventBus;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 登录界面
 * 
 */
@SuppressLint("ResourceAsColor")
public class LoginScreen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private static final String tag = "LoginScreen";
	
	/**
	 * Values for Message.what handled by mHandler. ERROR carries the text in obj and LOGIN_SUCCESS
	 * carries the User; the other codes carry nothing.
	 */
	private static final int ERROR = 0;
	private static final int UPDATE_VIEW = 1;
	private static final int LOGIN_SUCCESS = 3;
	private static final int LOGIN_FAIL = 4;
	private static final int LOGIN_ERROR = 5;
	private static final int BAND_PHONE = 10;
	
	/**
	 * Key given to SecretUtil.sign when signing the login parameters.
	 */
	private static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";
	
	private boolean typeFlag = true; //true：登录方式为企业号登录，false：登录方式为手机号登录
	
	private Context context;
	private Resources resources;
	private TextView typeEnterprise;
	private TextView typePhoneNo;
	
	private RelativeLayout layoutEnterprise;
	private EditText enterpriseAccount;
	private EditText memberAccount;
	private EditText password;
	private TextView forgetPw; //忘记密码
	private CheckBox loginAuto;
	private TextView loginAuto_tv;
	
	/**
	 * Trimmed inputs from the last login click, or the saved values when auto-login was on at
	 * startup; the success branch writes these back to preferences.
	 */
	private String strEnterprise;
	private String strUsername;
	private String strPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_screen);
		context = this;
		headerView.setVisibility(View.GONE);
		resources = getResources();
		initViews();
		
		//自动登录时填入保存的账号信息
		if(PreferenceUtil.getBoolean(context, "auto_login"))
		{
			// When auto_login was saved as true, the fields are only filled in; onCreate does not
			// start a login itself.
			strEnterprise = PreferenceUtil.getString(context, "str_enterprise");
			strUsername = PreferenceUtil.getString(context, "str_username");
			strPassword = PreferenceUtil.getString(context, "str_password");
			enterpriseAccount.setText(strEnterprise);
			memberAccount.setText(strUsername);
			password.setText(strPassword);
		}
		else
		{
			setOnProgressCanceledLitener(null);
		}
	}
	
	private void initViews() {
		typeEnterprise = (TextView) findViewById(R.id.login_by_enterprise);
		typePhoneNo = (TextView) findViewById(R.id.login_by_phone);
		typeEnterprise.setOnClickListener(this);
		typePhoneNo.setOnClickListener(this);
		// Enterprise mode is selected first, which matches typeFlag's initial true.
		setLoginType(0);
		layoutEnterprise = (RelativeLayout) findViewById(R.id.login_enterprise_layout);
		
		enterpriseAccount = (EditText) findViewById(R.id.input_enterprise_account);
		memberAccount = (EditText) findViewById(R.id.input_member_account);
		password = (EditText) findViewById(R.id.input_password);
		loginAuto = (CheckBox) findViewById(R.id.login_auto);
		loginAuto_tv  = (TextView) findViewById(R.id.login_auto_tv);
		
		forgetPw = (TextView) findViewById(R.id.login_forget);
		
		forgetPw.setOnClickListener(this);
	}
	
	/**
	 * @Description: 登录点击事件
	 */
	public void onLoginClick(View v) {
		strEnterprise = enterpriseAccount.getText().toString().trim();
		strUsername = memberAccount.getText().toString().trim();
		strPassword = password.getText().toString().trim();
		
		// The enterprise number is required only in enterprise mode. In phone mode the member
		// field holds the phone number, so its empty-field message names the phone number instead.
		if (typeFlag && CheckInput.isEmpty(strEnterprise)){
			mHandler.obtainMessage(ERROR, resources.getString(R.string.login_enterprise_account) 
					+ resources.getString(R.string.login_canot_empty)).sendToTarget();
		} else if (CheckInput.isEmpty(strUsername)) {
			mHandler.obtainMessage(ERROR, (typeFlag ? resources.getString(R.string.login_member_account) : resources.getString(R.string.login_phone_number)) 
					+ resources.getString(R.string.login_canot_empty)).sendToTarget();
		} else if (CheckInput.isEmpty(strPassword)){
			mHandler.obtainMessage(ERROR, resources.getString(R.string.login_password) 
					+ resources.getString(R.string.login_canot_empty)).sendToTarget();
		} else {
			// When the box is checked, credentials are stored before the request is sent, but the
			// auto_login flag itself is only set after a successful login in mHandler.
			if (loginAuto.isChecked() == true)
			{
				PreferenceUtil.putString(context, "str_enterprise", strEnterprise);
				PreferenceUtil.putString(context, "str_username", strUsername);
				PreferenceUtil.putString(context, "str_password", strPassword);
				
			}
			doLogin();
		}
	}
	
	/**
	 * @Description: 设置登录类型：0为企业登录，1为手机号登录
	 */
	private void setLoginType(int loginType) {
		typeEnterprise.setSelected(loginType == 0);
		typePhoneNo.setSelected(loginType == 1);
	}
	
	/**
	 * 执行登录操作
	 */
	private void doLogin(){
		//签名的数据
		Map<String, String> map = new HashMap<String, String>();
		// typeFlag decides which keys are sent: enterprise mode sends enterpriseNo and userName,
		// while phone mode sends only the member field under moblie.
		if(typeFlag) {  //true：登录方式为企业号登录，false：登录方式为手机号登录
			map.put("enterpriseNo", strEnterprise);  //企业账号
			map.put("userName", strUsername);  //用户名
		} else {
			map.put("moblie", strUsername);
		}
		// Only the MD5 hash from MD5Util is sent; the plain password never goes into the request.
		map.put("userPassword", MD5Util.GetMD5Code(strPassword));  // 登录密码

		//签名
		String signString = SecretUtil.sign(Constants.URL + "jaxrs/memberManage/queryPerson", map, "POST", SECRET_KEY);
		
		String paramsString = JSON.toJSONString(map);
		map.clear();
		map.put("sign", signString);
		map.put("params", paramsString);

		postWithProgress(Constants.URL + "jaxrs/memberManage/queryPerson", map, new LoginCallbackListener());
	}
	
	class LoginCallbackListener implements HttpUtil.HttpCallbackListener {
		@Override
		public void onRequestSuccess(Object result, Object postObjectParams) {

			String responseJson = result.toString();			
			// The anonymous TypeReference subclass keeps the generic BaseMenmberResult<User> type,
			// so fastjson can build the nested User.
			TypeReference<BaseMenmberResult<User>> type = new TypeReference<BaseMenmberResult<User>>() {};
			BaseMenmberResult<User> bmr;
			// A reply that fails to parse is treated as a null result and leads to LOGIN_FAIL.
			try {
				bmr = JSON.parseObject(responseJson, type);
			} catch (RuntimeException e) {
				bmr = null;
			}
			// The code is trimmed, and only "1" counts as success; a missing result or missing
			// code goes to LOGIN_FAIL.
			String code = (bmr == null || bmr.getCode() == null) ? null : bmr.getCode().trim();
			User user = bmr == null ? null : bmr.getResult();
			
			if(code != null && code.equals("1"))
			{
				//设置usercenterList中的第一条数据为默认的costcenter
				if(user.getCostCenterList() != null && user.getCostCenterList().size() >0)
				{
					// The first entry in the cost-center list becomes the user's default cost
					// center.
					user.setCostCenterCode(user.getCostCenterList().get(0).getCostCenterCode());
					user.setCostCenterName(user.getCostCenterList().get(0).getCostCenterName());
				}
			
				//设置默认的证件表示，及证件类型，国内没有国际的证件类型
				if(user.getPersonCredList() != null && user.getPersonCredList().size() >0)
				{
					// Every credential is checked and each type "1" match overwrites the previous
					// one, so the last matching entry becomes the default card.
					for(PersonCred pc:user.getPersonCredList())
					{
						if("1".equals(pc.getCredType()))
						{
							//设置默认证件号
							user.setCredCard(pc.getCredNo());
							user.setCardType(pc.getCredType());
						}
					}
				}
				//登录成功
				Constants.loginUser = user;
				//设置会话用户
				LoginManager.setCurrentLoginedUser(user);
				
				// The helper is closed in finally whether or not the insert worked. An
				// SQLException is only printed, and the login still goes on to LOGIN_SUCCESS.
				BaseDbHelper helper = new BaseDbHelper(LoginScreen.this);
				Dao<User, Integer> userDao = null;
				try {
					userDao = helper.getDao(User.class);
					// ORMLite's createIfNotExists inserts the row only when no row with the same
					// id is already stored.
					userDao.createIfNotExists(user);
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					helper.close();
				}
				
				
				//加载用户信息，并存入数据库，用于后面数据查询
				mHandler.obtainMessage(LOGIN_SUCCESS, user).sendToTarget();
			}
			else
			{
				mHandler.obtainMessage(LOGIN_FAIL).sendToTarget();
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {

			LogUtil.i(tag, "---onRequestFailed---" + resultMsg);
			// Request failures and connection failures both end as LOGIN_ERROR, which shows a
			// different toast from a rejected login (LOGIN_FAIL).
			mHandler.obtainMessage(LOGIN_ERROR).sendToTarget();
		}

		@Override
		public void onConnectionFailed() {

			LogUtil.i(tag, "---onConnectionFailed---");
			mHandler.obtainMessage(LOGIN_ERROR).sendToTarget();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_by_enterprise:
			setLoginType(0);
			layoutEnterprise.setVisibility(View.VISIBLE);
			memberAccount.setHint(resources.getString(R.string.login_member_account));
			// typeFlag is what onLoginClick and doLogin read; the tab selection and hint only
			// change how the screen looks.
			typeFlag = true;
			break;
			
		case R.id.login_by_phone:
			setLoginType(1);
			layoutEnterprise.setVisibility(View.GONE);
			memberAccount.setHint(resources.getString(R.string.login_phone_number));
			typeFlag = false;
			break;
			
		case R.id.login_forget:
			startActivity(new Intent(context, LoginForgetPwScreen.class));
			break;

		default:
			break;
		}
	}

	/**
	 * A Handler built without an explicit Looper binds to the looper of the constructing thread;
	 * here that is the activity's construction on the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ERROR:
				// The error dialog is shown only when ObjectIsNull.check reports obj as not null.
				if(!ObjectIsNull.check(msg.obj))
				{
					DialogHelper.showErrorDialog(context, msg.obj.toString(), true);
				}
				break;
				
			case UPDATE_VIEW:
				
				break;
				
			case  LOGIN_SUCCESS:
				showShortToast(resources.getString(R.string.login_success));
				
				//自动登录
				if(loginAuto.isChecked() == true)
				{
					PreferenceUtil.putBoolean(context, "auto_login", true);
					PreferenceUtil.putString(context, "str_enterprise", strEnterprise);
					PreferenceUtil.putString(context, "str_username", strUsername);
					PreferenceUtil.putString(context, "str_password", strPassword);
					
				}
				else
				{
					PreferenceUtil.putBoolean(context, "auto_login", false);
				}
				
				LogUtil.i(tag, "---user mobile---" + ((User)msg.obj).getMoblie());
				// The modifyPassword extra set by LoginForgetPwScreen sends the user to
				// MainActivityOne with FLAG_ACTIVITY_CLEAR_TOP. Without that extra, RESULT_OK is
				// returned to whoever started this screen.
				if(getIntent().getBooleanExtra("modifyPassword", false)) {
					Intent intent = new Intent(context, MainActivityOne.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					setResult(RESULT_OK);
				}
				// A null or empty mobile number also starts BandPhoneScreen, in addition to the
				// step chosen above.
				if(((User)msg.obj).getMoblie() == null || "".equals(((User)msg.obj).getMoblie())){
					Intent intent = new Intent(context, BandPhoneScreen.class);
					startActivity(intent);
				}
				// Posts the "login" string on the bus named EVENTBUS_COMMON, with main-thread
				// enforcement, before this screen finishes.
				EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).post("login");
				finish();
				break;
				
			case LOGIN_FAIL:
				showShortToast(resources.getString(R.string.login_fail));
				break;
			
			case LOGIN_ERROR:
				showShortToast(resources.getString(R.string.login_error));
				break;
			
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		
	}
	
}
