/*
 * Builds a plain-text send intent. The subject is the title, and the body is title, text and url
 * on three lines. share then opens the system chooser with it.
 */
package com.daldetor.lvling.page.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 分享：打开系统的分享选择框
 */
public class ShareUtil {
	private Context context;
	private String title, text, url;

	public ShareUtil(Context context, String title, String text, String url,
			String imageUrl, int type) {
		this.context = context;
		this.title = title;
		this.text = text;
		this.url = url;
	}

	public void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
		Intent chooser = Intent.createChooser(intent, "分享到");
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// Android throws.
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
