// A stand-in for the AMap location SDK's error object (returned by AMapLocation.getAMapException()),
// written from the app's callers: only the error code is read.
package com.amap.api.location;

public class AMapLocException {

	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

}
