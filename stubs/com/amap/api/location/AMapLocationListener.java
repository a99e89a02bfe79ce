// A stand-in for com.amap.api.location.AMapLocationListener (AMap location SDK, old v1 API):
// a platform LocationListener that also receives AMap fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation amapLocation);

}
