/*
 * Collects a flight-status search and starts FlightActionList with it. Two radio buttons switch
 * the form between a flight-number entry and a departure/arrival city pair, showing one layout and
 * hiding the other. City and date pickers are started for a result. onActivityResult stores what
 * they return in the fields that the search button reads later. The form opens on fixed defaults,
 * Shenzhen to Beijing and today, so a route search can be sent without picking anything.
 */
package com.drabevo.frcltravel.app.activities.flightaction;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.common.utils.CheckInput;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;

import java.util.Date;

public class FlightDynamicsScreen extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * These request codes tell onActivityResult which picker answered, so each must be distinct.
     */
    public static final int REQUEST_DATE = 23;
    private static final int REQUEST_FROM_CITY = 26;
    private static final int REQUEST_ARRIVE_CITY = 27;
    private TextView flydateTv,startCityTv,arriveCityTv;
    private LinearLayout flyDateLayout,startCityLayout,arriveCityLayout;
    private Button submit;
    /**
     * Set in initValue before any click can happen, so onClick can read their codes. A picker
     * result replaces the whole object.
     */
    private City startCity,arriveCity;
    /**
     * Only the flight-number search sends this date; a route search sends none, and the list then
     * treats it as today.
     */
    private Date flyDate;
    private EditText hangbanhao;
    private RadioButton hangbanhaoRb,citynameRb;
    private LinearLayout hangbanhaolayout;
    private RelativeLayout citynamelayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_dyamics_screen);
        setTitleText("航班动态");
        initView();
        initValue();
    }

    private void initView(){
        flydateTv = (TextView)findViewById(R.id.fa_title_time);
        startCityTv = (TextView)findViewById(R.id.fs_tv_start_city);
        startCityLayout  = (LinearLayout)findViewById(R.id.fs_ll_start_city);
        arriveCityTv = (TextView)findViewById(R.id.fs_tv_arrive_city);
        arriveCityLayout = (LinearLayout)findViewById(R.id.fs_ll_arrive_city);
        flyDateLayout = (LinearLayout)findViewById(R.id.date_hbh);
        submit = (Button)findViewById(R.id.fs_btn_search);
        hangbanhaoRb = (RadioButton)findViewById(R.id.hangbanhao);
        citynameRb = (RadioButton)findViewById(R.id.city_name);
        hangbanhaolayout = (LinearLayout)findViewById(R.id.hangbanhaolayout);
        citynamelayout = (RelativeLayout)findViewById(R.id.search_cityname);
        hangbanhao = (EditText)findViewById(R.id.input_hangbanhao);
        // The Activity itself handles clicks, and onClick tells the views apart by id.
        arriveCityLayout.setOnClickListener(this);
        startCityLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
        hangbanhaoRb.setOnCheckedChangeListener(this);
        citynameRb.setOnCheckedChangeListener(this);
    }
    private void initValue() {
        startCity = new City();
        startCity.setName("深圳");
        startCity.setCode("SZX");
        arriveCity = new City();
        arriveCity.setName("北京");
        arriveCity.setCode("PEK");
        flyDate = new Date();
        startCityTv.setText(startCity.getName());
        // Shows the formatted date, then two spaces, then the day-difference label from DateUtils.
        // onActivityResult rebuilds the same text when a new date arrives.
        flydateTv.setText(DateUtils.format(flyDate) + "  " + DateUtils.getDayDiffStr(flyDate));
        arriveCityTv.setText(arriveCity.getName());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.fs_ll_start_city:
                intent = new Intent(this,CityActivity.class);
                startActivityForResult(intent,REQUEST_FROM_CITY);
                break;
            case R.id.fs_ll_arrive_city:
                intent = new Intent(this,CityActivity.class);
                startActivityForResult(intent,REQUEST_ARRIVE_CITY);
                break;
            case R.id.date_hbh:
                intent = new Intent(this,DatePikerScreen.class);
                intent.putExtra("mode",1);
                startActivityForResult(intent,REQUEST_DATE);
                break;
            // Nothing is sent when neither radio button is checked, and each mode checks its own
            // input before starting the list.
            case R.id.fs_btn_search:
                intent = new Intent(FlightDynamicsScreen.this,FlightActionList.class);
                if(hangbanhaoRb.isChecked()){
                    if(CheckInput.isEmpty(hangbanhao)){
                        showShortToast("请输入要查询的航班号");
                    }else {
                        intent.putExtra("isCity",false);
                        // The flight number is trimmed, and the date is formatted with the same
                        // DateUtils.format that the list later passes on as its detail date.
                        intent.putExtra("flightNo", hangbanhao.getText().toString().trim());
                        intent.putExtra("flightdate", DateUtils.format(flyDate));
                        startActivity(intent);
                    }
                }else if(citynameRb.isChecked()){
                    // Cities are compared by code, not by name, so picking the same code for both
                    // ends is refused. Route mode passes the City objects themselves, because the
                    // list needs both their names and their codes.
                    if(startCity.getCode().equals(arriveCity.getCode())){
                        showShortToast("出发城市不能跟到达城市一致");
                    }else {
                        intent = new Intent(FlightDynamicsScreen.this,FlightActionList.class);
                        intent.putExtra("isCity",true);
                        intent.putExtra("startCity",startCity);
                        intent.putExtra("arriveCity",arriveCity);
                        startActivity(intent);
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous value. The date picker returns its date under
        // startDate, and both city pickers return under city.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_DATE:
                    flyDate = (Date)data.getSerializableExtra("startDate");
                    flydateTv.setText(DateUtils.format(flyDate) + "  " + DateUtils.getDayDiffStr(flyDate));
                    break;
                case REQUEST_FROM_CITY:
                    startCity = (City)data.getSerializableExtra("city");
                    startCityTv.setText(startCity.getName());
                    break;
                case REQUEST_ARRIVE_CITY:
                    arriveCity = (City)data.getSerializableExtra("city");
                    arriveCityTv.setText(arriveCity.getName());
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Resources res = getResources();
        // The checked button turns white, shows its own input layout and hides the other one. A
        // button that becomes unchecked goes back to the new_one colour.
        if(isChecked){
            buttonView.setTextColor(res.getColor(R.color.white));
            switch (buttonView.getId()){
                case R.id.hangbanhao:
                    hangbanhaolayout.setVisibility(View.VISIBLE);
                    citynamelayout.setVisibility(View.GONE);
                    break;
                case R.id.city_name:
                    hangbanhaolayout.setVisibility(View.GONE);
                    citynamelayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }else{
            buttonView.setTextColor(res.getColor(R.color.new_one));
        }
    }
}
