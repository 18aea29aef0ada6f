/*
 * Each creation stores the newest screen in the static Instance, the handle through which
 * shopCartChange is reached.
 */
package com.daldetor.lvling.page;

import android.os.Bundle;

// 购物车（界面内容不在本工程中）
public class ShoppingCartActivity extends BaseActivity {
	public static ShoppingCartActivity Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
	}

	public void shopCartChange() {
		// 购物车没有要重新加载的数据
	}
}
