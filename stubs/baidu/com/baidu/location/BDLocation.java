// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
// A fix from Android's LocationManager, with the address Android's Geocoder gives for it.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {
	private final Location fix;
	private final Address address;

	BDLocation(Location fix, Address address) {
		this.fix = fix;
		this.address = address;
	}

	public double getLatitude() {
		return fix.getLatitude();
	}

	public double getLongitude() {
		return fix.getLongitude();
	}

	public float getRadius() {
		return fix.getAccuracy();
	}

	public Address getAddress() {
		return address;
	}

	public String getAddrStr() {
		return address == null ? null : address.getAddressLine(0);
	}

	public String getCity() {
		return address == null ? null : address.getLocality();
	}

	public String getDistrict() {
		return address == null ? null : address.getSubLocality();
	}
}
