/*
 * Shows a pull-to-refresh list of flights, found either by route (a departure and an arrival City)
 * or by flight number and date. The isCity extra, read once in onCreate, picks the mode. onCreate
 * sets the mode and the search fields and sends the first query through getFlightInfo, and each
 * pull gesture repeats it through onRefresh. CallbackListener closes the refresh header on every
 * outcome. On success it replaces the adapter's rows and the heading count. Tapping a row opens
 * FlightActionDetail_one with that flight.
 */
package com.drabevo.frcltravel.app.activities.flightaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.flight.FASAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.flightdynamics.Flightesdynamicsbean;
import com.drabevo.frcltravel.app.entity.flightdynamics.ListFlighteBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightActionList extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener {

    private PullToRefreshListView listView;
    private FASAdapter adapter;
    /**
     * Set only in onCreate; it decides both which request is sent and which response list fills
     * the adapter, so the two branches here and in CallbackListener must stay in step.
     */
    private boolean isCity;
    private String flightno;
    private String time;
    private City startCity,arriveCity;
    private TextView info;
    private List<ListFlighteBean> flighteBeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_action_list_one);
        setTitleText("航班查询");
        listView = (PullToRefreshListView)findViewById(R.id.fl_lv_one);
        info = (TextView)findViewById(R.id.info);
        Intent intent = getIntent();
        isCity = intent.getBooleanExtra("isCity",false);
        if(isCity){
            // In route mode both City extras must be present, because their names are read at once
            // and their codes are read on every request.
            startCity = (City)intent.getSerializableExtra("startCity");
            arriveCity = (City)intent.getSerializableExtra("arriveCity");
            info.setText(startCity.getName()+"-"+arriveCity.getName());
        }else{
            flightno = intent.getStringExtra("flightNo");
            time = intent.getStringExtra("flightdate");
            info.setText(flightno);
        }
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new FASAdapter(this);
        flighteBeans = new ArrayList<ListFlighteBean>();
        adapter.setDatas(flighteBeans);
        listView.setAdapter(adapter);
        // This shows the header only (it does not fire onRefresh), so the first request is sent here.
        listView.setRefreshing(true);
        getFlightInfo();
    }

    /**
     * Builds the query fields, serializes them with fastjson, then clears the map and posts the
     * whole JSON text as the single form field json. The same platFormSource value is sent in both
     * modes, and no progress dialog is shown because the list header already signals loading.
     */
    private void getFlightInfo() {
        Map<String,String> map = new HashMap<String, String>();
        if(isCity){
            map.clear();
            map.put("platFormSource","285");
            map.put("dstCity",arriveCity.getCode());
            map.put("orgCity",startCity.getCode());
            String json = JSON.toJSONString(map);
            map.clear();
            map.put("json",json);
            postWithoutProgress(Constants.URL+"jaxrs/ticket/queryByDepAndArr",map,new CallbackListener("queryByDepAndArr"));
        }else{
            map.clear();
            map.put("flightNo",flightno);
            map.put("flightdate",time);
            map.put("platFormSource","285");
            String json = JSON.toJSONString(map);
            map.clear();
            map.put("json",json);
            postWithoutProgress(Constants.URL+"jaxrs/ticket/queryByHisFlightNo",map,new CallbackListener("queryByHisFlightNo"));
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        getFlightInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(FlightActionList.this,FlightActionDetail_one.class);
        // the pull-to-refresh header takes list position 0
        intent.putExtra("flight",(Serializable)adapter.getDatas().get(position-1));
        // In flight-number mode both cities are null; the detail then shows the flight's own cities.
        intent.putExtra("startcity",startCity);
        intent.putExtra("arrivecity",arriveCity);
        // A route query is for today; a flight-number query for its flightdate.
        intent.putExtra("time", isCity ? DateUtils.format(new Date()) : time);
        startActivity(intent);
    }

    /**
     * One instance is made per request and labelled with the endpoint it answers.
     */
    class CallbackListener implements HttpUtil.HttpCallbackListener{
        private String source = null;
        public CallbackListener(String source){
            this.source = source;
        }
        @Override
        public void onRequestSuccess(Object result, Object requestData) {
            // The header is closed before the error code is checked, so it stops spinning even
            // when the code is not 200 and the rows are left as they were.
            listView.onRefreshComplete();
            Flightesdynamicsbean fdynamics = new Flightesdynamicsbean();
            fdynamics = JSONObject.parseObject(result.toString(),Flightesdynamicsbean.class);
            if("200".equals(fdynamics.getErrCode())){
                // Old rows are cleared so that a refresh replaces them rather than appending.
                // Route results come from listFlightes and flight-number results from
                // statusResult. For example, three route results set the heading to 深圳-北京(共3趟航班).
                adapter.getDatas().clear();
                if(isCity){
                    adapter.addDatas(fdynamics.getListFlightes());
                    info.setText(startCity.getName()+"-"+arriveCity.getName()+"(共"+ adapter.getCount() + "趟航班)");
                }else{
                    adapter.addDatas(fdynamics.getStatusResult());
                    info.setText(flightno+"(共"+ adapter.getCount() + "趟航班)");
                }
            }
        }
        @Override
        public void onRequestFailed(String resultMsg) {
            listView.onRefreshComplete();
        }
        @Override
        public void onConnectionFailed() {
            listView.onRefreshComplete();
        }
    }
}
