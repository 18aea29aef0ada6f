// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
// A plain view owning a BaiduMap: a tap is turned into the point under it (Web Mercator scale at
// the map's zoom around its target) and handed to the map's touch and click listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GeoCoder.attach(context);
	}

	public BaiduMap getMap() {
		return map;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map.touchListener != null) {
			map.touchListener.onTouch(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
			map.clickListener.onMapClick(pointAt(event.getX(), event.getY()));
		}
		return true;
	}

	private LatLng pointAt(float x, float y) {
		LatLng c = map.status.target;
		double cos = Math.cos(Math.toRadians(c.latitude));
		double metresPerPixel = 156543.03392 * cos / Math.pow(2, map.status.zoom)
				/ getResources().getDisplayMetrics().density;
		double lat = c.latitude - (y - getHeight() / 2f) * metresPerPixel / 111320;
		double lon = c.longitude + (x - getWidth() / 2f) * metresPerPixel / (111320 * cos);
		return new LatLng(lat, lon);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
