/*
 * Shows the logged-in member's saved flights in a swipe list with a hidden header. Each row shows
 * the departure city, the arrival city, and the airline name joined to the flight number. onCreate
 * gives the adapter the shared flights list, hides the header and calls getTicket. That posts a
 * JSON-wrapped request whose "get" reply replaces flights and is passed on to the adapter.
 * delTicket and the "del" branch of CallbackListener follow the same request-and-reload pattern,
 * and their success path calls getTicket to reload.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.common.views.BaseSwipeListViewListener;
import com.drabevo.frcltravel.app.common.views.SwipeListView;
import com.drabevo.frcltravel.app.entity.person.favoriteFlight.BaseFavoriteFlightResult;
import com.drabevo.frcltravel.app.entity.person.favoriteFlight.FavoriteFlightResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalCollectFlightScreen_one extends BaseActivity implements View.OnClickListener{
    private static final String tag = "PersonalCollectFlightScreen";

    private ProgressDialog mProgressdDialog;
    private Context context = null;
    private Resources r;
    private ListView list;
	private static final int ATTACH_ADD = 20;
	private static final int ATTACH_MODIFY = 21;
    private SwipeListView mSwipeListView;
    AttachAdapter adapter = null;
    /**
     * The adapter keeps a reference to this list from setData, so a new list assigned here shows
     * only after setData is called with it.
     */
    ArrayList<FavoriteFlightResult> flights = new ArrayList<FavoriteFlightResult>();
    AttachAdapter.FlightHolder holder = null;
    private LayoutInflater inflater = null;
    
	@Override
	public void onClick(View v) {
		// Only header_home opens a screen; any other clicked id is ignored.
		switch(v.getId()) {
            case R.id.header_home:
                Intent intent = new Intent(context, PersonalAttachAddScreen.class);
                intent.putExtra("source", "add");
                // The result of PersonalAttachAddScreen comes back tagged with ATTACH_ADD (20).
                startActivityForResult(intent, ATTACH_ADD);
            break;
            default:
            break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_collect_flight_screen);
        // Removes the first child of rightOptionViews, inherited from BaseActivity, before the
        // list is set up.
        rightOptionViews.removeViewAt(0);
		context = this;
		r = context.getResources();
        mSwipeListView = (SwipeListView)findViewById(R.id.id_swipelistview);
        adapter = new AttachAdapter();
        // The list is handed to the adapter before setAdapter, since getCount calls size() on it
        // right away.
        adapter.setData(flights);
        mSwipeListView.setAdapter(adapter);
        // Apart from onListChanged, which closes open rows, and the two click callbacks, which log
        // first, every override just forwards to the base listener.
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
                // When the data set changes, any row left swiped open is closed so it does not sit
                // over another flight's data.
                mSwipeListView.closeOpenedItems();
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
                LogUtil.i(tag, "---onClickFrontView---");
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

        inflater = LayoutInflater.from(context);
		setTitleText("机票收藏");
		// The inherited setHeaderHide is called before the data is requested.
		setHeaderHide();
		// The fetch starts last, after the adapter and inflater are ready to receive the reply.
		getTicket();
	}

	void getTicket() {
		// the request parameters are sent as a single JSON-encoded "json" field
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", LoginManager.getLoginedUser(context).getPersonID());
		String json = JSON.toJSONString(map);
		// The map is cleared and reused, so only "json" is posted. For example, memberId "7" is
		// sent as json = {"memberId":"7"}.
		map.clear();
		map.put("json", json);
		String addr = Constants.URL+"jaxrs/memberManage/queryTicketCollect";

        // The reply goes to CallbackListener("get").
        postWithProgress(addr, map, new CallbackListener("get"));
	}

    /**
     * Sends {"tid": tid} inside a "json" field; on success the callback reloads the list instead
     * of removing the row locally.
     */
    void delTicket(String tid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tid", tid);
        String json = JSON.toJSONString(map);
        map.clear();
        map.put("json", json);
        String addr = Constants.URL+"jaxrs/memberManage/delTicketCollect";

        postWithProgress(addr, map, new CallbackListener("del"));
    }

    /**
     * Binds rows from the list passed to setData, and binds no click handlers to any row.
     */
    class AttachAdapter extends BaseAdapter {
        private ArrayList<FavoriteFlightResult> mFlights;

        public void setData(ArrayList<FavoriteFlightResult> datas) {
            this.mFlights = datas;
        }


        @Override
        public int getCount() {
            // Depends on setData having been called with a list that is not null.
            return mFlights.size();
        }

        @Override
        public Object getItem(int position) {
            return mFlights.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they are stable only until the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view keeps its FlightHolder in the tag, so the three findViewById lookups
            // happen only when a row is first inflated.
            if(convertView == null) {
                holder = new FlightHolder();
                convertView = (LinearLayout)inflater.inflate(
                        R.layout.item_personal_collect_flight_lists_one, null);

                holder.start = (TextView)convertView.findViewById(R.id.start_city);
                holder.arrive = (TextView)convertView.findViewById(R.id.end_city);
                holder.line = (TextView)convertView.findViewById(R.id.collect_flight_name);
                convertView.setTag(holder);
            } else {
                holder = (FlightHolder)convertView.getTag();
            }

            holder.start.setText(mFlights.get(position).getDepartCityName());
            holder.arrive.setText(mFlights.get(position).getArriveCityName());

            // The airline name and flight number are joined with no separator. For example, "Air"
            // and "1234" show as "Air1234".
            holder.line.setText(mFlights.get(position).getAirCompanyName() + mFlights.get(position).getFlightNo());



            return convertView;
        }

        class FlightHolder {
            TextView start;
            TextView arrive;
            TextView line;
        }
    }


	/**
	 * The type string chooses the branch in onRequestSuccess: "get" rebuilds the list and "del"
	 * checks the code field. Any other value is only logged.
	 */
	class CallbackListener implements HttpUtil.HttpCallbackListener {
        private String type = null;
		public CallbackListener(String type) {
            this.type = type;
		}
		
		@Override
		public void onRequestSuccess(Object result, Object data) {
			LogUtil.i(tag, "---onRequestSuccess---" + result);
			if(mProgressdDialog != null)
				mProgressdDialog.cancel();

			// The callback result is converted to text with toString before it is parsed as JSON.
			String rs = result.toString();
            if(type.equals("get")) {
                TypeReference<BaseFavoriteFlightResult<FavoriteFlightResult>> t =
                        new TypeReference<BaseFavoriteFlightResult<FavoriteFlightResult>>(){};
                // The TypeReference subclass keeps the nested generic type, so fastjson produces
                // FavoriteFlightResult items instead of generic maps.
                BaseFavoriteFlightResult<FavoriteFlightResult> trips = com.alibaba.fastjson.JSON.parseObject(rs, t);
                // Replaces the field with the parsed list. If the result is null, an empty list is
                // shown instead of the previous rows.
                flights = trips.getResult();
                if(flights == null) {
                    flights = new ArrayList<FavoriteFlightResult>();
                }
                if(flights != null) {
                    LogUtil.i(tag, "---flights size---" + flights.size());
                    for(int i = 0; i < flights.size(); i++) {
                        FavoriteFlightResult f = flights.get(i);
                        LogUtil.i(tag, "---flight no name---" + f.getFlightNo());
                    }
                    // The adapter is given the freshly assigned list, then notifyDataSetChanged
                    // triggers a redraw.
                    adapter.setData(flights);
                    adapter.notifyDataSetChanged();
                }
            } else if(type.equals("del")) {
                JSONObject json  = null;
                json = JSON.parseObject(rs);
                // "code" is read as a string, and only the value "0" is treated as success. The
                // literal-first equals call stays false when the field is missing.
                String res = json.getString("code");
                if("0".equals(res)) {
                    showShortToast("删除成功");
                    // A successful delete triggers a full reload through getTicket.
                    getTicket();
                }else {
                    showShortToast("删除失败");
                }
            }


		}

		@Override
		public void onRequestFailed(String errorMsg) {
			LogUtil.i(tag, "---onRequestFailed---" + errorMsg);
			if(mProgressdDialog != null)
				mProgressdDialog.cancel();
		}

		@Override
		public void onConnectionFailed() {
			LogUtil.i(tag, "---onConnectionFailed---");
			if(mProgressdDialog != null)
				mProgressdDialog.cancel();
		}
	}
}
