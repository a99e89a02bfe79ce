// A stand-in for com.amap.api.location.LocationManagerProxy (AMap location SDK, old v1 API).
// Location is a device, so this reports one fixed location, read from system properties, to the
// listener on the main thread:
//   amap.lat, amap.lng (default 39.9042, 116.4074), amap.city (default 北京市),
//   amap.address (default: the city).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * No effect: the reported location does not depend on the provider.
	 */
	public void setGpsEnable(boolean enable) {
	}

	/**
	 * Delivers one fix to the listener (posted to the main thread). The provider, interval and
	 * distance are ignored.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener l) {
		listener = l;
		handler.post(new Runnable() {
			@Override
			public void run() {
				AMapLocationListener target = listener;
				if (target != null) {
					target.onLocationChanged(currentLocation());
				}
			}
		});
	}

	public void removeUpdates(AMapLocationListener l) {
		if (listener == l) {
			listener = null;
		}
	}

	/**
	 * Stops any fix not yet delivered.
	 */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	static AMapLocation currentLocation() {
		double lat = Double.parseDouble(System.getProperty("amap.lat", "39.9042"));
		double lng = Double.parseDouble(System.getProperty("amap.lng", "116.4074"));
		String city = System.getProperty("amap.city", "北京市");
		String address = System.getProperty("amap.address", city);
		return new AMapLocation(lat, lng, city, address);
	}

}
