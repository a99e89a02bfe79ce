/*
 * Shows a fixed description page under the title 示例公司 in a scrollable text view.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

public class TempusDes extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tempus_des);
		setTitleText("示例公司");

		TextView tv = (TextView) findViewById(R.id.content_tv);
		// ScrollingMovementMethod lets the TextView scroll long text by touch without an enclosing
		// ScrollView.
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

}
