/*
 * Lists the logged-in person's valid hotel orders from the server in a pull-to-refresh list.
 * onActivityCreated wires the list to an adapter backed by an empty list and registers with the
 * common event bus. A pull gesture, refresh() and a "login" bus event each lead to loadHotelInfo,
 * which posts the request and keeps its HttpUtil. LoadHotelInfoListener ends the refresh animation
 * on every outcome, records the outcome in infoSuccess, and replaces the adapter's data when a
 * response parses. onDestroy shuts down every HttpUtil created so far and unregisters from the
 * bus.
 */
package com.drabevo.frcltravel.app.activities.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.hotel.ValidOrderHotelAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.validorder.HotelInfo;
import com.drabevo.frcltravel.app.entity.validorder.HotelInfoResult;
import com.drabevo.frcltravel.app.entity.validorder.ValidOrderParam;
import com.drabevo.frcltravel.app.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class UseFulOrderFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private View view;
    private PullToRefreshListView refreshListView;
    private ValidOrderHotelAdapter validOrderHotelAdapter;
    private ArrayList<HotelInfo> hotelInfos;
    /**
     * Each request from loadHotelInfo adds one entry here, and nothing removes it, so onDestroy
     * can shut all of them down; the list grows by one per load.
     */
    private ArrayList<HttpUtil> httpUtils = new ArrayList<HttpUtil>();
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    /**
     * Outcome of the latest finished load. It is true after any success callback, even one with a
     * null result, and false after a failed request or a connection failure.
     */
    private boolean infoSuccess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_usefulorder, container, false);
        return view;
    }

    public boolean isInfoSuccess() {
        return infoSuccess;
    }

    public void setInfoSuccess(boolean infoSuccess) {
        this.infoSuccess = infoSuccess;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view was stored by onCreateView, so it is non-null here.
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.refreshListView);
        refreshListView.setOnRefreshListener(this);
        validOrderHotelAdapter = new ValidOrderHotelAdapter(getActivity());
        hotelInfos = new ArrayList<HotelInfo>();
        // Starts with an empty list so the adapter has data before the first response arrives.
        validOrderHotelAdapter.setHotelInfos(hotelInfos);
        refreshListView.setAdapter(validOrderHotelAdapter);
        // Registered here and unregistered in onDestroy; "login" events can arrive at any time in
        // between.
        EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).register(this);
        super.onActivityCreated(savedInstanceState);
    }

    public void refresh() {
        // Entering the refreshing state only shows the header; the load is started here.
        refreshListView.setRefreshing(true);
        loadHotelInfo();
    }

    public void setEnable(boolean b) {
        // DISABLED turns pull gestures off entirely; PULL_FROM_START allows only pulling down from
        // the top of the list.
        refreshListView.setMode(b ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
    }

    public boolean isRefresh() {
        return refreshListView.isRefreshing();
    }

    @Override
    public void onDestroy() {
        for (HttpUtil httpUtil : httpUtils) {
            httpUtil.shutDown();
        }
        EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void login(String s) {
        // Only the exact string "login" triggers a reload; other String events on the same bus are
        // ignored.
        if (s.equals("login")) {
            // 设置刷新列表
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            refresh();
        }
    }

    private void loadHotelInfo() {
        ValidOrderParam orderParam = new ValidOrderParam();
        // A fixed channel id goes with every request; the person id comes from LoginManager for
        // the current activity.
        orderParam.setChannelId("485");
        orderParam.setPersonId(LoginManager.getPersonID(this.getActivity()));
        HashMap<String, String> map = new HashMap<String, String>();
        // The server receives the whole parameter object as one JSON string in a form field named
        // "json".
        map.put("json", JSON.toJSONString(orderParam));
        HttpUtil httpUtil = new HttpUtil();
        httpUtils.add(httpUtil);
        // Each request gets a new listener instance, so overlapping requests each report back
        // separately.
        httpUtil.post(Constants.URL + "jaxrs/memberManage/validOrderList", map, new LoadHotelInfoListener());
    }



    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadHotelInfo();

    }

    class LoadHotelInfoListener implements HttpUtil.HttpCallbackListener {

        @Override
        public void onRequestSuccess(Object result, Object requestData) {
            // The refresh is completed before parsing, so the header spinner stops even if parsing
            // below throws.
            refreshListView.onRefreshComplete();
            setInfoSuccess(true);
            if (result != null) {
                System.out.println("hotel info:" + result);
                // result is parsed from its toString form into HotelInfoResult; a null parse
                // leaves the current list unchanged.
                HotelInfoResult hotelInfoResult = JSON.parseObject(result.toString(), HotelInfoResult.class);
                if (hotelInfoResult != null) {
                    validOrderHotelAdapter.setHotelInfos(hotelInfoResult.getHotelList());
                    // Setting the adapter again after swapping its data makes the list rebuild
                    // from the new hotel list.
                    refreshListView.setAdapter(validOrderHotelAdapter);
                }
            }

        }

        @Override
        public void onRequestFailed(String resultMsg) {
            setInfoSuccess(false);
            refreshListView.onRefreshComplete();
        }

        @Override
        public void onConnectionFailed() {
            setInfoSuccess(false);
            refreshListView.onRefreshComplete();
        }

    }
}
