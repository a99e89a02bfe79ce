/*
 * Shows a hotel's name, features, facilities and first image, all read from the serializable
 * "hotel" extra of the starting intent, on a screen titled with the hotel-info text.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.os.Bundle;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.widgets.AsyncImageView;

public class HotelInfoScreen extends BaseActivity {
	private AsyncImageView asyncImageView;
	private TextView hotelname;
	private TextView hotelfeatures;
	private TextView hotelFacilities;
	private RealtimeHotelV4 hotelV4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because its findViewById calls search this
		// content view.
		setContentView(R.layout.activity_hotel_info);
		initView();
		initViewsAndData();
		setTitleText("酒店信息");
	}

	private void initView() {
		asyncImageView = (AsyncImageView) findViewById(R.id.asyncImageView);
		hotelname = (TextView) findViewById(R.id.hotelname);
		hotelfeatures = (TextView) findViewById(R.id.hotelfeatures);
		hotelFacilities = (TextView) findViewById(R.id.hotelfacilities);
	}

	private void initViewsAndData() {
		// The starting activity must put a RealtimeHotelV4 under "hotel"; every field below is
		// read from it.
		hotelV4 = (RealtimeHotelV4) getIntent().getSerializableExtra("hotel");
		hotelname.setText(hotelV4.getHotelName());
		hotelfeatures.setText(hotelV4.getFeatures());
		hotelFacilities.setText(hotelV4.getHotelFacilities());
		// Only the first entry of the image list is shown, loaded asynchronously by the
		// AsyncImageView.
		asyncImageView.asyncLoadBitmapFromUrl(hotelV4.getImageList().get(0));
	}

}
