/*
 * Launch screen that either shows four guide pages or a single splash image and then moves on to
 * MainActivityOne. onCreate reads the "first_in" preference to choose the pages, fills viewList,
 * sizes the indicator and sets the pager adapter. On the splash path a delayed handler message
 * calls toNext after 2000 ms; on the guide path only the button on the last guide page does.
 * Whichever path is taken, initData requests a location and restores the first stored user as the
 * logged-in user.
 */
package com.drabevo.frcltravel.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.j256.ormlite.dao.Dao;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LocationUtil;
import com.drabevo.frcltravel.app.common.utils.PreferenceUtil;
import com.drabevo.frcltravel.app.db.BaseDbHelper;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.widgets.PageDisplay;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class SplashScreen extends BaseActivity {
    private PageDisplay display;
    /**
     * Read from "first_in"; false selects the guide pages, true the timed splash.
     */
    private boolean isFirstIn;
    /**
     * Holds either the one splash view or the four guide views; both the adapter and the indicator
     * take their count from it.
     */
    private List<View> viewList;
    private ViewPager pager;
    private Context context;
    /**
     * Created in onCreate and cleared in onDestroy; any message it handles ends the screen through
     * toNext.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        headerView.setVisibility(View.GONE);
        isFirstIn = PreferenceUtil.getBoolean(context, "first_in");
        pager = (ViewPager) findViewById(R.id.vPager);
        display = (PageDisplay) findViewById(R.id.pageDisplay1);
        display.setPointResId(R.drawable.splash_selected, R.drawable.splash_unselected);
        viewList = new ArrayList<View>();
        // Inflated on both paths but added to viewList only on the splash path.
        View v1 = View.inflate(this, R.layout.layout_splash_img, null);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                display.setCurrentIndex(arg0);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                toNext();
            }
        };
        v1.setBackgroundResource(R.drawable.splash_1_one);
        if (!isFirstIn) {
            // Writes true so that a later launch reading the flag takes the splash branch.
            PreferenceUtil.putBoolean(context, "first_in", true);
            View v2 = View.inflate(this, R.layout.layout_splash_img, null);
            v2.setBackgroundResource(R.drawable.guide_1);
            View v3 = View.inflate(this, R.layout.layout_splash_img, null);
            v3.setBackgroundResource(R.drawable.guide_2);
            View v4 = View.inflate(this, R.layout.layout_splash_img, null);
            v4.setBackgroundResource(R.drawable.guide_3);
            View v5 = View.inflate(this, R.layout.layout_splash_last, null);
            v5.setBackgroundResource(R.drawable.guide_4);
            // Only the last guide page gets a listener, and the guide path sets no timer, so
            // leaving means swiping to page four and tapping.
            v5.findViewById(R.id.button).setOnClickListener(this);
            viewList.add(v2);
            viewList.add(v3);
            viewList.add(v4);
            viewList.add(v5);
        } else {
            // The indicator is hidden because a single page needs no dots.
            display.setVisibility(View.GONE);
            viewList.add(v1);
            handler.sendEmptyMessageDelayed(0, 2000);
        }

        // The count is set after the branch so it matches the one or four views added.
        display.setPageCount(viewList.size());
        pager.setAdapter(new SplashAdapter());
        initData();

    }

    /**
     * Runs on both paths. The location result is only logged, and the user restore sets
     * Constants.loginUser and LoginManager to the same first row, which decides whether later
     * screens see a login.
     */
    private void initData() {
        LocationUtil l = LocationUtil.getInstance(getApplicationContext());
        l.getLocation(new LocationUtil.OnLocationGetListener() {

            @Override
            public void onStartLocation() {

            }

            @Override
            public void onGetLocation(AMapLocation amapLocation) {
                Log.v("location", amapLocation + "");
            }
        });
        BaseDbHelper db = new BaseDbHelper(this);
        try {
            Dao<User, Integer> userDao = db.getDao(User.class);
            List<User> users = userDao.queryForAll();
            // A null or empty table leaves the login state as it was, so MainActivity can later
            // send the user to login.
            if (users != null && !users.isEmpty()) {
                Constants.loginUser = users.get(0);
                LoginManager.setCurrentLoginedUser(users.get(0));
            }
        } catch (SQLException e) {
            // A database error is only printed; startup continues with no restored user.
            e.printStackTrace();
        }
    }


    class SplashAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewList.get(position));

        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(viewList.get(position), 0);
            return viewList.get(position);
        }

    }

    @Override
    public void onClick(View v) {
        // toNext runs before the base handling, so the next screen has already started and this
        // activity is finishing when super.onClick runs.
        toNext();
        super.onClick(v);
    }

    private void toNext() {
        Intent i = new Intent(this, MainActivityOne.class);
        startActivity(i);
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed message so that toNext cannot start the next screen after this
        // activity is gone, for example when the user leaves within the 2000 ms.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
