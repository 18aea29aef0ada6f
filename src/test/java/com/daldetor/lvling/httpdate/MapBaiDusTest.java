/*
 * Robolectric tests of MapBaiDus in its startAddress modes, driven by simulated GPS fixes and a
 * Geocoder shadow whose answer address sets. setUp starts ShopServer, logs in user 1 and sets a
 * default answer. until runs the main looper until a screen shows the expected text or finishes.
 * Each mode is judged by what it shows, which screen receives the place and whether the map closes
 * itself.
 */
package com.daldetor.lvling.httpdate;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.TestSupport.GeocoderAnswer;
import com.daldetor.lvling.page.patrolShopManage.PatrolShopManageDetails;
import com.daldetor.lvling.page.usercenter.Distribution_NewCustomerItem;
import com.daldetor.lvling.page.usercenter.Distribution_NewTeam_leadComment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * GeocoderAnswer replaces getFromLocation in every test here and returns a copy of whatever
 * address last stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswer.class)
public class MapBaiDusTest {
	@Before
	public void setUp() throws Exception {
		freshServer();
		login("1", "zhangsan");
		// This default answer covers tests that set none. Screens render it as line followed by
		// feature in parentheses.
		address("浙江省杭州市西湖区文三路1号", "文三路");
	}

	private MapBaiDus open(Intent in) {
		return Robolectric.buildActivity(MapBaiDus.class, in).setup().get();
	}

	private static String text(MapBaiDus map, int id) {
		return ((TextView) map.findViewById(id)).getText().toString();
	}

	@Test
	public void findWorkerConfirmsAFoundAddressOnly() throws Exception {
		final MapBaiDus map = open(new Intent().putExtra("startAddress", "找师傅定位"));
		assertEquals(View.VISIBLE, map.findViewById(R.id.map_findWorker).getVisibility());
		// An empty line and feature render as "()". That not-found result must be rejected by
		// confirm with a toast while the screen stays open.
		address("", "");
		fix(30.27, 120.13);
		until(() -> text(map, R.id.map_findWorker_address).equals("()"));
		map.findViewById(R.id.map_findWorker_confirm).performClick();
		assertEquals("提示：未确定地理位置,请返回，重新选择！", ShadowToast.getTextOfLatestToast());
		assertFalse(map.isFinishing());

		final MapBaiDus found = open(new Intent().putExtra("startAddress", "找师傅定位"));
		// The answer is set before the fix because the geocoder is asked when the fix lands. A
		// real answer shows as line(feature), and confirm then finishes the screen.
		address("浙江省杭州市西湖区文三路1号", "文三路");
		fix(30.27, 120.13);
		until(() -> text(found, R.id.map_findWorker_address).equals("浙江省杭州市西湖区文三路1号(文三路)"));
		found.findViewById(R.id.map_findWorker_confirm).performClick();
		assertTrue(found.isFinishing());
	}

	@Test
	public void patrolModesHandTheAddressBack() throws Exception {
		PatrolShopManageDetails details = Robolectric.buildActivity(PatrolShopManageDetails.class).setup().get();
		// In this mode the first fix is geocoded and handed to the open PatrolShopManageDetails,
		// and the map then closes with no click.
		final MapBaiDus map = open(new Intent().putExtra("startAddress", "巡店获取位置"));
		fix(30.27, 120.13);
		until(map::isFinishing);
		assertEquals("浙江省杭州市西湖区文三路1号(文三路)", details.address);
		// lat arrives as a double, so it is compared with a 1e-9 tolerance.
		assertEquals(30.27, details.lat, 1e-9);

		final Distribution_NewTeam_leadComment comment = Robolectric.buildActivity(Distribution_NewTeam_leadComment.class,
				new Intent().putExtra("source", "巡店").putExtra("id", "41")).setup().get();
		// The comment screen takes its own fix and shows the address line alone, without the
		// feature.
		final TextView shown = (TextView) comment.findViewById(R.id.leadcomment_address);
		fix(30.27, 120.13);
		until(() -> shown.getText().toString().equals("浙江省杭州市西湖区文三路1号")); // its own fix, then it stops
		// Check-comment mode overwrites that screen's text with the new fix's line(feature) and
		// closes the map itself.
		final MapBaiDus check = open(new Intent().putExtra("startAddress", "巡店检核点评"));
		address("浙江省杭州市上城区解放路2号", "解放路");
		fix(30.25, 120.17);
		until(check::isFinishing);
		assertEquals("浙江省杭州市上城区解放路2号(解放路)", shown.getText().toString());
	}

