/*
 * Tests CouponsActivity for user "1" against the stub server's coupons. setUp waits until the
 * first page of five coupons is in the list. The main test checks paging by scrolling to the end,
 * a reload through onRefresh, adding a coupon by serial (empty input is refused) and deleting
 * through a confirm dialog. A second test expects an unknown serial to be refused in an alert.
 */
package com.daldetor.lvling.page.usercenter;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.page.Bean.UcCouponsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {
	private CouponsActivity coupons;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		freshServer();
		login("1", "zhangsan");
		coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
		list = (ListView) coupons.findViewById(R.id.couponslist);
		// The adapter is set asynchronously after the first page arrives, so both its presence and
		// its five rows are polled.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
	}

	/**
	 * sn reads bonus_sn from the adapter's item at that position, not from the row view.
	 */
	private String sn(int row) {
		return ((UcCouponsBean) list.getAdapter().getItem(row)).bonus_sn;
	}

	@Test
	public void pagesRefreshesAddsAndDeletes() throws Exception {
		// scrolled to the end: the second page comes in
		list.setSelection(4);
		// setSelection takes effect on the next layout, so the test waits until row 4 is really
		// last visible before reporting the idle scroll state.
		until(() -> list.getLastVisiblePosition() == 4);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page adds one coupon, making six, with serial 1000011 at the end.
		until(() -> list.getAdapter().getCount() == 6);
		assertEquals("1000011", sn(5));

		// pull to refresh reloads the first page
		coupons.onRefresh();
		until(() -> list.getAdapter().getCount() == 5);

		EditText serial = (EditText) coupons.findViewById(R.id.couponsEdit);
		coupons.findViewById(R.id.addCoupons).performClick();
		assertEquals("请输入红包序列号", ShadowToast.getTextOfLatestToast());
		serial.setText("2000021");
		coupons.findViewById(R.id.addCoupons).performClick();
		// After adding, the list is back to five rows with the new serial first.
		until(() -> list.getAdapter().getCount() == 5 && sn(0).equals("2000021"));

		list.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the dialog's positive button deletes row 0. The list refills to five with
		// 1000016 first, and the server no longer holds bonus_id 21.
		until(() -> list.getAdapter().getCount() == 5 && sn(0).equals("1000016"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(find("21"));
	}

	@Test
	public void unknownSerialIsRefused() throws Exception {
		((EditText) coupons.findViewById(R.id.couponsEdit)).setText("9999999");
		coupons.findViewById(R.id.addCoupons).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("红包序列号不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * Scans the server's coupons array and returns the id if any entry has it, otherwise null, so
	 * a deleted coupon shows up as null.
	 */
	private Object find(String bonusId) throws Exception {
		for (int i = 0; i < ShopServer.data.getJSONArray("coupons").length(); i++) {
			if (ShopServer.data.getJSONArray("coupons").getJSONObject(i).getString("bonus_id").equals(bonusId)) {
				return bonusId;
			}
		}
		return null;
	}
}
