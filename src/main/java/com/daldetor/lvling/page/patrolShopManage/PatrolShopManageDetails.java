/*
 * Keeps the newest screen in the static instance. getAddress stores a place's text and its
 * latitude and longitude as doubles in public fields that the screen and tests read later.
 */
package com.daldetor.lvling.page.patrolShopManage;

import android.os.Bundle;

import com.daldetor.lvling.page.BaseActivity;

// 巡店详情（界面内容不在本工程中）
public class PatrolShopManageDetails extends BaseActivity {
	public static PatrolShopManageDetails instance;
	public String address; // 地图界面取到的巡店位置
	public double lat, lon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public void getAddress(String address, double lat, double lon) {
		this.address = address;
		this.lat = lat;
		this.lon = lon;
	}
}
