/*
 * Shows a hotel's room list together with the chosen check-in and check-out dates, and opens a
 * range date picker when the user wants other dates. Rooms and dates are pushed in from outside
 * through setData and setDate and kept in fields, so the views can be filled again in
 * onActivityCreated and onResume. The book-button listener must be set before onActivityCreated,
 * because it is only handed to the adapter there. setData and setOnItemClickListener use the
 * adapter and list view, so they only work once the activity has been created.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.hotel.RoomListAdapter;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomListFragment extends Fragment implements View.OnClickListener {

	/**
	 * Request code for the date picker; the result goes to the host activity's onActivityResult,
	 * because the fragment starts it through getActivity().
	 */
	public static final int REQUEST_DATE = 0x17;
	
	private TextView checkinDate, checkoutDate;
	private View changeDate;
	
	private ListView listView;
	private RoomListAdapter adaper;

	private List<RealtimeHotelRoomV4> realtimeRooms2;
	
	private RoomListAdapter.OnBookBtnClick mListener;

	/**
	 * Start as empty strings so setText has a value even if setDate was never called.
	 */
	private String checkinDateStr = "", checkoutDateStr = "";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (ListView) getView().findViewById(R.id.room_list);
		adaper = new RoomListAdapter(getActivity(),realtimeRooms2);
		changeDate = getView().findViewById(R.id.change_date_btn);
		checkinDate = (TextView) getView().findViewById(R.id.check_in_text);
		checkoutDate = (TextView) getView().findViewById(R.id.check_out_text);
		
		checkinDate.setText(checkinDateStr);
		checkoutDate.setText(checkoutDateStr);
		
		changeDate.setOnClickListener(this);
		adaper.setBookBtnClick(mListener);
		listView.setAdapter(adaper);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_room_list, container, false);
	}
	
	public void setData(List<RealtimeHotelRoomV4> realtimeRooms) {
		realtimeRooms2 = realtimeRooms;
		adaper.clear();
		adaper.appendToList(realtimeRooms);
	}
	
	public void setDate(String checkinDates, String checkoutDates) {
		checkinDateStr = checkinDates;
		checkoutDateStr = checkoutDates;
		// The text views are null until onActivityCreated; the fields above keep the dates so
		// onActivityCreated can show them later.
		if (checkinDate != null) {
			checkinDate.setText(checkinDateStr);
		}
		if (checkoutDate != null) {
			checkoutDate.setText(checkoutDateStr);
		}
	}
	
	@Override
	public void onResume() {
		// Refills the adapter from the last list passed to setData each time the fragment comes
		// back into view.
		adaper.clear();
		adaper.appendToList(realtimeRooms2);
		super.onResume();
	}
	
	public void setOnBookBtnClickListener(RoomListAdapter.OnBookBtnClick l) {
		mListener = l;
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		listView.setOnItemClickListener(l);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.change_date_btn:
			ArrayList<Date> selectedDate = new ArrayList<Date>();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			Intent intent = new Intent(getActivity(),DatePikerScreen.class);
			intent.putExtra("mode", DatePikerScreen.MODE_RANGE);
			// Both dates are parsed in one try block, so if check-in fails to parse, check-out is
			// skipped and the picker gets an empty list. If only check-out fails, the picker gets
			// one date.
			try {
				selectedDate.add(f.parse(checkinDateStr));
				selectedDate.add(f.parse(checkoutDateStr));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			intent.putExtra("selected_date", selectedDate);
			getActivity().startActivityForResult(intent, REQUEST_DATE);
			break;
		}
	}
	
}
