/*
 * Loads the logged-in member's hotel orders into a pull-to-refresh list and keeps only the orders
 * where that user is one of the guests. onCreate sets up the list and starts getHotelOrderList. On
 * success the JSON reply goes to parseResult, which filters it through filterOrderLis and fills
 * HotelOrderAdapter. The static orderStatusChanged list of order IDs is shared state that forces
 * matching rows to show state "J". onResume redraws the rows when that list is non-empty, and
 * onDestroy clears it.
 */
package com.drabevo.frcltravel.app.activities.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailContacter;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailGuestRoom;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailInfoV3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelOrderFilterListScreen extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView applyListView;
	private HotelOrderAdapter adapter;
	/**
	 * Maps the one-letter order-state codes from the server to the labels shown in each row's
	 * status view; a code missing from the map yields null from get.
	 */
	static Map<String, String> hotelStatus = new HashMap<String, String>();
	/**
	 * Order IDs whose rows are drawn with state "J" by getExView; being static and public, it is
	 * shared beyond this activity instance until onDestroy clears it.
	 */
	public static List<String> orderStatusChanged = new ArrayList<String>();
	static {
		hotelStatus.put("N", "新单");
		hotelStatus.put("M", "即时确认订单");
		hotelStatus.put("Y", "催单");
		hotelStatus.put("Q", "已催单");
		hotelStatus.put("H", "已受理");
		hotelStatus.put("A", "确认");
		hotelStatus.put("E", "取消");
		hotelStatus.put("J", "取消确认");
		hotelStatus.put("D", "删除");
		hotelStatus.put("O", "满房");
		hotelStatus.put("I", "满房确认");
		hotelStatus.put("K", "变更单");
		hotelStatus.put("G", "变价");
		hotelStatus.put("F", "已入住");
		hotelStatus.put("L", "异常");
		hotelStatus.put("B", "No Show");
		hotelStatus.put("C", "已结账");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_hotelorder);
		applyListView = (PullToRefreshListView) findViewById(R.id.refreshListView);
		setTitleText("我入住的酒店");
		adapter = new HotelOrderAdapter();
		applyListView.setAdapter(adapter);
		applyListView.setOnItemClickListener(this);
		applyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		applyListView.setOnRefreshListener(this);
		// Starting in the refreshing state only shows the header; the first load is started here.
		applyListView.setRefreshing(true);
		getHotelOrderList();

	}

	private void getHotelOrderList() {
		Map<String, String> params = new HashMap<String, String>();
		Calendar c = Calendar.getInstance();
		c.set(Calendar.MONTH, -3);
		Date time = c.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateBegin = dateFormat.format(time);
		c.set(Calendar.MONTH, 6);
		time = c.getTime();
		String dateEnd = dateFormat.format(time);
		// The request fields are first serialized to one JSON string and then sent under the
		// single "json" key, so the map must be cleared only after toJSONString has read it.
		params.put("memberID", LoginManager.getPersonID(this));
		params.put("channel", "485");
		String jsonString = JSON.toJSONString(params);
		params.clear();
		params.put("json", jsonString);
		// Every callback path calls onRefreshComplete, so the pull header is dismissed whether the
		// request succeeds, is rejected or cannot connect.
		getWithoutProgress(Constants.URL + "jaxrs/hotel/getHotelOrderList",
				params, new HttpUtil.HttpCallbackListener() {

					@Override
					public void onRequestSuccess(Object result, Object requestData) {
						applyListView.onRefreshComplete();
						JSONObject resultJsonObject = JSON.parseObject(result
								.toString());
						JSONObject responsHead = resultJsonObject
								.getJSONObject("responseHead");
						Boolean resultCode = responsHead
								.getBoolean("resultCode");
						if (resultCode) {
							String string = resultJsonObject
									.getString("orderDetialInfoList");
							parseResult(string);
						} else {
							showShortToast(responsHead
									.getString("resultMessage"));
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

	/**
	 * The adapter's rows are replaced only when the server list is non-empty; on null or empty it
	 * shows a toast and keeps the old rows, while a non-empty list that the filter empties clears
	 * the rows with no toast.
	 */
	protected void parseResult(String string) {
		List<SelOrderDetailInfoV3> hotelOrderDetail = JSON.parseArray(string,
				SelOrderDetailInfoV3.class);
		if (hotelOrderDetail != null && !hotelOrderDetail.isEmpty()) {
			adapter.getList().clear();
			adapter.appendToList(filterOrderLis(hotelOrderDetail));
		} else {
			showShortToast("您没有酒店订单");
		}
	}

	@Override
	protected void onResume() {
		// Redrawing makes getExView reapply state "J" to any row whose ID is in
		// orderStatusChanged.
		if (!orderStatusChanged.isEmpty() && adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// list positions are offset by the pull-to-refresh header
		SelOrderDetailInfoV3 selOrderDetailInfoV3 = adapter
				.getList().get(position - 1);
		Intent intent = new Intent(this, HotelOrderDetailScreen.class);
		// putExtra with a model object requires SelOrderDetailInfoV3 to be Serializable or
		// Parcelable.
		intent.putExtra("data", selOrderDetailInfoV3);
		startActivity(intent);
	}

	/**
	 * Binds each order to a recycled row view, using a ViewHolder stored as the view's tag to
	 * avoid repeated findViewById calls.
	 */
	class HotelOrderAdapter extends MBaseAdapter<SelOrderDetailInfoV3> {

		@Override
		protected View getExView(int position, View converView, ViewGroup parent) {

			ViewHolder holder = null;

			if (converView != null) {
				holder = (ViewHolder) converView.getTag();
			} else {
				holder = new ViewHolder();
				converView = View.inflate(HotelOrderFilterListScreen.this,
						R.layout.item_hotel_order_list, null);

				holder.chechinDateView = (TextView) converView
						.findViewById(R.id.check_in_date);
				holder.guestsView = (TextView) converView
						.findViewById(R.id.traveller_name);
				holder.hotelNameView = (TextView) converView
						.findViewById(R.id.hotel_name);
				holder.orderIdView = (TextView) converView
						.findViewById(R.id.order_id_view);
				holder.roomTypeView = (TextView) converView
						.findViewById(R.id.room_type);
				holder.statusView = (TextView) converView
						.findViewById(R.id.order_status);
				holder.totalPriceView = (TextView) converView
						.findViewById(R.id.total_price);

				// The tag set here is what the reuse branch above reads back when the view is
				// recycled.
				converView.setTag(holder);
			}

			SelOrderDetailInfoV3 selOrderDetailInfoV3 = getList().get(position);

			// The model object itself is changed, so the new state stays in the list. For example,
			// an order in state "A" whose ID is in the list becomes "J" and shows "取消确认".
			if (orderStatusChanged.contains(selOrderDetailInfoV3.getOrderId())) {
				selOrderDetailInfoV3.setOrderState("J");
			}

			holder.orderIdView.setText("订单号："
					+ selOrderDetailInfoV3.getOrderId());

			List<SelOrderDetailGuestRoom> guestRooms = selOrderDetailInfoV3
					.getGuestRooms();
			// Each guest name from every room is followed by a comma, so guests A and B give
			// "A,B," and no guests give an empty name part.
			StringBuilder sb = new StringBuilder();
			if (guestRooms != null) {
				for (int i = 0; i < guestRooms.size(); i++) {
					SelOrderDetailGuestRoom selOrderDetailGuestRoom = guestRooms
							.get(i);
					List<SelOrderDetailContacter> guests = selOrderDetailGuestRoom
							.getGuests();
					if (guests != null) {
						for (int j = 0; j < guests.size(); j++) {
							sb.append(guests.get(j).getName());
							sb.append(",");
						}
					}
				}
			}
			holder.guestsView.setText("入住人：" + sb.toString());

			holder.hotelNameView.setText("酒店名称："
					+ selOrderDetailInfoV3.getHotelCName());
			holder.chechinDateView.setText("入住日期："
					+ selOrderDetailInfoV3.getCheckInDate().substring(0, 10));
			holder.statusView.setText(hotelStatus.get(selOrderDetailInfoV3
					.getOrderState()));
			holder.totalPriceView.setText("￥"
					+ selOrderDetailInfoV3.getTotalPrice().intValue());
			return converView;
		}

		/**
		 * Marks one row as state "J" directly on its model and redraws. It does not add the ID to
		 * orderStatusChanged.
		 */
		public void changeStatus(int position) {
			getList().get(position).setOrderState("J");
			notifyDataSetChanged();
		}
	}

	class ViewHolder {
		TextView orderIdView;
		TextView roomTypeView;
		TextView guestsView;
		TextView chechinDateView;
		TextView hotelNameView;
		TextView statusView;
		TextView totalPriceView;
	}

	@Override
	protected void onDestroy() {
		// The static list would otherwise keep IDs across later instances of this screen, so the
		// forced "J" states are dropped when this screen is destroyed.
		orderStatusChanged.clear();
		super.onDestroy();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getHotelOrderList();
	}

	/**
	 * The kept orders stay in server order. The match is exact string equality between the
	 * logged-in user's Chinese name and each guest name.
	 */
	private List<SelOrderDetailInfoV3> filterOrderLis(
			List<SelOrderDetailInfoV3> orderDetailInfoV3s) {
		List<SelOrderDetailInfoV3> detailInfoV3s = new ArrayList<SelOrderDetailInfoV3>();
		for (SelOrderDetailInfoV3 detailInfoV3 : orderDetailInfoV3s) {
			// Keeps only orders where a guest of some room is the logged-in user.
			boolean isGuest = false;
			if (detailInfoV3.getGuestRooms() != null) {
				for (SelOrderDetailGuestRoom room : detailInfoV3.getGuestRooms()) {
					// Rooms without a guest list are skipped instead of ending the scan of that
					// order.
					if (room.getGuests() == null) {
						continue;
					}
					for (SelOrderDetailContacter guest : room.getGuests()) {
						// The or-assignment keeps isGuest true after the first match; the loops
						// still visit the remaining guests.
						isGuest |= MainApp.getInstance().getLoginUser().getChineseName().equals(guest.getName());
					}
				}
			}
			if (isGuest) {
				detailInfoV3s.add(detailInfoV3);
			}
		}
		return detailInfoV3s;
	}

}
