/*
 * Lets the user pick an identity-document type from four fixed labels and returns the chosen label
 * to the calling activity. A row's click puts the label under the extra "type", sets RESULT_OK and
 * finishes. The caller has to start this screen for a result to receive the choice.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

public class PersonalCredTypeScreen extends BaseActivity {

	LayoutInflater inflater;

	private ListView list = null;
	private Context context = null;
	private String[] data = new String[] { "身份证", "护照", "军官证", "其他证件" };

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		context = this;
		setContentView(R.layout.activity_personal_cred_type_screen);

		list = (ListView) findViewById(R.id.list);
		MyAdapter adapter = new MyAdapter();
		list.setAdapter(adapter);
		rightOptionViews.removeAllViews();
		setTitleText("选择证件类型");
		// Set after the adapter is attached. Rows are built during layout, which runs after
		// onCreate returns, so getView finds it set.
		inflater = LayoutInflater.from(context);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public Object getItem(int position) {

			return data[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A recycled row is reused without a holder, so the label view is looked up and
			// rewritten on every bind. The listener is replaced each time so it captures the
			// current position.
			if (convertView == null) {
				convertView =  inflater.inflate(R.layout.item_personal_cred_type, null);
			}
			TextView text = (TextView) convertView.findViewById(R.id.type);
			text.setText(data[position]);
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.putExtra("type", data[position]);
				
					setResult(Activity.RESULT_OK, intent);
					finish();
					
				}
			});
			
			
			return convertView;
		}

	}

}
