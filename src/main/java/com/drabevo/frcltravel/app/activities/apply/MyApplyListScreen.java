/*
 * Lists the travel applications submitted by the logged-in user. onCreate posts the user's person
 * id and enterprise number to queryTravelInfo and fills the list from travelList in the reply. The
 * static submit flag makes onResume fetch the list again. The header home button opens
 * CreateNewApplyScreen; onActivityResult chains a guest result into a city picker and a city
 * result into another CreateNewApplyScreen that carries the chosen cities and users.
 */
package com.drabevo.frcltravel.app.activities.apply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.adpaters.travel.ApplyAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class MyApplyListScreen extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ListView applyListView;
	private ApplyAdapter adapter;
	private final static int REQUEST_GUESTS = 12;
	private final static int REQUEST_CITIES = 13;
	// 用户选择传过来的用户
	private ArrayList<PersonVo> selectedUsers;
	/**
	 * Shared flag: when true at onResume the list is reloaded, and it is cleared as soon as any
	 * reply from queryTravelInfo is parsed.
	 */
	public static boolean submit=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_apply);
		// Drops the first view of the header's right-side options before the title is set.
		rightOptionViews.removeViewAt(0);
		setTitleText("我的申请");
		applyListView = (ListView) findViewById(R.id.list);
		applyListView.setOnItemClickListener(this);
		
		getApply();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_home:
			addNewApply();
			break;
		}
	}
	@Override
	protected void onResume() {
		// onCreate already loads the list, so a resume fetches again only when the flag asks for
		// it.
		if(submit==true){
			// The progress-cancel listener is cleared before the reload request starts.
			setOnProgressCanceledLitener(null);
			getApply();
		}
		super.onResume();
	}

	private void addNewApply() {
		Intent guestsIntent = new Intent(this, CreateNewApplyScreen.class);
		guestsIntent.putExtra("guests_type", true);
		startActivityForResult(guestsIntent, REQUEST_GUESTS);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Stores the chosen users, then opens the city picker; its result arrives as
			// REQUEST_CITIES below.
			case REQUEST_GUESTS:
				selectedUsers = (ArrayList<PersonVo>) data
						.getSerializableExtra("psgList");
				Intent cityIntent = new Intent(this, CityActivity.class);
				cityIntent.putExtra("flag", 45678);
				startActivityForResult(cityIntent, REQUEST_CITIES);					
				break;
			// Combines the cities just picked with the users kept from the previous step into one
			// CreateNewApplyScreen launch.
			case REQUEST_CITIES:// 选择城市					
				ArrayList<City> cities = (ArrayList<City>) data.getSerializableExtra("city");
				Intent createApplyIntent=new Intent(this,CreateNewApplyScreen.class);
				createApplyIntent.putExtra("city", cities);
				createApplyIntent.putExtra("psgList", selectedUsers);
				startActivity(createApplyIntent);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
		
	/**
	 * 获得申请单接口
	 */
	private void getApply() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyorid", LoginManager.getLoginedUser(this).getPersonID());
		params.put("companyid", LoginManager.getLoginedUser(this).getEnterpriseNo());
		postWithProgress(Constants.URL+"jaxrs/memberManage/"+"queryTravelInfo", params, new HttpUtil.HttpCallbackListener(){

			@Override
			public void onRequestSuccess(Object resultCode, Object resultMsg) {
				LogUtil.e("erro", resultCode.toString());
				JSONObject json=JSON.parseObject(resultCode.toString());
				Log.d("TAG", "json===="+json);
				String code=json.getString("code");	
				// Cleared before the code check, so even an error reply stops the next resume from
				// reloading.
				submit=false;
				// Code "0" means success; any other code shows the server's msg text.
				if("0".equals(code)){
					List<TravelBaseInfoRequest> appllies = JSON.parseArray( json.getString("travelList"),TravelBaseInfoRequest.class);
					// A new adapter is built on every load, so earlier rows are replaced rather
					// than appended.
					adapter = new ApplyAdapter(MyApplyListScreen.this, true);
					if (appllies == null || appllies.isEmpty()) {
						showShortToast("您还未提交过出差申请");
					} else {
						adapter.addData(appllies);
					}
					// Set even when the list is empty, which clears rows shown by a previous load.
					applyListView.setAdapter(adapter);
				}else{
					showShortToast(json.getString("msg"));
				}
			}
			@Override
			public void onRequestFailed(String resultMsg) {
				
			}
			
			@Override
			public void onConnectionFailed() {
				
			}});
	}
}
