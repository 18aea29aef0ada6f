// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
// Fixes come from Android's LocationManager (GPS provider) every scanSpan ms from start() to stop();
// the address, when asked for, is looked up off the main thread and the fix is handed on there.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener gps = new LocationListener() {
		@Override
		public void onLocationChanged(final Location fix) {
			if (!option.needAddress) {
				deliver(new BDLocation(fix, null));
				return;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					deliver(new BDLocation(fix, lookUp(fix)));
				}
			}).start();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0f, gps, Looper.getMainLooper());
	}

	public void stop() {
		started = false;
		manager().removeUpdates(gps);
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private Address lookUp(Location fix) {
		try {
			List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0);
		} catch (Exception e) {
			return null;
		}
	}

	private void deliver(final BDLocation location) {
		main.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (started) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}
}
