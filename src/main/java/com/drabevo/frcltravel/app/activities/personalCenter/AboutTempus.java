/*
 * Shows the about screen with the header's home and phone buttons hidden, and sends each tapped
 * entry to the right place: an in-app description screen, a browser page or the phone dialer. Taps
 * on views with other ids fall through to the base activity's handler.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

public class AboutTempus extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_tempus);
		
		setTitleText("关于示例旅行");
		headerView.findViewById(R.id.header_home).setVisibility(View.GONE);
		headerView.findViewById(R.id.header_phone).setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// The intent stays null for ids not listed below, so only the matched views start
		// anything.
		Intent intent = null;
		switch(v.getId())
		{
		case R.id.tempus_des:
			intent = new Intent(this,TempusDes.class);
			break;
		case R.id.tempus_weibo:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://weibo.com/exampletravel"));
			break;
		case R.id.tempus_website:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.exampletravel.example"));
			break;
		case R.id.tempus_free_phone:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:4000000000"));
			break;
		case R.id.tempus_cor_tel:
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:075500000000"));
			break;
		case R.id.tempus_help:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://exampletravel.example/flight/article.php?id=51"));
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
		// Called for every tap, after any intent has been started, so the base class still handles
		// its own views.
		super.onClick(v);
	}
}
