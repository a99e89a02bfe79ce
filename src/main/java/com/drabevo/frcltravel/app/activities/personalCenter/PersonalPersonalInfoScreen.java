/*
 * Acts as the personal-centre menu. Each row opens the profile, policy, approval or about screen.
 * The logout row asks for confirmation before clearing the session and returning to LoginScreen.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.LoginManager;

/** 个人信息页面
 * */
public class PersonalPersonalInfoScreen extends BaseActivity implements View.OnClickListener{
	private Context context = null;
	private static final String tag = "PersonalPersonalInfoScreen"; 
	private RelativeLayout personalInfo;
	private RelativeLayout policy;
	private RelativeLayout approve;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_personal_info_screen);
		context = this;
		personalInfo = (RelativeLayout)findViewById(R.id.personal_info_personal_info);
		policy = (RelativeLayout)findViewById(R.id.personal_info_policy);
		approve = (RelativeLayout)findViewById(R.id.personal_info_approve);
		personalInfo.setOnClickListener(this);
		policy.setOnClickListener(this);
		approve.setOnClickListener(this);
		findViewById(R.id.personal_info_logout).setOnClickListener(this);
		findViewById(R.id.personal_info_about_tempus).setOnClickListener(this);
		setTitleText("个人信息");
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's onClick receives every click before this menu switch runs.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.personal_info_personal_info:
			// A variable declared in one case is in scope for the whole switch body, so later
			// cases reuse intent after assigning it.
			Intent intent = new Intent(context, PersonalInfoScreen.class);
			startActivity(intent);
			break;
		case R.id.personal_info_policy:
			intent = new Intent(context, PersonalPolicyScreen.class);
			startActivity(intent);
			break;
		case R.id.personal_info_approve:
			intent = new Intent(context, PersonalApproveScreen.class);
			startActivity(intent);
			break;
		case R.id.personal_info_about_tempus:
			intent = new Intent(this, AboutTempus.class);
			startActivity(intent);
			break;
		case R.id.personal_info_logout:
			// Logout happens only from the dialog's positive button, never on the row click
			// itself.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("即将退出登录并清空您的个人信息。");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					LoginManager.logout(context);
					Intent intent = new Intent(context, LoginScreen.class);
					// With CLEAR_TOP, if a LoginScreen is already in the task, the activities
					// above it are removed and the intent goes to that instance; finish also
					// closes this menu.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent);
					finish();
				}
			});
			// A null listener means the cancel button only dismisses the dialog.
			builder.setNegativeButton("取消", null);
			builder.create().show();
			break;
		default:break;
		}
	}
	
}
