/*
 * Lists the logged-in member's favourite hotels page by page in a pull-to-refresh list, and lets
 * each row be deleted. init shows the refresh indicator and fetches page 1. Pulling down resets
 * pageIndex and pulling up raises it, and both go through getHotel. Each request gets a
 * CallbackListener whose type string picks what a success does: "get" merges the page into
 * mHotels, and "del" reloads the list when the server answers code "0". A failed "get" steps
 * pageIndex back, so the same page is asked for next time.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.person.favoriteFlight.BaseFavoriteFlightResult;
import com.drabevo.frcltravel.app.entity.person.favoriteHotel.FavoriteHotelResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalCollectHotelScreen extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView listView;
	private AttachAdapter adapter;
	/**
	 * Holds the page last requested, starting at 1. It is raised before a pull-up request and
	 * lowered again when that request fails or returns no result.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_personal_collect_hotel_screen);
		setTitleText("酒店收藏");

		init();
	}

	private void init() {
		listView = (PullToRefreshListView) findViewById(R.id.refreshListView1);
		listView.setOnRefreshListener(this);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new AttachAdapter();
		mHotels = new ArrayList<FavoriteHotelResult>();
		// The adapter gets this same list instance, so the clear and addAll in the "get" callback
		// change what it shows once notifyDataSetChanged runs.
		adapter.setData(mHotels);
		listView.setAdapter(adapter);
		// Shows the refresh indicator from the start (the served library does not call the
		// listener here, so the first page is loaded right away). The "get" result and both failure
		// callbacks call onRefreshComplete to clear it.
		listView.setRefreshing(true);
		getHotel();
	}

	/**
	 * The hotel id goes inside a JSON string sent under the single form key "json". The map is
	 * cleared and reused to hold that outer form.
	 */
	private void delHotel(String hid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("hid", hid);
		String contents = JSON.toJSONString(map);
		map.clear();
		map.put("json", contents);
		postWithProgress(Constants.URL + "jaxrs/memberManage/delHotelCollect",
				map, new CallbackListener("del"));
	}

	private void getHotel() {
		Map<String, String> map = new HashMap<String, String>();
		// The member id and the page number both go as strings inside the JSON body. No progress
		// dialog is shown, since the list's refresh indicator covers the load and every callback
		// clears it.
		map.put("memberId", LoginManager.getLoginedUser(this).getPersonID());
		map.put("currentPage", pageIndex + "");
		String contents = JSON.toJSONString(map);
		map.clear();
		map.put("json", contents);
		postWithoutProgress(Constants.URL
				+ "jaxrs/memberManage/queryHotelCollect", map,
				new CallbackListener("get"));
	}

	/**
	 * A "delTicket" callback matches neither branch of onRequestSuccess, so a successful call only
	 * dismisses the progress dialog.
	 */
	void delTicket(String tid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tid", tid);
		String contents = JSON.toJSONString(map);
		map.clear();
		map.put("json", contents);
		postWithProgress(Constants.URL
				+ "jaxrs/memberManage/delTicketCollect", map,
				new CallbackListener("delTicket"));
	}

	private ArrayList<FavoriteHotelResult> mHotels;

	/**
	 * Reads whatever list setData last received. Row ids are just positions, so they shift when
	 * rows are added or removed.
	 */
	class AttachAdapter extends BaseAdapter {
		private ArrayList<FavoriteHotelResult> mHotels;

		public void setData(ArrayList<FavoriteHotelResult> hotels) {
			mHotels = hotels;
		}

		@Override
		public int getCount() {
			return mHotels.size();
		}

		@Override
		public Object getItem(int position) {
			return mHotels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Caches a row's three views in the row's tag, so a recycled row skips the findViewById
		 * lookups.
		 */
		class HotelHolder {
			TextView city;
			TextView name;
			Button del;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HotelHolder holder;
			if (convertView == null) {
				holder = new HotelHolder();
				convertView = (LinearLayout) LayoutInflater
						.from(PersonalCollectHotelScreen.this).inflate(
								R.layout.item_personal_collect_hotel_lists,
								null);
				holder.city=(TextView) convertView.findViewById(R.id.id_text_city);
				holder.name= (TextView) convertView.findViewById(R.id.id_text_name);
				holder.del= (Button) convertView.findViewById(R.id.id_remove);
				
				
				convertView.setTag(holder);
			} else {
				holder = (HotelHolder) convertView.getTag();
			}
			
			// New and reused rows are both rebound here. The delete listener is replaced on each
			// bind, so the final position it captures is always the row's current one.
			holder.city.setText(mHotels.get(position).getCityName());
			holder.name.setText(mHotels.get(position).getHotelName());
			holder.del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					delHotel(mHotels.get(position).getHid());
				}
			});

			return convertView;
		}

	}

	/**
	 * Wraps one request. Its type is "get", "del" or "delTicket" and decides what a success does.
	 * Both failure callbacks clear the refresh indicator whatever the type.
	 */
	class CallbackListener implements HttpUtil.HttpCallbackListener {
		private String type = null;

		public CallbackListener(String type) {
			this.type = type;
		}

		@Override
		public void onRequestSuccess(Object data, Object requestData) {
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			String response = data.toString();
			if (type.equals("get")) {
				listView.onRefreshComplete();
				// The anonymous subclass keeps the generic type, so the elements parse as
				// FavoriteHotelResult. This local variable named type hides the String field for
				// the rest of the block.
				TypeReference<BaseFavoriteFlightResult<FavoriteHotelResult>> type = new TypeReference<BaseFavoriteFlightResult<FavoriteHotelResult>>() {
				};
				BaseFavoriteFlightResult<FavoriteHotelResult> obj = JSON
						.parseObject(response, type);
				// A null result list leaves the rows already shown unchanged. Page 1 replaces them.
				if (obj.getResult() != null) {
					if (pageIndex == 1) mHotels.clear();
					mHotels.addAll(obj.getResult());
					adapter.setData(mHotels);
					adapter.notifyDataSetChanged();
				} else if (pageIndex > 1) {
					pageIndex--;
				}
			} else if (type.equals("del")) {
				// Success is decided by code "0" in the response. On success the
				// favourites are requested again from page 1.
				if ("0".equals(JSON.parseObject(response).getString("code"))) {
					showShortToast("删除成功");
					onPullDownToRefresh(listView);
				} else {
					showShortToast("删除失败");
				}
			}

		}

		@Override
		public void onRequestFailed(String errorResult) {
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			listView.onRefreshComplete();
			// Only "get" changes the page. As with a null result, a failed pull-up is undone, and
			// page 1 never goes below 1.
			if (type.equals("get") && pageIndex > 1) pageIndex--;
		}

		@Override
		public void onConnectionFailed() {
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			listView.onRefreshComplete();
			if (type.equals("get") && pageIndex > 1) pageIndex--;
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts at page 1. Pull-up asks for the next page.
		pageIndex = 1;
		getHotel();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Raised before the request so that getHotel sends the new page. The callbacks lower it
		// again if nothing comes back.
		pageIndex++;
		getHotel();
	}
}
