/*
 * Lets the user pick a traveller for a flight booking and returns the choice to the caller.
 * onCreate turns the header's right-hand button into a "完成" (done) button and calls getRange,
 * which posts the login user's personID and companyNo. Only a non-null "simple" response builds
 * the list via initView. Each row tap toggles its checkbox, records or drops the PersonVo in mapp
 * by position, and adds or removes a name chip in the top bar. It then rebuilds selectedTravellers
 * from mapp. Done returns exactly one traveller under PASSENGER_LIST, and the "details" response
 * path returns its server list the same way.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.flight.PsgListAdapter;
import com.drabevo.frcltravel.app.adpaters.flight.ViewHolderPsg;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.flight.traveller.BaseTravellerDetailsResult;
import com.drabevo.frcltravel.app.entity.flight.traveller.BaseTravellerResult;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.widgets.SlideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ResourceAsColor")
public class FlightPassengerScreen extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private final static String tag = "FlightPassengerScreen";
	private Context context = null;
	private ListView psgList;
	private SlideBar slideBar;
	private ArrayList<String> list;
	private List<String> lettersList;
	private Resources r;
	private LinearLayout rl;
	private ArrayList<String> finalList = new ArrayList<String>();
	private Set<Integer> headerList = null;
	/**
	 * Keyed by list position so a second tap on the same row removes exactly the entry the first
	 * tap added.
	 */
	private HashMap<Integer, PersonVo> mapp = new HashMap<Integer, PersonVo>();
	/**
	 * Rebuilt from mapp after every tap, so its order follows HashMap key iteration, not the order
	 * of taps.
	 */
	private ArrayList<PersonVo> selectedTravellers = new ArrayList<PersonVo>();
	private ArrayList<PersonVo> finalSelectedTravellers = new ArrayList<PersonVo>();
	private ArrayList<PersonVo> travellerResult = null;
	private RelativeLayout add = null;
	private String rankOne = null;
	private ProgressDialog mProgressdDialog;
	ArrayList<String> psgLists = new ArrayList<String>();
	
	/**
	 * Result extra key shared by the done button and the "details" response.
	 */
	public static final String PASSENGER_LIST="psgList";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_passenger_screen);
		// After the first right-hand view is removed, the next one shifts to index 0 and is cast
		// to TextView, so the header needs at least two children and the second must be a
		// TextView.
		rightOptionViews.removeViewAt(0);
		TextView childAt=(TextView)rightOptionViews.getChildAt(0);
		childAt.setText("完成");
		childAt.setTextColor(Color.WHITE);
		childAt.setTextSize(20);
		childAt.setBackgroundColor(Color.parseColor("#00000000"));
		// onClick only reacts to R.id.header_home, so this view must carry that id to run the done
		// checks.
		childAt.setOnClickListener(this);
		
		setTitleText("添加乘机人");
		context = this;
		r = getResources();
		rl=(LinearLayout) findViewById(R.id.flight_psg_ll);
		// The list itself is built only once this request succeeds.
		getRange();
	}
	
	public void initView(){
		add = (RelativeLayout) findViewById(R.id.flight_psg_add);
		add.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
			}
		});
		psgList = (ListView) findViewById(R.id.psg_list);
		slideBar = (SlideBar) findViewById(R.id.slideBar1);
		// The adapter holds travellerResult; onItemClick relies on its row tags and its
		// position-to-checked map.
		psgList.setAdapter(new PsgListAdapter(travellerResult, context));
		
		psgList.setOnItemClickListener(this);
		
		lettersList = Arrays.asList(SlideBar.letters);
		
		slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() 
		{
			
			@Override
			public void onTouchLetterChange(MotionEvent event, String s) {
				
			}
		});
	}
	
	private void getRange(){
		Map<String, String> map = new HashMap<String, String>();
		LogUtil.i(tag, "---personID---" + Constants.loginUser.getPersonID());
		map.put("personID", Constants.loginUser.getPersonID());
		map.put("companyNo", Constants.loginUser.getEnterpriseNo());
		
		// The parameters are serialized first; the same map is then cleared and reused, so the
		// post carries only the "json" key.
		String jsonString = JSON.toJSONString(map);
		map.clear();
		map.put("json", jsonString);
		postWithProgress(Constants.URL + "jaxrs/memberManage/queryRange", map, new CallbackListener("simple"));
	}

	private void getRangeDetails(){
		Map<String, Object> map = new HashMap<String, Object>();
		// The current selection is sent under "personList" for the server to return fuller
		// records.
		map.put("personList", selectedTravellers);
		
		String jsonString = JSON.toJSONString(map);
		map.clear();
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("json", jsonString);
		postWithProgress(Constants.URL + "jaxrs/memberManage/queryRangeList", map1, new CallbackListener("details"));
	}
	
	class CallbackListener implements HttpUtil.HttpCallbackListener
	{
		/**
		 * Chooses the parse path in onRequestSuccess; any value other than "simple" or "details"
		 * only closes the dialog.
		 */
		private String type = null;
		
		CallbackListener(String type){
			this.type = type;
		}
		
		@Override
		public void onRequestSuccess(Object data, Object result) {
			
			LogUtil.i(tag, "---onRequestSuccess---" + data);
			
			if(mProgressdDialog != null && mProgressdDialog.isShowing())
				mProgressdDialog.cancel();
			
			String datas = data.toString();
			
			//解析普通个人信息
			if(type.equals("simple")){
				
				// This local TypeReference shadows the `type` field only inside this block; the
				// field was already tested on the line above.
				TypeReference<BaseTravellerResult<PersonVo>> type = new TypeReference<BaseTravellerResult<PersonVo>>(){};
				
				BaseTravellerResult<PersonVo> baseTravellerResult = JSON.parseObject(datas,type);
				
				travellerResult = baseTravellerResult.getResult();
				
				// A null result leaves the screen without a list, since initView never runs.
				if(travellerResult != null){
					initView();
				}
			}
			//解析详细个人信息
			else if(type.equals("details")){
				
				TypeReference<BaseTravellerDetailsResult<PersonVo>> type = new TypeReference<BaseTravellerDetailsResult<PersonVo>>(){};
				
				BaseTravellerDetailsResult<PersonVo> baseTravellerDetailsResult = JSON.parseObject(datas,type);
				
				travellerResult = baseTravellerDetailsResult.getPersonList();
				
				if(travellerResult != null){
					
					// This path returns the server's list as-is, without the one-traveller and
					// same-rank checks that onClick applies.
					finalSelectedTravellers = travellerResult;
					Intent intent = new Intent();
					intent.putExtra(PASSENGER_LIST, finalSelectedTravellers);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}

		@Override
		public void onRequestFailed(String data) {
			
			LogUtil.i(tag, "---onRequestFailed---" + data);
			if(mProgressdDialog != null)
				mProgressdDialog.cancel();
		}

		@Override
		public void onConnectionFailed() {
			LogUtil.i(tag, "---onConnectionFailed---" );
			if(mProgressdDialog != null)
				mProgressdDialog.cancel();
		}
		
	}
	
	@Override
	public void onClick(View v) 
	{
		
		switch (v.getId()) 
		{
			case R.id.header_home:
				// Exactly one traveller must be chosen: 0 and 2 both stop here with a toast, and
				// only 1 reaches the return below.
				if(selectedTravellers.size() == 0){
					
					 showShortToast("未选择乘机人");
				}
				else if(selectedTravellers.size() > 1){
					showShortToast("只可选择一位乘机人");
				}
				else{
					// Every selected traveller must share the first one's rank; the first mismatch
					// shows a toast and returns without finishing.
					rankOne = selectedTravellers.get(0).getRank();
					for(int i=0; i<selectedTravellers.size(); i++){
						if(!rankOne.equals(selectedTravellers.get(i).getRank())){
							showShortToast("不同职级不能同时预订");
							return;
						}
					}
					Intent intent = new Intent();
					intent.putExtra(PASSENGER_LIST, selectedTravellers);
					setResult(RESULT_OK, intent);
					finish();
				}
				
				
				break;
	
			default:
			break;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// The row's tag must be the ViewHolderPsg set by PsgListAdapter; the cast fails for any
		// other tag.
		ViewHolderPsg holder = (ViewHolderPsg) view.getTag();
		holder.psgCheck.toggle();
		// Records the new checked state by position in the adapter's shared selection map.
		PsgListAdapter.getIsSelected().put(position, holder.psgCheck.isChecked());
		if(holder.psgCheck.isChecked()){
			mapp.put(position, holder.travellerResult);
			addNewPsg(position, holder.psgName.getText().toString());
		}
		else
		{
			mapp.remove(position);
			
			removeExistPsg(position);
		}
		// rebuild the selection from the checked positions
		selectedTravellers.clear();
		// keySet is a live view of mapp, so the loop sees exactly the positions checked after this
		// tap.
		headerList = mapp.keySet();
		Iterator<Integer> it = headerList.iterator();
		while(it.hasNext()){
			int ii = it.next();
			selectedTravellers.add(mapp.get(ii));
		}
		
	}

	
	private void addNewPsg(int id, String name){
		rl.addView(generateTextView(id, name));
	}
	
	private void removeExistPsg(int id){
		// The chip is found by view id, which generateTextView set to the list position, so
		// position 3 removes the chip created when row 3 was checked.
		TextView tv = (TextView) rl.findViewById(id);
		if(null != tv){
			rl.removeView(tv);
			rl.invalidate();
		}
	}
	
	private View generateTextView(int id, String name) {
		TextView tv = new TextView(context);
		tv.setId(id);
		tv.setTag(id);
		// -2 is WRAP_CONTENT, but setWidth and setHeight then fix the chip at 180 by 112 pixels.
		tv.setLayoutParams(new LinearLayout.LayoutParams(-2,-2));
		tv.setWidth(180);
		tv.setHeight(112);
		tv.setText(name);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setPadding(0, 12, 0, 0);
		tv.setTextSize(15);
		tv.setTextColor(context.getResources().getColor(R.color.dark_black));
		return tv;
	}
	
}
