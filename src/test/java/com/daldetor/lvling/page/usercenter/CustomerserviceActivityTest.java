/*
 * Runs the customer-service form under Robolectric. Submitting with no subject, and then with no
 * message, each shows a toast and leaves the screen open. A full form is posted and closes the
 * screen. The test then reads the first stored feedback entry and checks that the name and email
 * there came from the user record, not from anything typed.
 */
package com.daldetor.lvling.page.usercenter;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.daldetor.lvling.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerserviceActivityTest {
	@Test
	public void checksFieldsThenPostsWithServerNameAndCloses() throws Exception {
		freshServer();
		login("1", "zhangsan");
		final CustomerserviceActivity cs = Robolectric.buildActivity(CustomerserviceActivity.class).setup().get();
		// The email is filled in from the server's user info, so waiting for it here keeps the
		// later post from going out before that answer has arrived.
		until(() -> cs.email.equals("zhangsan@example.com"));
		EditText theme = (EditText) cs.findViewById(R.id.CStheme);
		EditText content = (EditText) cs.findViewById(R.id.CScontent);

		cs.findViewById(R.id.CSBtn).performClick();
		assertEquals("请输入主题内容", ShadowToast.getTextOfLatestToast());
		theme.setText("发货慢");
		cs.findViewById(R.id.CSBtn).performClick();
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
		assertFalse(cs.isFinishing());

		// Picking the fourth type button is expected to send type "3", as the assertions below
		// check.
		cs.findViewById(R.id.CStype4).performClick();
		content.setText("订单三天未发货");
		cs.findViewById(R.id.CSBtn).performClick();
		until(cs::isFinishing);
		JSONObject sent = ShopServer.data.getJSONArray("feedback").getJSONObject(0);
		assertEquals("张三", sent.getString("user_name"));
		assertEquals("zhangsan@example.com", sent.getString("email"));
		assertEquals("3", sent.getString("type"));
		assertEquals("订单三天未发货", sent.getString("content"));
	}
}
