/*
 * Each creation stores the screen in the static instance, overwriting the previous one, giving a
 * handle for setChangeData.
 */
package com.daldetor.lvling.page.usercenter;

import android.os.Bundle;

import com.daldetor.lvling.page.BaseActivity;

// 巡店列表（界面内容不在本工程中）
public class Distribution_NewTeamItem extends BaseActivity {
	public static Distribution_NewTeamItem instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public void setChangeData() {
		// 没有要重新加载的巡店数据
	}
}
