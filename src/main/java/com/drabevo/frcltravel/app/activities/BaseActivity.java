/*
 * Base screen for the app. onCreate puts a shared frame with a header into place, and the
 * setContentView overrides place each subclass's layout inside that frame's content container.
 * Because of this, subclasses must call super.onCreate before setContentView. The header's back,
 * phone and home buttons are wired once. The screen registers with ActivityManager and unregisters
 * in onDestroy. The request helpers create one HttpUtil per call and record it in httpUtils, can
 * show the shared progress dialog, and pass results on to the caller's listener. onDestroy shuts
 * down every recorded HttpUtil.
 */
package com.drabevo.frcltravel.app.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.common.utils.ActivityManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/** 请求数据等待框 */
	protected ProgressDialog mProgressdDialog ;
	/** 请求连接池 */
	protected List<HttpUtil> httpUtils = new ArrayList<HttpUtil>();
	/** 表头标题控件 */
	public TextView titleView;
	/** 表头 */
	public View headerView;
	/** 右侧标题栏选项 */
	public LinearLayout rightOptionViews;
	
	/** 除了头部和底部部分的布局容器控件 */
	private ViewGroup v;
	
	/** 是否显示返回键标志 */
	private boolean isBack = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Calls super because this class overrides setContentView to redirect layouts into the
        // content container.
        super.setContentView(R.layout.activity_base);
        // The container that every later setContentView call adds to; it is null before this line
        // runs.
        v = (ViewGroup)findViewById(R.id.content);
		setHeader();
		mProgressdDialog = new ProgressDialog(this);
		// Paired with removeActivity in onDestroy.
		ActivityManager.getInstance().addActivity(this);
	}
	/** 设置是否显示返回键 */
	public void setBack(boolean isBack) {
		this.isBack = isBack;
		// Hides the back button with GONE, which also removes its space from the header.
		findViewById(R.id.header_back).setVisibility(isBack ? View.VISIBLE : View.GONE);
	}
	
	/** 设置进度框的取消监听器 */
	protected void setOnProgressCanceledLitener(DialogInterface.OnCancelListener l){
		// The listener fires only on cancel(), which the request helpers call on connection and
		// server failures. dismiss() on success or a request failure does not fire it.
		if(mProgressdDialog != null){
			mProgressdDialog.setOnCancelListener(l);
		}
	}
	
	/**
	 * The container is passed as the parent, so the root's layout_ attributes are resolved against
	 * it and the view is attached in one step.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Inflated into v, so the root's layout_ attributes (e.g. a list's full height) apply.
		View.inflate(this, layoutResID, v);
	}
	@Override
	public void setContentView(View view) {
		v.addView(view);
	}
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		v.addView(view, params);
	}

	/**
	 * 实例化表头
	 */
	private void setHeader(){
		headerView = findViewById(R.id.header);
		titleView = (TextView) findViewById(R.id.title_text);
		rightOptionViews = (LinearLayout) findViewById(R.id.header_r_opt); 
		// Back only finishes this screen, so the user returns to the previous screen in the task.
		findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.header_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ACTION_DIAL opens the dialer with the number filled in, and the user still has
				// to place the call.
				intent.setAction("android.intent.action.DIAL");
				intent.setData(Uri.parse("tel:4001234567"));
				startActivity(intent);
			}
		});
		findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the create-apply flag is set, home only finishes this screen instead of
				// returning to the main screen.
				if(MainApp.isCreateApply){
					
					finish();
				}else{
					
				Intent intent = new Intent(BaseActivity.this,MainActivityOne.class);
				// CLEAR_TOP reuses an existing MainActivityOne in the task and finishes every
				// screen above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * 使用无头部布局
	 */
	public void setHeaderHide(){
		// Hides the whole header with GONE, so the content container moves up into its place.
		headerView = findViewById(R.id.header);
		headerView.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {}

	/**
	 * 通过控件id设置文字
	 * @param id 控件id
	 * @param tx 文字内容
	 * @return 控件
	 */
	protected TextView setSticText(int id, String tx){
		// The id must name a TextView in the current layout; otherwise the cast or setText fails.
		TextView tv = (TextView) findViewById(id);
		tv.setText(tx);
		return tv;
	}
	/**
	 * 设置标题栏文字
	 * @param title
	 */
	public void setTitleText(CharSequence title){
		titleView.setText(title);
	}
	
	/**
	 * 请求
	 */
	public void getWithProgress(String url, final HttpUtil.HttpCallbackListener l) {
		LogUtil.v("getUrl", url);
		// One dialog is shared by every request on this screen, so the first request to finish
		// hides it even if others are still running.
		mProgressdDialog.show();
		HttpUtil httpUtil = new HttpUtil();
		// Kept so that onDestroy can shut this request down if the screen closes before the
		// request completes.
		httpUtils.add(httpUtil);
		httpUtil.get(url, new HttpUtil.HttpCallbackListenerV2() {
			@Override
			public void onRequestSuccess(Object result, Object requsetData) {
				mProgressdDialog.dismiss();
				if(l != null){
					l.onRequestSuccess(result, requsetData);
				}
			}
			@Override
			public void onRequestFailed(String resultMsg) {
				mProgressdDialog.dismiss();
				if(l != null){
					l.onRequestFailed(resultMsg);
				}
			}
			@Override
			public void onConnectionFailed() {
				// cancel() rather than dismiss(), so a listener set through
				// setOnProgressCanceledLitener also runs. The toast appears only when a listener
				// was supplied.
				mProgressdDialog.cancel();
				if(l != null){
					showShortToast("网络错误");
					l.onConnectionFailed();
				}
			}
			@Override
			public void onServerError(int statusCode) {
				mProgressdDialog.cancel();
				// A toast is shown only for positive status codes. In every case the listener is
				// told through onConnectionFailed, because it has no separate server-error
				// callback.
				if(statusCode > 0){
					showShortToast("请求失败，请重试");
				}
				if(l != null){
					l.onConnectionFailed();
				}
			}
		});
	}
	
	/**
	 * 请求并显示等待框
	 * @param url 接口
	 * @param params 请求参数
	 * @param l 回调
	 */
	public void getWithProgress(String url, Map<String, String> params, final HttpUtil.HttpCallbackListener l) {
		mProgressdDialog.show();
		HttpUtil httpUtil = new HttpUtil();
		httpUtils.add(httpUtil);
		httpUtil.get(url, params, new HttpUtil.HttpCallbackListenerV2() {
			@Override
			public void onRequestSuccess(Object result, Object requsetData) {
				mProgressdDialog.dismiss();
				if(l != null){
					l.onRequestSuccess(result, requsetData);
				}
			}
			@Override
			public void onRequestFailed(String resultMsg) {
				mProgressdDialog.dismiss();
				if(l != null){
					l.onRequestFailed(resultMsg);
				}
			}
			@Override
			public void onConnectionFailed() {
				mProgressdDialog.cancel();
				if(l != null){
					showShortToast("网络错误");
					l.onConnectionFailed();
				}
			}
			@Override
			public void onServerError(int statusCode) {
				mProgressdDialog.cancel();
				if(statusCode > 0){
					showShortToast("请求失败，请重试");
				}
				if(l != null){
					l.onConnectionFailed();
				}
			}
		});
	}
	
	/**
	 * 请求
	 * @param url 接口
	 * @param params 请求参数
	 * @param l 回调
	 */
	public void getWithoutProgress(String url, Map<String, String> params, final HttpUtil.HttpCallbackListener l) {
		// Works like getWithProgress but with no dialog, so no cancel listener fires on failure.
		HttpUtil httpUtil = new HttpUtil();
		httpUtils.add(httpUtil);
		httpUtil.get(url, params, new HttpUtil.HttpCallbackListenerV2() {
			@Override
			public void onRequestSuccess(Object res, Object rdata) {
				if(l != null){
					l.onRequestSuccess(res, rdata);
				}
			}
			@Override
			public void onRequestFailed(String resultMsg) {
				if(l != null){
					l.onRequestFailed(resultMsg);
				}
			}
			@Override
			public void onConnectionFailed() {
				if(l != null){
					showShortToast("网络错误");
					l.onConnectionFailed();
				}
			}
			@Override
			public void onServerError(int statusCode) {
				if(statusCode > 0){
					showShortToast("请求失败，请重试");
				}
				if(l != null){
					l.onConnectionFailed();
				}
			}
		});
	}
	
	/**
	 * post请求并显示ProgressDialog
	 * @param url
	 * @param params
	 * @param l
	 */
	public void postWithProgress(String url, Map<String, String> params, final HttpUtil.HttpCallbackListener l) {
		LogUtil.v("postUrl", url);
		// Logs the URL and the result, which calls result.toString() on success. Otherwise the
		// callbacks behave the same as in the GET helpers.
		mProgressdDialog.show();
		HttpUtil httpUtil = new HttpUtil();
		httpUtils.add(httpUtil);
		httpUtil.post(url, params, new HttpUtil.HttpCallbackListenerV2() {
			@Override
			public void onRequestSuccess(Object result,Object requsetData) {
				mProgressdDialog.dismiss();
				if(l != null){
					LogUtil.v("postResult",result.toString());
					l.onRequestSuccess(result,requsetData);
				}
			}
			@Override
			public void onRequestFailed(String resultMsg) {
				mProgressdDialog.dismiss();
				if(l != null){
					l.onRequestFailed(resultMsg);
				}
			}
			@Override
			public void onConnectionFailed() {
				mProgressdDialog.cancel();
				if(l != null){
					showShortToast("网络错误");
					l.onConnectionFailed();
				}
			}
			@Override
			public void onServerError(int statusCode) {
				mProgressdDialog.cancel();
				if(statusCode > 0){
					showShortToast("请求失败，请重试");
				}
				if(l != null){
					l.onConnectionFailed();
				}
			}
		});
	}
	
	/**
	 * post请求
	 * @param url
	 * @param params
	 * @param l
	 */
	public void postWithoutProgress(String url, Map<String, String> params, final HttpUtil.HttpCallbackListener l) {
		// Same as postWithProgress but without the progress dialog.
		LogUtil.v("postUrl", url);
		HttpUtil httpUtil = new HttpUtil();
		httpUtils.add(httpUtil);
		httpUtil.post(url, params, new HttpUtil.HttpCallbackListenerV2() {
			@Override
			public void onRequestSuccess(Object result, Object rdata) {
				if(l != null){
					LogUtil.v("result",result.toString());
					l.onRequestSuccess(result, rdata);
				}
			}
			@Override
			public void onRequestFailed(String resultMsg) {
				if(l != null){
					l.onRequestFailed(resultMsg);
				}
			}
			@Override
			public void onConnectionFailed() {
				if(l != null){
					showShortToast("网络错误");
					l.onConnectionFailed();
				}
			}
			@Override
			public void onServerError(int statusCode) {
				if(statusCode > 0){
					showShortToast("请求失败，请重试");
				}
				if(l != null){
					l.onConnectionFailed();
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters and stops pending requests before super.onDestroy, so callbacks from those
		// requests do not reach a screen that is being destroyed.
		ActivityManager.getInstance().removeActivity(this);
		closeHttpConnection();
		super.onDestroy();
	}

	/**
	 * 关闭所有被打开了的网络连接
	 */
	protected void closeHttpConnection() {
		// httpUtils grows by one entry for each request and is emptied only here, so every
		// HttpUtil made since the last clear is shut down.
		for (HttpUtil util : httpUtils) {
			if(util != null){
				util.shutDown();
			}
		}
		httpUtils.clear();
	}
	
	/**
	 * 显示一个toast
	 * @param msg 信息
	 * @param duration 时长
	 */
	public void showToast(String msg, int duration){
		Toast.makeText(this, msg, duration).show();
	}
	/**
	 * 显示一个短时效toast
	 * @param msg 信息
	 */
	public void showShortToast(String msg){
		showToast(msg, Toast.LENGTH_SHORT);
	}
	/**
	 * Every subclass gets R.menu.main unless it overrides this method.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
