/*
 * Keeps the newest screen in the static instance. getCustomeLocation stores an address and its
 * latitude and longitude as strings, unlike the patrol screen's doubles.
 */
package com.daldetor.lvling.page.usercenter;

import android.os.Bundle;

import com.daldetor.lvling.page.BaseActivity;

// 客户资料（界面内容不在本工程中）
public class Distribution_NewCustomerItem extends BaseActivity {
	public static Distribution_NewCustomerItem instance;
	public String address, lat, lon; // 地图界面定到的客户位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public void getCustomeLocation(String address, String lat, String lon) {
		this.address = address;
		this.lat = lat;
		this.lon = lon;
	}
}
