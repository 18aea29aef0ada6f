// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onConnectHotSpotMessage(String s, int i);
}
