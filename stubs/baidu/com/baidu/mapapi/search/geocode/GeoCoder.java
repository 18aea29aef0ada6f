// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
// Reverse geocoding through Android's Geocoder, off the main thread; the answer comes back on it.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
	private static Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	/** The map view hands the application context on, as the SDK's initialisation would. */
	public static void attach(Context c) {
		context = c.getApplicationContext();
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Releases it: an answer still on its way is dropped. */
	public void destroy() {
		listener = null;
	}

	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				try {
					List<Address> found = new Geocoder(context).getFromLocation(
							option.location.latitude, option.location.longitude, 1);
					if (found != null && !found.isEmpty()) {
						result.address = found.get(0).getAddressLine(0);
						result.sematicDescription = found.get(0).getFeatureName();
						result.error = SearchResult.ERRORNO.NO_ERROR;
					}
				} catch (Exception e) {
					// no answer: an error result
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGetReverseGeoCodeResult(result);
						}
					}
				});
			}
		}).start();
		return true;
	}
}