	@Test
	public void customerLocationConfirmsToTheCustomerScreen() throws Exception {
		Distribution_NewCustomerItem customer = Robolectric.buildActivity(Distribution_NewCustomerItem.class).setup().get();
		final MapBaiDus map = open(new Intent().putExtra("startAddress", "客户资料定位-借用外勤定位界面"));
		// Customer mode hides the office title and relabels confirm. Confirm then copies the place
		// to the customer screen and finishes.
		assertEquals(View.GONE, map.findViewById(R.id.map_officeManageTitle).getVisibility());
		assertEquals("直接定位", text(map, R.id.map_officeManageConfirm));
		fix(30.27, 120.13);
		until(() -> text(map, R.id.map_officeManageAddress).equals("浙江省杭州市西湖区文三路1号(文三路)"));
		map.findViewById(R.id.map_officeManageConfirm).performClick();
		assertEquals("浙江省杭州市西湖区文三路1号(文三路)", customer.address);
		// The coordinates are compared as text, so the fix's values must format to exactly these
		// strings.
		assertEquals("30.27", customer.lat);
		assertEquals("120.13", customer.lon);
		assertTrue(map.isFinishing());
	}

	@Test
	public void distanceFromStartAndMapClick() throws Exception {
		// Warehouse mode takes a start point from the startLat and startLon strings and shows the
		// back button.
		final MapBaiDus map = open(new Intent().putExtra("startAddress", "仓库")
				.putExtra("startLat", "39.90").putExtra("startLon", "116.40"));
		assertEquals(View.VISIBLE, map.findViewById(R.id.map_headleft).getVisibility());
		// The fix is 0.01 degrees of latitude north of the start, about 1.11 km. It is shown with
		// two decimals and a km suffix.
		fix(39.91, 116.40);
		until(() -> text(map, R.id.map_distance).equals("1.11km")
				&& text(map, R.id.map_destination).equals("浙江省杭州市西湖区文三路1号(文三路)"));

		// a tap above the centre of the map, which is on the fix: further from the start
		address("北京市东城区长安街1号", "天安门");
		View mapView = map.findViewById(R.id.bmapView);
		long t = SystemClock.uptimeMillis();
		float x = mapView.getWidth() / 2f, y = 0;
		// A down and an up 50 ms apart at one point make a single tap. The answer set just before
		// must come back as the new destination.
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		until(() -> text(map, R.id.map_destination).equals("北京市东城区长安街1号(天安门)"));
		// The distance is parsed back by stripping the km suffix.
		assertTrue(Double.parseDouble(text(map, R.id.map_distance).replace("km", "")) > 1.11);
	}

	@Test
	public void relocatingBeforeAFixAndLeavingBeforeTheAnswers() throws Exception {
		ActivityController<MapBaiDus> c = Robolectric.buildActivity(MapBaiDus.class, new Intent()
				.putExtra("startAddress", "仓库").putExtra("startLat", "39.90").putExtra("startLon", "116.40")).setup();
		final MapBaiDus map = c.get();
		// Relocating before any fix must leave exactly one GPS request registered, not two.
		map.findViewById(R.id.map_again).performClick();
		LocationManager gps = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
		assertEquals(1, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size());
		fix(39.91, 116.40);
		until(() -> text(map, R.id.map_distance).equals("1.11km"));

		// a tap, then the user leaves before its distance and address come back
		View mapView = map.findViewById(R.id.bmapView);
		long t = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// The screen is destroyed while the tap's distance and address are still pending. With no
		// assertion after, the test passes only if their late arrival throws nothing.
		c.pause().stop().destroy();
		for (int i = 0; i < 10; i++) { // time for both answers to land on the closed screen
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
