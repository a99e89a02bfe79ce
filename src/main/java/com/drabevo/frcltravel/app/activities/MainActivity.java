/*
 * Home screen of the travel app, with three swipeable navigation pages, a dot indicator and a
 * header that changes with the page. onCreate builds the pager, may open the flight or hotel
 * search at once from the launching intent's "type" extra, and opens the login screen when no user
 * is logged in. onClick sends each tapped element to its feature screen, checking login first
 * where needed. For orders, applications, approvals and the calendar it starts login for a result,
 * and onActivityResult then opens the screen the user first asked for.
 */
package com.drabevo.frcltravel.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.apply.MyApplyListScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreen;
import com.drabevo.frcltravel.app.activities.hotel.HotelSearchScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectInfoScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalEnterpriseInfoScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalPersonalInfoScreen;
import com.drabevo.frcltravel.app.activities.plans.TravelCalenderScreen;
import com.drabevo.frcltravel.app.activities.travel.ApprovedApplyScreen;
import com.drabevo.frcltravel.app.activities.travel.UserTravellerMianScreen;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.widgets.PageDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序主界面
 */
public class MainActivity extends BaseActivity {


    /**
     * Shows the cached pages through NavPagerAdapter; each page selection updates the indicator
     * and the header through changePage.
     */
    private ViewPager navPager;

    private View travelPlanView;
    private View userCenterView;
    private View myTravelView;

    /**
     * These request codes go to loginForResult and come back in onActivityResult, which uses them
     * to pick the screen to open after login, so each value must be distinct.
     */
    private static final int REQUEST_APPLY = 0x53;
    private static final int REQUEST_ORDER = 0x54;
    private static final int REQUEST_CALENDER = 0x55;

    private static final int REQUEST_APPROVE = 0x56;

    /**
     * The order of entries fixes the page index: 0 is myTravelView, 1 is travelPlanView and 2 is
     * userCenterView. The adapter and changePage both rely on it.
     */
    private List<View> views = new ArrayList<View>();

