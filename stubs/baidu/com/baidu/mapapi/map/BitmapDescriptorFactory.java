// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
