/*
 * Tests OfficeManage attendance. GeocoderAnswer answers reverse geocoding, and setUp logs in user
 * "1" and sets the address it returns. schedule() writes work and sign times into the first user
 * record of ShopServer data, opens the page and waits for the schedule to appear. punch() clicks a
 * slot, starts MapBaiDus with the resulting intent, feeds a location fix, waits for the geocoded
 * address and confirms. The tests check the attendance records the server stores, the reason
 * dialog, refusals outside the time windows, links to other screens, a user without a schedule,
 * and a request that finishes after its page is destroyed.
 */
package com.daldetor.lvling.page.patrolShopManage;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.TestSupport.GeocoderAnswer;
import com.daldetor.lvling.httpdate.MapBaiDus;
import com.daldetor.lvling.httpdate.Myapplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswer.class)
public class OfficeManageTest {
	private OfficeManage office;

	@Before
	public void setUp() throws Exception {
		freshServer();
		login("1", "zhangsan");
		address("浙江省杭州市西湖区文三路1号", "文三路");
	}

	private void schedule(String start, String end, String signIn, String signBack) throws Exception {
		// Checks once a second and continues only when the clock is on neither of these two
		// minutes, so the boundary times below cannot coincide with the current minute during a
		// test.
		while (new SimpleDateFormat("HH:mm").format(new Date()).matches("23:59|00:00")) {
			Thread.sleep(1000); // the schedules below are set around midnight
		}
		// Assumes the first entry of the server's users array is the logged-in user; its schedule
		// is replaced before the activity loads.
		ShopServer.data.getJSONArray("users").getJSONObject(0).put("schedule", new JSONObject()
				.put("work_start_time", start).put("work_end_time", end)
				.put("sign_in_time", signIn).put("sign_back_time", signBack));
		office = Robolectric.buildActivity(OfficeManage.class).setup().get();
		// The sign-time label shows work_start_time once the page has loaded the schedule, which
		// makes it a usable readiness signal.
		until(() -> text(office, R.id.officemanage_singTime).equals(start));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the map the slot asks for, fixes, confirms; returns the map's punch-time label. */
	private String punch(int slot, String mode) throws Exception {
		office.findViewById(slot).performClick();
		Intent in = shadowOf(office).getNextStartedActivity();
		// The startAddress extra tells the map which punch it is: "外勤签到" for sign-in, "外勤签退" for
		// sign-out.
		assertEquals(mode, in.getStringExtra("startAddress"));
		final MapBaiDus map = Robolectric.buildActivity(MapBaiDus.class, in).setup().get();
		// The address label joins the geocoded address and the street in parentheses, as set in
		// setUp.
		fix(30.27, 120.13);
		until(() -> text(map, R.id.map_officeManageAddress).equals("浙江省杭州市西湖区文三路1号(文三路)"));
		String time = text(map, R.id.map_officeManageTime);
		map.findViewById(R.id.map_officeManageConfirm).performClick();
		assertEquals(true, map.isFinishing());
		return time;
	}

	@Test
	public void signsInAndOutThroughTheMapAndWritesReasons() throws Exception {
		// Under these bounds both punches are expected to report "打卡时间正常" whatever minute
		// schedule() let through.
		schedule("23:59", "00:00", "00:00", "23:59");
		assertEquals("打卡时间正常", punch(R.id.officemanage_singLayout, "外勤签到"));
		until(() -> office.findViewById(R.id.officemanage_singStaus).getVisibility() == View.VISIBLE
				&& text(office, R.id.officemanage_singStaus).equals("正常"));
		assertEquals("填写说明", text(office, R.id.officemanage_singReason));
		// The first attendance record stores the fix coordinates and the joined address as
		// strings.
		JSONObject record = ShopServer.data.getJSONArray("attendance").getJSONObject(0);
		assertEquals("30.27", record.getString("daka_lat"));
		assertEquals("120.13", record.getString("daka_lng"));
		assertEquals("浙江省杭州市西湖区文三路1号(文三路)", record.getString("address"));
		// the reload after the punch shows its time; a reason sent before it lands would be reset
		until(() -> text(office, R.id.officemanage_singTime).equals(record.optString("daka_time")));

		// The reason dialog's text goes to both the label and the record's instruction1.
		office.findViewById(R.id.officemanage_singReason).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.reason_dialog)).setText("拜访客户");
		dialog.findViewById(R.id.dialog_sure).performClick();
		until(() -> text(office, R.id.officemanage_singReason).equals("拜访客户"));
		assertEquals("拜访客户", record.getString("instruction1"));

		assertEquals("打卡时间正常", punch(R.id.officemanage_singOutLayout, "外勤签退"));
		until(() -> text(office, R.id.officemanage_singOutStaus).equals("正常"));
		// The second record is the sign-out and carries type "1".
		assertEquals("1", ShopServer.data.getJSONArray("attendance").getJSONObject(1).getString("type"));
	}

	@Test
	public void timeWindowsScheduleAndLinks() throws Exception {
		// Here sign-in opens at 23:59 and sign-back closes at 00:01, so sign-in is "not yet" and
		// sign-out is "already past", and neither click starts the map.
		schedule("00:00", "23:59", "23:59", "00:01");
		office.findViewById(R.id.officemanage_singLayout).performClick();
		assertEquals("未到签到时间", ShadowToast.getTextOfLatestToast());
		office.findViewById(R.id.officemanage_singOutLayout).performClick();
		assertEquals("已过签退时间", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(office));

		int[] links = { R.id.officemanage_singHistoryRecord, R.id.officemanage_lookApply,
				R.id.officemanage_lookExamine, R.id.officemanage_leaveLayout };
		// links and screens are parallel arrays: each link must open the class at the same index.
		Class<?>[] screens = { OfficeSingHistoryRecord.class, OfficeLookmyApply.class,
				OfficeLookmyexamine.class, OfficeLeaveApply.class };
		for (int i = 0; i < links.length; i++) {
			office.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(office));
		}

		// User "2" has no schedule: the page shows "未设置考勤时间!" on load, and a punch click repeats
		// it without starting the map.
		login("2", "lisi");
		final OfficeManage noSchedule = Robolectric.buildActivity(OfficeManage.class).setup().get();
		until(() -> "未设置考勤时间!".equals(ShadowToast.getTextOfLatestToast()));
		noSchedule.findViewById(R.id.officemanage_singLayout).performClick();
		assertEquals("未设置考勤时间!", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(noSchedule));
	}

	@Test
	public void leavingBeforeTheScheduleAnswers() throws Exception {
		schedule("08:00", "17:00", "09:00", "17:00");
		final Set<Object> finished = Collections.synchronizedSet(new HashSet<>());
		// The listener records each request the app's queue reports as finished, so the count can
		// be checked after the activity is gone.
		Myapplication.getHttpQueues().<Object>addRequestFinishedListener(r -> finished.add(r));
		// The activity is created and destroyed while the ShopServer class lock is held, so its
		// load request can finish only after destroy; until then expects exactly one finished
		// request.
		synchronized (ShopServer.class) { // the server answers once the user has left
			Robolectric.buildActivity(OfficeManage.class).setup().pause().stop().destroy();
		}
		until(() -> finished.size() == 1);
	}
}
