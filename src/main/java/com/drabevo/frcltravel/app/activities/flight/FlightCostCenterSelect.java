/*
 * Lists the logged-in user's enterprise cost centers and hands the tapped one back to the caller.
 * onCreate binds a ListView to MyAdapter, which reads the shared `lists` field, and then
 * getAllCostCenter posts one page request of size 100. Each success callback appends that page's
 * dataList, refreshes the adapter and advances currentPage. If pages remain, it posts the next
 * request through the Handler. A row tap returns that CostCenter as the "costCenter" extra with
 * RESULT_OK and finishes the activity.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.person.approve.CostCenter;
import com.drabevo.frcltravel.app.entity.person.passengersnew.CostCenterBean;
import com.drabevo.frcltravel.app.entity.person.passengersnew.Pager;
import com.drabevo.frcltravel.app.entity.person.passengersnew.QueryCostCenterAllInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightCostCenterSelect extends BaseActivity{
	private static final String tag= "FlightCostCenterSelect";
	private ListView list = null;
	private MyAdapter adapter;
	private Context context = null;
	/**
	 * Holds every page loaded so far, in order; the adapter reads it directly, so each change must
	 * be followed by notifyDataSetChanged.
	 */
	private List<CostCenter> lists = new ArrayList<CostCenter>();
	/**
	 * One-based page to request next; it is advanced only after a page has been appended, and
	 * compared against totalPage as reported by the server.
	 */
	private int currentPage = 1;
	private int totalPage = 0;
	LayoutInflater inflater;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_personal_cred_type_screen);
		list = (ListView) findViewById(R.id.list);
		adapter = new MyAdapter();
		list.setAdapter(adapter);
		rightOptionViews.removeAllViews();
		setTitleText("费用成本中心");
		inflater = LayoutInflater.from(context);
		getAllCostCenter();
	}
	private void getAllCostCenter(){
		// The request carries a single "json" parameter holding the serialized
		// QueryCostCenterAllInput.
		Map<String, String> params = new HashMap<String, String>();
		Pager pager = new Pager();
		pager.setPageIndex(currentPage + "");
		// Example: if the server reports totalPage 3, pages 1, 2 and 3 are fetched, and the chain
		// stops once currentPage becomes 4.
		pager.setPageSize("100");
		CostCenterBean costCenter = new CostCenterBean();
		costCenter.setCompanyNo(LoginManager.
				getLoginedUser(context).getEnterpriseNo());
		QueryCostCenterAllInput input = new QueryCostCenterAllInput();
		input.setPager(pager);
		input.setCostCenter(costCenter);
		params.put("json", JSON.toJSONString(input));
		
		// only the first page shows a progress dialog
		if(currentPage == 1)
			postWithProgress(Constants.URL + "jaxrs/memberManage/" + "queryCostCenterByEnterpriseNo", 
					params, new MyHttpCallbackListener());
		else
			postWithoutProgress(Constants.URL + "jaxrs/memberManage/" + "queryCostCenterByEnterpriseNo", 
					params, new MyHttpCallbackListener());
	}

	class MyAdapter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the display name rather than the CostCenter; the click handler reads `lists`
			// directly instead.
			return lists.get(position).getCostCenterName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_personal_cred_type, null);
			}
			
			TextView text = (TextView) convertView.findViewById(R.id.type);
			text.setText(lists.get(position).getCostCenterName());
			
			// The listener is rebound on every getView so a recycled row captures its current
			// position, not the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The cast requires CostCenter to be Serializable, or it throws
					// ClassCastException.
					intent.putExtra("costCenter", (Serializable)lists.get(position));
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			return convertView;
		}
		
	}
	
	class MyHttpCallbackListener implements HttpUtil.HttpCallbackListener
	{
		@Override
		public void onRequestSuccess(Object result, Object requestData) 
		{
			LogUtil.i(tag, "---onRequestSuccess---" + result);
			
			// The response is parsed in two steps: the top-level "pager" field is read as a
			// string, then parsed again as an object.
			String pagerJson = JSON.parseObject(result.toString()).getString("pager");
			JSONObject pagerObject = JSON.parseObject(pagerJson);
			// getIntValue yields 0 when "totalPage" is absent, so the paging loop then stops after
			// the first page.
			totalPage = pagerObject.getIntValue("totalPage");
			
			String dataListJson = pagerObject.getString("dataList");
			List<CostCenter> listPage = new ArrayList<CostCenter>();
			listPage = JSON.parseArray(dataListJson, CostCenter.class);
			lists.addAll(listPage);
			for(int i = 0; i < lists.size(); i++)
				LogUtil.i(tag, "---lists---" + i +", " + lists.get(i).getCostCenterName());
			adapter.notifyDataSetChanged();
			currentPage ++;
			// keep requesting until all pages are loaded
			if(currentPage <= totalPage)
				loadMore();
		}
		@Override
		public void onRequestFailed(String resultMsg) 
		{
			
		}

		@Override
		public void onConnectionFailed() 
		{
			
		}
	}
	
	private Handler handler = new Handler();
	Runnable run = new Runnable() {
	
		@Override
		public void run() 
		{
			LogUtil.i(tag, "---run---");
			getAllCostCenter();
		}
	};
	
	private void loadMore()
	{
		// Posting defers the next request to a later turn of the main message loop, where
		// onDestroy can still remove it.
		handler.post(run);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.i(tag, "---removeCallbacks---");
		// This only drops a run that has not started yet; a request already sent still calls back.
		handler.removeCallbacks(run);
	}
}
