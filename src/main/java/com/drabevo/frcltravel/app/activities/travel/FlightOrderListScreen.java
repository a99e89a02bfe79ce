/*
 * Shows the logged-in user's flight orders in a pull-to-refresh list and opens an order's detail
 * screen on tap. onCreate loads an airport-code table from assets into airPortMap, wires up the
 * list and adapter, and puts the list into its refreshing state. Each refresh calls
 * getFlightOrderList, which posts a query and, on success, rewrites each order's route codes into
 * city names using airPortMap before replacing the adapter's rows. FLAG_MYSELF_ONLY decides
 * whether orders are queried by booker id or by passenger name. Rows are slide views, so item
 * clicks and slide-button clicks are filtered through their state.
 */
package com.drabevo.frcltravel.app.activities.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshCompat;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.flight.FlightOrderAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.CommonUtils;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.SlideViewVo;
import com.drabevo.frcltravel.app.entity.flight.AirportMapModel;
import com.drabevo.frcltravel.app.entity.flight.order.CustomOrderListVo;
import com.drabevo.frcltravel.app.slidelist.ListViewCompat;
import com.drabevo.frcltravel.app.slidelist.SlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 飞机订单列表页
 */
public class FlightOrderListScreen extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListViewCompat>, SlideView.OnSlideClickListener {

