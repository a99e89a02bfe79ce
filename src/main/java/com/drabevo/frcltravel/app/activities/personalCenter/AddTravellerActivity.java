/*
 * Collects a frequent traveller's name, job number, phone, ID type and ID number. It checks that
 * the four text fields are filled, stores them as a PersonVo through ORMLite, then posts
 * "addTraveller" on the common event bus and closes. The ID type comes from a dialog listing the
 * card_type array, and the chosen position is kept in credType until save.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.utils.CheckInput;
import com.drabevo.frcltravel.app.db.BaseDbHelper;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.event.EventBus;

import java.sql.SQLException;

/**
 * 新增常用旅客界面
 * 
 */
public class AddTravellerActivity extends BaseActivity {

	private EditText name, number, phone, cardnum;
	private TextView type, save;
	private View back;

	private LinearLayout cardType;

	/**
	 * 1-based position in the card_type array; the dialog stores which + 1, so the first entry is
	 * saved as 1.
	 */
	private int credType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addtraveller);
		initView();
		setHeaderHide();
	}

	private void initView() {
		name = (EditText) findViewById(R.id.name);
		number = (EditText) findViewById(R.id.number);
		phone = (EditText) findViewById(R.id.phonenum);
		cardnum = (EditText) findViewById(R.id.cardno);
		type = (TextView) findViewById(R.id.type);
		save = (TextView) findViewById(R.id.save);
		back = findViewById(R.id.header_back);
		cardType = (LinearLayout) findViewById(R.id.cardtype);
		cardType.setOnClickListener(this);
		back.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	/**
	 * 显示证件类型对话框
	 */
	private void showCardTypeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("选择证件类型");
		final String[] types = getResources().getStringArray(R.array.card_type);
		builder.setItems(types, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				type.setText(types[which]);
				// For example, tapping the third entry (which = 2) shows types[2] and stores 3.
				credType = which + 1;
			}
		});
		builder.show();
	}

	/**
	 * 添加到数据库
	 */
	private void add2Db() {
		PersonVo vo = new PersonVo();
		vo.setChineseName(name.getText().toString().trim());
		vo.setCredNo(cardnum.getText().toString().trim());
		vo.setMoblie(phone.getText().toString().trim());
		vo.setJobNumber(number.getText().toString().trim());
		// Stored as a decimal string, so credType 3 becomes "3".
		vo.setCredType(new StringBuilder(String.valueOf(credType)).toString());
		vo.setCostCenterName("无成本中心");

		BaseDbHelper dbHelper = new BaseDbHelper(this);

		try {
			Dao<PersonVo, Integer> dao = dbHelper.getDao(PersonVo.class);
			// createIfNotExists looks up the id taken from vo and inserts the row only if no row
			// with that id exists; a non-null result is counted as success.
			PersonVo result = dao.createIfNotExists(vo);
			if (null != result) {
				// Other screens subscribed to this named bus can react to the "addTraveller"
				// string, for example by reloading their traveller list.
				EventBus eventBus = EventBus.getEventBus("EVENTBUS_COMMON",
						ThreadEnforcer.MAIN);
				eventBus.post("addTraveller");
				Toast.makeText(AddTravellerActivity.this, "新增成功",
						Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(AddTravellerActivity.this, "新增失败",
						Toast.LENGTH_LONG).show();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			Toast.makeText(AddTravellerActivity.this, "新增失败",
					Toast.LENGTH_LONG).show();
		} finally {
			// The helper is closed in finally, so it is released on success, on a null result and
			// on SQLException alike.
			dbHelper.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.save:
			// The fields are checked in screen order, and only the first empty one is reported.
			// The return also skips super.onClick for that tap.
			if (CheckInput.isEmpty(name)) {
				Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
				return;
			} else if (CheckInput.isEmpty(number)) {
				Toast.makeText(this, "请输入工号", Toast.LENGTH_LONG).show();
				return;
			} else if (CheckInput.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
				return;
			} else if (CheckInput.isEmpty(cardnum)) {
				Toast.makeText(this, "请输入证件号码", Toast.LENGTH_LONG).show();
				return;
			} else {
				add2Db();
			}
			break;
		case R.id.cardtype:
			showCardTypeDialog();
			break;
		}
		super.onClick(v);
	}

}
