/*
 * Application subclass that builds one Volley request queue at process start and keeps it static
 * for getHttpQueues. It also holds the main screen's TabHost, five bottom radio buttons and badge
 * TextView for other code to fetch. Each getter returns null until its setter runs, and
 * getHttpQueues returns null before onCreate.
 */
package com.daldetor.lvling.httpdate;

import android.app.Application;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局：共用的 Volley 请求队列，以及主界面交给其它界面的 TabHost、底部按钮和角标。
 */
public class Myapplication extends Application {
	private static RequestQueue queues;
	private TabHost OnlyTabHost;
	private RadioButton Rb1, Rb2, Rb3, Rb4, Rb5;
	private TextView Tabmsg;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context keeps the long-lived queue from holding any single screen.
		queues = Volley.newRequestQueue(getApplicationContext());
	}

	public static RequestQueue getHttpQueues() {
		return queues;
	}

	public TabHost getOnlyTabHost() {
		return OnlyTabHost;
	}

	public void setOnlyTabHost(TabHost onlyTabHost) {
		OnlyTabHost = onlyTabHost;
	}

	public RadioButton getRb1() {
		return Rb1;
	}

	public void setRb1(RadioButton rb1) {
		Rb1 = rb1;
	}

	public RadioButton getRb2() {
		return Rb2;
	}

	public void setRb2(RadioButton rb2) {
		Rb2 = rb2;
	}

	public RadioButton getRb3() {
		return Rb3;
	}

	public void setRb3(RadioButton rb3) {
		Rb3 = rb3;
	}

	public RadioButton getRb4() {
		return Rb4;
	}

	public void setRb4(RadioButton rb4) {
		Rb4 = rb4;
	}

	public RadioButton getRb5() {
		return Rb5;
	}

	public void setRb5(RadioButton rb5) {
		Rb5 = rb5;
	}

	public TextView getTabmsg() {
		return Tabmsg;
	}

	public void setTabmsg(TextView tabmsg) {
		Tabmsg = tabmsg;
	}
}
