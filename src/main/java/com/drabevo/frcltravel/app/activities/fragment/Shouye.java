/*
 * Home page whose tiles start booking, application, approval and flight-status screens.
 * onCreateView inflates the layout, onActivityCreated calls initView to make this fragment the
 * click listener of seven IndexopLayout tiles, and onClick dispatches by view id. Branches that
 * need a user call LoginManager.checkAndLogin first and do nothing more when it returns false. The
 * flight and hotel tiles seed the search with the logged-in user as the only passenger, and the
 * available-orders tile posts an event on the shared "EVENTBUS_COMMON" bus instead of opening a
 * screen. onActivityResult maps four request codes to follow-up screens when a result comes back
 * OK.
 */
package com.drabevo.frcltravel.app.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.apply.MyApplyListScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreenOne;
import com.drabevo.frcltravel.app.activities.flightaction.FlightDynamicsScreen;
import com.drabevo.frcltravel.app.activities.hotel.HotelSearchScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCenterActivity;
import com.drabevo.frcltravel.app.activities.plans.TravelCalenderScreen;
import com.drabevo.frcltravel.app.activities.travel.ApprovedApplyScreen;
import com.drabevo.frcltravel.app.activities.travel.UserTravellerMianScreen;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.event.EventBus;
import com.drabevo.frcltravel.app.widgets.IndexopLayout;

import java.util.ArrayList;

public class Shouye extends Fragment implements View.OnClickListener{
    /**
     * Request codes handed to loginForResult. onActivityResult switches on the same four values to
     * choose which screen to open after an OK result.
     */
    private  static final int REQUEST_APPLY = 83;
    private  static final int REQUEST_ORDER = 84;
    private  static final int REQUEST_CALENDER = 85;
    private  static final int REQUEST_APPROVE = 86;
    /**
     * Same value as Activity.RESULT_OK (-1), used for the comparison in onActivityResult.
     */
    public  static final int RESULT_OK = -1;
    /**
     * Tile views found in initView; each one's id has a case in onClick.
     */
    private IndexopLayout ticket_img;//跳转搜索机票界面
    private IndexopLayout hotel_img;//跳转搜索酒店界面
    private IndexopLayout trian_img;//跳转搜索火车票界面
    private IndexopLayout application_img;//我要申请
    private IndexopLayout pendingorder_img;//待审批订单
    private IndexopLayout avalabalecrder_img;//可用订单
    private IndexopLayout flightdynamc_img;//航班动态


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//返回一个View,作为Fragment的显示内容
		//加载一个xml文件
		View view = inflater.inflate(R.layout.activity_home, container, false);
		
		return view;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() is the inflated home layout when initView looks up
        // the tiles.
        initView();
    }

    private void initView() {
        
        ticket_img = (IndexopLayout) getView().findViewById(R.id.home_ticket);
        hotel_img = (IndexopLayout) getView().findViewById(R.id.home_hotel);
        trian_img = (IndexopLayout) getView().findViewById(R.id.home_trian);
        application_img = (IndexopLayout) getView().findViewById(R.id.home_application);
        pendingorder_img = (IndexopLayout) getView().findViewById(R.id.home_pendingorder);
        avalabalecrder_img = (IndexopLayout) getView().findViewById(R.id.home_avalabalecrder);
        flightdynamc_img = (IndexopLayout) getView().findViewById(R.id.home_flightdynamc);
        ticket_img.setOnClickListener(this);
        hotel_img.setOnClickListener(this);
        trian_img.setOnClickListener(this);
        application_img.setOnClickListener(this);
        pendingorder_img.setOnClickListener(this);
        avalabalecrder_img.setOnClickListener(this);
        flightdynamc_img.setOnClickListener(this);
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Starts as null and is built only inside branches that open a screen; the event-bus
        // branch never touches it.
        Intent intent = null;
        switch (v.getId()) {
        case R.id.home_ticket:
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(), FlightSearchScreenOne.class);
                // A fresh one-element list is built on each tap. It holds the logged-in user,
                // converted to a PersonVo by LoginManager.user2Person, and goes to the search
                // screen under "psgList" as the starting passenger, passed as a Serializable
                // extra.
                ArrayList<PersonVo> psgLists = new ArrayList<PersonVo>();
                psgLists.add(LoginManager.user2Person(LoginManager.getLoginedUser(getActivity())));
                intent.putExtra("psgList",  psgLists);
                getActivity().startActivity(intent);
            }

            break;
        case R.id.home_hotel:
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(), HotelSearchScreen.class);
                // Same passenger seeding as the flight tile, here for HotelSearchScreen.
                ArrayList<PersonVo> psgLists = new ArrayList<PersonVo>();
                psgLists.add(LoginManager.user2Person(LoginManager.getLoginedUser(getActivity())));
                intent.putExtra("psgList",  psgLists);
                getActivity().startActivity(intent);
                
            }
            break;
        case R.id.home_trian:
            // The train tile opens PersonalCenterActivity and, unlike most tiles, does not check
            // login first.
            intent = new Intent(getActivity(), PersonalCenterActivity.class);
            getActivity().startActivity(intent);
            break;
        case R.id.home_application:
            if (LoginManager.checkAndLogin(getActivity())) {
                // "myself" true opens the user's own applications; the pending-order tile below
                // opens the same screen with false.
                intent = new Intent(getActivity(), ApprovedApplyScreen.class);
                //我申请的
                intent.putExtra("myself", true);
                getActivity().startActivity(intent);
            }
           
            break;
        case R.id.home_pendingorder:
            if (LoginManager.checkAndLogin(getActivity())) {
                intent = new Intent(getActivity(), ApprovedApplyScreen.class);
                intent.putExtra("myself", false);
                getActivity().startActivity(intent);
            }
            break;
        case R.id.home_avalabalecrder:
            if (LoginManager.checkAndLogin(getActivity())) {
                // No screen is started here. Otto delivers the string "avaiableorder" on the main
                // thread to @Subscribe methods on that bus that take a String, so receivers must
                // compare against this exact spelling.
                EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).post("avaiableorder");
            }
            break;
        case R.id.home_flightdynamc:
             // Flight status is opened without a login check.
             intent = new Intent(getActivity(), FlightDynamicsScreen.class);
            getActivity().startActivity(intent);
            break;

        default:
            break;
        }
        
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as RESULT_CANCELED when the user backs out of the
        // launched screen, skips the switch and goes straight to the super call.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
            case REQUEST_APPLY:
                // Declared in the first case and reused by the later cases, which share the
                // switch's scope.
                Intent intent = new Intent(getActivity(), MyApplyListScreen.class);
                getActivity().startActivity(intent);
                break;
            case REQUEST_ORDER:
                intent = new Intent(getActivity(), UserTravellerMianScreen.class);
                getActivity().startActivity(intent);
                break;
            case REQUEST_CALENDER:
                intent = new Intent(getActivity(), TravelCalenderScreen.class);
                getActivity().startActivity(intent);
                break;
            case REQUEST_APPROVE:
                intent = new Intent(getActivity(), ApprovedApplyScreen.class);
                getActivity().startActivity(intent);
                break;

            default:
                break;
            }
        // super is called for every result, whether or not a case handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    /**
     * 强制登陆
     */
    private void loginForResult(int requestCode) {
        // Launched through the host activity's startActivityForResult, using the caller's request
        // code.
        Intent mIntent = new Intent(getActivity(), LoginScreen.class);
        getActivity().startActivityForResult(mIntent, requestCode);
    }
}
