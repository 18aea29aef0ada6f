/*
 * Each creation stores the screen in the static instance, overwriting any earlier one, so
 * setChangeData reaches the most recent screen.
 */
package com.daldetor.lvling.page.usercenter;

import android.os.Bundle;

import com.daldetor.lvling.page.BaseActivity;

// 经销商巡店详情（界面内容不在本工程中）
public class Distribution_timeShopManageDetails extends BaseActivity {
	public static Distribution_timeShopManageDetails instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public void setChangeData() {
		// 没有要重新加载的巡店数据
	}
}
