/*
 * Shows the logged-in member's saved flights in a swipe list, and each row's button deletes that
 * entry on the server. onCreate gives the adapter the shared flights list, then calls getTicket.
 * getTicket and delTicket each post a JSON-wrapped request through postWithProgress, with a
 * CallbackListener tagged "get" or "del". A "get" reply replaces flights with the parsed list and
 * hands it to the adapter. A successful "del" reply calls getTicket again, so the list always
 * reloads from the server rather than being edited locally.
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
import android.widget.Button;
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

public class PersonalCollectFlightScreen extends BaseActivity implements View.OnClickListener{
    private static final String tag = "PersonalCollectFlightScreen";

    private ProgressDialog mProgressdDialog;
    private Context context = null;
    private Resources r;
    private ListView list;
	private static final int ATTACH_ADD = 20;
	private static final int ATTACH_MODIFY = 21;
    private SwipeListView mSwipeListView;
    private AttachAdapter adapter = null;
    /**
     * The adapter keeps its own reference to this list through setData, so whenever this field is
     * pointed at a new list, setData must be called again or the adapter keeps showing the old
     * one.
     */
    private ArrayList<FavoriteFlightResult> flights = new ArrayList<FavoriteFlightResult>();
    private AttachAdapter.FlightHolder holder = null;
    private LayoutInflater inflater = null;
    
	@Override
	public void onClick(View v) {
		// Only the header_home id is handled; clicks from any other view fall through and do
		// nothing.
		switch(v.getId()) {
            case R.id.header_home:
                Intent intent = new Intent(context, PersonalAttachAddScreen.class);
                intent.putExtra("source", "add");
                // ATTACH_ADD (20) is the request code that PersonalAttachAddScreen's result will
                // carry back to this activity.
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
        // Drops the child at index 0 of rightOptionViews, inherited from BaseActivity, before the
        // rest of the screen is set up.
        rightOptionViews.removeViewAt(0);
		context = this;
		r = context.getResources();
        mSwipeListView = (SwipeListView)findViewById(R.id.id_swipelistview);
        adapter = new AttachAdapter();
        // setData must run before setAdapter, because getCount calls mFlights.size() and would
        // throw on a null list.
        adapter.setData(flights);
        mSwipeListView.setAdapter(adapter);
        // Most overrides only forward to BaseSwipeListViewListener. Only onListChanged differs in
        // behaviour, and the two click callbacks log before forwarding.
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
                // Closes any row that was swiped open whenever the list data changes, so an open
                // back view is not left over a row that now holds another flight.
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
		// The request starts only after the adapter and inflater exist, because the reply feeds
		// the adapter and getView inflates rows with inflater.
		getTicket();
        headerView.setBackgroundColor(getResources().getColor(R.color.white));
	}

	void getTicket() {
		// the request parameters are sent as a single JSON-encoded "json" field
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", LoginManager.getLoginedUser(context).getPersonID());
		String json = JSON.toJSONString(map);
		// The same map is cleared and reused, so the posted form ends up with the single key
		// "json". For example, memberId "42" gives json = {"memberId":"42"}.
		map.clear();
		map.put("json", json);
		String addr = Constants.URL+"jaxrs/memberManage/queryTicketCollect";

        // The reply is routed to CallbackListener with type "get", which rebuilds the list shown.
        postWithProgress(addr, map, new CallbackListener("get"));
	}

    /**
     * Wraps {"tid": tid} in a "json" field, the same way getTicket does. The row stays on screen
     * until the "del" callback sees success and reloads the whole list.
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
     * Reads rows straight from the list given to setData; it holds a reference, not a copy.
     */
    class AttachAdapter extends BaseAdapter {
        private ArrayList<FavoriteFlightResult> mFlights;

        public void setData(ArrayList<FavoriteFlightResult> datas) {
            this.mFlights = datas;
        }


        @Override
        public int getCount() {
            return mFlights.size();
        }

        @Override
        public Object getItem(int position) {
            return mFlights.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids change when rows shift after a reload.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when the list has none to recycle. Its FlightHolder is
            // kept in the view's tag, so findViewById runs once per view and not once per bind.
            if(convertView == null) {
                holder = new FlightHolder();
                convertView = (LinearLayout)inflater.inflate(
                        R.layout.item_personal_collect_flight_lists, null);

                holder.airname = (TextView)convertView.findViewById(R.id.air_place_name);
                holder.arrive = (TextView)convertView.findViewById(R.id.arrive_city);
                holder.go = (TextView)convertView.findViewById(R.id.go_city);
                holder.del = (Button)convertView.findViewById(R.id.id_remove);
                convertView.setTag(holder);
            } else {
                holder = (FlightHolder)convertView.getTag();
            }

            holder.airname.setText(mFlights.get(position).getAirCompanyName());
            holder.arrive.setText(mFlights.get(position).getArriveCityName());
            holder.go.setText(mFlights.get(position).getDepartCityName());

            // A new listener is set on every bind because recycled views are reused for other
            // positions. The old listener would otherwise delete the wrong flight.
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open rows are closed before the request is sent, so the swiped row is not
                    // left open while the list reloads.
                    mSwipeListView.closeOpenedItems();
                    // The tid is read at click time, using the position captured for this bind.
                    delTicket(mFlights.get(position).getTid());
                }
            });

            return convertView;
        }

        class FlightHolder {
            TextView airname;
            TextView arrive;
            TextView go;
            Button del;
        }
    }


	/**
	 * type picks how onRequestSuccess reads the reply. With "get" the list is rebuilt, with "del"
	 * the code field is checked, and with any other value the reply is only logged.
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

			// The reply object is turned into text with toString and then parsed again as JSON.
			String rs = result.toString();
            if(type.equals("get")) {
                TypeReference<BaseFavoriteFlightResult<FavoriteFlightResult>> t =
                        new TypeReference<BaseFavoriteFlightResult<FavoriteFlightResult>>(){};
                // The anonymous TypeReference subclass keeps the generic type, so fastjson builds
                // FavoriteFlightResult elements rather than plain JSONObjects.
                BaseFavoriteFlightResult<FavoriteFlightResult> trips = com.alibaba.fastjson.JSON.parseObject(rs, t);
                // The parsed result replaces the field with a new list. When it is null, an
                // empty list is shown instead of the previous rows.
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
                    // The adapter must be given the new list because flights now points to a
                    // different object. notifyDataSetChanged then redraws the rows.
                    adapter.setData(flights);
                    adapter.notifyDataSetChanged();
                }
            } else if(type.equals("del")) {
                JSONObject json  = null;
                json = JSON.parseObject(rs);
                // The "code" field is read as a string, and only "0" counts as success. Putting
                // the literal first keeps the check from throwing when code is absent.
                String res = json.getString("code");
                if("0".equals(res)) {
                    showShortToast("删除成功");
                    // On success the full list is fetched again, and the deleted row disappears
                    // when that "get" reply arrives.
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
