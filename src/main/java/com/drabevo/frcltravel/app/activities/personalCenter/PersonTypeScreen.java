/*
 * Shows a fixed list of passenger-type labels taken from the data array through MyAdapter. A tap
 * returns the chosen label to the caller as the "persontype" extra with RESULT_OK, then closes the
 * screen.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.hotel.GusetsAddActivity;

public class PersonTypeScreen extends BaseActivity {
	LayoutInflater inflater ;
	private ListView list = null;
	private Context context = null;
	/**
	 * The array's order is the list's order; both the adapter and the click handler index it by
	 * row position.
	 */
	private String []data = {"成人（>12）","成人（>16）","成人（>18）","成人（>22）"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_personal_type_screen);
		list = (ListView) findViewById(R.id.list_person_type);
		MyAdapter adapter = new MyAdapter();
		list.setAdapter(adapter);
		
		rightOptionViews.removeAllViews();
		setTitleText("选择乘客类型");
		
		// Set during onCreate, before the list is first laid out, which is when getView first
		// needs it.
		inflater = LayoutInflater.from(context);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Row position indexes data directly, because the adapter shows the array in order
				// with no filtering.
				intent.putExtra("persontype", data[position]);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return data.length;
		}
		
		@Override
		public Object getItem(int position) {
			return  data[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when no recycled row is passed in; recycled rows just get
			// new text.
			if(convertView == null)
				convertView = inflater.inflate(R.layout.item_personal_type, null);
			TextView text = (TextView) convertView.findViewById(R.id.person_type);
			text.setText(data[position]);
			return convertView;
		}
	}
}
