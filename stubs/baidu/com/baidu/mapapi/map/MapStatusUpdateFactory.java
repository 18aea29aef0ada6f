// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status);
	}
}
