/*
 * Displays the logged-in user's company name, enterprise number and department from LoginManager,
 * with the header's home and phone buttons hidden.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.LoginManager;

public class PersonalEnterpriseInfoScreen extends BaseActivity {

	private static final String tag = "PersonalEnterpriseInfoScreen";
	private Context context;

	private TextView enterpriseName;
	private TextView enterpriseNo;
	private TextView dept;
	private TextView address;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_personal_enterprise_info_screen);
		context = this;

		enterpriseName = (TextView) findViewById(R.id.enterprise_info_enterprise_name);
		enterpriseNo = (TextView) findViewById(R.id.enterprise_info_enterprise_no);
		dept = (TextView) findViewById(R.id.enterprise_info_dept);
		address = (TextView) findViewById(R.id.enterprise_info_address);
		initView();
		setTitleText("企业信息");
		headerView.findViewById(R.id.header_home).setVisibility(View.GONE);
		headerView.findViewById(R.id.header_phone).setVisibility(View.GONE);
	}

	void initView() {
		// With no login, the text views keep whatever text the layout gives them. Each field calls
		// getLoginedUser again instead of holding one user object.
		if (LoginManager.hasLogin(context)) {
			enterpriseName.setText(LoginManager.getLoginedUser(context)
					.getCompanyname());
			enterpriseNo.setText(LoginManager.getLoginedUser(context)
					.getEnterpriseNo());
			dept.setText(LoginManager.getLoginedUser(context).getDepartment());
		}
	}
}
