// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
// It draws nothing; it keeps the overlays, the status, the location data and the listeners.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	MapStatus status = new MapStatus.Builder().build();
	MyLocationData locationData;
	boolean myLocationEnabled;
	OnMapTouchListener touchListener;
	OnMapClickListener clickListener;
	OnMapLongClickListener longClickListener;
	OnMapDoubleClickListener doubleClickListener;
	OnMapStatusChangeListener statusChangeListener;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	/**
	 * The status is replaced at once and no status-change listener is called, whereas the SDK
	 * moves the map in an animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		status = update.status;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public void clear() {
		overlays.clear();
	}

	public void setOnMapTouchListener(OnMapTouchListener l) {
		touchListener = l;
	}

	public void setOnMapClickListener(OnMapClickListener l) {
		clickListener = l;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener l) {
		longClickListener = l;
	}

	public void setOnMapDoubleClickListener(OnMapDoubleClickListener l) {
		doubleClickListener = l;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
		statusChangeListener = l;
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMapDoubleClickListener {
		void onMapDoubleClick(LatLng point);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);

		void onMapStatusChange(MapStatus status);
	}
}
