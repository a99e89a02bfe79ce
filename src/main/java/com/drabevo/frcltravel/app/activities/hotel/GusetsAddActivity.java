/*
 * Lets the user add a new frequent traveller, or change the credential of an existing one,
 * depending on the launch extra "source". onCreate fills the form, and the credential-type and
 * person-type rows open picker screens whose labels come back through onActivityResult. Save
 * checks the name, the phone, the credential number and, for ID cards, the check character using
 * isIdCardNo and doVerify. It then posts either the new person to queryRangeV2 or the credential
 * change to updatePersonCred, and both paths hand their result to the caller and finish.
 * Credential types appear as labels on screen and as codes "1" to "4" in requests, and getType and
 * getType2 translate between the two.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonTypeScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCredTypeScreen;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.PhoneNumberMatch;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.person.approve.CostCenter;
import com.drabevo.frcltravel.app.entity.person.approve.Gusets;
import com.drabevo.frcltravel.app.entity.person.approve.PersonCred;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.person.passengersnew.BookRangePersonList;
import com.drabevo.frcltravel.app.entity.person.passengersnew.CostCenterList;
import com.drabevo.frcltravel.app.entity.person.passengersnew.PersonBookRang2;
import com.drabevo.frcltravel.app.entity.person.passengersnew.PersonCredList;
import com.drabevo.frcltravel.app.entity.person.passengersnew.QueryRangeSingleInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加常用联系人界面
 */
