/*
 * Shows a hotel's header, its room list and an adjustable stay, starting from the hotel, JSON
 * query, dates and users in the launching intent. onCreate binds views, then reads the intent and
 * sends the room request, then formats the dates. The response replaces the hotel, fills the list
 * through RoomListAdapter and loads the first image. The plus and minus buttons move check-out by
 * one day, and the date picker replaces check-in; initDate keeps the stay at one night or more. A
 * book click opens BookHotelScreen_one with the hotel, room, dates and users.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.ImageGalleryViewPagerActivity;
import com.drabevo.frcltravel.app.adpaters.hotel.RoomListAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.widgets.AsyncImageView;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailScreen_one extends BaseActivity implements
        View.OnClickListener, RoomListAdapter.OnBookBtnClick {

    private ListView roomList;
    private TextView hotelname, hotelAddress, hotelInfo;
    private RealtimeHotelV4 realtimeHotelV4;
    /**
     * param is the JSON query sent as "json"; startime and endtime are check-in and check-out
     * strings parsed by DateUtils.
     */
    private String endtime, startime, param;
    private AsyncImageView asyncImageView;
    private RelativeLayout hotelinfo, hotellocation, startimeLayout;
    private ImageView dateSubtract, dateAdd;
    /**
     * Night count from the last initDate call; at one or fewer, the minus button is disabled.
     */
    private long diffDate;
    private ArrayList<PersonVo> users;
    private TextView starTimeTv, hotelOfftimeTv;
    /**
     * Request code for the date picker, handled in onActivityResult.
     */
    public static final int REQUEST_DATE = 0x100;
    /**
     * Set in onCreate and cleared in onDestroy; it holds the most recently created screen.
     */
    public static HotelDetailScreen_one instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail_screen_one);
        setTitleText("酒店详情");
        instance = this;
        initView();
        initData();
        // initDate has to follow initData, because it reads the date strings that initData takes
        // from the intent.
        initDate(startime, endtime);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so destroying an older screen keeps a newer
        // screen's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initData() {
        realtimeHotelV4 = (RealtimeHotelV4) getIntent().getSerializableExtra(
                "hotel");
        param = getIntent().getStringExtra("param");
        startime = getIntent().getStringExtra("startime");
        endtime = getIntent().getStringExtra("endtime");
        users = (ArrayList<PersonVo>) getIntent().getSerializableExtra("users");
        // Shows the intent's hotel at once, before the response arrives; hotelInfo also shows the
        // name.
        if (realtimeHotelV4 != null) {
            hotelname.setText(realtimeHotelV4.getHotelName());
            hotelAddress.setText(realtimeHotelV4.getHotelAddress());
            hotelInfo.setText(realtimeHotelV4.getHotelName());
        }
        getHotelDetail();

    }

    /**
     * Shows check-in and the stay length. If check-out is not after check-in, check-out is moved
     * to check-in plus one day and saved in endtime. Example: a first dateDiff element of -2 is
     * reset, and one night is shown.
     */
    private void initDate(String start, String end) {
        starTimeTv.setText(DateUtils.format(DateUtils.parseDate(start), "MM月dd日"));
        diffDate = DateUtils.dateDiff(start, end)[0];
        if (diffDate < 1) {
            end = DateUtils.format(DateUtils.addDate(DateUtils.parseDate(start), 1));
            endtime = end;
        }
        // Recomputed from the corrected check-out. Example: equal check-in and check-out give 0,
        // check-out moves one day ahead, and this gives 1, so the screen shows 住1晚 with minus
        // disabled.
        diffDate = DateUtils.dateDiff(start,end)[0];

        // With one night left, the minus button is disabled, so the button alone cannot move
        // check-out onto check-in.
        dateSubtract.setEnabled(diffDate<= 1?false:true);
        hotelOfftimeTv.setText("住" + diffDate + "晚   " + end + "("
                + DateUtils.getWeekStr(DateUtils.getCurrentDayOfWeek(end)) + ")  离店");
    }

    private void initView() {
        hotelname = (TextView) findViewById(R.id.hotel_name);
        hotelInfo = (TextView) findViewById(R.id.hotel_info_one);
        hotelAddress = (TextView) findViewById(R.id.address_one);
        roomList = (ListView) findViewById(R.id.hotel_room_list);
        starTimeTv = (TextView) findViewById(R.id.startime);
        startimeLayout = (RelativeLayout) findViewById(R.id.startimelayout);
        hotelOfftimeTv = (TextView) findViewById(R.id.hotle_off_time_one);
        dateSubtract = (ImageView) findViewById(R.id.date_subtract);
        dateAdd = (ImageView) findViewById(R.id.date_add);
        asyncImageView = (AsyncImageView) findViewById(R.id.asyncImageView);
        hotelinfo = (RelativeLayout) findViewById(R.id.hotel_info);
        hotellocation = (RelativeLayout) findViewById(R.id.hotel_detail_addr);

        asyncImageView.setOnClickListener(this);
        dateAdd.setOnClickListener(this);
        dateSubtract.setOnClickListener(this);
        startimeLayout.setOnClickListener(this);
        hotelinfo.setOnClickListener(this);
        hotellocation.setOnClickListener(this);
    }

    /**
     * A new adapter is built for each response, with this screen receiving the book clicks.
     */
    protected void showRooms(List<RealtimeHotelRoomV4> realtimeRooms) {
        RoomListAdapter adapter = new RoomListAdapter(this, realtimeRooms);
        adapter.setBookBtnClick(this);
        roomList.setAdapter(adapter);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    private void getHotelDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("json", param);
        // The message is set on the base class dialog before getWithProgress shows it.
        mProgressdDialog.setMessage("正在获取房间信息");
        getWithProgress(Constants.URL + "jaxrs/hotel/realtimeHotelRoomV4", params,
                new HotelDetailListener());
    }

    private void collectHotel() {

    }

    /**
     * Handles the room request: success replaces the hotel and fills the list, and both failure
     * callbacks show a long toast.
     */
    class HotelDetailListener implements HttpUtil.HttpCallbackListener {

        @Override
        public void onRequestSuccess(Object result, Object requestData) {
            String resultJson = result.toString();
            List<RealtimeHotelV4> realtimeHotelV4List = JSON.parseArray(resultJson, RealtimeHotelV4.class);

            // A null or empty list keeps the hotel that came with the intent.
            if (realtimeHotelV4List != null && realtimeHotelV4List.size() > 0) {
                realtimeHotelV4 = realtimeHotelV4List.get(0);
                showRooms(realtimeHotelV4
                        .getRealtimeRooms());

                // Only the first image URL is loaded into the header view.
                if (realtimeHotelV4.getImageList() != null && !realtimeHotelV4.getImageList().isEmpty()) {
                    asyncImageView.asyncLoadBitmapFromUrl(realtimeHotelV4.getImageList().get(0));
                }
            }
        }

        @Override
        public void onRequestFailed(String resultMsg) {
            Toast.makeText(HotelDetailScreen_one.this, resultMsg,
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onConnectionFailed() {
            Toast.makeText(HotelDetailScreen_one.this, "failed",
                    Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.asyncImageView:
                // Opens the gallery on the first image, with the full list to browse.
                if (realtimeHotelV4.getImageList() != null && realtimeHotelV4.getImageList().size() > 0) {
                    startImageGallery(this, realtimeHotelV4.getImageList().get(0), realtimeHotelV4.getImageList());
                }
                break;
            case R.id.hotel_detail_addr:
                try {
                    // Builds a geo URI of latitude and longitude; when no installed app handles
                    // it, ActivityNotFoundException leads to a toast instead of a crash.
                    Uri uri = Uri.parse("geo:" + realtimeHotelV4.getBDLatitude() + ","
                            + realtimeHotelV4.getBDLongitude());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                } catch (ActivityNotFoundException e) {
                    showShortToast("未找到任何地图服务");
                }
                break;
            case R.id.hotel_info:
                Intent intent = new Intent(this, HotelInfoScreen.class);
                intent.putExtra("hotel", realtimeHotelV4);
                startActivity(intent);
                break;
            case R.id.startimelayout:
                // Single-date mode; only the returned "startDate" is used, in onActivityResult.
                intent = new Intent(this, DatePikerScreen.class);
                intent.putExtra("mode", DatePikerScreen.MODE_SINGLE);
                startActivityForResult(intent, REQUEST_DATE);
                break;

            case R.id.date_subtract:
                // Moves check-out back one day. Example: two nights become one, and initDate then
                // disables minus; a check-out at or before check-in is reset to check-in plus one.
                endtime = DateUtils.format(DateUtils.addDate(
                        DateUtils.parseDate(endtime), -1));
                initDate(startime, endtime);
                break;
            case R.id.date_add:
                // Moves check-out forward one day; the code sets no upper limit here.
                endtime = DateUtils.format(DateUtils.addDate(
                        DateUtils.parseDate(endtime), 1));
                initDate(startime, endtime);
                break;
        }

        super.onClick(v);
    }

    /**
     * Loads the checked drawable and sets its bounds to its minimum width and height.
     */
    public void setCollected() {
        Drawable top = this
                .getResources()
                .getDrawable(R.drawable.hotel_search_travel_type_checked);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only an OK result with data is handled. A new check-in that reaches or passes check-out
        // makes initDate move check-out to the day after check-in.
        if (resultCode == RESULT_OK && data != null)
            switch (requestCode) {
                case REQUEST_DATE:
                    startime = DateUtils.format((Date) data
                            .getSerializableExtra("startDate"));
                    initDate(startime, endtime);

                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the current hotel, the chosen room, both dates and the users to the booking screen.
     */
    @Override
    public void onBookBtnClick(RealtimeHotelRoomV4 room) {
        Intent intent = new Intent(this,
                BookHotelScreen_one.class);
        intent.putExtra("hotel", realtimeHotelV4);
        intent.putExtra("room", room);
        intent.putExtra("startime", startime);
        intent.putExtra("endtime", endtime);
        intent.putExtra("users", users);
        startActivity(intent);
    }

    /**
     * @param activity   Activity对象
     * @param defaultUrl 要显示的图片Url
     * @param urls       Url列表
     */
    private void startImageGallery(Activity activity, String defaultUrl, ArrayList<String> urls) {
        Bundle bundle = new Bundle();
        // The URL list and starting URL travel inside a bundle stored under the "bundle" extra.
        bundle.putStringArrayList("urls", urls);
        bundle.putString("default_url", defaultUrl);

        Intent intent = new Intent(activity, ImageGalleryViewPagerActivity.class);
        intent.putExtra("bundle", bundle);
        // FLAG_ACTIVITY_NEW_TASK is added to the gallery intent before it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }
}
