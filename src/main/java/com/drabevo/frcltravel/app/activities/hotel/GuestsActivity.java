/*
 * Shows the travellers the logged-in user may book for, grouped by cost center in an expandable
 * list, and returns the tapped traveller to the caller under the extra "psgList". Groups come from
 * the local PersonVo table through LoadDbDataAsync, or from the queryRangeV2 request, whose
 * response MyHttpCallbackListener turns into groups and ReadDbAsyncTask writes to the table before
 * reloading it. Every path fills allGuests, the full set, and couldSelected, the subset
 * TravellerAdapter actually draws, so any change to couldSelected must be followed by
 * notifyDataSetChanged and expandAll. The keyword box, the add screens and the "addTraveller" bus
 * event all rebuild couldSelected from allGuests.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.dao.Dao;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.AddTravellerActivity;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.db.BaseDbHelper;
import com.drabevo.frcltravel.app.entity.person.approve.CostCenter;
import com.drabevo.frcltravel.app.entity.person.approve.Gusets;
import com.drabevo.frcltravel.app.entity.person.approve.PersonCred;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.person.passengersnew.CostCenterList;
import com.drabevo.frcltravel.app.entity.person.passengersnew.Pager;
import com.drabevo.frcltravel.app.entity.person.passengersnew.PersonBookRang;
import com.drabevo.frcltravel.app.entity.person.passengersnew.QueryRangeAllInput;
import com.drabevo.frcltravel.app.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuestsActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, AdapterView.OnItemClickListener {

	private static final String tag = "GuestsActivity";
	private boolean guestsType = false;// false，预订人视图为从数据库取得，true为从网络取得
	private ArrayList<Gusets> allGuests = new ArrayList<Gusets>();// 所有数据
	private ArrayList<Gusets> allAddGuests = new ArrayList<Gusets>();// 所有新增添加数据
	/**
	 * Current selection; seeded from the SELECTED_USERS extra, and while non-empty it limits
	 * handleDate to the cost center of its first entry.
	 */
	private ArrayList<PersonVo> selectedUsers;
	private ExpandableListView travellersList;
	private TravellerAdapter adapter;
	private EditText keywordView;
	public enum SelectedMode {SINGLE, MULTI}
	/**
	 * SINGLE keeps at most one entry in selectedUsers after each child click; MULTI allows several
	 * within one cost center.
	 */
	private SelectedMode mode;
	public static final String SELECTE_MODE = "selecteMode";
	public static final String SELECTED_USERS = "selecteUsers";
	private ImageView back;
	private ImageView add;
	/**
	 * Page 1 shows a progress dialog for the request, while later pages load silently.
	 */
	private int currentPage = 1;
	/**
	 * Filled from the "totalPage" field of each queryRangeV2 response.
	 */
	private int totalPage = 0;
	private BaseDbHelper baseDbHelper;
	/**
	 * Shared by LoadDbDataAsync and ReadDbAsyncTask; it stays null if opening the helper throws in
	 * onCreate.
	 */
	private Dao<PersonVo, Integer> dao;
	/**
	 * Main-thread handler used only to post and cancel the paging runnable below.
	 */
	private Handler handler = new Handler();
	private Context context = null;
	
	/**
	 * 分页加载
	 * */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			LogUtil.i(tag, "---run---");
			postGuestsByPage();
		}
	};
	
	/**
	 * Builds the views, reads the intent extras, then starts both loading paths.
	 */
	@SuppressLint("ResourceAsColor") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traveller_filter);
		
		context = GuestsActivity.this;//获取上下文
		
		travellersList = (ExpandableListView) findViewById(R.id.list);
		keywordView = (EditText) findViewById(R.id.key_view);
		back = (ImageView) findViewById(R.id.back);
		add = (ImageView) findViewById(R.id.add);
		back.setOnClickListener(this);
		add.setOnClickListener(this);
		
		travellersList.setFocusable(true);
		
		// Drops the first view of the header's right-side area supplied by BaseActivity.
		rightOptionViews.removeViewAt(0);

		// 是否点击查看
		Intent intent = getIntent();
		// Defaults to false, meaning the list is grouped from local rows rather than the network
		// cache.
		guestsType = intent.getBooleanExtra("guests_type", false);
		//接收数据
		selectedUsers = (ArrayList<PersonVo>) intent.getSerializableExtra(SELECTED_USERS);
		if (selectedUsers == null) {
			selectedUsers = new ArrayList<PersonVo>();
		}
		// A missing or null mode falls back to SINGLE.
		mode = (SelectedMode) intent.getSerializableExtra(SELECTE_MODE);
		if (mode == null) {
			mode = SelectedMode.SINGLE;
		}
		// onChildClick and onGroupClick are attached only when the caller passes "click" as true.
		boolean click = intent.getBooleanExtra("click", false);
		if (click) {
			//添加监听
			travellersList.setOnChildClickListener(this);
			travellersList.setOnGroupClickListener(this);
		}
		setTitleText("可预订人");
		setHeaderHide();
		keywordView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String key = s.toString();
				// An empty box restores every group; setAdapter is called again, which collapses
				// all groups, so expandAll has to follow it.
				if (TextUtils.isEmpty(s)) {
					couldSelected.clear();
					couldSelected.addAll(allGuests);
					travellersList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					expandAll();
				} else {
					search(key);
				}
			}
		});
		
		try {
			baseDbHelper = new BaseDbHelper(this);
			dao = baseDbHelper.getDao(PersonVo.class);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		// The adapter must exist before getGuests and the async load, since both refresh through
		// it.
		adapter = new TravellerAdapter();
		allGuests = new ArrayList<Gusets>();
		couldSelected.addAll(allGuests);
		travellersList.setAdapter(adapter);
		// The task's onPostExecute is posted to the main thread and so runs only after onCreate
		// returns, so its one-group-per-row list replaces whatever getGuests builds synchronously
		// below.
		new LoadDbDataAsync().execute();
		getGuests();
		// Registers addGuest with Otto on the main thread; onDestroy unregisters the same bus.
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).register(this);
	}
	
	/**
	 * 搜索对象
	 * **/
	protected void search(String key) {
		// Search runs over allGuests, not the current couldSelected, so any cost center filter is
		// ignored. A group is added once, at its first matching person.
		List<Gusets> searchResult = new ArrayList<Gusets>();
		for (int i = 0; i < allGuests.size(); i++) {// 获取成本中心
			Gusets gusets = allGuests.get(i);
			ArrayList<PersonVo> person = gusets.getPerson();
			for (PersonVo personVo : person) {
				// Plain substring match on the Chinese name, for example key "张" matches "张三" and
				// "小张".
				if (personVo.getChineseName().contains(key)) {
					searchResult.add(gusets);
					break;
				}
			}
		}
		// The result replaces the displayed groups, and the same group objects are shared with
		// allGuests, so edits made later show in both lists.
		couldSelected.clear();
		couldSelected.addAll(searchResult);
		travellersList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		expandAll();
	}
	
	/**
	 * 得到本地乘机人或者别人订单中的乘机人信息
	 * **/
	private void getGuests() {
		// In network mode, a cached Constants.bookedUsers skips the request and is regrouped
		// directly; otherwise every local row is read, cached in Constants.localUsers and grouped
		// by handleDate.
		if (guestsType) {
			if (Constants.bookedUsers == null) {// 第一次加载需要网络请求
				postGuestsByPage();
			} else {// 加载过一次后直接读取内存
				handleDate(Constants.bookedUsers);
				adapter = new TravellerAdapter();
				travellersList.setAdapter(adapter);
			}
		} else {// 读取本地数据库
			BaseDbHelper dbHelper = new BaseDbHelper(GuestsActivity.this);
			try {
				Dao<PersonVo, Integer> dao = dbHelper.getDao(PersonVo.class);
				Constants.localUsers = dao.queryForAll();// 查询全部数据
				handleDate(Constants.localUsers);
				adapter = new TravellerAdapter();
				travellersList.setAdapter(adapter);// 设置适配器
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		// Groups are expanded here only when a selection was passed in.
		if (selectedUsers != null && !selectedUsers.isEmpty()) {
			expandAll();
		}
	}
	
	/**
	 * 请求常用乘机人并分页
	 * */
	private void postGuestsByPage() {// Loading...
		// The request asks for one page of up to 10000 people for the logged-in person ID; the
		// JSON body goes in the single form parameter "json".
		Map<String, String> params = new HashMap<String, String>();
		
		// 分页信息
		Pager pager = new Pager();
		pager.setPageIndex(currentPage + "");
		pager.setPageSize("10000");
		
		// 花名册信息
		PersonBookRang personBookRang = new PersonBookRang();
		personBookRang.setPersonID(LoginManager.getLoginedUser(this).getPersonID());
		
		QueryRangeAllInput inputBean = new QueryRangeAllInput();
		inputBean.setPager(pager);
		inputBean.setPersonBookRang(personBookRang);
		
		params.put("json", JSON.toJSONString(inputBean));
		// Both branches post to the same endpoint with the same listener, and differ only in
		// whether a progress dialog is shown.
		if(currentPage == 1){
			//需要显示"正在加载"的进度框
			postWithProgress(Constants.URL + "jaxrs/memberManage/" + "queryRangeV2", 
					params, new MyHttpCallbackListener());
		}else{
			postWithoutProgress(Constants.URL + "jaxrs/memberManage/" + "queryRangeV2", 
					params, new MyHttpCallbackListener());
		}
	}
	
	/**
	 * 显示即将加载更多乘机人
	 * **/
	private void loadMore() {
		// Runs the page request on the next main-loop turn rather than inside the caller.
		handler.post(run);// 执行请求
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.i(tag, "---removeCallbacks---");
		// Cancels a page load still waiting in the handler queue.
		handler.removeCallbacks(run);// 取消加载更多
		//反注册eventbus
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).unregister(this);
	}
	
	/**
	 * 请求常用乘机人
	 * */
	private void postGuests() {// Loading...
		// Requests with the person ID and enterprise number; the response's "result" array is
		// cached in Constants.bookedUsers, which getGuests reuses in network mode instead of
		// asking again.
		Map<String, String> params = new HashMap<String, String>();
		params.put("personID", LoginManager.getLoginedUser(this).getPersonID());
		params.put("companyNo", LoginManager.getLoginedUser(this).getEnterpriseNo());
		postWithProgress(Constants.URL + "jaxrs/memberManage/" + "queryRange", params, new HttpUtil.HttpCallbackListener() {

			@Override
			public void onRequestSuccess(Object result, Object params) {
				String jsonArray = JSON.parseObject(result.toString()).getString("result");// 返回的是json数组
				// Old lists and the current selection are cleared first, because handleDate
				// appends to couldSelected without clearing it.
				if(allGuests != null){allGuests.clear();}
				if(selectedUsers != null){selectedUsers.clear();}
				if(couldSelected != null){couldSelected.clear();}
				Constants.bookedUsers = JSON.parseArray(jsonArray, PersonVo.class);
				// 处理返回数据，按成本中心分组
				handleDate(Constants.bookedUsers);
				adapter = new TravellerAdapter();
				travellersList.setAdapter(adapter);
			}

			// The failure callbacks do nothing, so the list keeps whatever it showed before.
			@Override
			public void onRequestFailed(String resultMsg) {
			}

			@Override
			public void onConnectionFailed() {
			}

		});
	}
	
	/**
	 * Groups currently drawn by TravellerAdapter; group and child positions in the list are
	 * indexes into this list.
	 */
	private List<Gusets> couldSelected = new ArrayList<Gusets>();

	/**
	 * 上面后台获取后返回的数据
	 * **/
	protected void handleDate(List<PersonVo> bookedUsers) {
		// Builds one group per distinct cost center, relying on Gusets equality for contains and
		// indexOf. A person with several cost centers is cloned once per center so each copy
		// carries its own center, for example A with centers X and Y gives A in X and A in Y.
		// People without any cost center share the group coded "-1", which is then moved to the
		// end, giving [X, Y, -1].
		allGuests = new ArrayList<Gusets>();
		Gusets g;
		ArrayList<CostCenter> costCenterList;
		// 第一次遍历数据
		for (int i = 0; i < bookedUsers.size(); i++) {
			PersonVo personVo = bookedUsers.get(i);
			costCenterList = personVo.getCostCenterList();
			if (costCenterList != null && !costCenterList.isEmpty()) {
				for (int j = 0; j < costCenterList.size(); j++) {
					CostCenter costCenter1 = costCenterList.get(j);
					g = new Gusets();
					g.setCostCenter(costCenter1);
					if (!allGuests.contains(g)) {// 添加costCenterList数据
						allGuests.add(g);// 这里得到的是一个成本中心的数据
					}
					// The clone stops setCostCenter on one copy from changing the cost center seen
					// in the person's other groups.
					PersonVo clone;// 克隆数据
					try {
						clone = (PersonVo) personVo.clone();
						clone.setCostCenter(costCenter1);
						allGuests.get(allGuests.indexOf(g)).addPerson(clone);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
				
			} else {// 无成本中心的乘机人视为不可选择
				g = new Gusets();
				CostCenter costCenter2 = new CostCenter();
				costCenter2.setCostCenterCode("-1");
				costCenter2.setCostCenterName("无成本中心,不可选");
				g.setCostCenter(costCenter2);
				// Unlike the cloned branch, the original person object is changed and stored here.
				personVo.setCostCenter(costCenter2);
				if (!allGuests.contains(g)) {// 这里得到一个不可选择的成本中心
					allGuests.add(g);
				}
				allGuests.get(allGuests.indexOf(g)).addPerson(personVo);
			}
		}

		// A probe group equal to the "-1" group, built only to find its index.
		g = new Gusets();
		CostCenter costCenter3 = new CostCenter();
		costCenter3.setCostCenterCode("-1");
		costCenter3.setCostCenterName("无成本中心,不可选");
		g.setCostCenter(costCenter3);
		int indexOf = allGuests.indexOf(g);
		if (indexOf >= 0) {// 改变位置
			Gusets gusets = allGuests.get(indexOf);
			allGuests.remove(gusets);
			allGuests.add(gusets);
		}

		// 已有选中人员时只显示同一成本中心，否则显示全部
		if (selectedUsers != null && !selectedUsers.isEmpty()) {
			PersonVo personVo = selectedUsers.get(0);
			costCenter3 = personVo.getCostCenter();
			for (int i = 0; i < allGuests.size(); i++) {// 下面再次过滤
				CostCenter costCenter2 = allGuests.get(i).getCostCenter();
				if  (costCenter3.equals(costCenter2)) {
					couldSelected.add(allGuests.get(i));
				}
			}
		} else {
			couldSelected.addAll(allGuests);
		}
	}

	/**
	 * 新增乘机人结束后的自动刷新与用户数据编辑后的刷新
	 * **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 10 merges people coming back from GusetsAddActivity; request 11 applies an edit
		// of one person. Other results are ignored.
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){//选择完成
			switch (requestCode) {
			case 10:
				ArrayList<Gusets> newlist = new ArrayList<Gusets>();
				// Incoming groups are merged into allAddGuests by cost center name; a matching
				// group gets the new people appended and is dropped from the clone, so only
				// unmatched groups are added as new ones. For example, allAddGuests [A: p1] and
				// incoming [A: p2, B: p3] give [A: p1, p2; B: p3].
				ArrayList<Gusets> guestList = (ArrayList<Gusets>) data.getSerializableExtra("list");
				LogUtil.i(tag, "---guest list---"+guestList.size());
				
				if(selectedUsers != null){
					selectedUsers.clear();
				}
				if(couldSelected != null){
					couldSelected.clear();
				}
				//判断有所需要新建还是更新
				ArrayList<Gusets> allAddGuestsClone = new ArrayList<Gusets>();
				
				if(allAddGuests == null){
					allAddGuests = new ArrayList<Gusets>();
				}else{
					allAddGuestsClone = (ArrayList<Gusets>) guestList.clone();
					for(int i=0;i<allAddGuests.size();i++){
						for(int j=0;j<guestList.size();j++){
							if(guestList.get(j).getCostCenter().getCostCenterName().equals(allAddGuests.get(i).getCostCenter().getCostCenterName())){
								allAddGuests.get(i).getPerson().addAll(guestList.get(j).getPerson());
								allAddGuestsClone.remove(guestList.get(j));
							}
						}
					}
				}
				allAddGuests.addAll(allAddGuestsClone);
				
				//刷新搜索到的集合
				if(allGuests != null){
					allGuests.clear();
				}
				// allGuests is refilled from the accumulated added groups only, and the display
				// shows all of them.
				allGuests.addAll(allAddGuests);
				
				couldSelected.addAll(allGuests);
				adapter.notifyDataSetChanged();
				expandAll();
				break;
			case 11://单人编辑改名字刷新
				/*获取新名字*/
				String newname = data.getStringExtra("namenew");
				int groupPos = data.getIntExtra("groupPosition", 0);
				int childPos = data.getIntExtra("childPosition", 0);
				LogUtil.i(tag, "---new name and pos---"+newname+", "+groupPos+", "+childPos);
				//刷新
				selectedUsers.get(0).setChineseName(newname);
				selectedUsers.get(0).setJobNumber(data.getStringExtra("worknonew"));
				selectedUsers.get(0).setMoblie(data.getStringExtra("phonenew"));
				// The first credential is overwritten when one exists; otherwise a new credential
				// is appended.
				if(selectedUsers.get(0).getPersonCredList().size()>0){
					selectedUsers.get(0).getPersonCredList().get(0).setCredType(data.getStringExtra("typenew"));
					selectedUsers.get(0).getPersonCredList().get(0).setCredNo(data.getStringExtra("nonew"));
				}else{
					PersonCred pc= new PersonCred();
					pc.setCredType(data.getStringExtra("typenew"));
					pc.setCredNo(data.getStringExtra("nonew"));
					selectedUsers.get(0).getPersonCredList().add(pc);
				}
				
				
				couldSelected.get(0).getPerson().get(childPos).setChineseName(newname);
				couldSelected.get(0).getPerson().get(childPos).setJobNumber(data.getStringExtra("worknonew"));
				couldSelected.get(0).getPerson().get(childPos).setMoblie(data.getStringExtra("phonenew"));
				if(couldSelected.get(0).getPerson().get(childPos).getPersonCredList().size()>0){
					couldSelected.get(0).getPerson().get(childPos).getPersonCredList().get(0).setCredType(data.getStringExtra("typenew"));
					couldSelected.get(0).getPerson().get(childPos).getPersonCredList().get(0).setCredNo(data.getStringExtra("nonew"));
				}else{
					PersonCred pc= new PersonCred();
					pc.setCredType(data.getStringExtra("typenew"));
					pc.setCredNo(data.getStringExtra("nonew"));
					couldSelected.get(0).getPerson().get(childPos).getPersonCredList().add(pc);
				}
				
				allGuests.get(groupPos).getPerson().get(childPos).setChineseName(newname);
				allGuests.get(groupPos).getPerson().get(childPos).setJobNumber(data.getStringExtra("worknonew"));
				allGuests.get(groupPos).getPerson().get(childPos).setMoblie(data.getStringExtra("phonenew"));
				if(allGuests.get(groupPos).getPerson().get(childPos).getPersonCredList().size()>0){
					allGuests.get(groupPos).getPerson().get(childPos).getPersonCredList().get(0).setCredType(data.getStringExtra("typenew"));
					allGuests.get(groupPos).getPerson().get(childPos).getPersonCredList().get(0).setCredNo(data.getStringExtra("nonew"));
				}else{
					PersonCred pc= new PersonCred();
					pc.setCredType(data.getStringExtra("typenew"));
					pc.setCredNo(data.getStringExtra("nonew"));
					allGuests.get(groupPos).getPerson().get(childPos).getPersonCredList().add(pc);
				}
				
				adapter.notifyDataSetChanged();
				expandAll();
				break;
			}
		}
		
	}

	/**
	 * 展开成本中心
	 * **/
	private void expandAll(){
		// Expands only as many groups as couldSelected holds, so it has to run after the list has
		// been replaced and the adapter refreshed.
		for(int i=0;i<couldSelected.size();i++){
			travellersList.expandGroup(i);
		}
	}
	
	/**
	 * Both navigation buttons cancel the pending page load before leaving the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_home:
			//在跳转新增联系人页面之前取消延迟加载
			handler.removeCallbacks(run);
			// Passes the groups added so far, so the add screen can work on them; the result comes
			// back as request 10.
			Intent i = new Intent(context, GusetsAddActivity.class);
			i.putExtra("source", "add");
			i.putExtra("allAddGuest", allAddGuests);
			startActivityForResult(i, 10);
			break;
			
		case R.id.back:
			finish();
			break;
			
		case R.id.add:
			//在跳转新增联系人页面之前取消延迟加载
			handler.removeCallbacks(run);
			// Started without a result; new travellers are picked up when the bus delivers
			// "addTraveller" to addGuest.
			Intent intent = new Intent(context, AddTravellerActivity.class);
			startActivity(intent);
			break;
		}
		
	}

	/**
	 * Builds a three-field dialog; confirming inserts a PersonVo with name, mobile and ID number
	 * into the local table and then reruns getGuests.
	 */
	private void addNewGuest() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GuestsActivity.this);
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final EditText tv1 = new EditText(this);
		final EditText tv2 = new EditText(this);
		final EditText tv3 = new EditText(this);
		tv1.setHint("请填写姓名");
		tv2.setHint("请填写手机号码");
		tv3.setHint("请填写身份证号码");
		l.addView(tv1, p);
		l.addView(tv2, p);
		l.addView(tv3, p);
		builder.setView(l);
		DialogInterface.OnClickListener l2 = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String name = tv1.getText().toString();
				String mobile = tv2.getText().toString();
				String id = tv3.getText().toString();
				PersonVo pv = new PersonVo();
				pv.setChineseName(name);
				pv.setCredNo(id);
				pv.setMoblie(mobile);
				BaseDbHelper db = new BaseDbHelper(GuestsActivity.this);
				try {
					Dao<PersonVo, Integer> dao = db.getDao(PersonVo.class);
					dao.create(pv);
					Constants.localUsers = dao.queryForAll();// 查询全部数据
					getGuests();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		};
		builder.setPositiveButton("确定", l2);
		builder.setNegativeButton("取消", null);
		AlertDialog create = builder.create();
		create.show();
	}

	/**
	 * Maps credential type codes "1" to "4" to their labels and returns "0" for any other value,
	 * including null.
	 */
	private String getType2(String type) {
		if ("1".equals(type)) {
			return "身份证";
		} else if ("2".equals(type)) {
			return "护照";
		} else if ("3".equals(type)) {
			return "军官证";
		} else if ("4".equals(type)) {
			return "其他证件";
		} else {
			return "0";
		}
	}

	/**
	 * Toggles the tapped person in selectedUsers, except in network mode when the group is the
	 * "-1" group. Returning false lets the list's default child-click handling continue.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		final PersonVo personVo = couldSelected.get(groupPosition).getPerson().get(childPosition);
		if (!guestsType || !"-1".equals(couldSelected.get(groupPosition).getCostCenter().getCostCenterCode())) {
			if (selectedUsers.contains(personVo)) {
				selectedUsers.remove(personVo);
			} else {
				personVo.setCostCenter(couldSelected.get(groupPosition).getCostCenter());
				selectedUsers.add(personVo);
			}

			// A selection may span only one cost center: with [a in X] selected, tapping b in Y
			// adds b, finds a's X differs from Y, and clears the whole selection.
			if (!selectedUsers.isEmpty()) {
				PersonVo personVo2 = selectedUsers.get(0);
				if (!personVo2.getCostCenter().equals(personVo.getCostCenter())) {
					selectedUsers.clear();
				}
			}
			
			switch (mode) {
			case SINGLE:
				// For example, [a, b] after tapping b becomes [b].
				if (selectedUsers.size() > 1) {
					selectedUsers.clear();
					selectedUsers.add(personVo);
				}
				break;
			case MULTI:
			}
			if (guestsType) {
				// In network mode a selection narrows the list to a copy of the tapped group
				// holding only people whose rank matches the tapped person's; people with a null
				// rank, or any person when the tapped rank is null, are kept. An empty selection
				// restores every group.
				if (!selectedUsers.isEmpty()) {
					Gusets gusets = couldSelected.get(groupPosition);
					Gusets guest = new Gusets();
					guest.setCostCenter(gusets.getCostCenter());
					// The person list is cloned so the rank filter does not remove people from the
					// group in allGuests.
					guest.setPerson((ArrayList<PersonVo>) gusets.getPerson().clone());
					ArrayList<PersonVo> person = guest.getPerson();
					ArrayList<PersonVo> removedPersons = new ArrayList<PersonVo>();
					for (PersonVo personVo2 : person) {
						if (personVo2.getRank() != null && personVo.getRank() != null && !personVo2.getRank().equals(personVo.getRank())) {
							removedPersons.add(personVo2);
						}
					}
					person.removeAll(removedPersons);
					couldSelected.clear();
					couldSelected.add(guest);

				} else {
					couldSelected.clear();
					couldSelected.addAll(allGuests);
					expandAll();
				}
			}
			adapter.notifyDataSetChanged();
			expandAll();
		}
		return false;
	}

	/**
	 * Returning false keeps the default expand and collapse behaviour on group taps.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}

	/**
	 * Reads couldSelected on every call, so it never holds its own copy of the data; ids are plain
	 * positions and are declared unstable.
	 */
	class TravellerAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return couldSelected.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return couldSelected.get(groupPosition).getPerson().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return couldSelected.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return couldSelected.get(groupPosition).getPerson().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A fresh TextView is built on every call; in local mode it stays empty, so groups
			// show no cost center header.
			TextView tv = new TextView(GuestsActivity.this);
			if (guestsType) {
				tv.setPadding(12, 4, 12, 4);
				tv.setBackgroundColor(Color.parseColor("#e0e0e0"));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				tv.setTextColor(Color.BLACK);
				Gusets gusets = couldSelected.get(groupPosition);
				tv.setText("成本中心:" + gusets.getCostCenter().getCostCenterName());
			}
			return tv;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View travllerView, ViewGroup parent) {
			// Row views are recycled, so every field below must be set on each call, including the
			// credential colour in both branches.
			if (travllerView == null) {
				travllerView = View.inflate(GuestsActivity.this, R.layout.item_traveller_list, null);
			}
			final Button button = (Button) travllerView.findViewById(R.id.del_btn);
			final TextView nameView = (TextView) travllerView.findViewById(R.id.name);
			TextView numView = (TextView) travllerView.findViewById(R.id.num);
			TextView costCenterView = (TextView) travllerView.findViewById(R.id.cost_center);
			TextView phone = (TextView) travllerView.findViewById(R.id.phone);
			final TextView cardType = (TextView) travllerView.findViewById(R.id.cardtype);
			final TextView cardNum = (TextView) travllerView.findViewById(R.id.cardnum);
			final PersonVo user = couldSelected.get(groupPosition).getPerson().get(childPosition);
			
			phone.setText(user.getMoblie());
			numView.setText(user.getJobNumber());
			nameView.setText(user.getChineseName());
			
			// Both number and type are needed to show a credential; otherwise the row asks for it
			// to be completed and shows the prompt in dark red.
			if (user.getCredNo() != null && user.getCredType() != null) {
				cardNum.setText(user.getCredNo());
				cardType.setText(getType2(user.getCredType()) + ":");
				cardNum.setTextColor(Color.parseColor("#666666"));
			} else {
				cardType.setText("其他:");
				cardNum.setText("请完善证件信息");
				cardNum.setTextColor(getResources().getColor(R.color.dark_red));
			}
			
			// The row's cost center field shows the person's department.
			costCenterView.setText(user.getDepartment());
			
			// Tapping a row replaces the whole selection with this one person, returns it as
			// "psgList" with RESULT_OK and closes the screen.
			travllerView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					GuestsActivity.this.hideSoftKeyboard();
					selectedUsers.clear();
					selectedUsers.add(user);
					Intent intent = new Intent();
					intent.putExtra("psgList", selectedUsers);
					setResult(RESULT_OK, intent);
					GuestsActivity.this.finish();
				}
			});
			return travllerView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// 子节点均可选择
			return true;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List item taps only dismiss the keyboard.
		hideSoftKeyboard();
	}

	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keywordView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void showSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(keywordView, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Labels each entry by its type: 1 shows the cost center name, 2 shows the person's name with
	 * their cost center, and any other type leaves the text empty.
	 */
	class SearchResultAdapter extends MBaseAdapter<SearchResult> {

		@Override
		protected View getExView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(GuestsActivity.this);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
				tv.setTextColor(getResources().getColor(R.color.dark_black));
				tv.setLayoutParams(params);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.activity_vertical_margin));
				tv.setBackgroundColor(getResources().getColor(R.color.white));
				tv.setPadding(12, 15, 10, 12);
			} else {
				tv = (TextView) convertView;
			}
			SearchResult searchResult = getList().get(position);
			StringBuilder sb = new StringBuilder();
			// Type 2 requires person and its cost center to be set; type 1 requires costCenter to
			// be set.
			if (searchResult.type == 1) {
				sb.append("成本中心——");
				sb.append(searchResult.costCenter.getCostCenterName());
			} else if (searchResult.type == 2) {
				sb.append(searchResult.person.getChineseName());
				sb.append("——");
				sb.append(searchResult.person.getCostCenter().getCostCenterName());
			}
			tv.setText(sb);
			return tv;
		}

	}

	class SearchResult {
		public int type;
		public CostCenter costCenter;
		public PersonVo person;
	}

	/**
	 * Otto calls this for String events posted on the "EVENTBUS_COMMON" bus; only "addTraveller"
	 * triggers a reload from the table.
	 */
	@Subscribe
	public void addGuest(String event) {
		if (event.equals("addTraveller")) {
			new LoadDbDataAsync().execute();
		}
	}
	
	/**********************************数据库相关********************************/
	/**
	 * 读取数据
	 * */
	class LoadDbDataAsync extends AsyncTask<Void, Void, ArrayList<Gusets>> {

		@Override
		protected void onPostExecute(ArrayList<Gusets> result) {
			mProgressdDialog.dismiss();
			allGuests = result;
			couldSelected.clear();
			couldSelected.addAll(result);
			adapter.notifyDataSetChanged();
			expandAll();
			if (!TextUtils.isEmpty(keywordView.getText().toString().trim())) {
				search(keywordView.getText().toString().trim());
			}
			super.onPostExecute(result);
		}

		@Override
		protected ArrayList<Gusets> doInBackground(Void... params) {
			try {
				// Rows come back newest id first, and each row becomes its own group, so people
				// sharing a cost center appear as separate groups with the same center.
				ArrayList<PersonVo> result = (ArrayList<PersonVo>) dao.queryBuilder().orderBy("id", false).query();
				ArrayList<Gusets> groups = new ArrayList<Gusets>();
				if (result != null) {
					for (PersonVo personVo : result) {
						ArrayList<PersonVo> personVos = new ArrayList<PersonVo>();
						CostCenter costCenter = new CostCenter();
						costCenter.setCostCenterCode(personVo.getCostCenterCode());
						costCenter.setCostCenterName(personVo.getCostCenterName());
						personVos.add(personVo);
						Gusets gusets = new Gusets();
						gusets.setCostCenter(costCenter);
						gusets.setPerson(personVos);
						groups.add(gusets);
					}
				}
				return groups;
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return null;
		}

	}
	
	
	/**
	 * Rewrites the local table from the given groups: every row is deleted, then each person is
	 * inserted, and the table is then reloaded into the list.
	 */
	class ReadDbAsyncTask extends AsyncTask<ArrayList<Gusets>, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			new LoadDbDataAsync().execute();
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(ArrayList<Gusets>... gusets) {
			try {
				// All existing rows are removed first, so the table ends up holding exactly the
				// people passed in.
				dao.delete(dao.queryForAll());
				for (Gusets guset : gusets[0]) {
					if (guset.getPerson() != null) {
						for (PersonVo personVo : guset.getPerson()) {
							dao.createIfNotExists(personVo);
						}
					}
				}
				return null;
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	class MyHttpCallbackListener implements HttpUtil.HttpCallbackListener{

		@Override
		public void onRequestSuccess(Object result, Object params) {
			LogUtil.i(tag, "---queryRangeV2 result---" + result.toString());
			JSONObject parse = JSON.parseObject(result.toString());
			String jsonArray = parse.getString("costCenterList");// 返回的是json数组
			totalPage = parse.getIntValue("totalPage");
			LogUtil.i(tag, "---jsonArray and size ---" + jsonArray + ", " + totalPage);
			List<CostCenterList> listV2 = JSON.parseArray(jsonArray, CostCenterList.class);

			List<Gusets> guestList = new ArrayList<Gusets>();
			for (int i = 0; i < listV2.size(); i++) {
				Gusets guest = new Gusets();
				CostCenter costCenter = new CostCenter();
				costCenter.setCostCenterCode(listV2.get(i).getCostCenterCode());
				costCenter.setCostCenterName(listV2.get(i).getCostCenterName());
				guest.setCostCenter(costCenter);
				ArrayList<PersonVo> person = new ArrayList<PersonVo>();
				// Each booking-range person is flattened into a new PersonVo that carries the
				// group's cost center and only the first of its credentials.
				for (int j = 0; j < listV2.get(i).getBookRangePersonList().size(); j++) {
					PersonVo pv = new PersonVo();
					pv.setCostCenter(costCenter);
					pv.setChineseName(listV2.get(i).getBookRangePersonList().get(j).getChineseName());
					pv.setDepartment(listV2.get(i).getBookRangePersonList().get(j).getDepartment());
					pv.setEnterpriseNo(listV2.get(i).getBookRangePersonList().get(j).getEnterpriseNo());
					pv.setMoblie(listV2.get(i).getBookRangePersonList().get(j).getMoblie());
					pv.setOrganID(listV2.get(i).getBookRangePersonList().get(j).getOrganID());
					pv.setPersonID(listV2.get(i).getBookRangePersonList().get(j).getPersonID());
					pv.setRank(listV2.get(i).getBookRangePersonList().get(j).getRank());
					pv.setUserName(listV2.get(i).getBookRangePersonList().get(j).getUserName());
					pv.setJobNumber(listV2.get(i).getBookRangePersonList().get(j).getJobNumber());
					pv.setCostCenterCode(costCenter.getCostCenterCode());
					pv.setCostCenterName(costCenter.getCostCenterName());
					pv.setDepartment(listV2.get(i).getBookRangePersonList().get(j).getDepartment());
					pv.setJobNumber(listV2.get(i).getBookRangePersonList().get(j).getJobNumber());
					if (listV2.get(i).getBookRangePersonList().get(j).getPersonCredList() != null && listV2.get(i).getBookRangePersonList().get(j).getPersonCredList().size() > 0) {
						pv.setCredNo(listV2.get(i).getBookRangePersonList().get(j).getPersonCredList().get(0).getCredNo());
						pv.setCredType(listV2.get(i).getBookRangePersonList().get(j).getPersonCredList().get(0).getCredType());
					}
					person.add(pv);
				}
				guest.setPerson(person);
				guestList.add(guest);
			}
			
			if (allGuests != null) {
				allGuests.clear();
			}
			if (selectedUsers != null) {
				selectedUsers.clear();
			}
			if (couldSelected != null) {
				couldSelected.clear();
			}
			
			//将新获取的上次搜索内容的内容合并到以前数据中
			List<String> costCenterNameList = new ArrayList<String>();
			// Groups already in allGuests absorb new people with the same cost center name; their
			// names are recorded so only groups with unseen names are appended below.
			for (int i = 0; i < allGuests.size(); i++) {
				costCenterNameList.add(allGuests.get(i).getCostCenter().getCostCenterName());
				for (int j = 0; j < guestList.size(); j++) {
					if (allGuests.get(i).getCostCenter().getCostCenterName().equals(guestList.get(j).getCostCenter().getCostCenterName())) {
						ArrayList<PersonVo> person = new ArrayList<PersonVo>();
						person.addAll(allGuests.get(i).getPerson());
						person.addAll(guestList.get(j).getPerson());
						allGuests.get(i).setPerson(person);
					}
				}
			}
			for (int i = 0; i < guestList.size(); i++) {
				if(!costCenterNameList.contains(guestList.get(i).getCostCenter().getCostCenterName())){
					allGuests.add(guestList.get(i));
				}
			}
			
			if (couldSelected != null) {
				couldSelected.clear();
				couldSelected.addAll(allGuests);
			}
			new ReadDbAsyncTask().execute(allGuests);
		}
		
		@Override
		public void onRequestFailed(String resultMsg){}
		
		@Override
		public void onConnectionFailed(){}
		
	}
}