public class GusetsAddActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout typeLayout;
	private LinearLayout persontypeLayout;//成人儿童
	private Button saveBtn;
	private TextView type;
	private TextView persontype;//成人儿童
	private EditText name;
	private EditText phone;
	private EditText no;
	private Context context;
	private List<Gusets> allGuests;
	/**
	 * Set only in edit mode, from the first selected user, and sent as personID by editCredInfo.
	 */
	private String personid;
	/**
	 * The edited person's credentials. They are kept so that onActivityResult can refill the
	 * number when the user switches to a type the person already holds.
	 */
	private ArrayList<PersonCred> personCred;
	private ArrayList<PersonVo> selectedUsers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traveller_add_one);
		context = GusetsAddActivity.this;
		// Empties the base activity's right-hand option area, so this screen shows no extra header
		// actions.
		rightOptionViews.removeAllViews();
		typeLayout = (LinearLayout) findViewById(R.id.traveller_type_layout_one);
		persontypeLayout = (LinearLayout) findViewById(R.id.traveller_person_type_layout);
		typeLayout.setOnClickListener(this);
		persontypeLayout.setOnClickListener(this);
		name = (EditText) findViewById(R.id.traveller_name_one);
		type = (TextView) findViewById(R.id.traveller_type_one);
		type.setText("身份证");
		persontype = (TextView) findViewById(R.id.traveller_person_type);
		persontype.setText("成人（>12）");
		phone = (EditText) findViewById(R.id.traveller_phone_one);
		no = (EditText) findViewById(R.id.traveller_no_one);

		saveBtn = (Button) findViewById(R.id.traveller_save_one);
		saveBtn.setOnClickListener(this);
		// Only the exact value "add" selects add mode. Any other value, including a missing extra,
		// takes the edit branch.
		if ("add".equals(getIntent().getStringExtra("source"))) {
			setTitleText("新增联系人");
		} else {
			// Edit mode requires a non-empty list under "selected". Only its first element is
			// used.
			selectedUsers = (ArrayList<PersonVo>) getIntent().getSerializableExtra("selected");
			PersonVo user = selectedUsers.get(0);
			personid = user.getPersonID();
			name.setText(user.getChineseName());
			phone.setText(user.getMoblie());
			// 修改模式下已有的姓名和手机号不可编辑
			if(user.getChineseName()!=null&&!"".equals(user.getChineseName())){
				// A field is locked only when it already has a value, so a blank name or phone can
				// still be filled in.
				name.setEnabled(false);
			}
			if(user.getMoblie()!=null&&!"".equals(user.getMoblie())){
				phone.setEnabled(false);
			}
			if(user.getJobNumber()!=null){
				if(!"".equals(user.getJobNumber())){
				}
			}

			personCred = user.getPersonCredList();
			if (personCred != null) {
				if (personCred.size() > 0) {
					// The first credential is shown by default, but an ID card (code "1") wins if
					// present. For example, [passport "2", ID "1"] displays the ID.
					type.setText(getType2(personCred.get(0).getCredType()));
					no.setText(personCred.get(0).getCredNo());
					for (int i = 0; i < personCred.size(); i++) {
						if ("1".equals(personCred.get(i).getCredType())) {
							type.setText(getType2(personCred.get(i).getCredType()));
							no.setText(personCred.get(i).getCredNo());
							break;
						}
					}
				}
			}
			setTitleText("修改联系人");
		}

	}

	/**
	 * 身份证验证
	 * @param cardNo
	 * @return
	 */
	public static boolean isIdCardNo(String cardNo) {
		// A null input is treated as empty, so it fails the length check below.
		if (cardNo == null) {
			cardNo = "";
		}
		cardNo = cardNo.trim();

		if (cardNo.length() != 18) {
			return false;
		}

		// Only the first 17 characters must be digits. The 18th is compared against the computed
		// check character.
		for (int i = 0; i < 17; i++) {
			if (cardNo.charAt(i) < '0' || cardNo.charAt(i) > '9') {
				return false;
			}
		}

		// This is safe to call here because the length and digit checks above guarantee the 17
		// digits doVerify reads.
		char verifyCode = doVerify(cardNo);

		// Both sides are upper-cased so that a trailing lowercase 'x' is accepted. Only the length,
		// the leading digits and the check character are tested.
		if (Character.toUpperCase(verifyCode) == Character.toUpperCase(cardNo.charAt(cardNo.length() - 1))) {
			return true;
		}
		return false;
	}

	/**
	 * Multiplies each of the first 17 digits by the weight at the same position, sums them, and
	 * uses the sum modulo 11 as an index into vVerify. The caller must pass at least 17 digit
	 * characters. Example: seventeen '1's give a sum of 100, and 100 % 11 = 1, which selects '0'.
	 */
	public static char doVerify(String identityCard) {
		char[] nNumStr = identityCard.toCharArray();
		int weightSum = 0;
		int n = 0, nVCount = 0;
		int[] nVal = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		char[] vVerify = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
		nVCount = nVal.length;
		for (n = 0; n < nVCount; n++) {
			weightSum += (nNumStr[n] - '0') * nVal[n];
		}
		// The remainder is always between 0 and 10, which matches the 11 entries of vVerify.
		int mod11 = weightSum % 11;
		return vVerify[mod11];
	}

	/**
	 * Maps a displayed label to its request code. Any other label, including "请选择", becomes "0".
	 */
	private String getType(String type2) {
		String ret = "";
		if ("身份证".equals(type2)) {
			ret = "1";
		} else if ("护照".equals(type2)) {
			ret = "2";
		} else if ("军官证".equals(type2)) {
			ret = "3";
		} else if ("其他证件".equals(type2)) {
			ret = "4";
		} else {
			ret = "0";
		}
		return ret;
	}

	/**
	 * The inverse of getType. Unknown or null codes display as "请选择", so getType(getType2("5"))
	 * gives "0".
	 */
	private String getType2(String type) {
		String ret = "";
		if ("1".equals(type)) {
			ret = "身份证";
		} else if ("2".equals(type)) {
			ret = "护照";
		} else if ("3".equals(type)) {
			ret = "军官证";
		} else if ("4".equals(type)) {
			ret = "其他证件";
		} else {
			ret = "请选择";
		}
		return ret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the form unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 12:
					String typeString = data.getStringExtra("type");
					type.setText(typeString);
					// The old number is cleared because it belonged to the previous type.
					no.setText("");
					// The number is prefilled only when source is exactly "edit" and the person
					// already holds a credential of the chosen type.
					if ("edit".equals(getIntent().getStringExtra("source")) && personCred != null) {
						for (int i = 0; i < personCred.size(); i++) {
							if (getType(typeString).equals(personCred.get(i).getCredType())) {
								no.setText(personCred.get(i).getCredNo());
								break;
							}
						}

					}
					break;
				case 13:
					persontype.setText(data.getStringExtra("persontype"));
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The base activity handles its own views first.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.traveller_person_type_layout:
				Intent intent=new Intent(this,PersonTypeScreen.class);
				// The chosen label comes back in "persontype" (request 13).
				startActivityForResult(intent, 13);
				break;
			case R.id.traveller_type_layout_one:
				// 跳转至选择证件类型界面
				startActivityForResult(new Intent(this, PersonalCredTypeScreen.class), 12);
				break;

			case R.id.traveller_save_one:
				// 校验输入后保存
				if (name.getText().toString() == null || "".equals(name.getText().toString().trim())) {
					showShortToast("名字不能为空");
					return;
				}

				// length() counts the untrimmed text, while matchNum gets the trimmed text.
				// Surrounding spaces therefore make an 11-digit number fail.
				if ((phone.getText().toString() != null && !"".equals(phone.getText().toString().trim()) && phone.length() == 11 &&
						PhoneNumberMatch.matchNum(phone.getText().toString().trim()))) {
				} else {
					showShortToast("请输入正确手机号码");
					return;
				}
				if (no.getText().toString() == null || "".equals(no.getText().toString().trim())) {
					showShortToast("证件号码不能为空");
					return;
				}
				// 验证证件类型是身份证的时候，判断证件号是否满足规则
				if ("身份证".equals(type.getText().toString())) {
					// The checksum test applies only when the displayed label is the ID-card
					// label. Other types need only a non-empty number.
					if (!isIdCardNo(no.getText().toString().trim())) {
						showShortToast("身份证号码错误");
						return;
					}
				}

				// 新增联系人或修改证件信息
				if ("add".equals(getIntent().getStringExtra("source"))) {
					postGuestsByPage();
				} else {
					editCredInfo();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 修改证件信息
	 */
	private void editCredInfo() {
		// Only the credential is sent. The name and phone are not part of this request.
		Map<String, String> map = new HashMap<String, String>();
		map.put("personID", personid);
		map.put("credType", getType(type.getText().toString().trim()));
		map.put("credNo", no.getText().toString().trim());
		// 这里需要转成json
		String jsonString = JSON.toJSONString(map);
		// The map is reused. The three fields are serialized first, then replaced by a single
		// "json" entry carrying that string.
		map.clear();
		map.put("json", jsonString);
		String url = Constants.URL + "jaxrs/memberManage/" + "updatePersonCred";
		postWithProgress(url, map, new HttpUtil.HttpCallbackListener() {

			@Override
			public void onRequestSuccess(Object result, Object tag) {
				LogUtil.i("GAA", "---onRequestSuccess editCredInfo---" + result);
				// Success requires the response field code to equal "0". Any other value only
				// shows a failure toast and keeps the screen open.
				if ("0".equals(JSON.parseObject(result.toString()).getString("code"))) {
					showShortToast("修改证件信息成功");
					Intent intent = new Intent();
					intent.putExtra("namenew", name.getText().toString().trim());
					intent.putExtra("typenew", getType(type.getText().toString().trim()));
					intent.putExtra("phonenew", phone.getText().toString().trim());
					intent.putExtra("nonew", no.getText().toString().trim());
					// The positions are echoed from the launch intent, defaulting to 0, so the
					// caller can find the row to update.
					intent.putExtra("groupPosition", getIntent().getIntExtra("groupPosition", 0));
					intent.putExtra("childPosition", getIntent().getIntExtra("childPosition", 0));
					setResult(RESULT_OK, intent);
					finish();
				} else {
					showShortToast("修改证件信息失败");
				}
			}

			@Override
			public void onRequestFailed(String resultMsg) {
				LogUtil.i("GAA", "---onRequestFailed editCredInfo---" + resultMsg);
				showShortToast("修改证件信息失败");
			}

			@Override
			public void onConnectionFailed() {
				LogUtil.i("GAA", "---onConnectionFailed editCredInfo---");
				showShortToast("修改证件信息失败");
			}
		});
	}

	/**
	 * 新增常用联系人
	 */
	private void postGuestsByPage() {
		// The server gets the enterprise number of the logged-in user plus the form's name,
		// credential and phone, wrapped in QueryRangeSingleInput.
		Map<String, String> params = new HashMap<String, String>();
		PersonBookRang2 personBookRang = new PersonBookRang2();
		personBookRang.setEnterpriseNo(LoginManager.getLoginedUser(GusetsAddActivity.this).getEnterpriseNo());
		personBookRang.setChineseName(name.getText().toString().trim());
		personBookRang.setCredNo(no.getText().toString().trim());
		personBookRang.setCredType(getType(type.getText().toString().trim()));
		personBookRang.setPhone(phone.getText().toString().trim());
		QueryRangeSingleInput inputBean = new QueryRangeSingleInput();
		inputBean.setPersonBookRang(personBookRang);
		params.put("json", JSON.toJSONString(inputBean));
		String url = Constants.URL + "jaxrs/memberManage/" + "queryRangeV2";
		postWithProgress(url, params, new HttpUtil.HttpCallbackListener() {

			@Override
			public void onRequestSuccess(Object result, Object tag) {
				// No response code is checked here. Whatever costCenterList holds decides the
				// result.
				JSONObject jsonObject = JSON.parseObject(result.toString());
				String jsonArray = jsonObject.getString("costCenterList");
				ArrayList<Gusets> guestList = new ArrayList<Gusets>();
				// With no costCenterList, one entry is built from the form alone, under cost
				// center code "0", with a single credential.
				if (jsonArray == null) {
					Gusets guest = new Gusets();
					CostCenter costCenter = new CostCenter();
					costCenter.setCostCenterCode("0");
					costCenter.setCostCenterName("无成本中心");
					guest.setCostCenter(costCenter);
					ArrayList<PersonVo> person = new ArrayList<PersonVo>();
					PersonVo pv = new PersonVo();
					pv.setCostCenter(costCenter);
					pv.setChineseName(name.getText().toString().trim());
					pv.setMoblie(phone.getText().toString().trim());
					pv.setMoblie(phone.getText().toString().trim());
					ArrayList<PersonCred> personCred = new ArrayList<PersonCred>();
					for (int m = 0; m < 1; m++) {
						PersonCred pc = new PersonCred();
						pc.setCredNo(no.getText().toString().trim());
						pc.setCredType(getType(type.getText().toString().trim()));
						personCred.add(pc);
					}
					pv.setPersonCredList(personCred);
					person.add(pv);
					guest.setPerson(person);
					guestList.add(guest);
				} else {
					// Each cost center becomes one Gusets, and its people and their credentials
					// are copied into PersonVo and PersonCred objects. A person whose credential
					// list is null gets an empty list.
					List<CostCenterList> listV2 = JSON.parseArray(jsonArray, CostCenterList.class);
					for (int i = 0; i < listV2.size(); i++) {
						Gusets guest = new Gusets();
						CostCenter costCenter = new CostCenter();
						costCenter.setCostCenterCode(listV2.get(i).getCostCenterCode());
						costCenter.setCostCenterName(listV2.get(i).getCostCenterName());
						guest.setCostCenter(costCenter);
						ArrayList<PersonVo> person = new ArrayList<PersonVo>();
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
							ArrayList<PersonCred> personCred = new ArrayList<PersonCred>();
							if (listV2.get(i).getBookRangePersonList().get(j).getPersonCredList() != null) {
								for (int m = 0; m < listV2.get(i).getBookRangePersonList().get(j).getPersonCredList().size(); m++) {
									PersonCred pc = new PersonCred();
									pc.setCredNo(listV2.get(i).getBookRangePersonList().get(j).getPersonCredList().get(m).getCredNo());
									pc.setCredType(listV2.get(i).getBookRangePersonList().get(j).getPersonCredList().get(m).getCredType());
									pc.setPersonID(listV2.get(i).getBookRangePersonList().get(j).getPersonCredList().get(m).getPersonID());
									personCred.add(pc);
								}
							}
							pv.setPersonCredList(personCred);
							person.add(pv);
						}
						guest.setPerson(person);
						guestList.add(guest);
					}
				}

				LogUtil.i("GuestAddActivity", "---add guestList---" + guestList);
				Intent intent = new Intent();
				// The caller receives the list under "list", in cost-center order.
				intent.putExtra("list", guestList);
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override
			public void onRequestFailed(String resultMsg) {
				LogUtil.i("GAA", "---onRequestFailed postGuestsByPage---" + resultMsg);
				showShortToast("新增联系人失败");
			}

			@Override
			public void onConnectionFailed() {
				LogUtil.i("GAA", "---onConnectionFailed postGuestsByPage---");
				showShortToast("新增联系人失败");
			}
		});
	}

}
