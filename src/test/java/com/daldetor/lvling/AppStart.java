/*
 * Robolectric test that starts ShopServer and runs MainActivity through a full setup. It then
 * prints the activity's class name and an indented tree of its visible views. print recurses
 * depth-first, adding two spaces per level. It shows a resource entry name for any positive id,
 * then either a TextView's text or a content description.
 */
package com.daldetor.lvling;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldetor.lvling.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The README's start command: the app from its manifest, its launcher screen printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		ShopServer.start();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + main.getClass().getSimpleName());
		print(main.getWindow().getDecorView(), "");
	}

	static void print(View v, String indent) {
		// A hidden or gone view is skipped along with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
				: v.getContentDescription() != null ? " [" + v.getContentDescription() + "]" : "";
		System.out.println(indent + v.getClass().getSimpleName() + id + text);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