    /**
     * Dot indicator: its page count comes from views.size() (three), and onPageSelected moves its
     * current index.
     */
    private PageDisplay display;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        headerView.setVisibility(View.GONE);
        // 展示导航图片
        initViews();
        Intent intent = this.getIntent();
        if(intent != null){
            // A missing extra gives -1, which matches neither branch, so no search screen starts;
            // 2 opens the hotel search.
            int flag = intent.getIntExtra("type",-1);
            // 1为机票
            if(flag == 1){
                Intent i = new Intent(this,FlightSearchScreen.class);
                startActivity(i);
            }
            if(flag == 2){
                Intent i = new Intent(this,HotelSearchScreen.class);
                startActivity(i);
            }
        }
        // The login check runs after the type check, so with type 1 or 2 and no login both screens
        // start, with login started last.
        if (!LoginManager.hasLogin(this)) {
            Intent i = new Intent(this, LoginScreen.class);
            startActivity(i);
        }


    }

    /**
     * Pages are inflated once with no parent so the adapter can attach and detach them. changePage
     * is not called for the first page, so until the user swipes, the header shows what the layout
     * defines.
     */
    private void initViews() {
        travelPlanView = View.inflate(this, R.layout.layout_nav_travle_plan, null);
        userCenterView = View.inflate(this, R.layout.layout_nav_personal_center, null);
        myTravelView = View.inflate(this, R.layout.layout_nav_my_travel, null);
        views.add(myTravelView);
        views.add(travelPlanView);
        views.add(userCenterView);
        display = (PageDisplay) findViewById(R.id.pageDisplay1);
        navPager = (ViewPager) findViewById(R.id.view_pager);
        display.setPointResId(R.drawable.point_dark, R.drawable.point_light);
        // The adapter is set after all three views are added, because getCount reads the list
        // size.
        navPager.setAdapter(new NavPagerAdapter());
        display.setPageCount(views.size());
        navPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                display.setCurrentIndex(arg0);
                changePage(arg0);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Looks up the header views on every call. Pages 0 and 2 show the right-hand area with that
     * page's image and title; page 1 shows the left-hand area and keeps the earlier rText. Any
     * other index changes nothing.
     */
    protected void changePage(int currentIndex) {
        View rView = findViewById(R.id.nav_layout_r);
        View lView = findViewById(R.id.nav_layout_l);
        TextView rText = (TextView) findViewById(R.id.nav_text_view_r);
        ImageView lImg = (ImageView) findViewById(R.id.main_page_page_index_2);
        ImageView rImg = (ImageView) findViewById(R.id.main_page_page_index_1_3);
        switch (currentIndex) {
            case 0:
                rView.setVisibility(View.VISIBLE);
                lView.setVisibility(View.GONE);
                rImg.setVisibility(View.VISIBLE);
                lImg.setVisibility(View.GONE);
                rImg.setBackgroundResource(R.drawable.main_page_nav_index_01);
                rText.setText("我的差旅");
                break;
            case 1:
                rView.setVisibility(View.GONE);
                lView.setVisibility(View.VISIBLE);
                rImg.setVisibility(View.GONE);
                lImg.setVisibility(View.VISIBLE);

                break;
            case 2:
                rView.setVisibility(View.VISIBLE);
                lView.setVisibility(View.GONE);
                rImg.setBackgroundResource(R.drawable.main_page_nav_index_03);
                rImg.setVisibility(View.VISIBLE);
                lImg.setVisibility(View.GONE);
                rText.setText("会员中心");
                break;

        }
    }

    /**
     * Reuses the same three view instances instead of inflating per position, and returns each
     * view as its own key, so isViewFromObject is an identity check.
     */
    class NavPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the cached view; instantiateItem adds the same instance back when the
            // page returns.
            container.removeView(views.get(position));

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

    }

    /**
     * Dispatches on view id, with a layout and its image sharing one target. Login-gated entries
     * react in one of two ways: order, apply, approval and calendar start login for a result and
     * continue afterwards, while company, personal, collection and message entries only show a
     * toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 个人中心登录或者查看信息
            case R.id.login_btn:
                if (LoginManager.hasLogin(this)) {
                    Intent i = new Intent(this, PersonalPersonalInfoScreen.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(this, LoginScreen.class);
                    startActivity(i);
                }
                break;
            // 拨打热线电话
            case R.id.phone:
                Uri uri = Uri.parse("tel:" + "4000000000");
                // ACTION_CALL places the call directly instead of opening the dialer.
                Intent in = new Intent(Intent.ACTION_CALL, uri);
                startActivity(in);
                break;
            // 弹出机票查询界面
            case R.id.flight_layout:
                Intent i = new Intent(this, FlightSearchScreen.class);
                startActivity(i);
                break;
            // 跳转酒店查询界面
            case R.id.hotlel_btn:
                Intent ii = new Intent(this, HotelSearchScreen.class);
                startActivity(ii);
                break;
            // 我的订单界面
            case R.id.my_order_layout:
            case R.id.my_order_layout_image:
                if (LoginManager.hasLogin(this)) {
                    Intent ji = new Intent(this, UserTravellerMianScreen.class);
                    startActivity(ji);
                } else {
                    // If login returns RESULT_OK, onActivityResult opens UserTravellerMianScreen
                    // under REQUEST_ORDER.
                    loginForResult(REQUEST_ORDER);
                }
                break;
            // 我的申请单界面
            case R.id.my_apply_layout:
            case R.id.my_apply_image:
                if (!LoginManager.hasLogin(this)) {
                    loginForResult(REQUEST_APPLY);
                } else {
                    Intent mj = new Intent(this, MyApplyListScreen.class);
                    startActivity(mj);
                }
                break;
            // 待审批界面
            case R.id.pending_approval_layout:
            case R.id.pending_approval_image:
                if (!LoginManager.hasLogin(this)) {
                    loginForResult(REQUEST_APPROVE);
                } else {
                    Intent jli = new Intent(this, ApprovedApplyScreen.class);
                    startActivity(jli);
                }
                break;
            // 公司资料
            case R.id.company_info_layout:
            case R.id.company_info_layout_image:
                if (!LoginManager.hasLogin(this)) {
                    // Without a login this shows a toast and does not open the login screen.
                    showShortToast("先登录");
                } else {
                    Intent za = new Intent(this, PersonalEnterpriseInfoScreen.class);
                    startActivity(za);
                }
                break;
            // 个人资料
            case R.id.personal_info_layout:
            case R.id.personal_info_image:
                if (!LoginManager.hasLogin(this)) {
                    showShortToast("先登录");
                } else {
                    Intent zi = new Intent(this, PersonalPersonalInfoScreen.class);
                    startActivity(zi);
                }
                break;
            // 收藏管理
            case R.id.collection_manage:
            case R.id.collection_manage_image:
                if (!LoginManager.hasLogin(this)) {
                    showShortToast("先登录");
                } else {
                    Intent zi = new Intent(this, PersonalCollectInfoScreen.class);
                    startActivity(zi);
                }
                break;
            // 行程管理
            case R.id.travel_calendar_layout:
            case R.id.travel_calendar_image:
                if (!LoginManager.hasLogin(this)) {
                    loginForResult(REQUEST_CALENDER);
                } else {
                    Intent zi = new Intent(this, TravelCalenderScreen.class);
                    startActivity(zi);
                }
                break;
            // 消息管理
            case R.id.message_manage_layout:
            case R.id.message_manage_image:
                if (!LoginManager.hasLogin(this)) {
                    showShortToast("先登录");
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login continues to the target; a cancelled login or an unknown request
        // code opens nothing, and super always runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 我的订单
                case REQUEST_ORDER:
                    Intent i = new Intent(this, UserTravellerMianScreen.class);
                    startActivity(i);
                    break;
                // 我的申请单界面
                case REQUEST_APPLY:
                    Intent mj = new Intent(this, MyApplyListScreen.class);
                    startActivity(mj);
                    break;
                case REQUEST_APPROVE:
                    Intent jli = new Intent(this, ApprovedApplyScreen.class);
                    startActivity(jli);
                    break;
                case REQUEST_CALENDER:
                    Intent calderScreen = new Intent(this, TravelCalenderScreen.class);
                    startActivity(calderScreen);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 需要返回并自动执行结果的登录跳转
     */
    private void loginForResult(int request) {
        // The request code passed in comes back to onActivityResult, so each caller can resume its
        // own screen.
        Intent loginIntent = new Intent(this, LoginScreen.class);
        startActivityForResult(loginIntent, request);
    }

}
