/*
 * Shows the logged-in user's bank cards in a swipe list and lets the user add, edit or delete
 * them. On create it posts a query, and CallbackListener, tagged "get" or "del", either replaces
 * the list data or, after a successful delete, queries again. The header "+" opens
 * PersonalBankcardAddScreen in add mode, and tapping a row's front view opens it in modify mode
 * with that card. When either screen returns RESULT_OK, the list is fetched afresh. BankAdapter
 * renders each card with a logo chosen by exact bank name and a per-row delete button.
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
import com.drabevo.frcltravel.app.entity.person.bankcards.BankcardsDataResult;
import com.drabevo.frcltravel.app.entity.person.bankcards.BankcardsResult;
import com.drabevo.frcltravel.app.entity.person.bankcards.BaseBankcardsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalBankcardScreen extends BaseActivity implements
		android.view.View.OnClickListener {
	private static final String tag = "PersonalBankcardScreen";
	private SwipeListView mSwipeListView;
	private Context context = null;
	private Resources resources;
	private ProgressDialog mProgressdDialog;
	BankAdapter adapter = null;
	/**
	 * One holder reference shared by all getView calls. It is reassigned on every bind, so it only
	 * holds the most recently bound row.
	 */
	BankAdapter.BankHolder holder = null;
	private LayoutInflater inflater = null;
	/**
	 * Request codes for the add and edit screens. onActivityResult handles both the same way, by
	 * reloading.
	 */
	private final static int BANK_ADD = 20;
	private final static int BANK_MODIFY = 21;
	/**
	 * Starts empty so the adapter can be attached before the first query returns. The "get"
	 * callback later replaces this reference with the parsed list.
	 */
	ArrayList<BankcardsDataResult> bankcards = new ArrayList<BankcardsDataResult>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_home:
			// "source" must be "add" so that the add screen starts with blank fields and calls
			// saveBank.
			Intent intentAdd = new Intent(context,
					PersonalBankcardAddScreen.class);
			intentAdd.putExtra("source", "add");
			startActivityForResult(intentAdd, BANK_ADD);
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_bank_screen);

		// Removing child 0 moves the next header child to index 0, which is restyled as a large
		// transparent "+" button that opens the add screen.
		rightOptionViews.removeViewAt(0);
		TextView tv = (TextView) rightOptionViews.getChildAt(0);
		tv.setText("+");
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(30);
		tv.setBackgroundColor(Color.parseColor("#00000000"));
		tv.setOnClickListener(this);

		context = this;
		resources = getResources();

		mSwipeListView = (SwipeListView) findViewById(R.id.id_swipelistview);

		// The adapter is attached while the list is still empty; rows appear only after the "get"
		// reply hands it data.
		adapter = new BankAdapter();
		adapter.setData(bankcards);
		mSwipeListView.setAdapter(adapter);

		mSwipeListView
				.setSwipeListViewListener(new BaseSwipeListViewListener() {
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
						// Closes any swiped-open rows whenever the list reports a change, so an
						// open state does not linger on a row that now shows a different card.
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

						// The card is passed whole as the "people" extra, so BankcardsDataResult
						// must be Serializable. The edit screen takes the bankId, bank name and
						// type for its update from it.
						BankcardsDataResult bank = (BankcardsDataResult) adapter
								.getItem(position);
						Intent intent = new Intent(context,
								PersonalBankcardAddScreen.class);
						intent.putExtra("source", "modify");
						intent.putExtra("people", bank);
						startActivityForResult(intent, BANK_MODIFY);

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

		setTitleText("银行卡账号");

		getBankcards();
	}

	/**
	 * The person id is serialized to JSON, then sent as the only "json" parameter, the same
	 * wrapping the other requests use. The reply is handled by the "get" branch.
	 */
	private void getBankcards() {
		Map params = new HashMap<String, String>();
		params.put("personID", LoginManager.getLoginedUser(context)
				.getPersonID());
		String param = JSON.toJSONString(params);
		params.clear();
		params.put("json", param);
		postWithProgress(Constants.URL + "jaxrs/memberManage/queryBank",
				params, new CallbackListener("get"));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return reloads. Backing out of the add or edit screen leaves the
		// current list unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case BANK_ADD:
				getBankcards();
				break;
			case BANK_MODIFY:
				getBankcards();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows whatever list setData last received. It keeps that reference rather than a copy, so
	 * setData must be called again whenever the activity's bankcards field is replaced.
	 */
	class BankAdapter extends BaseAdapter {
		private ArrayList<BankcardsDataResult> mBankcards;

		public void setData(ArrayList<BankcardsDataResult> bankcards) {
			mBankcards = bankcards;
		}

		@Override
		public int getCount() {
			return mBankcards.size();
		}

		@Override
		public Object getItem(int position) {
			return mBankcards.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they shift when cards are added or removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is offered. The holder kept in the view's
			// tag saves repeated findViewById calls when a view is reused.
			if (convertView == null) {
				holder = new BankHolder();
				convertView = (LinearLayout) inflater.inflate(
						R.layout.item_personal_bankcard_lists, null);
				holder.bankImg = (ImageView) convertView
						.findViewById(R.id.id_bank_img);
				holder.name = (TextView) convertView
						.findViewById(R.id.id_bank_name);
				holder.noAndType = (TextView) convertView
						.findViewById(R.id.id_bank_endno_type);
				holder.del = (Button) convertView.findViewById(R.id.id_remove);
				convertView.setTag(holder);
			} else {
				holder = (BankHolder) convertView.getTag();
			}

			holder.bankImg.setBackgroundDrawable(resources
					.getDrawable(getBankLogo(mBankcards.get(position)
							.getBankName())));
			holder.name.setText(mBankcards.get(position).getBankName());
			// The text is the fixed prefix, then the card number as stored, a space and the card
			// type. For example, number 1234 with type T shows the prefix followed by "1234 T".
			holder.noAndType.setText("尾号"
					+ mBankcards.get(position).getBankcardNo() + " "
					+ mBankcards.get(position).getBankcardType());
			// A new listener is set on every bind, so a recycled row deletes the card it currently
			// shows. It closes open swipe rows first, then sends the delete for that card's
			// bankId.
			holder.del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSwipeListView.closeOpenedItems();
					delBankcards(mBankcards.get(position).getBankId());
				}
			});

			return convertView;
		}

		/**
		 * Compares the name against a fixed chain of exact bank names and returns the first
		 * matching logo. A name not in the chain, including any variant spelling, gets
		 * R.drawable.star. equals is called on bankName, so it must not be null.
		 */
		int getBankLogo(String bankName) {
			return bankName.equals("中国银行") ? R.drawable.logo_bank_ca
					: bankName.equals("招商银行") ? R.drawable.logo_bank_zh
							: bankName.equals("中国建设银行") ? R.drawable.logo_bank_js
									: bankName.equals("中国工商银行") ? R.drawable.logo_bank_gs
											: bankName.equals("交通银行") ? R.drawable.logo_bank_jt
													: bankName.equals("中信银行") ? R.drawable.logo_bank_zx
															: bankName.equals("广发银行") ? R.drawable.logo_bank_gf
																	: bankName
																			.equals("中国民生银行") ? R.drawable.logo_bank_ms
																			: bankName
																					.equals("兴业银行") ? R.drawable.logo_bank_xy
																					: bankName
																							.equals("上海浦东发展银行") ? R.drawable.logo_bank_pf
																							: bankName
																									.equals("中国光大银行") ? R.drawable.logo_bank_gd
																									: bankName
																											.equals("中国农业银行") ? R.drawable.logo_bank_ny
																											: bankName
																													.equals("平安银行") ? R.drawable.logo_bank_pa
																													: bankName
																															.equals("深圳发展银行") ? R.drawable.logo_bank_sf
																															: bankName
																																	.equals("北京银行") ? R.drawable.logo_bank_bj
																																	: bankName
																																			.equals("华夏银行") ? R.drawable.logo_bank_hx
																																			: bankName
																																					.equals("中国邮政储蓄银行") ? R.drawable.logo_bank_yz
																																					: R.drawable.star;
		}

		class BankHolder {
			ImageView bankImg;
			TextView name;
			TextView noAndType;
			Button del;
		}
	}

	/**
	 * Sends the bankId wrapped in the "json" parameter. The "del" branch of CallbackListener shows
	 * the outcome and reloads the list on success.
	 */
	private void delBankcards(String id) {
		Map params = new HashMap<String, String>();
		params.put("bankId", id);
		String param = JSON.toJSONString(params);
		params.clear();
		params.put("json", param);
		postWithProgress(Constants.URL + "jaxrs/memberManage/deleteBank",
				params, new CallbackListener("del"));
	}

	/**
	 * One class serves both requests. The string given to the constructor, "get" or "del", selects
	 * how onRequestSuccess reads the reply, and any other value does nothing on success.
	 */
	class CallbackListener implements HttpUtil.HttpCallbackListener {
		private String type = null;

		public CallbackListener(String type) {
			this.type = type;
		}

		@Override
		public void onRequestSuccess(Object result, Object reqData) {
			LogUtil.i(tag, "---onRequestSuccess---");
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			String responseJson = result.toString();
			if (type.equals("get")) {
				// The anonymous TypeReference subclass keeps the nested generic type, so fastjson
				// parses the wrapper's result field as BankcardsResult rather than a plain map.
				TypeReference<BaseBankcardsResult<BankcardsResult>> typeRef = new TypeReference<BaseBankcardsResult<BankcardsResult>>() {
				};
				BaseBankcardsResult<BankcardsResult> object = JSON.parseObject(
						responseJson, typeRef);
				// This replaces the field with the parsed list, so the adapter must be handed the
				// new list below. notifyDataSetChanged alone would keep showing the old list.
				bankcards = object.getResult().getDataList();
				LogUtil.i(tag, "---bankcards size---" + bankcards.size());
				for (int i = 0; i < bankcards.size(); i++) {
					LogUtil.i(tag,
							"---bankcards getBandId---"
									+ bankcards.get(i).getBankId());
				}
				adapter.setData(bankcards);
				adapter.notifyDataSetChanged();
			} else if (type.equals("del")) {
				// Success is a "code" equal to the string "0". The list is then re-queried rather
				// than edited locally, so it matches the server.
				if ("0".equals(JSON.parseObject(responseJson).getString("code"))) {
					showShortToast("删除成功");
					getBankcards();
				} else {
					showShortToast("删除失败");
				}
			}
		}

		@Override
		public void onRequestFailed(String errMsg) {
			// Failures only log and dismiss the dialog. The list keeps its previous contents, and
			// no message is shown.
			LogUtil.i(tag, "---onRequestFailed---" + errMsg);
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
}
