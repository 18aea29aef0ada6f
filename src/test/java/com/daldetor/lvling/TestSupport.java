package com.daldetor.lvling;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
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

	/** A GPS fix, as the device's location service would deliver it. */
	public static void fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAccuracy(10);
		l.setTime(System.currentTimeMillis());
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	/** What the geocoder answers from now on (use with @Config(shadows = GeocoderAnswer.class)). */
	public static void address(String line, String feature) {
		Address a = new Address(Locale.CHINA);
		a.setAddressLine(0, line);
		a.setFeatureName(feature);
		GeocoderAnswer.answer.clear();
		GeocoderAnswer.answer.add(a);
	}

	@Implements(Geocoder.class)
	public static class GeocoderAnswer {
		static final List<Address> answer = new ArrayList<>();

		@Implementation
		protected List<Address> getFromLocation(double lat, double lon, int max) {
			return new ArrayList<>(answer);
		}
	}
}
