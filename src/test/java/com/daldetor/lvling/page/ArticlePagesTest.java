/*
 * Tests the article pages. Each MoreInformation row starts UserWeb with an article-list URL and
 * the title "招商信息", and the back views of both information pages finish them. UserWeb shows its
 * title, loads the webId URL, loads followed links in its own WebView, and treats the back key as
 * going back in history while the close button finishes it.
 */
package com.daldetor.lvling.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlePagesTest {
	@Test
	public void eachRowOpensItsArticleListAndBackCloses() {
		MoreInformation more = Robolectric.buildActivity(MoreInformation.class).setup().get();
		int[] rows = { R.id.moreinfo1, R.id.moreinfo2, R.id.moreinfo3, R.id.moreinfo4, R.id.moreinfo5,
				R.id.moreinfo6, R.id.moreinfo7, R.id.moreinfo8, R.id.moreinfo9 };
		// Row i maps to article list id 18+i, so moreinfo1 opens id=18 and moreinfo9 opens id=26.
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			Intent in = shadowOf(more).getNextStartedActivity();
			assertEquals(UserWeb.class.getName(), in.getComponent().getClassName());
			// Only the end of the URL is checked, because it starts with AddressData.URLheadInfo.
			assertTrue(in.getStringExtra("webId").endsWith("c=article&a=art_list&id=" + (18 + i)));
			assertEquals("招商信息", in.getStringExtra("title"));
		}
		more.findViewById(R.id.information_back).performClick();
		assertTrue(more.isFinishing());

		MoreInformation_too about = Robolectric.buildActivity(MoreInformation_too.class).setup().get();
		about.findViewById(R.id.information2_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void webPageLoadsWhatItIsGivenKeepsLinksAndGoesBack() {
		String list = AddressData.URLheadInfo + "mobile/index.php?&c=article&a=art_list&id=19";
		UserWeb web = Robolectric.buildActivity(UserWeb.class,
				new Intent().putExtra("webId", list).putExtra("title", "招商信息")).setup().get();
		WebView view = (WebView) web.findViewById(R.id.myWebView);
		assertEquals("招商信息", ((TextView) web.findViewById(R.id.userwebtitle1)).getText().toString());
		assertEquals(list, shadowOf(view).getLastLoadedUrl());

		String article = AddressData.URLheadInfo + "mobile/index.php?c=article&a=info&aid=3";
		// The client returns true and the shadow's last URL becomes the article, so the link is
		// loaded in this WebView.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, article));
		assertEquals(article, shadowOf(view).getLastLoadedUrl());
		shadowOf(view).pushEntryToHistory(list); // the engine's history of the two pages
		shadowOf(view).pushEntryToHistory(article);
		// With two history entries, the back key calls goBack exactly once and leaves the activity
		// open.
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(web.isFinishing());

		web.findViewById(R.id.userwebbtn).performClick();
		assertTrue(web.isFinishing());
	}
}
