/*
 * Personal-center page that shows who is logged in and opens account, policy, contact and about
 * screens. The fragment registers on the common event bus in onCreateView and unregisters in
 * onDestroy. onActivityCreated looks up the views in initview and then fills them in initValue.
 * initValue stores the logged-in user in the user field and shows either the logged-in header with
 * the logout row or the not-logged-in text. It runs again after a confirmed logout and whenever a
 * "login" string arrives on the bus, so the header and the stored user follow the login state,
 * while onClick dispatches taps by view id.
 */
package com.drabevo.frcltravel.app.activities.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.hotel.GuestsActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.AboutTempus;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalApproveScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectInfoScreen_one;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalEnterpriseInfoScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalInfoScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalPolicyScreen;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.event.EventBus;

/**
 * ClassName:Wo
 */
public class Wo extends Fragment implements View.OnClickListener  {
	private static final String tag = "Wo";
	private View contentView;
	/**
	 * Host activity saved in onCreateView; used for the login checks on the traveller, contact and
	 * favourites rows.
	 */
	private Context context;
	private RelativeLayout personalInfo,//个人信息
	                       policy,//差旅政策
	                       approve;//审批设置
	private LinearLayout loginout;
	private RelativeLayout tengbangtong,
	                qiyexinxi,
	                changyonglvke,
	                changyonglianxiren,
	                wodeshoucang;
	private TextView my_name,//显示用户名
	                 my_department;//显示用户公司
	/**
	 * Set by initValue. The personal-info row in onClick reads this field and does not ask
	 * LoginManager again, so it reflects the last refresh.
	 */
	private User user;
	private TextView unLoginInfo;
	private LinearLayout loginInfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//返回一个View,作为Fragment的显示内容
		//加载一个xml文件
		contentView = inflater.inflate(R.layout.activity_wode, container, false);
		context = getActivity();
		// Paired with the unregister in onDestroy.
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).register(this);
		return contentView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		  super.onActivityCreated(savedInstanceState);
		  // initview must run first, because initValue writes into the views it looks up.
		  initview();
		  initValue();
	  }
	
	private void initview() {
	    personalInfo = (RelativeLayout) contentView.findViewById(R.id.personal_info_personal_info_one);
        policy = (RelativeLayout) contentView.findViewById(R.id.personal_info_policy_one);
        approve = (RelativeLayout) contentView.findViewById(R.id.personal_info_approve_one);
        
        personalInfo.setOnClickListener(this);
        policy.setOnClickListener(this);
        approve.setOnClickListener(this);
        loginout = (LinearLayout) contentView.findViewById(R.id.personal_info_logout_one);
        loginout.setOnClickListener(this);
        // Rows without a field are looked up only to attach the click listener; their ids still
        // need matching cases in onClick.
        contentView.findViewById(R.id.personal_info_about_tempus_one).setOnClickListener(this);
        contentView.findViewById(R.id.personal_info_tbt).setOnClickListener(this);
        //我的企业信息
        contentView.findViewById(R.id.personal_info_qyxx).setOnClickListener(this);
      //常用旅客
        contentView.findViewById(R.id.personal_info_cylk).setOnClickListener(this);
      //常用联系人
        contentView.findViewById(R.id.personal_info_cylxr).setOnClickListener(this);
      //我的收藏
        contentView.findViewById(R.id.personal_info_wdsc).setOnClickListener(this);
        my_department = (TextView) contentView.findViewById(R.id.my_department);
        my_name = (TextView) contentView.findViewById(R.id.my_name);
        
        // These two views are alternatives: initValue makes one visible and the other GONE
        // depending on whether a user is logged in.
        unLoginInfo = (TextView) contentView.findViewById(R.id.unlogininfo);
        loginInfo = (LinearLayout) contentView.findViewById(R.id.logininfo);
        
    }

	private void initValue() {
	    user = LoginManager.getLoginedUser(getActivity());
        // A null user means not logged in: the user details and logout row are hidden and only the
        // prompt text is shown.
        if (user != null) {
            unLoginInfo.setVisibility(View.GONE);
            loginInfo.setVisibility(View.VISIBLE);
            loginout.setVisibility(View.VISIBLE);
            // The company name goes into the department view and the Chinese name into the name
            // view.
            my_department.setText(user.getCompanyname());
            my_name.setText(user.getChineseName());
        } else {
            unLoginInfo.setVisibility(View.VISIBLE);
            loginInfo.setVisibility(View.GONE);
            loginout.setVisibility(View.GONE);
        }
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.personal_info_personal_info_one:
            // Uses the stored user: a logged-in user gets the info screen, and otherwise
            // LoginScreen is started directly.
            if (user != null) {
                intent = new Intent(getActivity(), PersonalInfoScreen.class);
                getActivity().startActivity(intent);
            }else{
                intent = new Intent(getActivity(), LoginScreen.class);
                getActivity().startActivity(intent);
            }

            break;
        case R.id.personal_info_tbt:
            // This row only shows a long toast.
            Toast.makeText(getActivity(), "示例服务", Toast.LENGTH_LONG).show();
            break;
        case R.id.personal_info_qyxx:
            // Enterprise info is opened without a login check.
            intent = new Intent(getActivity(), PersonalEnterpriseInfoScreen.class);
            getActivity().startActivity(intent);
            break;
        case R.id.personal_info_policy_one:
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(), PersonalPolicyScreen.class);
                getActivity().startActivity(intent);
            }
            break;
        case R.id.personal_info_approve_one:
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(), PersonalApproveScreen.class);
                getActivity().startActivity(intent);
            }
            break;
        case R.id.personal_info_cylk:
        // The frequent-traveller and frequent-contact rows share this branch and open
        // GuestsActivity with the same extras.
        case R.id.personal_info_cylxr:
            if (LoginManager.checkAndLogin(context)) {
              intent = new Intent(getActivity(), GuestsActivity.class);
              // guests_type carries LoginManager.hasLogin, read again at tap time.
              intent.putExtra("guests_type", LoginManager.hasLogin(getActivity()));
                intent.putExtra("click", true);
                getActivity().startActivity(intent);
            }else{
                // Reached only when checkAndLogin returns false.
                Toast.makeText(getActivity(), "先登录", Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.personal_info_wdsc:
            if (LoginManager.checkAndLogin(context)) {
                 intent = new Intent(getActivity(), PersonalCollectInfoScreen_one.class);
                 getActivity().startActivity(intent);
            }else{
                Toast.makeText(getActivity(), "先登录", Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.personal_info_about_tempus_one:
            intent = new Intent(getActivity(), AboutTempus.class);
            getActivity().startActivity(intent);
            break;
        case R.id.personal_info_logout_one:
            
            // Logout waits for a confirm dialog; the negative button has no listener, so
            // cancelling only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("提示");
            builder.setMessage("即将退出登录并清空您的个人信息。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // initValue runs after logout to re-read the user, so the header and the
                    // stored user field match whatever state logout leaves.
                    LoginManager.logout(getActivity());
                    initValue();
                    
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
            break;
        default:
            break;
        }
    }
	
	@Override
	public void onDestroy() {
	    // Matches the register in onCreateView, so the bus stops delivering events to this
	    // fragment once it is destroyed.
	    EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).unregister(this);
	    super.onDestroy();
	}
	
	@Subscribe
	public void login(String event) {
	    // Only the exact "login" string refreshes the header; other String events on the bus are
	    // ignored.
	    if (event.equals("login")) 
	        initValue();
	}
	
	
	
	
	
	
	
}
