// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	boolean needAddress;
	int scanSpan;
	String coorType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	// The fixes stay in the provider's coordinates whatever type is asked for.
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
