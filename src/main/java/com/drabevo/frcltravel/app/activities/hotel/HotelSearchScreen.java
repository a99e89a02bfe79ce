/*
 * Collects hotel search criteria and opens HotelListScreen with them. The criteria are a city or
 * the current location, check-in and check-out dates, guests, an area or brand pick, a price and
 * star filter, and a booking type. Pickers started with startActivityForResult report back through
 * onActivityResult, which writes the shared fields city, m, startDate, endDate, selectedUsers and
 * pinpaiResult. getHotel reads those fields, builds a parameter map and serializes it to JSON with
 * fastjson. A city and a location search replace each other: picking a city clears m, and a
 * location fix clears city.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectHotelScreen;
import com.drabevo.frcltravel.app.adpaters.hotel.SelectedGuestsAdapter;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.LocationUtil;
import com.drabevo.frcltravel.app.common.utils.ObjectIsNull;
import com.drabevo.frcltravel.app.common.views.BaseSwipeListViewListener;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.hotel.GeoMod;
import com.drabevo.frcltravel.app.entity.hotel.HotelStar;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;
import com.drabevo.frcltravel.app.widgets.HotelStarDialog;
import com.drabevo.frcltravel.app.widgets.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HotelSearchScreen extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, HotelStarDialog.OnHotelStarSelectClickListener {

	public static HotelSearchScreen instance;

	/**
	 * 价格不限时候传此值.
	 * */
	public static final int LOWEST_PRICE_UNLIMIT = 2;
	/**
	 * Sent as highestPrice, paired with LOWEST_PRICE_UNLIMIT as lowestPrice, when getHotel finds
	 * no HotelStar filter object.
	 */
	public static final int HIGHEST_PRICE_UNLIMIT = 1000000;

	private TextView tvLiveDate;
	private final int LIVE_OUT_DATE = 2;
	private EditText keywordInputView;
	private TextView cityView;
	private TextView hotleInDateView;
	private TextView hotleInTimeView;
	private TextView hotleOffDateView;
	private TextView hotleOffTimeView;
	private TextView shangquanTextView;
	private RadioGroup orderType;

    /** intent extra params key : id for guests type. **/
    public static final String GUESTS_TYPE = "guests_type";
    public static final int FLAG_CLASS = 21;
	/**
	 * Used as the request code when HotelExtendSearch is started for an area or brand pick; its
	 * result comes back under the "screen_shangquan" extra.
	 */
	public static final int SHANGQUAN = 6;
    public static final int SCREEN = 5;
    public static final int NOTERM = 1424;
	private ListViewForScrollView guestsContainer;

	/** Request code for activity city select. * */
	private static final int REQUEST_CITY = 12;

	/** Request code for select start and end date. **/
    private static final int REQUEST_DATE = 23;

	/** Request code for select some guests. **/
	private static final int REQUEST_GUESTS = 10;

	private RelativeLayout shoucanLayout;

	/** City selected in CityActivity. **/
	private City city;

	/** Selected guests. **/
	private ArrayList<PersonVo> selectedUsers;

	private LinearLayout cityLayout;

	private RelativeLayout hotel_nearby;

	private TextView hotel_nearby_addressView;

	private LinearLayout myaddressLayout;

	private RadioButton normalSearch;

	private RadioButton usualSearch;

	private SelectedGuestsAdapter guestAdapter;

	/**
	 * Rebuilt from scratch on every search in getHotel, so values from an earlier search never
	 * carry over.
	 */
	private Map<String, Object> params;

	private String[] starti;
	private String[] price;
	private TextView screenTv;
	private static final int REQUEST_FILTER = 34;

	private String strPrice = "\u4ef7\u683c\u4e0d\u9650";

	private String starstr = "0";
	private HotelStar hotelStar;
	/**
	 * Initial text of the price and star label. It matches the 150-300 default that onCreate puts
	 * into hotelStar, and stays until onStarClick replaces it.
	 */
	private static final String screenTvStr = "\uFFE5 150-300/" + "\u661f"
			+ "级不限";
	/**
	 * Set from the login state at creation, then set true or false by the booking-type radio group
	 * listener in initViews.
	 */
	private boolean orderTypeFlag;
	private ImageView ivoutDatesubtract;
	private ImageView ivoutDateadd;

	/**
	 * Check-in and check-out dates, set by initDate. flushDate keeps the labels in step with these
	 * two fields after every change.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * Location-based search area built from a location fix. When non-null, getHotel sends it in
	 * place of a city ID.
	 */
	private GeoMod m;
	/**
	 * Area or brand chosen in HotelExtendSearch. getHotel turns it into districtID and hotelName
	 * parameters.
	 */
	private PinpaiResult pinpaiResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The newest instance is stored in a static field. Each onCreate overwrites it, and
        // onDestroy clears it when it still refers to this instance.
        instance = this;
        setContentView(R.layout.activity_hotel_search_screen_one);
        //判断当前是否登录了
        orderTypeFlag = LoginManager.hasLogin(this);
        // Views must be bound before initDate runs, because initDate writes to cityView, the guest
        // adapter and the date labels through flushDate.
        initViews();
        //初始化时间。
        initDate();
        setTitleText("酒店查询");


        // Default filter of 150 to 300 with STAR_ONE. getHotel treats STAR_ONE as "no star filter"
        // and leaves hotelStar out of the request.
        hotelStar = new HotelStar();
        hotelStar.setHigh_price("300");
        hotelStar.setLow_price("150");
        hotelStar.setPricelevel(HotelStar.PRICE_THREE);
        hotelStar.setStarlevel(HotelStar.STAR_ONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private void initViews() {
    	shangquanTextView = (TextView) findViewById(R.id.tv_hs_shangquan);
        tvLiveDate = (TextView) findViewById(R.id.live_date);
        ivoutDatesubtract = (ImageView) findViewById(R.id.date_subtract);
        ivoutDateadd = (ImageView) findViewById(R.id.date_add);
        hotel_nearby_addressView = (TextView) findViewById(R.id.hotel_nearby_address);
        hotel_nearby = (RelativeLayout) findViewById(R.id.hotel_nearby_one);
        myaddressLayout = (LinearLayout) findViewById(R.id.wodeweizhi);
        cityLayout = (LinearLayout) findViewById(R.id.city_layout);
        cityView = (TextView) findViewById(R.id.city_name_one);
        shoucanLayout = (RelativeLayout) findViewById(R.id.hotel_shoucang);
        hotleInTimeView = (TextView) findViewById(R.id.hotle_in_time_one);
        hotleOffTimeView = (TextView) findViewById(R.id.hotle_off_time_one);
        hotleInDateView = (TextView) findViewById(R.id.hotle_in_date_one);

        normalSearch = (RadioButton) findViewById(R.id.normal_search);
        usualSearch = (RadioButton) findViewById(R.id.usual_hotel);
        keywordInputView = (EditText) findViewById(R.id.key_word_input);
        shoucanLayout = (RelativeLayout) findViewById(R.id.hotel_shoucang);
        shoucanLayout.setOnClickListener(this);

        screenTv = (TextView) findViewById(R.id.tv_hs_star_price);
        screenTv.setText(screenTvStr);
        price = getResources().getStringArray(R.array.price_range);
        starti = getResources().getStringArray(R.array.hotel_rank);

        orderType = (RadioGroup) findViewById(R.id.travle_type_chooser);
        guestsContainer = (ListViewForScrollView) findViewById(R.id.guests_container);
        guestAdapter = new SelectedGuestsAdapter(this);
        guestsContainer.setAdapter(guestAdapter);
        // Keeps selectedUsers in step with the adapter when a row is removed. The adapter is
        // filled from this same list, so a row position is also the list index.
        onItemRemovedLitener = new SelectedGuestsAdapter.OnItemRemovedLitener() {
            @Override
            public void onItemRemoved(int position) {
                selectedUsers.remove(position);
            }
        };
        guestAdapter.setOnItemRemovedLitener(onItemRemovedLitener);
        guestsContainer.setSwipeListViewListener(swipeListViewListener);
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = getResources().getDrawable(
                        Integer.parseInt(source));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        // Public booking is preselected only for a logged-in user; otherwise private booking is
        // checked.
        if (LoginManager.hasLogin(this)) {
            orderType.check(R.id.public_reason);
        } else {
            orderType.check(R.id.privicy);
        }

        LinearLayout layout = (LinearLayout) findViewById(R.id.search_btn_one);
        normalSearch.setOnCheckedChangeListener(this);
        usualSearch.setOnCheckedChangeListener(this);
        // If public is chosen while logged out, the listener checks privicy instead. That re-check
        // fires the listener again, which sets orderTypeFlag to false.
        orderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.public_reason:
                        if (LoginManager.hasLogin(HotelSearchScreen.this)) {
                            orderTypeFlag = true;
                        } else {
                            orderType.check(R.id.privicy);
                            showShortToast("请先登录");
                        }
                        break;
                    case R.id.privicy:
                        orderTypeFlag = false;
                        break;
                }
            }
        });
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Moves check-out one day earlier. flushDate disables this button once the stay is one
		// night, so the stay cannot drop below one night from here.
		case R.id.date_subtract:
			endDate = DateUtils.addDate(endDate, -1);
			flushDate(startDate, endDate);
			break;
		case R.id.date_add:
			endDate = DateUtils.getAfterDate(endDate, 1);
			flushDate(startDate, endDate);
			break;
		case R.id.guests_input_one:
			// Select who live in the hotel.
			if (LoginManager.hasLogin(this)) {
				getGuests();
			} else {
				Intent login = new Intent(this, LoginScreen.class);
				startActivity(login);
				showShortToast("请先登录");
			}
			break;
		// Picking a city hides the nearby-address panel; the chosen city arrives later in
		// onActivityResult.
		case R.id.city_name_layout:
			// Select arrive city.
			Intent cityIntent = new Intent(this, CityActivity.class);
			startActivityForResult(cityIntent, REQUEST_CITY);
			hotel_nearby.setVisibility(View.GONE);
			break;
		case R.id.wodeweizhi:
			// 当前位置。
			LocationUtil locationUtil = LocationUtil.getInstance(this);
			if (!locationUtil.isLocation()) {
				locationUtil.getLocation(new LocationUtil.OnLocationGetListener() {

					@Override
					public void onGetLocation(AMapLocation location) {
						// A fix with an address shows that address in the city field, drops any
						// chosen city and builds a GeoMod with mode 1 and radius 10 around the fix
						// coordinates. A fix without an address, or no fix at all, only shows an
						// error toast.
						if (location != null) {
							if (!ObjectIsNull.check(location.getAddress())) {

								cityView.setText(location.getAddress());
								city = null;
								m = new GeoMod();
								m.setMode(1);
								m.setRadius(10);
								m.setCity(location.getCity());
								m.setStartLat(location.getLatitude());
								m.setStartLgt(location.getLongitude());
							} else {
								showShortToast(getResources().getString(
										R.string.location_error));
							}
						} else {
							showShortToast(getResources().getString(
									R.string.location_error));
						}

						// The nearby label is updated for any non-null fix, even one whose address
						// failed the check above.
						if (location != null) {
							hotel_nearby_addressView.setText(location.getAddress());
						}
					}

					@Override
					public void onStartLocation() {
						showShortToast(getResources().getString(
								R.string.locationing));
					}

				});
			} else {
				showShortToast(getResources().getString(R.string.locationing));
			}
			break;
		// Single mode returns only a start date; onActivityResult then adjusts the check-out date
		// to fit.
		case R.id.date_select_layout_one:
			// Select start and end date.
			Intent datePickerIntent = new Intent(this, DatePikerScreen.class);
			datePickerIntent.putExtra("mode", DatePikerScreen.MODE_SINGLE);
			startActivityForResult(datePickerIntent,
					HotelSearchScreen.REQUEST_DATE);
			break;
		// Passes the current city, which is null after a location fix or when no city has been
		// chosen.
		case R.id.hotel_name_choose_one:
			Intent intent = new Intent();
			intent.setClass(this, HotelExtendSearch.class);
			intent.putExtra("city", city);
			startActivityForResult(intent, SHANGQUAN);
			break;
		// The dialog is filled with the current filter after show(); the user's choice comes back
		// through onStarClick.
		case R.id.check_price:
			HotelStarDialog dialog = new HotelStarDialog(this);
			dialog.setOnHotelStarSelectClickListener(this);
			dialog.show();
			dialog.initHotel(hotelStar);
			break;
		case R.id.search_btn_one:
			getHotel();
			break;
		case R.id.hotel_shoucang:
			Intent scollection = new Intent(this, PersonalCollectHotelScreen.class);
			startActivity(scollection);
			break;
		}
	}

	/**
	 * Writes the check-in date as month and day, its weekday, the night count and the check-out
	 * date. The night count is the first element of dateDiff on the formatted dates. For example,
	 * check-in on the 10th and check-out on the 12th gives 2 nights and enables the minus button;
	 * a check-out on the 11th gives 1 night and disables it.
	 */
	void flushDate(Date startDate, Date endDate) {
		hotleInTimeView.setText(DateUtils.format(startDate, "MM月dd日"));
		hotleInDateView.setText(DateUtils.getWeekStr(DateUtils
				.getCurrentDayOfWeek(DateUtils.format(startDate))));
		tvLiveDate.setText("住"
				+ DateUtils.dateDiff(DateUtils.format(startDate),
						DateUtils.format(endDate))[0] + "晚");
		hotleOffTimeView.setText(DateUtils.format(endDate, "MM月dd日"));

		ivoutDatesubtract.setEnabled(DateUtils.dateDiff(
				DateUtils.format(startDate), DateUtils.format(endDate))[0] > 1);
	}

	/**
	 * Select who live in the hotel. return selected guests.
	 */
	private void getGuests() {
		// Passes the login state, the current selection so the picker can preselect it, and
		// multi-select mode.
		Intent intent = new Intent(HotelSearchScreen.this, GuestsActivity.class);
		intent.putExtra(GUESTS_TYPE, LoginManager.hasLogin(this));
		intent.putExtra("selecteUsers", selectedUsers);
		intent.putExtra("selecteMode", GuestsActivity.SelectedMode.MULTI);
		startActivityForResult(intent, REQUEST_GUESTS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so earlier choices stay in place.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case SHANGQUAN:
				// The pick is stored even when it has no area name; the label changes only when a
				// name is present.
				if (data.getSerializableExtra("screen_shangquan") != null) {
					pinpaiResult = (PinpaiResult) data
							.getSerializableExtra("screen_shangquan");
					if (pinpaiResult.getAreaName() != null) {
						shangquanTextView.setText(pinpaiResult.getAreaName());
					}

				}
				break;
			case REQUEST_GUESTS:
				// Get selected guests return.
				selectedUsers = (ArrayList<PersonVo>) data.getSerializableExtra("psgList");
				if (guestAdapter == null) {
					guestAdapter = new SelectedGuestsAdapter(this);
					guestAdapter.setOnItemRemovedLitener(onItemRemovedLitener);
				}
				guestAdapter.clear();
				guestAdapter.appendToList(selectedUsers);
				break;
			case REQUEST_CITY:
				// Get arrive city return.
				city = (City) data.getSerializableExtra("city");
				// Choosing a city stops any running location request and clears m, so getHotel
				// sends cityID and not geoMode.
				if (city != null) {
					cityView.setText(city.getName());
					//没有选择附近，停止定位。
					LocationUtil.getInstance(this).stopLocation();
					m = null;
				}
				break;
			case REQUEST_DATE:
				// Only the start date comes back. If check-out is not at least one day later, it
				// becomes start plus one. For example, with a stay from the 10th to the 12th and a
				// new check-in on the 15th, the difference is negative and check-out becomes the
				// 16th. A new check-in on the 11th leaves the 12th unchanged.
				startDate = (Date) data.getSerializableExtra("startDate");

				if (DateUtils.dateDiff(DateUtils.format(startDate),
						DateUtils.format(endDate))[0] < 1) {
					endDate = DateUtils.getAfterDate(startDate, 1);
				}
				flushDate(startDate, endDate);
				break;
			}
		}
	}

	/**
	 * Requires at least one guest, then either a city or a location area, and shows a toast for
	 * whichever is missing. Paging and sort are fixed: page 1, 10 rows, price ascending.
	 */
	private void getHotel() {
		if (selectedUsers != null && !selectedUsers.isEmpty()) {
			if (city == null && m == null) {
				showShortToast("请选择入住城市");
				return;
			}
			params = new HashMap<String, Object>();
			params.put("checkInDate",
					DateUtils.format(startDate, "yyyy-MM-dd"));
			params.put("checkOutDate",
					DateUtils.format(endDate, "yyyy-MM-dd"));
			// A location area takes precedence over a city; only one of geoMode and cityID is
			// sent.
			if (m == null) {
				params.put("cityID", city.getId());
			} else {
				params.put("geoMode", m);
			}
			params.put("channel", "485");
			params.put("currency", "RMB");
			params.put("pageIndex", "1");
			params.put("orderBy", "Price");
			params.put("orderType", "ASC");
			params.put("pageMaxRows", "10");
			params.put("queryType", "QueryHotelInfo");
			if (hotelStar != null) {
				if (hotelStar.getStarlevel() != HotelStar.STAR_ONE) {
					params.put("hotelStar",
							hotelStar.getStarlevel());
				}
				params.put("lowestPrice",
						hotelStar.getLow_price());
				params.put("highestPrice",
						hotelStar.getHigh_price());
			} else {
				params.put("highestPrice",
						String.valueOf(HIGHEST_PRICE_UNLIMIT));
				params.put("lowestPrice",
						String.valueOf(LOWEST_PRICE_UNLIMIT));
			}

			// An area ID of "-1" adds no district filter. An area type of "0" sends the area name
			// as the hotel name.
			if (pinpaiResult != null) {
				if (!"-1".equals(pinpaiResult.getAreaId())) {
					params.put("districtID", pinpaiResult.getAreaId());
				}
				if (pinpaiResult.getAreaType() != null
						&& "0".equals(pinpaiResult.getAreaType())) {
					params.put("hotelName",
							pinpaiResult.getAreaName());
				}
			}

			// Produce json string by parameter.
			String jsonParams = JSON.toJSONString(params);
			// Launch hotel list.
			Intent lauch = new Intent(HotelSearchScreen.this,
					HotelListScreen.class);
			// Besides the JSON, the raw dates, city, location area and guests are passed so the
			// list screen can use them directly.
			lauch.putExtra("params", jsonParams);
			lauch.putExtra("checkInDate", startDate);
			lauch.putExtra("checkOutDate", endDate);
			lauch.putExtra("city", city);
			lauch.putExtra("geomode", m);
			lauch.putExtra("psgList", selectedUsers);
			startActivity(lauch);
		} else {
			showShortToast("请选择入住人");
		}

	}

	/**
	 * The caller may supply startdate, enddate, arrivecity and psgList. Missing dates default to
	 * today and the day after the start date.
	 */
	private void initDate() {
		Intent intent = getIntent();
		startDate = (Date) intent.getSerializableExtra("startdate");
		if (startDate == null) {
			startDate = new Date();
		}

		endDate = (Date) intent.getSerializableExtra("enddate");
		if (endDate == null) {
			endDate = DateUtils.addDate(startDate, 1);
		}
        //目的城市。
		city = (City) intent.getSerializableExtra("arrivecity");
        //已选乘机人。
		selectedUsers = (ArrayList<PersonVo>) intent.getSerializableExtra("psgList");
		if (city != null) {
			cityView.setText(city.getName());
		}
		// The adapter is refilled only when the caller supplied a non-empty guest list.
		if (selectedUsers != null && selectedUsers.size() > 0) {
			if (guestAdapter == null) {
				guestAdapter = new SelectedGuestsAdapter(this);
				guestAdapter.setOnItemRemovedLitener(onItemRemovedLitener);
			}
			guestAdapter.clear();
			guestAdapter.appendToList(selectedUsers);
		}
		flushDate(startDate, endDate);
	}

	/**
	 * Only recolours the two search-mode buttons: green when checked, white when unchecked.
	 * Neither mode triggers any other action.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			buttonView.setTextColor(getResources().getColor(R.color.darker_green));
			switch (buttonView.getId()) {
			case R.id.normal_search:
				break;
			case R.id.usual_hotel:
				break;
			}
		} else {
			buttonView.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * Assigned in initViews and shared by every adapter instance this class creates, so removals
	 * always update selectedUsers.
	 */
	private SelectedGuestsAdapter.OnItemRemovedLitener onItemRemovedLitener;

	/**
	 * Only onListChanged adds behaviour, closing any swiped-open guest row. All other callbacks
	 * defer to the base listener.
	 */
	private BaseSwipeListViewListener swipeListViewListener = new BaseSwipeListViewListener() {
		@Override
		public void onOpened(int position, boolean toRight) {
			super.onOpened(position, toRight);
		}

		@Override
		public void onClosed(int position, boolean fromRight) {
			super.onClosed(position, fromRight);
		}

		@Override
		public void onListChanged() {
			guestsContainer.closeOpenedItems();
		}

		@Override
		public void onMove(int position, float x) {
			super.onMove(position, x);
		}

		@Override
		public void onStartOpen(int position, int action, boolean right) {
			super.onStartOpen(position, action, right);
		}

		@Override
		public void onStartClose(int position, boolean right) {
			super.onStartClose(position, right);
		}

		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
		}

		@Override
		public void onClickBackView(int position) {
			super.onClickBackView(position);
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			super.onDismiss(reverseSortedPositions);
		}

		@Override
		public int onChangeSwipeMode(int position) {
			return super.onChangeSwipeMode(position);
		}

		@Override
		public void onChoiceChanged(int position, boolean selected) {
			super.onChoiceChanged(position, selected);
		}

		@Override
		public void onChoiceStarted() {
			super.onChoiceStarted();
		}

		@Override
		public void onChoiceEnded() {
			super.onChoiceEnded();
		}

		@Override
		public void onFirstListItem() {
			super.onFirstListItem();
		}

		@Override
		public void onLastListItem() {
			super.onLastListItem();
		}
	};

	/**
	 * A null choice is ignored. A "0" price bound means that bound is open: both bounds "0" shows
	 * no price limit, a low of "0" shows the lowest band and a high of "0" shows the highest band.
	 * Otherwise the range is shown, so 150 and 300 give "￥ 150-300" followed by "/" and the star
	 * text. Star levels outside the switch add nothing after the slash.
	 */
	@Override
	public void onStarClick(HotelStar hotelStar) {
		if (hotelStar != null) {
			this.hotelStar = hotelStar;
			StringBuffer sb = new StringBuffer();
			if ("0".equals(hotelStar.getLow_price())
					&& "0".equals(hotelStar.getHigh_price())) {
				sb.append("不限");
			} else {
				if ("0".equals(hotelStar.getLow_price())) {
					sb.append("￥ 150以下");
				} else if (!"0".equals(hotelStar.getLow_price())
						&& "0".equals(hotelStar.getHigh_price())) {
					sb.append("￥ 601以上");
				} else {
					sb.append("￥ " + hotelStar.getLow_price() + "-"
							+ hotelStar.getHigh_price());
				}
			}
			sb.append("/");
			switch (hotelStar.getStarlevel()) {
			case HotelStar.STAR_ONE:
				sb.append("不限");
				break;
			case HotelStar.STAR_TWO:
				sb.append("二星/经济");
				break;
			case HotelStar.STAR_THREE:
				sb.append("三星/舒适");
				break;
			case HotelStar.STAR_FOUR:
				sb.append("四星/高档");
				break;
			case HotelStar.STAR_FIVE:
				sb.append("五星/豪华");
				break;
			}
			screenTv.setText(sb.toString());
		}
	}
}
