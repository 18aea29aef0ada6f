/*
 * Robolectric tests of MainActivity: tab switching, the cart badge, the proxy-buying reset, the
 * contact popup and the back-key exit. They seed and read the same "User" preferences the screens
 * use. launch builds a fresh activity through full setup each time. back sends a single back-key
 * down event.
 */
package com.daldetor.lvling;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldetor.lvling.page.MainActivity;
import com.daldetor.lvling.page.MoreInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * This is the file BaseActivity opens as sps, so values written here are what the screens
	 * read.
	 */
	private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("User", Context.MODE_PRIVATE);

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void back(MainActivity main) {
		// No up event follows, so the tests rely on MainActivity acting on the key-down alone.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launchesOnHomeAndRadioButtonsSwitchTabs() {
		MainActivity main = launch();
		assertEquals("首页", main.getTabHost().getCurrentTabTag());
		assertTrue(((RadioButton) main.findViewById(R.id.homePage)).isChecked());
		// The buttons and tags are paired by index. The run ends on homePage, so the return to the
		// first tab is checked too.
		int[] buttons = { R.id.classification, R.id.search, R.id.shoppingCart, R.id.userCenter, R.id.homePage };
		String[] tags = { "分类", "搜索", "购物车", "用户中心", "首页" };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(tags[i], main.getTabHost().getCurrentTabTag());
		}
	}

	@Test
	public void badgeFollowsStoredCount() {
		// launch runs setup, so the count must be stored first. The second launch re-reads "0" and
		// the badge is gone.
		login("1", "zhangsan");
		sp.edit().putString("goodsnum", "3").commit();
		TextView badge = (TextView) launch().findViewById(R.id.main_tab_new_message);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		sp.edit().putString("goodsnum", "0").commit();
		assertEquals(View.GONE, launch().findViewById(R.id.main_tab_new_message).getVisibility());
	}

	@Test
	public void homeAndSearchEndProxyBuying() {
		MainActivity main = launch();
		// userID is written after launch. The tab click must move it into user_id, remove userID
		// and show the toast, and the home tab repeats the move with 6.
		sp.edit().putString("userID", "5").commit();
		main.findViewById(R.id.search).performClick();
		assertEquals("5", sp.getString("user_id", ""));
		assertFalse(sp.contains("userID"));
		assertEquals("提示：已取消代购。代下商品只能从分类内下单！", ShadowToast.getTextOfLatestToast());
		sp.edit().putString("userID", "6").commit();
		main.findViewById(R.id.homePage).performClick();
		assertEquals("6", sp.getString("user_id", ""));
	}

	@Test
	public void contactPopupOpensChatWhenQqIsInstalled() {
		MainActivity main = launch();
		main.findViewById(R.id.fButton).performClick();
		// With no matching chat app installed, the first click only toasts.
		assertEquals("提示：您的手机上没有安装qq!", ShadowToast.getTextOfLatestToast());

		android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		// Once a package of that name is installed, the same button opens a popup. Its second
		// button starts a chat intent and dismisses the popup.
		shadowOf(main.getPackageManager()).installPackage(qq);
		main.findViewById(R.id.fButton).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.qq_button2).performClick();
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", chat.getDataString());
		assertFalse(popup.isShowing());
	}

	@Test
	public void backGoesHomeThenExitsOnSecondPress() {
		login("1", "zhangsan");
		MainActivity main = launch();
		// A second open screen that the final exit is expected to finish as well.
		MoreInformation open = Robolectric.buildActivity(MoreInformation.class).setup().get();
		main.findViewById(R.id.shoppingCart).performClick();
		// From another tab, the first back press returns to home and checks its button rather than
		// exiting.
		back(main);
		assertEquals("首页", main.getTabHost().getCurrentTabTag());
		assertTrue(((RadioButton) main.findViewById(R.id.homePage)).isChecked());

		// On home, the first press only warns. The next press clears user_id, finishes both
		// screens and kills the process.
		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back(main);
		assertNull(sp.getString("user_id", null));
		assertTrue(open.isFinishing());
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitKeepsSessionWhenLoginIsKept() {
		login("1", "zhangsan");
		// With login set to true, the same double press exits but leaves user_id in place.
		sp.edit().putBoolean("login", true).commit();
		MainActivity main = launch();
		back(main);
		back(main);
		assertEquals("1", sp.getString("user_id", null));
	}
}
