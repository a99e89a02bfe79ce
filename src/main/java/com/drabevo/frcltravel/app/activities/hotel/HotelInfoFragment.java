/*
 * Shows one hotel's details inside a fragment. The caller hands a RealtimeHotelV4 to setData,
 * onCreateView inflates the layout, onActivityCreated looks up the views, and onResume copies the
 * hotel's fields into them. The header image is loaded through the shared ImageLoader, taken from
 * the first entry of the hotel's image list or else from its single image URL. The views are
 * filled only in onResume and only when a hotel has been set, so setData must be called before the
 * fragment resumes, and a later call shows up only on the next resume.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;

import java.util.ArrayList;

public class HotelInfoFragment extends Fragment {
	private RealtimeHotelV4 realtimeHotelV4;

	private TextView hotelNameView;
	private TextView hotelAddrView;
	private TextView businessArea;
	private TextView highOpinionView;
	private TextView hotelLocationView;
	private TextView roomServiceView;
	private TextView hotelWifiView;
	private TextView hotelFoodView;
	private TextView hotelOtherServiceView;
	private TextView hasCollectedView;

	private ImageView hotelImageView;

	public HotelInfoFragment() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each lookup goes through the private findViewById helper, which calls getView(), so this
		// can only run after onCreateView has returned the inflated layout.
		hotelNameView = (TextView) findViewById(R.id.hotel_info_name);
		hotelAddrView = (TextView) findViewById(R.id.address);
		businessArea = (TextView) findViewById(R.id.area);
		highOpinionView = (TextView) findViewById(R.id.haoping);
		hotelLocationView = (TextView) findViewById(R.id.hotel_info_location);
		roomServiceView = (TextView) findViewById(R.id.hotel_info_bar);
		hotelWifiView = (TextView) findViewById(R.id.hotel_info_wifi);
		hotelFoodView = (TextView) findViewById(R.id.hotel_info_food);
		hotelOtherServiceView = (TextView) findViewById(R.id.hotel_info_service);
		hasCollectedView = (TextView) findViewById(R.id.collect_btn);
		hotelImageView = (ImageView) findViewById(R.id.asyncImageView1);
	}

	/**
	 * Puts the checked icon to the left of the collect label and switches its text to the
	 * collected wording; setCompoundDrawables draws nothing unless bounds are set, hence the
	 * explicit setBounds to the drawable's minimum size.
	 */
	public void setCollected() {
		Drawable drawable = getResources().getDrawable(R.drawable.hotel_search_travel_type_checked);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		hasCollectedView.setCompoundDrawables(drawable, null, null, null);
		hasCollectedView.setText("已加入收藏");
	}

	@Override
	public void onResume() {
		setDataToView();
		super.onResume();
	}

	private void setDataToView() {
		// With no hotel set, the views keep whatever the layout gave them.
		if (realtimeHotelV4 != null) {
			// Uses the loading placeholder for the loading, empty-URI and failed states, waits
			// 1000 ms before starting, caches in memory and on disk, and downsamples by powers of
			// two.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.hotel_img_loading).showImageForEmptyUri(R.drawable.hotel_img_loading)
					.showImageOnFail(R.drawable.hotel_img_loading).resetViewBeforeLoading(false).delayBeforeLoading(1000)
					.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).handler(new Handler())
					.build();
			hotelNameView.setText(realtimeHotelV4.getHotelName());
			hotelAddrView.setText(realtimeHotelV4.getHotelAddress());
			businessArea.setText(realtimeHotelV4.getCommercialName());
			hotelLocationView.setText(realtimeHotelV4.getFeatures());
			hotelWifiView.setText(realtimeHotelV4.getHotelFacilities());
			hotelFoodView.setText(realtimeHotelV4.getDiningFacilities());
			hotelOtherServiceView.setText(realtimeHotelV4.getHotelFacilities());
			ImageLoader instance = ImageLoader.getInstance();
			ArrayList<String> hotelImageUrl = realtimeHotelV4.getImageList();
			// Prefers the first gallery image; a null or empty list falls back to
			// getHotelImageUrl.
			if (hotelImageUrl != null && hotelImageUrl.size() > 0) {
				instance.displayImage(hotelImageUrl.get(0), hotelImageView, options);
			} else {
				instance.displayImage(realtimeHotelV4.getHotelImageUrl(), hotelImageView, options);
			}
			// The literal-first equals treats a null flag as not collected; only the string "0"
			// switches the label to its collected state.
			if ("0".equals(realtimeHotelV4.getIsHotelCollect())) {
				setCollected();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hotel_info, container, false);
	}

	/**
	 * getView() is null before onCreateView and after the view is destroyed, so this helper only
	 * works while the fragment has a view.
	 */
	private View findViewById(int id) {
		return getView().findViewById(id);
	}

	public void setData(RealtimeHotelV4 realtimeHotelV4) {
		this.realtimeHotelV4 = realtimeHotelV4;
	}
}
