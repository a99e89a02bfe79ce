/*
 * Runs a one-shot network location fix through the AMap location library behind a lazily created
 * singleton. getInstance must be called first, because it stores the application context that
 * getLocation passes to LocationManagerProxy. getLocation turns GPS off, sets the in-progress
 * flag, calls onStartLocation and registers a listener; the first AMapLocation result removes that
 * listener, destroys the manager, clears the flag and is passed to onGetLocation.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationUtil {

	private static LocationUtil util = null;

	private static LocationManagerProxy aMapLocManager;

	private boolean isLocation = false;

	private static Context mContext;

	private LocationUtil() {

	}

	/**
	 * 高德定位获取单例
	 * 
	 * @return
	 */
	public static LocationUtil getInstance(Context context) {
		if (util == null) {
			util = new LocationUtil();
		}

		// Overwritten on every call, so the next getLocation uses the application context of
		// the most recent caller.
		mContext = context.getApplicationContext();

		return util;
	}

	/**
	 * 获取定位
	 * 
	 * @param listener
	 *            定位监听器
	 */
	public void getLocation(final OnLocationGetListener listener) {

		aMapLocManager = LocationManagerProxy.getInstance(mContext);

		/*
		 * setGpsEnable(false)表示纯网络定位。requestLocationData的第一个参数是定位provider，
		 * 第二个参数是时间间隔，第三个参数距离间隔单位是米，第四个参数是定位监听者
		 */
		aMapLocManager.setGpsEnable(false);
		isLocation = true;

		if (listener != null) {
			listener.onStartLocation();
		}
		aMapLocManager.requestLocationData("lbs", -1, 10, new AMapLocationListener() {

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {
				// Provider changes only clear the flag; the manager stays registered and the
				// caller's listener is not told.
				isLocation = false;
			}

			@Override
			public void onProviderDisabled(String provider) {
				isLocation = false;
			}

			// Results reach the caller only through the AMapLocation overload below.
			@Override
			public void onLocationChanged(Location location) {

			}

			@Override
			public void onLocationChanged(AMapLocation amapLocation) {

				// 销毁资源
				aMapLocManager.removeUpdates(this);
				aMapLocManager.destroy();
				isLocation = false;

				if (listener != null) {
					listener.onGetLocation(amapLocation);
				}
			}
		});

	}

	/**
	 * 判断是否正在定位
	 * 
	 * @return
	 */
	public boolean isLocation() {
		return isLocation;
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		isLocation = false;
		// aMapLocManager is null until getLocation has run once, so calling this first throws
		// NullPointerException; the caller's listener gets no callback.
		aMapLocManager.destroy();
	}

	/**
	 * 设置是否正在定位
	 * 
	 * @param isLocation
	 */
	public void setLocation(boolean isLocation) {
		this.isLocation = isLocation;
	}

	public interface OnLocationGetListener {

		/**
		 * 开始定位回调
		 */
		public void onStartLocation();

		/**
		 * 获取定位信息
		 * 
		 * @param aMapLocation
		 */
		public void onGetLocation(AMapLocation aMapLocation);

	}

}
