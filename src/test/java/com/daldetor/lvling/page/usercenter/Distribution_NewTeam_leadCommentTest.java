/*
 * Checks the supervisor comment screen for three sources: a shop patrol, a dealer's shop patrol
 * and a field-work approval. Each test opens the screen with the source, a record id and two user
 * ids, then gives it a location fix and waits until the looked-up address is shown. It then picks
 * a result, types a comment and submits, and reads the stored body back from the server's comments
 * list. Field work changes the title and button text and hides the details link. An id the server
 * does not know gives a toast and leaves the screen open.
 */
package com.daldetor.lvling.page.usercenter;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.TestSupport.GeocoderAnswer;
import com.daldetor.lvling.page.patrolShopManage.OfficeLookmyexamine;
import com.daldetor.lvling.page.patrolShopManage.PatrolShopManageDetails;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * Geocoder lookups go through TestSupport's GeocoderAnswer shadow; the address given in setUp is
 * what the screen is expected to show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswer.class)
public class Distribution_NewTeam_leadCommentTest {
	@Before
	public void setUp() throws Exception {
		freshServer();
		login("1", "zhangsan");
		address("浙江省杭州市西湖区文三路1号", "文三路");
	}

	private Distribution_NewTeam_leadComment open(String source, String id) throws Exception {
		final Distribution_NewTeam_leadComment c = Robolectric.buildActivity(Distribution_NewTeam_leadComment.class,
				new Intent().putExtra("source", source).putExtra("id", id).putExtra("shop_user_id", "7")
						.putExtra("s_user_id", "8")).setup().get();
		// The fix is given after setup(), once the screen has been created; the wait below holds
		// until the address for that fix has come back.
		fix(30.27, 120.13);
		until(() -> text(c, R.id.leadcomment_address).equals("浙江省杭州市西湖区文三路1号"));
		return c;
	}

	private static String text(Distribution_NewTeam_leadComment c, int id) {
		return ((TextView) c.findViewById(id)).getText().toString();
	}

	/**
	 * The result button decides the flag sent. As the tests check, "no" gives is_true "2", while
	 * "yes" gives is_true "1" and, for field work, check_status "1".
	 */
	private JSONObject submit(final Distribution_NewTeam_leadComment c, int result) throws Exception {
		c.findViewById(result).performClick();
		((EditText) c.findViewById(R.id.leadcomment_content)).setText("陈列整齐");
		c.findViewById(R.id.leadcomment_submit).performClick();
		until(c::isFinishing);
		// Index 0 relies on the comments list holding nothing before this submit.
		return ShopServer.data.getJSONArray("comments").getJSONObject(0);
	}

	@Test
	public void patrolCommentPostsToInspectionAndRefreshesTheList() throws Exception {
		Robolectric.buildActivity(Distribution_NewTeamItem.class).setup();
		Distribution_NewTeam_leadComment c = open("巡店", "41");
		assertEquals(View.VISIBLE, c.findViewById(R.id.leadcomment_lockmy).getVisibility());
		JSONObject sent = submit(c, R.id.leadcomment_resultNo);
		assertEquals("41", sent.getString("id"));
		assertEquals("2", sent.getString("is_true"));
		assertEquals("浙江省杭州市西湖区文三路1号", sent.getString("comment_address"));
		assertEquals("陈列整齐", sent.getString("comment_content"));
	}

	@Test
	public void dealerPatrolAndDetailsLink() throws Exception {
		Robolectric.buildActivity(Distribution_timeShopManageDetails.class).setup();
		Distribution_NewTeam_leadComment c = open("巡店_经销商", "42");
		// The details link forwards the same record id with source 详情.
		c.findViewById(R.id.leadcomment_lockmy).performClick();
		Intent details = shadowOf(c).getNextStartedActivity();
		assertEquals(PatrolShopManageDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("详情", details.getStringExtra("source"));
		assertEquals("42", details.getStringExtra("id"));
		assertEquals("1", submit(c, R.id.leadcomment_resultYes).getString("is_true"));
	}

	@Test
	public void fieldApprovalChecksAPunch() throws Exception {
		Robolectric.buildActivity(OfficeLookmyexamine.class).setup();
		// The server accepts a field-work comment only for an id found among the attendance
		// records' ids, so record 100 is added here; id 999 in the last test matches none and gets
		// 记录不存在.
		ShopServer.data.getJSONArray("attendance").put(new JSONObject().put("ids", "100"));
		Distribution_NewTeam_leadComment c = open("外勤", "100");
		assertEquals("我的审批", text(c, R.id.leadcomment_title));
		assertEquals("同意", text(c, R.id.leadcomment_resultYes));
		assertEquals(View.GONE, c.findViewById(R.id.leadcomment_lockmy).getVisibility());
		JSONObject sent = submit(c, R.id.leadcomment_resultYes);
		assertEquals("100", sent.getString("check_id"));
		assertEquals("1", sent.getString("check_status"));
	}

	@Test
	public void unknownRecordToastsAndStays() throws Exception {
		final Distribution_NewTeam_leadComment c = open("外勤", "999");
		c.findViewById(R.id.leadcomment_submit).performClick();
		until(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(c.isFinishing());
	}
}
