// A stand-in for com.amap.api.location.AMapLocation (AMap location SDK, old v1 API), written from
// the app's callers: one location fix with coordinates, city and address.
package com.amap.api.location;

public class AMapLocation {

	private final double latitude;
	private final double longitude;
	private final String city;
	private final String address;
	private final AMapLocException exception = new AMapLocException(0);

	public AMapLocation(double latitude, double longitude, String city, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Error state of this fix; error code 0 means success.
	 */
	public AMapLocException getAMapException() {
		return exception;
	}

	@Override
	public String toString() {
		return "AMapLocation[" + latitude + "," + longitude + " " + city + " " + address + "]";
	}

}
