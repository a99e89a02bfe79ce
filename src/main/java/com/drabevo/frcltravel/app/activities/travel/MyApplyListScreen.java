/*
 * Loads the logged-in user's travel applications once when the screen is created and lists them.
 * getApply posts the user's person and company numbers with a progress dialog. A response code of
 * "0" turns travelList into an ApplyAdapter; any other code shows the server's msg. Item clicks
 * and failed requests have no effect.
 */
package com.drabevo.frcltravel.app.activities.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.travel.ApplyAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplyListScreen extends BaseActivity implements AdapterView.OnItemClickListener{
    private ListView applyListView;
    private ApplyAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply);
        applyListView = (ListView) findViewById(R.id.list);
        getApply();

        setTitleText("我的申请单");
        applyListView.setOnItemClickListener(this);
        setOnProgressCanceledLitener(null);
    }

    /**
     * Both parameters come from the same logged-in user record, read twice.
     */
    private void getApply() {
        Map<String,String> params = new HashMap<String, String>();
        params.put("personID", LoginManager.getLoginedUser(this).getPersonID());
        params.put("companyNo", LoginManager.getLoginedUser(this).getEnterpriseNo());
        postWithProgress(Constants.URL + "jaxrs/memberManage/" + "queryTravelInfo",
                params, new HttpUtil.HttpCallbackListener() {
            @Override
            public void onRequestSuccess(Object result, Object requestData) {
                JSONObject parseObject = JSON.parseObject(result.toString());
                String resultCode = parseObject.getString("code");
                // The code is compared as a string, so "0" matches whether the server sends it as
                // text or number.
                if("0".equals(resultCode)) {
                    List<TravelBaseInfoRequest> appllies = JSON.parseArray(parseObject.getString("travelList"), TravelBaseInfoRequest.class);
                    // A fresh adapter is built for each response and set even when empty, so the
                    // list is replaced, not added to.
                    adapter = new ApplyAdapter(MyApplyListScreen.this, true);
                    if(appllies == null || appllies.isEmpty()) {
                        showShortToast("您还未提交过出差申请");
                    } else {
                        adapter.addData(appllies);
                    }
                    applyListView.setAdapter(adapter);
                } else {
                    showShortToast(parseObject.getString("msg")); //失败
                }
            }
            // Request and connection failures are silent and leave the list as it was.
            @Override
            public void onRequestFailed(String resultMsg) {

            }
            @Override
            public void onConnectionFailed() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
