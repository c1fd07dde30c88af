// Stand-in for the push service's entry point. It talks to no server: take-off is written to the
// Android log under the tag "UrbanAirship".
package com.urbanairship;

import android.app.Application;
import android.util.Log;

import com.urbanairship.analytics.Analytics;

public class UAirship {
	private static UAirship shared;
	private final Analytics analytics = new Analytics();

	public static void takeOff(Application application, AirshipConfigOptions options) {
		shared = new UAirship();
		Log.i("UrbanAirship", "takeOff " + application.getClass().getName() + " analyticsEnabled=" + options.analyticsEnabled);
	}

	public static UAirship shared() {
		if (shared == null) throw new IllegalStateException("takeOff must be called first");
		return shared;
	}

	public Analytics getAnalytics() {
		return analytics;
	}
}
