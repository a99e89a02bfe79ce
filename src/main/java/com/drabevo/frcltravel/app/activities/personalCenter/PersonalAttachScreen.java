/*
 * Lists the logged-in user's attached persons in a swipeable list and lets the user add, edit or
 * delete them. getPassengers posts the person ID to the query endpoint. The shared
 * CallbackListener is tagged "get" or "del" to tell it which request a reply belongs to; for "get"
 * it puts the parsed list into the adapter. The "+" header button opens the add form, and tapping
 * a row's front view opens the same form in edit mode, both for a result. RESULT_OK from either
 * form triggers a new query. A row's delete button posts its attachId and, on success, also
 * queries again.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.common.views.BaseSwipeListViewListener;
import com.drabevo.frcltravel.app.common.views.SwipeListView;
import com.drabevo.frcltravel.app.entity.person.passengers.BasePassengersResult;
import com.drabevo.frcltravel.app.entity.person.passengers.PassengersDataResult;
import com.drabevo.frcltravel.app.entity.person.passengers.PassengersResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalAttachScreen extends BaseActivity implements View.OnClickListener {

	private static final String tag = "PersonalAttachScreen";

	private Context context = null;
	private Resources r = null;
	private ProgressDialog mProgressdDialog;

	private SwipeListView mSwipeListView;
	private ListView list;

	/**
	 * The adapter starts on this empty list so the list view can be shown before the first reply.
	 * Each query then replaces the reference instead of filling the existing list.
	 */
	AttachAdapter adapter = null;
	ArrayList<PassengersDataResult> passengers = new ArrayList<PassengersDataResult>();

	/**
	 * Request codes that onActivityResult uses to tell add returns from edit returns; both lead to
	 * the same reload.
	 */
	private static final int ATTACH_ADD = 20;
	private static final int ATTACH_MODIFY = 21;	
		
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The "+" add button opens the form with source "add", which makes it create a new record.
		case R.id.header_home:
			Intent intent = new Intent(context, PersonalAttachAddScreen.class);
			intent.putExtra("source", "add");
			this.startActivityForResult(intent, ATTACH_ADD);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_personal_attach_screen);
		// Removing the first right-hand header view makes the next one index 0, and that view is
		// reused as a transparent "+" add button.
		rightOptionViews.removeViewAt(0);
        TextView add_msg = (TextView) rightOptionViews.getChildAt(0);
        add_msg.setText("+");
        add_msg.setTextColor(Color.WHITE);
        add_msg.setTextSize(30);
        add_msg.setBackgroundColor(Color.parseColor("#00000000"));
        add_msg.setOnClickListener(this);
		context = this;
		r = this.getResources();

		mSwipeListView = ((SwipeListView) findViewById(R.id.id_swipelistview));
		
		adapter = new AttachAdapter();
		adapter.setData(passengers);
		mSwipeListView.setAdapter(adapter);
		// Most overrides just defer to the base listener. onListChanged and onClickFrontView are
		// the only ones that add behaviour.
		mSwipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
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
						// Closes any swiped-open row whenever the list reports a change, so no row
						// stays open after a reload.
						mSwipeListView.closeOpenedItems();
					}

					@Override
					public void onMove(int position, float x) {
						super.onMove(position, x);
					}

					@Override
					public void onStartOpen(int position, int action,
							boolean right) {
						super.onStartOpen(position, action, right);
					}

					@Override
					public void onStartClose(int position, boolean right) {
						super.onStartClose(position, right);
					}

					@Override
					public void onClickFrontView(int position) {
						LogUtil.i(tag, "---onClickFrontView---");
						LogUtil.i(tag, "---item onclick---");

						// The row's record goes to the form as an extra that the form reads with
						// getSerializableExtra, so PassengersDataResult must stay Serializable for
						// edit mode to work.
						PassengersDataResult people = (PassengersDataResult) adapter
								.getItem(position);

						Intent intent = new Intent(context, PersonalAttachAddScreen.class);
						intent.putExtra("source", "modify");
						intent.putExtra("people", people);

						startActivityForResult(intent, ATTACH_MODIFY);

						super.onClickFrontView(position);
					}

					@Override
					public void onClickBackView(int position) {
						LogUtil.i(tag, "---onClickBackView---");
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
				});

		// getView inflates rows with this inflater, which is set before getPassengers sends the
		// first query.
		inflater = LayoutInflater.from(context);
		
		this.setTitleText("附属人管理");
		getPassengers();
	}


	private void getPassengers() {

		Map<String, String> parameters = new HashMap<String, String>();
		// Only the person ID is sent, wrapped as one "json" parameter.
		parameters.put("personID", LoginManager.getLoginedUser(context).getPersonID());
		String jsonString = JSON.toJSONString(parameters);
		parameters.clear();
		parameters.put("json", jsonString);
		// The "get" tag makes the success handler parse a passenger list rather than a delete
		// result.
		this.postWithProgress(Constants.URL+"jaxrs/memberManage/queryAttached", parameters,
				new CallbackListener("get"));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// A form that is cancelled or fails returns without RESULT_OK and leaves the list as it
		// is.
		if(resultCode == RESULT_OK) {
			
			switch (requestCode) {
			case ATTACH_ADD:
				getPassengers();
				break;
			case ATTACH_MODIFY:
				getPassengers();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Adapter over a list reference passed in by setData. It keeps that reference rather than a
	 * copy, so after the activity replaces its list it must call setData again and then
	 * notifyDataSetChanged.
	 */
	class AttachAdapter extends BaseAdapter {
		
		private  ArrayList<PassengersDataResult> mPassengers;

		public void setData(ArrayList<PassengersDataResult> persons) {
			mPassengers = persons;
		}

		@Override
		public int getCount() {
			return mPassengers.size();
		}

		@Override
		public Object getItem(int position) {
			return mPassengers.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they shift when the list is reloaded.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Rows are recycled: a new row is inflated only when none is supplied, and its holder
			// is stored as the view tag. The holder itself sits in an activity field that is
			// reassigned on every call.
			if (null == convertView) {
				holder = new AttachHolder();
				convertView = (LinearLayout) inflater.inflate(
						R.layout.item_personal_attach_lists, null);
				holder.name = (TextView) convertView.findViewById(R.id.id_text);
				holder.del = (Button) convertView.findViewById(R.id.id_remove);
				convertView.setTag(holder);
			} else {
				holder = (AttachHolder) convertView.getTag();
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			holder.name.setText(mPassengers.get(position).getAttChineseName());

			// A new listener is set each time a row is bound, so a recycled row deletes the item
			// at its current position rather than the one it first showed.
			holder.del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 关闭所有已展开的项
					mSwipeListView.closeOpenedItems();
					
					// The attachId is read at click time from the adapter's list, so it comes from
					// whichever list was set at that moment.
					delPassengers(mPassengers.get(position).getAttachId());
				}
			});
			
			return convertView;
		}

		class AttachHolder {
			TextView name;
			TextView no;
			ImageView sex;
			Button del;
		}
	}

	/**
	 * getView overwrites this shared holder on each bind, so it only holds a meaningful value
	 * during a single call.
	 */
	private LayoutInflater inflater = null;
	AttachAdapter.AttachHolder holder = null;

	class CallbackListener implements HttpUtil.HttpCallbackListener {
		
		/**
		 * Chooses how a success reply is handled: "get" for the list query, "del" for a delete.
		 * Any other value leaves success replies unhandled apart from the log and the dialog.
		 */
		private String type = null;
		
		public CallbackListener(String tye) {
			this.type = tye;
		}

		@Override
		public void onRequestSuccess(Object result, Object data) {

			LogUtil.i(tag, "---onRequestSuccess---" + result);

			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			
			String json = result.toString();
			
			if(type.equals("get")) {
				// Inside this block the local TypeReference named type hides the tag field; the
				// tag was already checked on the line above.
				TypeReference<BasePassengersResult<PassengersResult>> type;
				type = new TypeReference<BasePassengersResult<PassengersResult>>() {};
				
				BasePassengersResult<PassengersResult> passengersResult = JSON
						.parseObject(json,type);
				
				// The reply's result object holds the rows under dataList, and that list replaces
				// the activity's field.
				passengers = passengersResult.getResult().getDataList();
				
				LogUtil.i(tag, "---passenger size---" + passengers.size());
				for(int i=0; i<passengers.size(); i++) {
					PassengersDataResult p = passengers.get(i);
					LogUtil.i(tag, "---passenger name---" + p.getAttChineseName());
				}
				
				// setData must come before notifyDataSetChanged, because until then the adapter
				// still points at the previous list.
				adapter.setData(passengers);
				adapter.notifyDataSetChanged();
			} else if(type.equals("del")){
				// A delete counts as successful only when code equals "0". The list is then
				// queried again instead of being edited locally, so the rows shown come from the
				// server's reply.
				if("0".equals(JSON.parseObject(json).getString("code"))) {
					showShortToast("删除成功");
					getPassengers();
				} else {
					showShortToast("删除失败");
				}
			}
		}

		@Override
		public void onRequestFailed(String result) {

			LogUtil.i(tag, "---onRequestFailed---" + result);

			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
		}

		@Override
		public void onConnectionFailed() {

			LogUtil.i(tag, "---onConnectionFailed---");

			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
		}
	}
	
	/**
	 * Sends the owner's person ID together with the row's attachId, and the "del" tag sends the
	 * reply to the delete branch.
	 */
	private void delPassengers(String attachId) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("personID", LoginManager.getLoginedUser(context).getPersonID());
		parameters.put("attachId", attachId);
		String jsonString = JSON.toJSONString(parameters);
		parameters.clear();
		parameters.put("json", jsonString);
		this.postWithProgress(Constants.URL+"jaxrs/memberManage/deleteAttached", parameters,
				new CallbackListener("del"));
	}
}
