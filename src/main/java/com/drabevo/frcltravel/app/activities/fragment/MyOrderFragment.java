/*
 * Shows the order hub page and turns taps on its rows into screen launches. onCreateView inflates
 * the layout. initView, run from onActivityCreated once getView() returns that layout, looks up
 * the seven rows and sends all of their clicks to this fragment's onClick. onClick switches on the
 * tapped view's id. Most branches start a screen only when LoginManager.checkAndLogin returns
 * true, and some pass a boolean extra so that one target screen serves two different lists.
 */
package com.drabevo.frcltravel.app.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.travel.ApprovedApplyScreen;
import com.drabevo.frcltravel.app.activities.travel.FlightOrderListScreen;
import com.drabevo.frcltravel.app.activities.travel.HotelOrderFilterListScreen;
import com.drabevo.frcltravel.app.activities.travel.HotelOrderListScreen;
import com.drabevo.frcltravel.app.common.LoginManager;

public class MyOrderFragment extends Fragment implements View.OnClickListener{
   
    /**
     * Row views filled by initView; each one is clickable and handled by id in onClick, so the ids
     * looked up there must match the case labels in onClick.
     */
    private RelativeLayout daishenpi_order_Layout;//待审批请求
    private RelativeLayout my_apply_Layout;//我的申请
    private RelativeLayout passager_info_Layout;//差旅人订单
    private RelativeLayout my_hotel_order_Layout;//我的酒店订单
    private RelativeLayout my_flight_order_Layout;//我的机票订单
    private RelativeLayout huochepiao_order_Layout;//火车票订单
    private RelativeLayout hotel_my_in;//入住的人
    
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_wodedingdan_one, container, false);
    }
    
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs getView(), which is non-null only after onCreateView has returned a view,
        // so it runs here and not in onCreate.
        initView();
    }



    private void initView() {
        my_apply_Layout = (RelativeLayout) getView().findViewById(R.id.my_apply_list_one);
        passager_info_Layout = (RelativeLayout) getView().findViewById(R.id.passager_info_one);
        my_flight_order_Layout = (RelativeLayout) getView().findViewById(R.id.my_flight_order_one);
        my_hotel_order_Layout = (RelativeLayout) getView().findViewById(R.id.my_hotel_order_one);
        daishenpi_order_Layout = (RelativeLayout) getView().findViewById(R.id.daishenpi_list_one);
        huochepiao_order_Layout = (RelativeLayout) getView().findViewById(R.id.huochepiao_order_one);
        hotel_my_in = (RelativeLayout) getView().findViewById(R.id.hotel_me_in);
        
        my_apply_Layout.setOnClickListener(this);
        passager_info_Layout.setOnClickListener(this);
        my_flight_order_Layout.setOnClickListener(this);
        my_hotel_order_Layout.setOnClickListener(this);
        daishenpi_order_Layout.setOnClickListener(this);
        huochepiao_order_Layout.setOnClickListener(this);
        hotel_my_in.setOnClickListener(this);
    }


    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case compares against an id that initView looked up. Adding a row needs both a
        // lookup with setOnClickListener(this) there and a matching case here.
        switch (v.getId()) {
        case R.id.my_apply_list_one:
            //我的申请一览
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(), ApprovedApplyScreen.class);
                // ApprovedApplyScreen is shared: "myself" true here asks for the user's own
                // applications, while the pending-approval row below sends false.
                intent.putExtra("myself", true);
                getActivity().startActivity(intent);
            }
            break;
        case R.id.passager_info_one:
            //差旅人全部订单
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(), FlightOrderListScreen.class);
                // FlightOrderListScreen is reused for two rows. false here asks for all traveller
                // orders, and true in the my-flight-orders case below asks for only the user's
                // own.
                intent.putExtra("myselfOrderOnly", false);
                getActivity().startActivity(intent);
            }
            
            break;
        case R.id.my_flight_order_one:
            if (LoginManager.checkAndLogin(getActivity())) {
                 intent = new Intent(getActivity(), FlightOrderListScreen.class);
                 intent.putExtra("myselfOrderOnly", true);
                 getActivity().startActivity(intent);
            }
            
            break;
        case R.id.my_hotel_order_one:
            // Unlike the other order rows, this one starts HotelOrderListScreen without calling
            // LoginManager.checkAndLogin first.
            intent = new Intent(getActivity(),  HotelOrderListScreen.class);
            getActivity().startActivity(intent);
            break;
        case R.id.hotel_me_in:
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(),  HotelOrderFilterListScreen.class);
                getActivity().startActivity(intent);
            }
            
            break;
        case R.id.huochepiao_order_one:
            // The train-ticket row opens no screen; it only shows a long toast.
            Toast.makeText(getActivity(), "未开放，敬请期待……", Toast.LENGTH_LONG).show();
            break;
        case R.id.daishenpi_list_one:
            //待审批请求
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(), ApprovedApplyScreen.class);
                intent.putExtra("myself", false);
                getActivity().startActivity(intent);
            }
            break;

        default:
            break;
        }
    }
    
    
}
