// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
	private static final double EARTH_RADIUS = 6371000; // metres

	/** Great-circle (haversine) distance in metres. */
	public static double getDistance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLon = Math.toRadians(b.longitude - a.longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}
}
