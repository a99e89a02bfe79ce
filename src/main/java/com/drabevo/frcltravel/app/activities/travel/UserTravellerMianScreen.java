/*
 * Menu screen that opens the user's order and application lists. onClick routes by view id, and
 * two entries open FlightOrderListScreen, differing only in the myselfOrderOnly flag. Every click,
 * whether matched or not, is then passed on to BaseActivity.onClick.
 */
package com.drabevo.frcltravel.app.activities.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

public class UserTravellerMianScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_travel_user_order_screen);
        setTitleText("我的订单");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_apply_list: { //我的申请单
                Intent intent = new Intent(this, MyApplyListScreen.class);
                startActivity(intent);
                break;
            }
            case R.id.passager_info: { //乘机人信息
                Intent intent = new Intent(this, FlightOrderListScreen.class);
                // false asks FlightOrderListScreen for orders not limited to the user's own, used
                // here for passenger info.
                intent.putExtra("myselfOrderOnly", false);
                startActivity(intent);
                break;
            }
            case R.id.my_flight_order: { //我的机票订单
                Intent intent = new Intent(this, FlightOrderListScreen.class);
                // true limits the flight list to the user's own orders.
                intent.putExtra("myselfOrderOnly", true);
                startActivity(intent);
                break;
            }
            case R.id.my_hotel_order: {//我预定的酒店
                Intent intent = new Intent(this, HotelOrderListScreen.class);
                startActivity(intent);
                break;
            }
        }
        // Called after the switch so that views this screen does not handle still reach
        // BaseActivity's handler.
        super.onClick(v);
    }
}
