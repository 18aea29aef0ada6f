/*
 * On each creation the newest screen replaces the one in the public static Instance, which is the
 * handle for setChangeData.
 */
package com.daldetor.lvling.page;

import android.os.Bundle;

// 分类（界面内容不在本工程中）
public class ClassificationFenShaiActivity extends BaseActivity {
	public static ClassificationFenShaiActivity Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
	}

	public void setChangeData(String str) {
		// 分类没有要重新加载的数据
	}
}
