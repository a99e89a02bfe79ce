/*
 * Hotel search form screen that keeps a check-in and check-out date as yyyy-MM-dd strings, plus a
 * price/star filter and a keyword, and shows them in text views. Some clicks change the check-out
 * date in place. Others launch picker screens for dates, price/star and keyword, and their answers
 * come back through onActivityResult under the matching request codes. getLiveDate counts the
 * nights and, as a side effect, turns the minus button on or off. So each path that redraws the
 * night count also refreshes that button.
 */
package com.drabevo.frcltravel.app.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.hotel.HotelDialogScreenActivity;
import com.drabevo.frcltravel.app.activities.hotel.HotelExtendSearch;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;
import com.drabevo.frcltravel.app.widgets.ScheduleDateTag;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Test extends BaseActivity implements  View.OnClickListener{

    /**
     * Default text of the price/star summary; the price close button later writes the label "价格不限"
     * plus hotel_rank entry 0 instead of this constant.
     */
    private static final String screenTvStr = "价格不限/星级不限";
    private static final String TvStr = "位置/酒店名/行政区/商圈";
    /**
     * Request code for the price/star screen; onActivityResult reads price and star positions
     * under it.
     */
    private static final int SCREEN = 5;
    private MainApp app;
    private Resources r = null;
    private TextView tvLiveoutdate, tvLiveDate,tvLiveindate,tvLiveindateweek, tvCity, screenTv, etHotelName,tv_guanjianziView;
    private LinearLayout TimeLy, check_keyLayout, check_priceLayout,check_cityLayout;
    public static final int FLAG_CLASS = 21;
    /**
     * Static, so the check-in date is shared by all instances of this activity; onCreate
     * overwrites it with today on each creation.
     */
    private static String strLiveinDate = "";
    private String strLiveoutDate = "";
    private ImageView ivoutDateadd, ivoutDatesubtract;
    private Button key_closeBt,price_closeBt;

    /**
     * Loaded in onCreate from price_range and hotel_rank; positions returned by the filter screen
     * index into them, so a position outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String[] price, starti;


    public static final String ISLAT = "islat";
    public static final int NOTERM = 1424;
    private final int CITY_SELECTOR = 0;
    /**
     * Request code for the date picker, matched in onActivityResult.
     */
    private final int CALENDAR_TIME = 1411;
    /**
     * Request code for the keyword screen, matched in onActivityResult.
     */
    private static final int SEARCH_EXTEND = 8;
    private String strCityID = "", strCityName = "";
    private int citylocation = 0;

    private boolean blnIsCityChanged = true;
    private String oneString;
    private String twoString;
    /**
     * Current price label and star position, the star kept as a string index into hotel_rank; the
     * price close button resets both together.
     */
    private String strPrice="价格不限";
    private String starstr="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        app = (MainApp) getApplication();
        r = getResources();

        //获取到要赋值的文本
        Intent intent = getIntent();
        // Either extra may be absent; the keyword view shows "position" and falls back to "text"
        // only when "position" is null.
        oneString = intent.getStringExtra("position");
        twoString = intent.getStringExtra("text");
        Log.d("TAG", "oneString==" + oneString);
        Log.d("TAG", "twoString==" + twoString);

        // Views must be bound before etHotelName is written below.
        initialControls();
        price = getResources().getStringArray(R.array.price_range);
        starti=getResources().getStringArray(R.array.hotel_rank);
        String startDate = Common.getToday();
        // Check-out defaults to one day after check-in, so the form starts with a one-night stay.
        String backDate = Common.getDate(startDate, 1);
        strLiveinDate=startDate;
        strLiveoutDate=backDate;
        if (oneString == null) {
            etHotelName.setText(twoString);
        } else {
            etHotelName.setText(oneString);
        }

    }

    /**
     * Registers this activity as click listener on most controls; the minus button is left out
     * here because getLiveDate attaches or removes its listener depending on the night count.
     */
    private void initialControls() {
        tvLiveoutdate = (TextView) findViewById(R.id.date_out);
        tvLiveDate = (TextView) findViewById(R.id.live_date);
        tvLiveindate = (TextView) findViewById(R.id.date_in);
        tvLiveindateweek= (TextView) findViewById(R.id.date_in_week);
        ivoutDatesubtract = (ImageView) findViewById(R.id.date_subtract);
        ivoutDateadd = (ImageView) findViewById(R.id.date_add);
        // 出发返回时间
        TimeLy = (LinearLayout) findViewById(R.id.fs_go_back_time);
        TimeLy.setOnClickListener(this);
        ivoutDateadd.setOnClickListener(this);
        //关键字关闭按钮
        key_closeBt= (Button) findViewById(R.id.key_close_bt);
        key_closeBt.setOnClickListener(this);
        //价格关闭按钮
        price_closeBt= (Button) findViewById(R.id.price_close_bt);
        price_closeBt.setOnClickListener(this);

        tvCity = (TextView) findViewById(R.id.city_name);
        screenTv = (TextView) findViewById(R.id.tv_hs_star_price);
        screenTv.setText(screenTvStr);
        etHotelName = (TextView) findViewById(R.id.key);
        // Same view under a second name; the keyword close button and the keyword result both
        // write through tv_guanjianziView.
        tv_guanjianziView = etHotelName;
        // 关键字选择
        check_keyLayout = (LinearLayout) findViewById(R.id.check_key);
        check_keyLayout.setOnClickListener(this);
        // 价格选择
        check_priceLayout = (LinearLayout) findViewById(R.id.check_price);
        check_priceLayout.setOnClickListener(this);
        // 城市选择
        check_cityLayout = (LinearLayout) findViewById(R.id.check_city);
        check_cityLayout.setOnClickListener(this);
    }

    /**
     * Either tag may be null to leave that side unchanged. The night count is recomputed only when
     * backDateTag is given and uses strLiveinDate as it stands then, so the start tag is applied
     * first.
     */
    void flushDate(ScheduleDateTag startDateTag, ScheduleDateTag backDateTag) {
        if (startDateTag != null) {
            String month;
            // Pads to two digits, e.g. month 3 becomes "03", so the string matches the yyyy-MM-dd
            // pattern that convertTime splits and SimpleDateFormat parses.
            if (startDateTag.getMonth() < 10) {
                month = "0" + startDateTag.getMonth();
            } else {
                month = "" + startDateTag.getMonth();
            }
            String day;
            if (startDateTag.getDay() < 10) {
                day = "0" + startDateTag.getDay();
            } else {
                day = "" + startDateTag.getDay();
            }
            strLiveinDate = startDateTag.getYear() + "-" + month + "-" + day;
            tvLiveindate.setText(convertTime(strLiveinDate));
            // Weekday plus the year taken from the first dash-separated field.
            tvLiveindateweek.setText("周"+Common.getDayOfWeek(strLiveinDate)+"  "+strLiveinDate.split("-")[0]+"年");
        }
        if (backDateTag != null) {
            String month;
            if (backDateTag.getMonth() < 10) {
                month = "0" + backDateTag.getMonth();
            } else {
                month = backDateTag.getMonth() + "";
            }

            String day;
            if (backDateTag.getDay() < 10) {
                day = "0" + backDateTag.getDay();
            } else {
                day = backDateTag.getDay() + "";
            }

            strLiveoutDate = backDateTag.getYear() + "-" + month + "-" + day;

            // getLiveDate throws if a date fails to parse; the label then shows an error text
            // instead of a count.
            try {
                tvLiveDate.setText("住 " + getLiveDate(strLiveoutDate, strLiveinDate) + " 晚");
            } catch (Exception e) {
                tvLiveDate.setText("异常");
                e.printStackTrace();
            }
            tvLiveoutdate.setText(convertTime(strLiveoutDate) + "  周" + Common.getDayOfWeek(strLiveoutDate));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 日期减一天
            case R.id.date_subtract:
                try {
                    // Shortens only while at least two nights remain, so the stay never drops
                    // below one night. E.g. with a 2-night stay, check-out moves back a day and
                    // the recount below gives 1, which disables the minus button.
                    if (getLiveDate(strLiveoutDate, strLiveinDate) >= 2) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
                        Date d;
                        d = df.parse(strLiveoutDate);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(d);
                        cal.add(Calendar.DATE, -1);
                        strLiveoutDate = df.format(cal.getTime());
                        tvLiveoutdate.setText(convertTime(strLiveoutDate) + "  周" + Common.getDayOfWeek(strLiveoutDate));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Recomputed even when nothing changed, so the label and the minus button
                    // state follow the current dates.
                    tvLiveDate.setText("住 " + getLiveDate(strLiveoutDate, strLiveinDate) + " 晚");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvLiveDate.setText("异常");
                }

                break;
            // 日期加一天
            case R.id.date_add:
                try {
                    // No upper limit: each click moves check-out one calendar day later, and
                    // Calendar handles month and year rollover.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
                    Date d;
                    d = df.parse(strLiveoutDate);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    cal.add(Calendar.DATE, 1);
                    strLiveoutDate = df.format(cal.getTime());
                    tvLiveoutdate.setText(convertTime(strLiveoutDate) + "  周" + Common.getDayOfWeek(strLiveoutDate));
                } catch (Exception e) {
                } 
                
                try {
                    // This recount re-enables the minus button once the stay reaches two nights.
                    tvLiveDate.setText("住 " + getLiveDate(strLiveoutDate, strLiveinDate) + " 晚");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvLiveDate.setText("异常");
                }

                break;

            // 点击进入价格、星级的筛选界面
            case R.id.check_price:
                Intent iscreen = new Intent();
                iscreen.setClass(Test.this, HotelDialogScreenActivity.class);
                // The chosen price and star positions come back in onActivityResult under SCREEN.
                startActivityForResult(iscreen, SCREEN);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            // 时间选择
            case R.id.fs_go_back_time:
                // The picker gets its labels and isneedback=true; its result is handled under
                // CALENDAR_TIME.
                Intent i = new Intent(Test.this, DatePikerScreen.class);
                i.putExtra("startStr", "入住");
                i.putExtra("header", "酒店查询");
                i.putExtra("backStr", "离店");
                i.putExtra("isneedback", true);
                startActivityForResult(i, CALENDAR_TIME);
                break;


            //关键字选择
            case R.id.check_key:
                Intent intent = new Intent();
                intent.setClass(Test.this, HotelExtendSearch.class);
                intent.putExtra("cityId", strCityID);
                intent.putExtra("strCityName", strCityName);
                // The picked area comes back as a PinpaiResult under SEARCH_EXTEND.
                intent.putExtra("FROM", "GLOABLE");
                startActivityForResult(intent, SEARCH_EXTEND);
                break;
            case R.id.key_close_bt:
                // Restores the placeholder text (same as TvStr) and hides the close button until a
                // new keyword is picked.
                tv_guanjianziView.setText("位置/酒店名/行政区/商圈");
                key_closeBt.setVisibility(View.GONE);
                break;
            case  R.id.check_city:
                Intent test=new Intent();
                // Opens TestOne with a fixed city id and expects no result back.
                test.setClass(Test.this,TestOne.class);
                test.putExtra("cityid","10522");
                startActivity(test);
                break;
            case R.id.price_close_bt:
                strPrice="价格不限";
                starstr="0";
                // starstr "0" selects the first hotel_rank entry; trim strips spaces around the
                // index before parsing.
                screenTv.setText(strPrice+"/"+starti[Integer.parseInt(starstr.trim())]);
                price_closeBt.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Applies what the launched screens picked: the check-in day (the stay starts again at one
     * night), the price and star filter (positions in price_range and hotel_rank) and the keyword.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CALENDAR_TIME:
                    Calendar day = Calendar.getInstance();
                    // Months are shifted by one because Calendar.MONTH is zero-based while
                    // ScheduleDateTag takes 1 to 12; adding one calendar day gives the check-out
                    // tag across month ends.
                    day.setTime((Date) data.getSerializableExtra(DatePikerScreen.START_DATE));
                    ScheduleDateTag in = new ScheduleDateTag(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
                    day.add(Calendar.DATE, 1);
                    flushDate(in, new ScheduleDateTag(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
                    break;
                case SCREEN:
                    // Both extras are string positions; the price is turned into its label here,
                    // while the star stays a string and is resolved at display time.
                    strPrice = price[Integer.parseInt(data.getStringExtra(HotelDialogScreenActivity.PRICESTRING))];
                    starstr = data.getStringExtra(HotelDialogScreenActivity.STARSTRING);
                    screenTv.setText(strPrice + "/" + starti[Integer.parseInt(starstr.trim())]);
                    price_closeBt.setVisibility(View.VISIBLE);
                    break;
                case SEARCH_EXTEND:
                    // Only the area name is shown; no other field of the result is kept.
                    PinpaiResult pinpai = (PinpaiResult) data.getSerializableExtra(HotelExtendSearch.SHANGQUAN);
                    tv_guanjianziView.setText(pinpai.getAreaName());
                    key_closeBt.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    // 将yyyy-MM-dd格式的日期转换成"MM月dd日"，如2010-01-06转换成01月06日
    private String convertTime(String DateString) {
        // Expects at least three dash-separated parts; fewer throws
        // ArrayIndexOutOfBoundsException.
        String[] timeStr = DateString.split("-");
        return timeStr[1] + "月" + timeStr[2] + "日";
    }

    // 计算入住日期到离店日期相差的天数，并据此更新减一天按钮的状态
    private int getLiveDate(String outstr, String instr) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // A parse failure throws ParseException to the caller, which shows the error label.
        cal.setTime(sdf.parse(instr));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(outstr));
        long time2 = cal.getTimeInMillis();
        // One day is 86,400,000 ms; rounding keeps a daylight saving hour from dropping a night.
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        // Narrows the long day count to int through its string form.
        int daynumber = Integer.parseInt(String.valueOf(between_days));
        // Two or more nights enable the minus button with its active image; one night or fewer,
        // including check-out on or before check-in, show the inactive image and clear the
        // listener.
        if (daynumber > 1) {
            ivoutDatesubtract.setImageResource(R.drawable.btn_subtract_zl_bg_xml);
            ivoutDatesubtract.setOnClickListener(this);
        } else {
            ivoutDatesubtract.setImageResource(R.drawable.img_subtract_zl);
            ivoutDatesubtract.setOnClickListener(null);
        }


        return daynumber;
    }


    /**
     * Redraws all four date labels from the stored strings, giving the same output as flushDate
     * without changing either date.
     */
    void flushTvDate() {
        tvLiveindate.setText(convertTime(strLiveinDate));
        tvLiveindateweek.setText("周"+Common.getDayOfWeek(strLiveinDate)+"  "+strLiveinDate.split("-")[0]+"年");

        try {
            tvLiveDate.setText("住 " + getLiveDate(strLiveoutDate, strLiveinDate) + " 晚");
        } catch (Exception e) {
            tvLiveDate.setText("异常");
            e.printStackTrace();
        }
        tvLiveoutdate.setText(convertTime(strLiveoutDate) + "  周" + Common.getDayOfWeek(strLiveoutDate));
    }
}
