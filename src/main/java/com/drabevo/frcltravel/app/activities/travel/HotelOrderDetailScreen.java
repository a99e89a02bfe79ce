/*
 * Shows one hotel order passed in by the caller and lets the user cancel it. onCreate binds the
 * views, then setDataToView reads the SelOrderDetailInfoV3 from the intent extra "data" and fills
 * every field. It translates the state code through two parallel arrays and decides whether the
 * cancel button shows. Tapping cancel asks for confirmation. cancelOrder then posts the order id
 * and, if the server reports success, hides the button and records the id in
 * HotelOrderFilterListScreen.orderStatusChanged.
 */
package com.drabevo.frcltravel.app.activities.travel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailContacter;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailGuestRoom;
import com.drabevo.frcltravel.app.entity.hotel.orders.SelOrderDetailInfoV3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店订单详情页
 */
public class HotelOrderDetailScreen extends BaseActivity {
    /**
     * State codes and their labels are parallel arrays: the code at index i is shown as the label
     * at index i, so "E" at index 2 shows "取消".
     */
    private String[] shaixuans = {"", "A", "E", "J", "B", "D", "N", "H"};
    private String[] shaixuanStr = {"全部", "确认", "取消", "取消确认", "No Show", "删除", "新单", "已受理"};

    private SelOrderDetailInfoV3 order;
    /**
     * Copied from the order in setDataToView; cancelOrder records it after a successful cancel.
     */
    private String strOrderId;
    /**
     * Raw state code, kept for the cancel-button visibility check.
     */
    private String strOrderStatus;
    private TextView orderStatus;//订单状态
    private TextView orderNum;//订单号
    private TextView orderPayType;//订单付款方式
    private TextView orderDate;//订单日期
    private TextView hotelName;//酒店名称
    private TextView hotelAddr;//酒店地址
    private TextView hotelTel;//酒店电话
    private TextView roomType;//房型
    private TextView roomNum;//间数
    private TextView checkinTime;//入住时间
    private TextView checkoutTime;//离店时间
    private TextView pName;//入住人
    private TextView contactPName;//联系人
    private TextView tel;//联系电话
    private TextView totalPrice;//总价
    private TextView orderRabate;//订单返点
    private TextView orderIntegration;//订单返积分
    private View bottomView;//底部view
    private TextView checkInLatestTime;//最晚到店时间
    private View cancleOrderbtn;//取消按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        // Views must be bound before setDataToView writes into them.
        initView();//初始化view
        setDataToView();//填充Data
        setTitleText("订单详情");
    }

    /**
     * 初始化view
     */
    private void initView() {
        orderStatus = (TextView) findViewById(R.id.order_status);
        orderNum = (TextView) findViewById(R.id.order_num);
        orderPayType = (TextView) findViewById(R.id.order_pay_type);
        orderDate = (TextView) findViewById(R.id.order_date);
        hotelName = (TextView) findViewById(R.id.hotel_name);
        hotelAddr = (TextView) findViewById(R.id.hotel_addr);
        hotelTel = (TextView) findViewById(R.id.hotel_tel);
        roomType = (TextView) findViewById(R.id.room_type);
        roomNum = (TextView) findViewById(R.id.room_num);
        checkinTime = (TextView) findViewById(R.id.check_in_time);
        checkoutTime = (TextView) findViewById(R.id.check_out_time);
        pName = (TextView) findViewById(R.id.p_name);
        contactPName = (TextView) findViewById(R.id.contact_p_name);
        tel = (TextView) findViewById(R.id.tel);
        totalPrice = (TextView) findViewById(R.id.total_price);
        bottomView = findViewById(R.id.bottom);
        cancleOrderbtn = findViewById(R.id.cacel_order);
        checkInLatestTime = (TextView)findViewById(R.id.check_in_latast_time);
    }

    /**
     * 设置数据
     */
    private void setDataToView() {
        List<String> asList = Arrays.asList(shaixuans);
        // The caller must put a non-null order under "data", because every field below is read
        // from it.
        order = (SelOrderDetailInfoV3) getIntent().getSerializableExtra("data");
        strOrderId = order.getOrderId();
        strOrderStatus = order.getOrderState();
        //订单状态
        if (asList.contains(order.getOrderState())) {
            orderStatus.setText(shaixuanStr[asList.indexOf(order.getOrderState())]);
        } else {
            orderStatus.setText(order.getOrderState());
        }
        //订单号
        orderNum.setText(strOrderId);
        //付款方式
        orderPayType.setText("到店支付");
        //订单日期
        orderDate.setText(TextUtils.isEmpty(order.getOrderTime()) ? "" : order.getOrderTime().substring(0, 10));
        //酒店名称
        hotelName.setText(order.getHotelCName());
        //酒店地址
        hotelAddr.setText(order.getHotelAddress());
        //酒店电话
        hotelTel.setText(order.getHotelTel());
        //房型
        roomType.setText(order.getRoomType());
        //间数
        roomNum.setText(order.getGuestRooms() == null ? "0" : order.getGuestRooms().size() + "间");
        //入住时间
        checkinTime.setText(TextUtils.isEmpty(order.getCheckInDate()) ? "" : order.getCheckInDate().substring(0, 10));
        //离店时间
        checkoutTime.setText(TextUtils.isEmpty(order.getCheckOutDate()) ? "" : order.getCheckOutDate().substring(0, 10));
        //入住人
        List<SelOrderDetailGuestRoom> guestRooms = order.getGuestRooms();
        // Joins every guest of every room, each followed by a comma, so guests A and B give
        // "A,B,". Null room or guest lists are skipped.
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
        pName.setText(sb.toString());
        //联系人
        contactPName.setText(order.getContacter().getName());
        //联系电话
        tel.setText(order.getContacter().getMobile());

        //总计
        totalPrice.setText("总价：￥" + order.getTotalPrice());
        //最晚入住时间
        checkInLatestTime.setText(TextUtils.isEmpty(order.getArrivalLateTime()) ? "" : order.getArrivalLateTime().replace("T"," "));
        //订单状态,判断是否取消定
        if ("E".equals(order.getOrderState()) || "D".equals(order.getOrderState()) || "J".equals(order.getOrderState())) {
            cancleOrderbtn.setVisibility(View.GONE);
        } else {
            cancleOrderbtn.setVisibility(View.VISIBLE);
        }
        // The stored state is also compared against those three labels, which hides the button
        // when the state arrives as text.
        if (strOrderStatus.equals("取消确认") || strOrderStatus.equals("取消") || strOrderStatus.equals("删除")) {
            cancleOrderbtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cacel_order:
                // Only the positive button calls cancelOrder; the negative one just closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您确认取消该订单吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
        }

        // Every click, including the cancel button, is also passed on to BaseActivity.
        super.onClick(v);
    }

    private void cancelOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderID", order.getOrderId());
        // The channel value is sent as given, and the cancel reason is always empty.
        params.put("channel", "485");
        params.put("cancelReason", "");
        postWithProgress(Constants.URL + "jaxrs/hotel/cancelHotelOrder", params, new HttpUtil.HttpCallbackListener() {
            @Override
            public void onRequestSuccess(Object result, Object requestData) {
                JSONObject obj = JSON.parseObject(result.toString());
                JSONObject head = obj.getJSONObject("responseHead");
                // The server's message is shown whether or not the cancel succeeded.
                showShortToast(head.getString("resultMessage"));
                if (head.getBoolean("resultCode")) {
                    //取消成功，隐藏取消按钮
                    cancleOrderbtn.setVisibility(View.GONE);
                    // Records the id in the static collection on HotelOrderFilterListScreen, which
                    // outlives this screen.
                    HotelOrderFilterListScreen.orderStatusChanged.add(strOrderId);
                }
            }

            // Server and connection failures are silent, and the cancel button stays visible.
            @Override
            public void onRequestFailed(String resultMsg) {

            }

            @Override
            public void onConnectionFailed() {

            }
        });
    }
}