    /**
     * Intent extra key. When it is absent, onCreate defaults it to true, which is the booker view.
     */
    public static final String FLAG_MYSELF_ONLY = "myselfOrderOnly";
    /**
     * Maps an airport code to its model and is filled once by getAirportByCode. The success
     * callback reads city names from it, so it must be loaded before the first refresh.
     */
    public Map<String, AirportMapModel> airPortMap = new HashMap<String, AirportMapModel>();
    private FlightOrderAdapter adapter;
    private SlideView mLastSlideViewWithStatusOn;
    private PullToRefreshCompat applyListView;
    /**
     * 我是旅客，我预订的
     */
    private boolean myselfOrderOnly;
    /**
     * Reused buffer of wrapped orders. It is cleared and rebuilt on each successful load before
     * being handed to the adapter.
     */
    private ArrayList<SlideViewVo<CustomOrderListVo>> orderList4SlideViewVos = new ArrayList<SlideViewVo<CustomOrderListVo>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply);
        myselfOrderOnly = getIntent().getBooleanExtra(FLAG_MYSELF_ONLY, true);
        if (myselfOrderOnly) {
            setTitleText("我预订的机票");
        } else {
            setTitleText("我是乘机人");
        }
        // Runs before any refresh can start, because route rewriting depends on the map.
        getAirportByCode();
        applyListView = (PullToRefreshCompat) findViewById(R.id.refreshListView);
        applyListView.setOnRefreshListener(this);
        applyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter = new FlightOrderAdapter(this, myselfOrderOnly);
        adapter.setmLastSlideViewWithStatusOn(mLastSlideViewWithStatusOn);
        adapter.setOnSlideClickListener(this);
        applyListView.setAdapter(adapter);
        applyListView.setOnItemClickListener(this);
        // Enters the refreshing state on open; the order data itself is fetched only through
        // onRefresh.
        applyListView.setRefreshing(true);
    }

    /**
     * 请求订单列表
     */
    private void getFlightOrderList() {
        Map<String, String> params = new HashMap<String, String>();

        // Booker mode filters by the logged-in person's id, while passenger mode matches by the
        // user's Chinese name.
        if (myselfOrderOnly) {
            params.put("bookCusId", LoginManager.getPersonID(this));
        } else {
            params.put("psgName", LoginManager.getLoginedUser(this).getChineseName());
        }
        postWithoutProgress(Constants.URL + "jaxrs/ticket/queryCustomOrderByConditions", params,
                new HttpUtil.HttpCallbackListener() {

                    @Override
                    public void onRequestSuccess(Object result, Object requestData) {
                        // Every callback ends the refresh indicator, so the spinner stops on
                        // success, on a server error and on a connection failure alike.
                        applyListView.onRefreshComplete();
                        JSONObject obj = JSON.parseObject(result.toString());
                        JSONObject r = obj.getJSONObject("result");
                        String dataList = r.getString("dataList");
                        List<CustomOrderListVo> orderList = JSON.parseArray(dataList, CustomOrderListVo.class);
                        // A null or empty result leaves the current rows untouched and only shows
                        // a toast.
                        if (orderList != null && !orderList.isEmpty()) {
                            String flyLines;
                            for (CustomOrderListVo order : orderList) {
                                flyLines = order.getFlyLines();
                                if (!TextUtils.isEmpty(flyLines)) {
                                    // The first six characters are two three-letter airport codes,
                                    // so "AAABBB" becomes the city of AAA, a dash, then the city
                                    // of BBB.
                                    String startCity = flyLines.substring(0, 3);
                                    String endCity = flyLines.substring(3, 6);

                                    StringBuilder sb = new StringBuilder();
                                    String startCityName = airPortMap.get(startCity).getCity();
                                    String endCityName = airPortMap.get(endCity).getCity();
                                    sb.append(startCityName).append("-").append(endCityName);
                                    // 如果是往返
                                    if (flyLines.length() > 6) {
                                        // A longer string carries a second leg in characters 7 to
                                        // 12, with index 6 skipped as a separator. The second pair
                                        // of cities is appended after a comma, giving two legs in
                                        // one string.
                                        startCity = flyLines.substring(7, 10);
                                        endCity = flyLines.substring(10, 13);
                                        startCityName = airPortMap.get(startCity).getCity();
                                        endCityName = airPortMap.get(endCity).getCity();
                                        sb.append(",").append(startCityName).append("-")
                                                .append(endCityName);
                                    }
                                    order.setFlyLines(sb.toString());
                                }
                            }

                            // Both lists are cleared first so that a refresh replaces the rows
                            // instead of appending to them.
                            adapter.getList().clear();
                            orderList4SlideViewVos.clear();
                            for (CustomOrderListVo order : orderList) {
                                SlideViewVo<CustomOrderListVo> vo = new SlideViewVo<CustomOrderListVo>();
                                vo.obj = order;
                                orderList4SlideViewVos.add(vo);
                            }
                            adapter.appendToList(orderList4SlideViewVos);
                        } else {
                            showShortToast("您没有机票订单");
                        }
                    }

                    @Override
                    public void onRequestFailed(String resultMsg) {
                        applyListView.onRefreshComplete();
                    }

                    @Override
                    public void onConnectionFailed() {
                        applyListView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is one ahead of the adapter index, so position 1 reads entry 0.
        CustomOrderListVo order = (CustomOrderListVo) ((SlideViewVo) adapter.getList().get(position - 1)).obj;
        SlideView slideView = ((SlideViewVo) adapter.getList().get(position - 1)).slideView;

        // A tap that ends a horizontal drag does nothing.
        if (slideView != null && slideView.ismIsMoveClick()) {
            return;
        }
        // close() runs as part of this check, so tapping a row whose slide is open goes no
        // further. Navigation happens only when close() returns true and the row is not scrolled.
        if (slideView != null && (!slideView.close() || slideView.getScrollX() != 0)) {
            return;
        }

        // The detail screen receives the order id and the order number as the extras "id" and
        // "no".
        Intent intent = new Intent(this, FlightOrderDetailScreen.class);
        intent.putExtra("id", order.getOrderId());
        intent.putExtra("no", order.getOrderNo());
        startActivity(intent);
    }

    /**
     * 获取城市名称
     */
    private void getAirportByCode() {
        // Reads the bundled airport list, which has "internal" and "international" arrays whose
        // entries each carry code, name and city.
        String jsonData = CommonUtils.getFromAssets(this, "AirportList.json");

        JSONObject obj = JSON.parseObject(jsonData);
        JSONArray internalArr = obj.getJSONArray("internal");
        JSONArray internationalArr = obj.getJSONArray("international");

        JSONObject airportOb;
        AirportMapModel airPort;
        for (int i = 0; i < internalArr.size(); i++) {
            airportOb = internalArr.getJSONObject(i);
            airPort = new AirportMapModel();
            airPort.setCode(airportOb.getString("code"));
            airPort.setName(airportOb.getString("name"));
            airPort.setCity(airportOb.getString("city"));
            airPortMap.put(airportOb.getString("code"), airPort);
        }

        // International entries are added after domestic ones, so a code present in both keeps the
        // international entry.
        for (int i = 0; i < internationalArr.size(); i++) {
            airportOb = internationalArr.getJSONObject(i);
            airPort = new AirportMapModel();
            airPort.setCode(airportOb.getString("code"));
            airPort.setName(airportOb.getString("name"));
            airPort.setCity(airportOb.getString("city"));
            airPortMap.put(airportOb.getString("code"), airPort);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
        // Every pull, and the initial refreshing state, reloads the whole list from the server.
        getFlightOrderList();
    }

    @Override
    public void onSlideClick(SlideView slideView, View v, int position) {
        switch (v.getId()) {
        // The holder button collapses the row's slide when there is one, then shows the phone
        // dialog.
        case R.id.holder:
            if (slideView != null) {
                slideView.shrink();
            }
            MainApp.getInstance().showPhoneDialog(this);
            break;
        }
    }

}
