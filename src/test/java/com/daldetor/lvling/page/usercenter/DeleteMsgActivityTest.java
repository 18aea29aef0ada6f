/*
 * Opens the message-deleting screen with a message id and its text, then presses delete. For a
 * message the server holds, it is removed and the message centre opens. For an unknown id, a toast
 * appears, no screen is started and this one stays open.
 */
package com.daldetor.lvling.page.usercenter;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.daldetor.lvling.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteMsgActivityTest {
	@Before
	public void setUp() throws Exception {
		freshServer();
		login("1", "zhangsan");
	}

	private DeleteMsgActivity open(String id) {
		Intent in = new Intent().putExtra("msgId", id).putExtra("rmsgC", "您的订单已发货，请注意查收。");
		return Robolectric.buildActivity(DeleteMsgActivity.class, in).setup().get();
	}

	@Test
	public void deletesOnServerAndOpensMessageCentre() throws Exception {
		final DeleteMsgActivity dm = open("31");
		assertEquals("您的订单已发货，请注意查收。", ((TextView) dm.findViewById(R.id.dmEdit)).getText().toString());
		dm.findViewById(R.id.dmbtn).performClick();
		until(dm::isFinishing);
		assertEquals(MessagecenterActivity.class.getName(), nextStarted(dm));
		// One message left shows that the delete of id 31 reached the server's list; the server
		// removes a message only when both its id and its uid match the request.
		assertEquals(1, ShopServer.data.getJSONArray("messages").length());
	}

	@Test
	public void unknownMessageToastsAndStays() throws Exception {
		final DeleteMsgActivity dm = open("99");
		dm.findViewById(R.id.dmbtn).performClick();
		// This is the server's answer when no message of that id belongs to the user; the toast
		// can come after the click returns, so the test waits for it.
		until(() -> "该消息不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dm.isFinishing());
		assertNull(nextStarted(dm));
	}
}
