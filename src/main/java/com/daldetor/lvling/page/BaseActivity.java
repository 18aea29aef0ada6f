/*
 * Subclasses get sps ready once super.onCreate returns, plus a shared two-decimal formatter.
 */
package com.daldetor.lvling.page;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 界面基类：sps 为用户信息 "User"
 */
public class BaseActivity extends Activity {
	protected SharedPreferences sps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sps = getSharedPreferences("User", MODE_PRIVATE);
	}

	/**
	 * 四舍五入保留两位小数，如 1.535 得 "1.54"
	 */
	public String halfInS(double d) {
		// valueOf goes through the double's decimal string, so 1.535 rounds up, where its slightly
		// smaller binary value would round down.
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toString();
	}
}
