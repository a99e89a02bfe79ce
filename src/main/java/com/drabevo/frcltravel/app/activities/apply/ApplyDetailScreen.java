/*
 * Shows one travel application, received as a serialized extra named "data" in the launching
 * Intent, as a read-only detail page. onCreate sets the layout and builds the airline lookup
 * parser, then initView binds every widget, then setSimpleData fills them. setSimpleData fills the
 * traveller, dates, cities and reason, then calls initFlightBook and initHotelBook. Those two
 * re-show the flight and hotel sections, which initView hid, only when the application's first
 * person carries that data. The widgets must be bound before any data is filled.
 */
package com.drabevo.frcltravel.app.activities.apply;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveFlightInfo;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveHotelInfo;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveOrderInfo;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;
import com.drabevo.frcltravel.app.entity.travel.TravelPersonDataRequest;

import java.util.ArrayList;

/**
 * Screen state is just the bound widgets, the application read from the Intent, and the airline
 * parser; nothing here writes back to the application.
 */
public class ApplyDetailScreen extends BaseActivity {
    private TextView username, usernum, userconscenter,starttime,endtime,shenpiren,reason,statcity,arrivecity;
    /**
     * Each template wraps the label and the value in differently coloured font tags; String.format
     * puts the date string where %s is, and Html.fromHtml turns the tags into coloured text.
     */
    private static String STARTTIMEHTML = "<font><font color=\"#333333\">开始日期:</font>"+"<font  color=\"#666666\" >%s</font></font>";
    private static String ENDTIMEHTML = "<font><font color=\"#333333\">结束日期:</font>"+"<font  color=\"#666666\" >%s</font></font>";
    private TravelBaseInfoRequest travelBaseInfoRequest;
    //机票信息
    private LinearLayout flightinfo,goflightinfo,backflightinfo;
    private TextView goflightmodelView,goflightnoView,goflightStartCityView,goflightarriveCityView,goflightPriceView,
            goflightRuleView,backflightmodelView,backflightnoView,backflightStartCityView,backflightarriveCityView,
            backflightPriceView,backflightRuleView;
    /**
     * Maps airline codes to company names for the flight rows; built in onCreate from the file
     * named by a string resource.
     */
    private XmlParser xmlParser;
    //酒店信息
    private LinearLayout hotelinfo;
    private TextView hoteladdress,hotelname,hoteltime,hotelprice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_travel_apply_detail);
        setTitleText("申请单详情");
        // Must exist before setSimpleData runs, because initFlightBook calls it on each shown
        // flight.
        xmlParser = new XmlParser(this,getResources().getString(R.string.airline_company_filename));
        initView();
        setSimpleData();
    }

    /**
     * 设置基本信息
     */
    private void setSimpleData() {
        // The extra is cast straight to TravelBaseInfoRequest; the rest of this class reads only
        // this object.
        travelBaseInfoRequest = (TravelBaseInfoRequest) getIntent().getSerializableExtra("data");
        // Only the first person in the list is shown. With a null or empty list the name, job
        // number and cost-centre views keep their layout text, while dates, cities and reason are
        // still filled.
        if(travelBaseInfoRequest.getPersonList()!=null&&travelBaseInfoRequest.getPersonList().size()>0){
            TravelPersonDataRequest travelPersonUtils = travelBaseInfoRequest.getPersonList().get(0);
            username.setText("姓名:" + travelPersonUtils.getName());
            usernum.setText("工号:" + travelPersonUtils.getJobno());
            userconscenter.setText("成本中心:" + travelPersonUtils.getCostcenterName() );
        }
        starttime.setText(Html.fromHtml(String.format(STARTTIMEHTML,travelBaseInfoRequest.getStartdate())));
        endtime.setText(Html.fromHtml(String.format(ENDTIMEHTML,travelBaseInfoRequest.getEnddate())));
        shenpiren.setText(travelBaseInfoRequest.getAddpersonName());
        statcity.setText(travelBaseInfoRequest.getStartcity());
        arrivecity.setText(travelBaseInfoRequest.getEndcity());
        // The reason is prefixed with a fixed label, as are name, job number and cost centre
        // above.
        reason.setText("出差事由:"+travelBaseInfoRequest.getReason());
        //显示飞机 酒店信息
        initFlightBook(travelBaseInfoRequest);
        initHotelBook(travelBaseInfoRequest);
    }
    /**
     * Only finds and casts views by id; it must run after setContentView, or findViewById finds
     * none of these ids.
     */
    private void initView() {
        username = (TextView) findViewById(R.id.username);
        usernum = (TextView) findViewById(R.id.usernum);
        userconscenter = (TextView) findViewById(R.id.userconcenter);
        starttime = (TextView) findViewById(R.id.starttime);
        endtime = (TextView) findViewById(R.id.endtime);
        statcity = (TextView) findViewById(R.id.start_city);
        arrivecity = (TextView) findViewById(R.id.arrive_city);
        shenpiren = (TextView) findViewById(R.id.usershenpi);
        reason = (TextView) findViewById(R.id.reason);
        flightinfo = (LinearLayout) findViewById(R.id.flightinfo);
        goflightinfo = (LinearLayout) findViewById(R.id.goflightlayout);
        backflightinfo = (LinearLayout) findViewById(R.id.backflightlayout);
        goflightmodelView = (TextView) findViewById(R.id.goflightmodel);
        goflightnoView = (TextView) findViewById(R.id.goflightno);
        goflightStartCityView = (TextView) findViewById(R.id.goflightstartcity);
        goflightarriveCityView = (TextView) findViewById(R.id.goflightarrivecity);
        goflightPriceView = (TextView) findViewById(R.id.goflightprice);
        goflightRuleView = (TextView) findViewById(R.id.goflightrule);
        backflightmodelView = (TextView) findViewById(R.id.backflightmodel);
        backflightnoView = (TextView) findViewById(R.id.backflightno);
        backflightStartCityView = (TextView) findViewById(R.id.backflightstartcity);
        backflightarriveCityView = (TextView) findViewById(R.id.backflightarrivecity);
        backflightPriceView = (TextView) findViewById(R.id.backflightprice);
        backflightRuleView = (TextView) findViewById(R.id.backflightrule);
        hotelinfo = (LinearLayout) findViewById(R.id.hotellyout);
        hoteladdress = (TextView) findViewById(R.id.hoteladdress);
        hotelname = (TextView) findViewById(R.id.hotelname);
        hoteltime = (TextView) findViewById(R.id.hotellastarrivetime);
        hotelprice = (TextView) findViewById(R.id.hotelprice);

        // Both sections start hidden so that a screen with no booking data shows neither; the init
        // methods below are the only places that make them visible.
        flightinfo.setVisibility(View.GONE);
        hotelinfo.setVisibility(View.GONE);
    }

    /**
     * 如果有机票信息 则显示
     */
    public void initFlightBook(TravelBaseInfoRequest travelBaseInfoRequest){
        // Flight data comes from the first person's order info, the same person used for the
        // header fields.
        ApproveOrderInfo orderinfo = travelBaseInfoRequest.getPersonList().get(0).getOrderInfo();
        if (orderinfo != null) {
            //有机票信息
           ArrayList<ApproveFlightInfo> flightinfoList = orderinfo.getDomeTicketFlight();
            if(flightinfoList!=null&&flightinfoList.size()>0){
                flightinfo.setVisibility(View.VISIBLE);
                // With one flight only the outbound block shows; with two or more both blocks
                // show. Entries after index 1 are never displayed. For example, a list of 3 shows
                // items 0 and 1.
                goflightinfo.setVisibility(flightinfoList.size()>=1?View.VISIBLE:View.GONE);
                backflightinfo.setVisibility(flightinfoList.size()>=2?View.VISIBLE:View.GONE);
                //显示去程
                ApproveFlightInfo goflight = flightinfoList.get(0);
                // Flight cities come from the application, not the flight record: outbound runs
                // start city to end city, and the return block swaps them.
                goflightarriveCityView.setText(travelBaseInfoRequest.getEndcity());
                goflightStartCityView.setText(travelBaseInfoRequest.getStartcity());
                goflightmodelView.setText(xmlParser.getCompanyNameByCode(goflight.getAirComp()));
                goflightnoView.setText(goflight.getFlightNo());
                // Price and rule rows are hidden for both legs; only airline name and flight
                // number are shown.
                goflightPriceView.setVisibility(View.GONE);
                goflightRuleView.setVisibility(View.GONE);
                //显示回程
                if(flightinfoList.size()>1){
                    ApproveFlightInfo backflight = flightinfoList.get(1);
                    backflightarriveCityView.setText(travelBaseInfoRequest.getStartcity());
                    backflightStartCityView.setText(travelBaseInfoRequest.getEndcity());
                    backflightmodelView.setText(xmlParser.getCompanyNameByCode(backflight.getAirComp()));
                    backflightnoView.setText(backflight.getFlightNo());
                    backflightPriceView.setVisibility(View.GONE);
                    backflightRuleView.setVisibility(View.GONE);
                }

            }else{
                // This branch and the one below hide the section again, which matters if these
                // methods run after data was already shown.
                flightinfo.setVisibility(View.GONE);
            }

        }else{
            flightinfo.setVisibility(View.GONE);
        }


    }
    /**
     * 如果有酒店信息 则显示
     */
    public void initHotelBook(TravelBaseInfoRequest travelBaseInfoRequest){
        // Hotel data also comes from the first person only.
        ApproveHotelInfo applyhotelinfo = travelBaseInfoRequest.getPersonList().get(0).getHotelInfo();
        if (applyhotelinfo != null) {
            // Any non-null hotel info shows the section, filling address, the check-in to
            // check-out range and the total price with a ￥ prefix; the hotel name view is left as
            // the layout defines it.
            hotelinfo.setVisibility(View.VISIBLE);
            hoteladdress.setText(applyhotelinfo.getHotelAddress());
            hoteltime.setText("入住时间:"+applyhotelinfo.getCheckInDate()+"至"+applyhotelinfo.getCheckOutDate());
            //只获得价格
            hotelprice.setText("￥"+applyhotelinfo.getTotalPrice());
        }else{
            hotelinfo.setVisibility(View.GONE);
        }

    }


}
