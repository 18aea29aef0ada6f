/*
 * Tests UserCenterActivity against the stub server, logged out and logged in. open() builds
 * MainActivity, then HomePageActivity, then UserCenterActivity, and keeps main for its tab host
 * and message badge. Logged out, the login panel shows and rows lead to LoginActivity. Logged in,
 * the page fills user info asynchronously and stores it in the "User" preferences, and the quick
 * grid checks permissions and shop status before opening a screen. Logging out clears the
 * preferences and returns to the home tab.
 */
package com.daldetor.lvling.page;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.page.usercenter.CouponsActivity;
import com.daldetor.lvling.page.usercenter.User_goodManage;
import com.daldetor.lvling.shop.ShopManagement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		freshServer();
	}

	/** The tab activities as the TabHost would create them on a device. */
	private UserCenterActivity open() {
		// Only MainActivity and UserCenterActivity are kept; the HomePageActivity instance is
		// built but never read.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Robolectric.buildActivity(HomePageActivity.class).setup();
		return Robolectric.buildActivity(UserCenterActivity.class).setup().get();
	}

	@Test
	public void loggedOutShowsLoginPanelAndRowsOpenLogin() {
		UserCenterActivity uc = open();
		assertEquals(View.VISIBLE, uc.findViewById(R.id.ucl1).getVisibility());
		assertEquals(View.GONE, uc.findViewById(R.id.ucl2).getVisibility());
		uc.findViewById(R.id.rltext9_user).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(uc));
		uc.findViewById(R.id.loginbtn).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(uc));
	}

	@Test
	public void loggedInShowsServerInfoOpensRowsAndLogsOut() throws Exception {
		// From here the test expects the stub server's data for user "1": name "张三", grade, phone
		// and shop name.
		login("1", "zhangsan");
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("User", 0);
		// goodsnum is set to "3" before the page opens, and the test then expects main's
		// new-message badge to be visible.
		sp.edit().putString("goodsnum", "3").commit();
		final UserCenterActivity uc = open();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_new_message).getVisibility());
		// The user name arrives from the server asynchronously, so the test polls. After that,
		// grade, phone and shop name must also be in the preferences.
		until(() -> "张三".equals(((TextView) uc.findViewById(R.id.userInfo)).getText().toString()));
		assertEquals("金牌会员", sp.getString("user_grade", ""));
		assertEquals("13800000001", sp.getString("user_ph", ""));
		assertEquals("张三五金店", sp.getString("shopName", ""));

		uc.findViewById(R.id.rltext4_user).performClick();
		assertEquals(CouponsActivity.class.getName(), nextStarted(uc));

		GridView grid = (GridView) uc.findViewById(R.id.uc_quickGridView);
		// Of the six grid items, positions 0 and 1 open screens, while 3 and 5 are refused with a
		// toast.
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertEquals(User_goodManage.class.getName(), nextStarted(uc));
		grid.performItemClick(null, 1, 1);
		assertEquals(ShopManagement.class.getName(), nextStarted(uc));
		grid.performItemClick(null, 3, 3); // permission 1,2,3,6 lacks 4
		assertEquals("采购管理无权限操作", ShadowToast.getTextOfLatestToast());
		grid.performItemClick(null, 5, 5); // no store_id
		assertEquals("无权限进入,请联系客服", ShadowToast.getTextOfLatestToast());
		// Both refusals started nothing, so no activity is waiting in the queue.
		assertNull(nextStarted(uc));

		// The user-center tab is selected first, so the switch back to "首页" on logout can be seen.
		// Logout removes user_id and name and hides the badge.
		main.findViewById(R.id.userCenter).performClick();
		uc.findViewById(R.id.uc_quitlogin).performClick();
		assertFalse(sp.contains("user_id"));
		assertFalse(sp.contains("name"));
		assertEquals("首页", main.getTabHost().getCurrentTabTag());
		assertEquals(View.GONE, main.findViewById(R.id.main_tab_new_message).getVisibility());
	}

	@Test
	public void quickGridNeedsAShopForOrders() throws Exception {
		// User "2" has no shop: grid position 1 shows a toast and starts nothing.
		login("2", "lisi");
		final UserCenterActivity uc = open();
		until(() -> "李四".equals(((TextView) uc.findViewById(R.id.userInfo)).getText().toString()));
		((GridView) uc.findViewById(R.id.uc_quickGridView)).performItemClick(null, 1, 1);
		assertEquals("您还不是入驻商！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(uc));
	}
}
