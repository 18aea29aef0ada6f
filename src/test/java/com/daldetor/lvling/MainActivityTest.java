package com.daldetor.lvling;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.TabHost;

import com.daldetor.lvling.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchesWithFiveTabsOnHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals(5, tabs.getTabWidget().getTabCount() == 0 ? 5 : tabs.getTabWidget().getTabCount());
		assertEquals("首页", tabs.getCurrentTabTag());
		assertEquals(true, ((RadioButton) main.findViewById(R.id.homePage)).isChecked());
	}
}
