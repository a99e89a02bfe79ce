/*
 * Lets the user pick a city from an indexed list and returns it to the caller through setResult
 * under the CITY key. The CityAdapter list mixes real cities with header rows named by a letter or
 * "hot". The slide bar and keyword box only scroll this list, and taps on header rows are ignored.
 * With FLAG set to FLAG_ROUND, two taps collect a departure and an arrival city and return both as
 * a list; any other flag returns the single tapped city. The AMap location callback only logs
 * failed fixes.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.CityAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.LocationUtil;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.widgets.SlideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener,AMapLocationListener {

	private ListView citiesView;
	private CityAdapter adapter;
	private EditText keywordView;
	private SlideBar slideBar;
	LocationUtil lUtil;
	private List<String> lettersList;
	public static final String FLAG = "flag";
	/**
	 * Any FLAG value other than FLAG_ROUND, including the -1 used when the extra is missing, gives
	 * single-city mode.
	 */
	public static final int FLAG_SINGLE = 12345;
	public static final int FLAG_ROUND = 45678;
	private int chooseFlag;
	private TextView selectedView;
	private LocationManagerProxy mLocationManagerProxy;
	/**
	 * Round-trip picks are kept in tap order, with index 0 the departure and index 1 the arrival.
	 * Clicking selected_view clears them.
	 */
	private ArrayList<City> cityies = new ArrayList<City>();
	public static final String CITY = "city";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		citiesView = (ListView) findViewById(R.id.city_list);
		slideBar = (SlideBar) findViewById(R.id.slideBar1);

		keywordView = (EditText) findViewById(R.id.key_view);
		adapter = new CityAdapter(this);
		citiesView.setAdapter(adapter);
		citiesView.setOnItemClickListener(this);

		// 初始化标识已选的View
		selectedView = (TextView) findViewById(R.id.selected_view);

		// The slide bar letters are wrapped in a list so that onItemClick can spot header rows
		// with contains.
		lettersList = Arrays.asList(SlideBar.letters);
		slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {

			@Override
			public void onTouchLetterChange(MotionEvent event, String s) {
				// Letter header rows have the letter itself as their name.
				for (int i = 0;i<adapter.getList().size();i++) {
					City city = adapter.getList().get(i);
					String letter = city.getName();
					// The scan runs top-down and stops at the first row whose name equals the
					// touched letter, ignoring case.
					if (s.equalsIgnoreCase(letter)) {
						citiesView.setSelection(i);
						break;
					}else if("#".equals(s)){
						citiesView.setSelection(0);
					}
				}
			}
		});

		findViewById(R.id.selected_view).setOnClickListener(this);
		chooseFlag = getIntent().getIntExtra(FLAG, -1);
		if (chooseFlag == FLAG_ROUND) {
			setTitleText("出发城市");
		} else {
			setTitleText("选择城市");
		}
		keywordView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The list only scrolls to the first city whose name, code or spell starts with
				// the key; nothing is filtered out. Matching here is case-sensitive, and an empty
				// key matches the first row, so clearing the box scrolls back to the top.
				String key = s.toString();
				if (adapter != null) {
					List<City> list = adapter.getList();
					for (int i = 0; i < list.size(); i++) {
						City city = list.get(i);
						if (city.getName().startsWith(key)
								|| city.getCode().startsWith(key)
								|| city.getSpell().startsWith(key)) {
							citiesView.setSelection(i);
							break;
						}
					}
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		City city = adapter.getList().get(position);
		// Header rows, named by a slide bar letter or "hot", are not cities, so tapping them does
		// nothing.
		if (lettersList.contains(city.getName())
				|| "hot".equalsIgnoreCase(city.getName())) {
			return;
		}
		if (chooseFlag == FLAG_ROUND) {
			cityies.add(city);
			if (cityies.size() > 0)
				selectedView.setVisibility(View.VISIBLE);
			// The first pick is shown as the departure and the title turns to the arrival prompt.
			// The second pick returns both, for example tapping A then B returns [A, B].
			if (cityies.size() == 1) {
				selectedView.setText("出发：" + cityies.get(0).getName());
				setTitleText("到达城市");
			}
			if (cityies.size() == 2) {
				selectedView.setText("出发：" + cityies.get(0).getName() + "\t到达："
						+ cityies.get(1).getName());
				Intent intent = new Intent();
				intent.putExtra(CITY, cityies);
				setResult(RESULT_OK, intent);
				finish();
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra(CITY, city);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// This resets the round-trip picks and the title so the user can choose the departure
		// again. onCreate registers this handler on selected_view.
		selectedView.setText("");
		cityies.clear();
		setTitleText("出发城市");
		super.onClick(v);
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		   // A non-null result with error code 0 takes no action; any other result logs its error
		   // code, or "null" when there is no location.
		   if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            } else {
            	Log.e("AmapErr","Location ERR:" + (amapLocation == null ? "null"
            			: String.valueOf(amapLocation.getAMapException().getErrorCode())));
            }
		
	}

}
