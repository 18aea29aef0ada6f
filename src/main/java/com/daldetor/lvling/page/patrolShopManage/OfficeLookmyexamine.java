/*
 * Each creation stores the screen in the static instance, replacing any earlier one, so
 * setChangeData(type) is called on the latest screen.
 */
package com.daldetor.lvling.page.patrolShopManage;

import android.os.Bundle;

import com.daldetor.lvling.page.BaseActivity;

// 查看审核（界面内容不在本工程中）
public class OfficeLookmyexamine extends BaseActivity {
	public static OfficeLookmyexamine instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public void setChangeData(int type) {
		// 没有要重新加载的审核数据
	}
}
