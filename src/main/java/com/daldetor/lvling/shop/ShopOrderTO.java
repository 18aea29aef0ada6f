/*
 * Order confirmation screen kept in the static instance. goodsShowWindow anchors a popup menu on
 * an order row view and lists each warehouse name from libraryArray. The chosen title is written
 * into that row's shop_ordertoI_libraryName text.
 */
package com.daldetor.lvling.shop;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.page.BaseActivity;

// 订单确认（界面其余内容不在本工程中）
public class ShopOrderTO extends BaseActivity {
	public static ShopOrderTO instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	/**
	 * 在该行弹出仓库名（libraryArray[i][0]）供选择，选中的名字写入该行
	 */
	public void goodsShowWindow(final View view, int type, String[][] libraryArray,
			int position, String rec_id) {
		PopupMenu popup = new PopupMenu(view.getContext(), view);
		for (int i = 0; i < libraryArray.length; i++) {
			// Both the item id and the order are the row index i, so the menu keeps libraryArray's
			// order. Every row needs at least one column, or [i][0] throws.
			popup.getMenu().add(0, i, i, libraryArray[i][0]);
		}
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				((TextView) view.findViewById(R.id.shop_ordertoI_libraryName)).setText(item.getTitle());
				return true;
			}
		});
		popup.show();
	}
}
