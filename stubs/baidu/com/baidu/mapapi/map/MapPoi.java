// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
	private LatLng position;

	public LatLng getPosition() {
		return position;
	}
}
