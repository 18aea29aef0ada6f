/*
 * Each creation stores the newest screen in the static Instance, the handle through which
 * Recommend is reached.
 */
package com.daldetor.lvling.page;

import android.os.Bundle;

// 首页（界面内容不在本工程中）
public class HomePageActivity extends BaseActivity {
	public static HomePageActivity Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
	}

	public void Recommend() {
		// 首页没有要重新加载的推荐内容
	}
}
