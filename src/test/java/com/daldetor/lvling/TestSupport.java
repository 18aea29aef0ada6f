package com.daldetor.lvling;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Shared steps: the server stand-in fresh, a login as the login screen leaves it, waiting for answers. */
public class TestSupport {
	public static void freshServer() throws Exception {
		ShopServer.start();
	}

	public static void login(String userId, String name) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("User", Context.MODE_PRIVATE).edit()
				.putString("user_id", userId).putString("name", name).commit();
	}

	/** Runs the main looper (server answers are posted there) until the condition holds. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in time");
	}

	public static String nextStarted(Activity activity) {
		android.content.Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}
}
