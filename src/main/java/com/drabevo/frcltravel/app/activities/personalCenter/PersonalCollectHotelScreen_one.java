/*
 * Fetches the logged-in member's favourite hotels in one request when the screen opens, and shows
 * each hotel's name in a SwipeListView. onCreate builds the inflater and adapter, installs a swipe
 * listener that mostly defers to its base class, then calls getHotel. On success, CallbackListener
 * puts the parsed result list into the hotels field and the adapter. No page number is sent and
 * there is no refresh gesture, so the list loads once each time the activity is created. Failed
 * requests only log and dismiss the dialog, leaving the list as it was.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.common.views.BaseSwipeListViewListener;
import com.drabevo.frcltravel.app.common.views.SwipeListView;
import com.drabevo.frcltravel.app.entity.person.favoriteFlight.BaseFavoriteFlightResult;
import com.drabevo.frcltravel.app.entity.person.favoriteHotel.FavoriteHotelResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalCollectHotelScreen_one extends BaseActivity implements
		View.OnClickListener {

	private static final String tag = "PersonalCollectHotelScreen";
	private static final int ATTACH_MODIFY = 21;
	private static final int ATTACH_ADD = 20;

	private Context context = null;
	AttachAdapter adapter = null;
	/**
	 * Starts empty so the adapter has a list to count before the response arrives. A successful
	 * "get" replaces this reference instead of filling the list. A null result sets it to null
	 * while the adapter keeps its previous list.
	 */
	ArrayList<FavoriteHotelResult> hotels = new ArrayList<FavoriteHotelResult>();
	private ListView list;
	/**
	 * Because it is declared here, this field hides any same-named field inherited from
	 * BaseActivity, so the callbacks below cancel this one.
	 */
	private ProgressDialog mProgressdDialog;
	private SwipeListView mSwipeListView;
	/**
	 * All getView calls share this field. Each call sets it before reading it, so it only holds
	 * the holder of the row being bound.
	 */
	AttachAdapter.HotelHolder holder = null;
	private LayoutInflater inflater = null;
	private Resources r;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_personal_collect_flight_screen);
		context = this;
		r = getResources();
		// Created before the adapter is attached, because getView inflates every new row with it.
		inflater = LayoutInflater.from(context);

		mSwipeListView = (SwipeListView) findViewById(R.id.id_swipelistview);

		adapter = new AttachAdapter();
		adapter.setData(hotels);
		mSwipeListView.setAdapter(adapter);

		mSwipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {

				super.onOpened(position, toRight);
			}

			@Override
			public void onClosed(int position, boolean fromRight) {

				super.onClosed(position, fromRight);
			}

			@Override
			public void onListChanged() {
				// When the list data changes, rows left open by a swipe are closed.
				mSwipeListView.closeOpenedItems();
			}

			@Override
			public void onMove(int position, float x) {

				super.onMove(position, x);
			}

			@Override
			public void onStartOpen(int position, int action, boolean right) {

				super.onStartOpen(position, action, right);

			}

			@Override
			public void onStartClose(int position, boolean right) {

				super.onStartClose(position, right);

			}

			@Override
			public void onClickFrontView(int position) {

				// Front and back clicks are logged and then handed to the base listener. The other
				// overrides only pass through.
				LogUtil.i(tag, "---onClickFrontView---");

				super.onClickFrontView(position);
			}

			@Override
			public void onClickBackView(int position) {
				LogUtil.i(tag, "---onClickBackView---");

				super.onClickBackView(position);
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {

				super.onDismiss(reverseSortedPositions);
			}

			@Override
			public int onChangeSwipeMode(int position) {
				return super.onChangeSwipeMode(position);
			}

			@Override
			public void onChoiceChanged(int position, boolean selected) {

				super.onChoiceChanged(position, selected);
			}

			@Override
			public void onChoiceStarted() {
				super.onChoiceStarted();
			}

			@Override
			public void onChoiceEnded() {

				super.onChoiceEnded();
			}

			@Override
			public void onFirstListItem() {
				super.onFirstListItem();
			}

			@Override
			public void onLastListItem() {
				super.onLastListItem();
			}
		});
		setHeaderHide();

		getHotel();
	}

	/**
	 * Sends only the member id, as a JSON string under the form key "json". No currentPage field
	 * is sent, unlike the paged PersonalCollectHotelScreen.
	 */
	void getHotel() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", LoginManager.getLoginedUser(context).getPersonID());
		String contents = JSON.toJSONString(map);
		map.clear();
		map.put("json", contents);
		postWithProgress(Constants.URL
				+ "jaxrs/memberManage/queryHotelCollect", map,
				new CallbackListener("get"));
	}

	/**
	 * Reads from whatever list setData last received. Row ids are positions.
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

		class HotelHolder {

			TextView date;
			TextView name;
			TextView address;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated with no parent and its views are cached in a holder stored as
			// the tag. A reused row takes its holder back from the tag.
			if (convertView == null) {
				holder = new HotelHolder();
				convertView = (LinearLayout) inflater.inflate(
						R.layout.item_personal_collect_hotel_lists_one, null);

				holder.date = (TextView) convertView
						.findViewById(R.id.collect_hotel_time);
				holder.name = (TextView) convertView
						.findViewById(R.id.collect_hotel_name);
				holder.address = (TextView) convertView
						.findViewById(R.id.collect_hotel_address);

				convertView.setTag(holder);

			} else {
				holder = (HotelHolder) convertView.getTag();
			}

			holder.name.setText(mHotels.get(position).getHotelName());

			return convertView;
		}
	}

	class CallbackListener implements HttpUtil.HttpCallbackListener {

		private String type = null;

		public CallbackListener(String type) {
			this.type = type;
		}

		@Override
		public void onRequestSuccess(Object data, Object requestData) {
			LogUtil.i(tag, "---onRequestSuccess---" + data);
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			String response = data.toString();
			// Only "get" is handled. The TypeReference subclass keeps the generic type so elements
			// parse as FavoriteHotelResult, and this local variable named type hides the String
			// field inside the block.
			if (type.equals("get")) {
				TypeReference<BaseFavoriteFlightResult<FavoriteHotelResult>> type = new TypeReference<BaseFavoriteFlightResult<FavoriteHotelResult>>() {
				};
				BaseFavoriteFlightResult<FavoriteHotelResult> obj = JSON
						.parseObject(response, type);
				hotels = obj.getResult();
				if (hotels != null) {
					LogUtil.i(tag, "---hotels size---" + hotels.size());
					// Each hotel name is logged before the new list goes to the adapter, and
					// notifyDataSetChanged then redraws from it.
					for (int i = 0; i < hotels.size(); i++) {
						FavoriteHotelResult item = hotels.get(i);
						LogUtil.i(tag, "---hotel name---" + item.getHotelName());
					}
					adapter.setData(hotels);
					adapter.notifyDataSetChanged();
				}
			}

		}

		@Override
		public void onRequestFailed(String errorResult) {
			// Failures keep the current list. They are logged, and the dialog is cancelled if it
			// is set.
			LogUtil.i(tag, "---onRequestFailed---" + errorResult);
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}

		}

		@Override
		public void onConnectionFailed() {
			LogUtil.i(tag, "---onConnectionFailed---");
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
		}

	}
}
