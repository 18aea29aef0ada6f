/*
 * Each creation replaces the static Instance with the newest screen, where update is reached.
 */
package com.daldetor.lvling.page;

import android.os.Bundle;

// 搜索（界面内容不在本工程中）
public class SearchActivity extends BaseActivity {
	public static SearchActivity Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
	}

	public void update() {
		// 没有要更新的搜索历史
	}
}
