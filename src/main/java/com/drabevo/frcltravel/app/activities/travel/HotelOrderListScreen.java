/*
 * Shows the logged-in member's hotel orders in a pull-to-refresh list whose rows slide open to
 * reveal a cancel action. onCreate wires the adapter and listeners, then starts refreshing;
 * onRefresh is the only caller of getHotelOrderList. That method's response goes through
 * parseResult, which wraps each order in a SlideViewVo and hands the list to HotelOrderAdapter.
 * Tapping a row opens HotelOrderDetailScreen. Tapping a row's slid-out holder reaches
 * onSlideClick, which asks for confirmation; cancelOrder then posts the request, and
 * CanCelOrderListener marks that row "J" locally on success.
 */
package com.drabevo.frcltravel.app.activities.travel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshCompat;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.SlideViewVo;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailContacter;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailGuestRoom;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailInfoV3;
import com.drabevo.frcltravel.app.slidelist.ListViewCompat;
import com.drabevo.frcltravel.app.slidelist.SlideView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelOrderListScreen extends BaseActivity implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListViewCompat>,
        AdapterView.OnItemLongClickListener,
        SlideView.OnSlideClickListener {
    /**
     * List view with a pull-to-refresh header, which shifts click positions by one relative to the
     * adapter.
     */
    private PullToRefreshCompat applyListView;
    private HotelOrderAdapter adapter;
    /**
     * Wrappers built by parseResult; each pairs an order with the SlideView currently showing it,
     * filled in by getExView.
     */
    private ArrayList<SlideViewVo<SelOrderDetailInfoV3>> hotelOrderSlideViewVos = new ArrayList<SlideViewVo<SelOrderDetailInfoV3>>();
    /**
     * Maps the one-letter order-state code from the server to the label shown in each row; a code
     * missing here yields null text in getExView.
     */
    static Map<String, String> hotelStatus = new HashMap<String, String>();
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
        setContentView(R.layout.activity_my_apply);
        applyListView = (PullToRefreshCompat) findViewById(R.id.refreshListView);

        setTitleText("我预订的酒店");
        // The slide-click listener must be set before setAdapter, because getExView copies it into
        // each new SlideView when the row is first created.
        adapter = new HotelOrderAdapter();
        adapter.setmLastSlideViewWithStatusOn(null);
        adapter.setOnSlideClickListener(this);
        applyListView.setAdapter(adapter);
        applyListView.setOnItemClickListener(this);
        applyListView.setOnItemLongClickListener(this);
        applyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        applyListView.setOnRefreshListener(this);
        // Starts the refresh indicator, so the first load goes through onRefresh like a manual
        // pull.
        applyListView.setRefreshing(true);

    }

    /**
     * Fetches the order list without a progress dialog; the refresh indicator stands in for it, so
     * every callback below must call onRefreshComplete or the spinner stays up.
     */
    private void getHotelOrderList() {
        Map<String, String> params = new HashMap<String, String>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, -3);
        Date d = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.format(d);
        c.set(Calendar.MONTH, 6);
        d = c.getTime();
        format.format(d);

        params.put("memberID", LoginManager.getPersonID(this));
        params.put("channel", "485");
        // The parameters are serialized to one JSON string and sent as the only "json" form field,
        // so the map is cleared and reused for that.
        String param = JSON.toJSONString(params);
        params.clear();
        params.put("json",param);
        getWithoutProgress(Constants.URL + "jaxrs/hotel/getHotelOrderList", params, new HttpUtil.HttpCallbackListener() {
            @Override
            public void onRequestSuccess(Object result, Object requestData) {
                applyListView.onRefreshComplete();
                JSONObject resultJsonObject = JSON.parseObject(result.toString());

                JSONObject responsHead = resultJsonObject.getJSONObject("responseHead");
                Boolean resultCode = responsHead.getBoolean("resultCode");
                if (resultCode) {
                    // On success, only the order array under this key is passed on; the rest of
                    // the response is ignored.
                    parseResult(resultJsonObject.getString("orderDetialInfoList"));
                } else {
                    showShortToast(responsHead.getString("resultMessage"));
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
     * position is an adapter index, not a list-view position: it comes from getExView through
     * onSlideClick, so no header offset is subtracted here.
     */
    private void cancelOrder(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        String orderID = adapter.getList().get(position).obj.getOrderId();
        params.put("orderID", orderID);
        params.put("channel", "485");
        // Sets the text of the shared progress dialog that postWithProgress shows during the
        // request.
        mProgressdDialog.setMessage("正在取消订单");
        postWithProgress(Constants.URL + "jaxrs/hotel/cancelHotelOrder", params,
                new CanCelOrderListener(position));
    }

    /**
     * Carries the row index so a successful cancel can update that row in place instead of
     * reloading the whole list.
     */
    class CanCelOrderListener implements HttpUtil.HttpCallbackListener {
        int position;

        public CanCelOrderListener(int position) {
            this.position = position;
        }

        @Override
        public void onRequestSuccess(Object result, Object requestData) {
            JSONObject jsonObject = JSON.parseObject(result.toString());
            JSONObject response = jsonObject.getJSONObject("responseHead");
            Boolean hasSuccess = response.getBoolean("resultCode");
            if (hasSuccess) {
                showShortToast("已成功取消订单");
                // Marks the row with state "J" and redraws it; the server list is not fetched
                // again.
                adapter.changeStatus(position);
            } else {
                showShortToast("取消订单失败,"+response.getString("resultMessage"));
            }
        }

        @Override
        public void onRequestFailed(String resultMsg) {
            showShortToast("取消订单失败,请重试");
        }

        @Override
        public void onConnectionFailed() {
        }
    }

    /**
     * A null or empty array only shows a toast and leaves the rows already shown untouched.
     * Otherwise both the adapter list and the wrapper list are cleared before re-wrapping, so a
     * refresh replaces rows rather than appending duplicates.
     */
    protected void parseResult(String string) {
        List<SelOrderDetailInfoV3> hotelOrderDetail =
                JSON.parseArray(string, SelOrderDetailInfoV3.class);
        if (hotelOrderDetail == null || hotelOrderDetail.isEmpty()) {
            showShortToast("您没有酒店订单");
        } else {
            adapter.getList().clear();
            hotelOrderSlideViewVos.clear();
            for (SelOrderDetailInfoV3 selOrderDetailInfoV3 : hotelOrderDetail) {
                SlideViewVo<SelOrderDetailInfoV3> slideViewVo = new SlideViewVo<SelOrderDetailInfoV3>();
                slideViewVo.obj = selOrderDetailInfoV3;
                hotelOrderSlideViewVos.add(slideViewVo);
            }
            adapter.appendToList(hotelOrderSlideViewVos);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position is offset by one for the pull-to-refresh header
        SelOrderDetailInfoV3 selOrderDetailInfoV3 = adapter.getList().get(position - 1).obj;
        SlideView slideView = adapter.getList().get(position-1).slideView;
        // Opens details only if the row's SlideView did not report a move-click and close()
        // returns true with the content scrolled back to 0; a row with no SlideView yet skips
        // these checks.
        if(slideView ==null || !(slideView.ismIsMoveClick())) {
            if(slideView==null || (slideView.close() && slideView.getScrollX() == 0)) {
                Intent intent = new Intent(this, HotelOrderDetailScreen.class);
                // putExtra with an object compiles only for Serializable or Parcelable types, so
                // the whole order travels to the detail screen.
                intent.putExtra("data", selOrderDetailInfoV3);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds each row as a SlideView that wraps the inflated item layout, and tracks which
     * SlideView last slid open so that opening another closes it.
     */
    class HotelOrderAdapter extends MBaseAdapter<SlideViewVo<SelOrderDetailInfoV3>>
            implements SlideView.OnSlideListener, View.OnClickListener {
        /**
         * Last SlideView reported with status 2 in onSlide; starts as null (set in onCreate) and
         * is shrunk when a different row slides.
         */
        private SlideView mLastSlideViewWithStatusOn;
        private SlideView.OnSlideClickListener onSlideClickListener;

        /**
         * Changes only the in-memory order, so the new label lasts until the next refresh replaces
         * the list.
         */
        public void changeStatus(int position) {
            SelOrderDetailInfoV3 selOrderDetailInfoV3 = getList().get(position).obj;
            selOrderDetailInfoV3.setOrderState("J");
            notifyDataSetChanged();
        }

        public SlideView.OnSlideClickListener getOnSlideClickListener() {
            return onSlideClickListener;
        }

        public void setOnSlideClickListener(SlideView.OnSlideClickListener onSlideClickListener) {
            this.onSlideClickListener = onSlideClickListener;
        }

        public SlideView getmLastSlideViewWithStatusOn() {
            return mLastSlideViewWithStatusOn;
        }

        public void setmLastSlideViewWithStatusOn(SlideView mLastSlideViewWithStatusOn) {
            this.mLastSlideViewWithStatusOn = mLastSlideViewWithStatusOn;
        }

        @Override
        protected View getExView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is always a SlideView built below, so its tag already holds the
            // ViewHolder and inflation is skipped.
            SlideView slideView = (SlideView) convertView;
            if (slideView != null) {
                holder = (ViewHolder) slideView.getTag();
            } else {
                View itemView = View.inflate(HotelOrderListScreen.this, R.layout.item_hotel_order_list, null);
                holder = new ViewHolder();
                slideView = new SlideView(HotelOrderListScreen.this, 2);
                slideView.setOnSlideListener(this);
                slideView.setmSlideClickListener(onSlideClickListener);
                slideView.setContentView(itemView);

                holder.chechinDateView = (TextView) slideView.findViewById(R.id.check_in_date);
                holder.guestsView = (TextView) slideView.findViewById(R.id.traveller_name);
                holder.hotelNameView = (TextView) slideView.findViewById(R.id.hotel_name);
                holder.orderIdView = (TextView) slideView.findViewById(R.id.order_id_view);
                holder.roomTypeView = (TextView) slideView.findViewById(R.id.room_type);
                holder.statusView = (TextView) slideView.findViewById(R.id.order_status);
                holder.totalPriceView = (TextView) slideView.findViewById(R.id.total_price);
                slideView.setTag(holder);
            }
            final SlideViewVo<SelOrderDetailInfoV3> slideViewVo = getList().get(position);
            // Points the wrapper at the view now showing it, so onItemClick can check that row's
            // slide state.
            slideViewVo.slideView = slideView;
            // Recycled views may still be slid open from a previous row, so each bind shrinks them
            // first.
            slideViewVo.slideView.shrink();
            // Re-set on every bind so the captured position and wrapper match the current row
            // rather than the one this view showed before recycling.
            slideView.findViewById(R.id.holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSlideClickListener.onSlideClick(slideViewVo.slideView,v,position);
                }
            });
            SelOrderDetailInfoV3 selOrderDetailInfoV3 = slideViewVo.obj;
            holder.orderIdView.setText("订单号：" + selOrderDetailInfoV3.getOrderId());

            List<SelOrderDetailGuestRoom> guestRooms = selOrderDetailInfoV3.getGuestRooms();
            // Joins all guest names from all rooms, each followed by a comma; guests "A" and "B"
            // give "A,B,", and null rooms or guests give an empty list.
            StringBuilder sb = new StringBuilder();
            if (guestRooms != null) {
                for (int i = 0; i < guestRooms.size(); i++) {
                    SelOrderDetailGuestRoom selOrderDetailGuestRoom = guestRooms.get(i);
                    List<SelOrderDetailContacter> guests = selOrderDetailGuestRoom.getGuests();
                    if (guests != null) {
                        for (int j = 0; j < guests.size(); j++) {
                            sb.append(guests.get(j).getName());
                            sb.append(",");
                        }
                    }
                }
            }
            holder.guestsView.setText("入住人：" + sb.toString());
            holder.hotelNameView.setText("酒店名称：" + selOrderDetailInfoV3.getHotelCName());
            // Keeps only the first 10 characters, the yyyy-MM-dd part of the check-in value; a
            // shorter string would throw here.
            holder.chechinDateView.setText("入住日期：" + selOrderDetailInfoV3.getCheckInDate().substring(0, 10));
            holder.statusView.setText(hotelStatus.get(selOrderDetailInfoV3.getOrderState()));
            // intValue drops the fraction, so a total of 399.9 shows as "￥399".
            holder.totalPriceView.setText("￥" + selOrderDetailInfoV3.getTotalPrice().intValue());
            return slideView;
        }

        /**
         * Called by each SlideView as it slides; any other row still recorded as open is shrunk so
         * at most one stays open.
         */
        @Override
        public void onSlide(View view, int status) {
            if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
                mLastSlideViewWithStatusOn.shrink();
            }

            // remember the item that was slid open
            if (status == 2) {
                mLastSlideViewWithStatusOn = (SlideView) view;
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Caches a row's TextViews in the SlideView tag so rebinding a recycled row avoids repeated
     * findViewById calls.
     */
    class ViewHolder {
        public TextView orderIdView;
        public TextView guestsView;
        public TextView hotelNameView;
        public TextView chechinDateView;
        public TextView roomTypeView;
        public TextView totalPriceView;
        public TextView statusView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
        // Every pull, and the initial setRefreshing in onCreate, reloads the full order list.
        getHotelOrderList();
    }

    /**
     * Confirm dismisses the dialog and starts the cancel request for that adapter row; the
     * negative button has no listener and only closes the dialog.
     */
    private void showCancelOderDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作");
        builder.setMessage("确定要取消该订单?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder(position);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so it is not followed by an item click.
        return true;
    }


    /**
     * Closes the slid-out row before asking, so it is back in place whether or not the user
     * confirms.
     */
    @Override
    public void onSlideClick(SlideView slideView, View v, int position) {
        if (slideView != null) {
            slideView.shrink();
        }
        showCancelOderDialog(position);
    }
}
