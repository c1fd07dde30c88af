// Stand-in for the push service's analytics: each call is written to the Android log under the tag
// "UrbanAirship".
package com.urbanairship.analytics;

import android.app.Activity;
import android.util.Log;

public class Analytics {
	public void activityStarted(Activity activity) {
		Log.i("UrbanAirship", "activityStarted " + activity.getClass().getName());
	}

	public void activityStopped(Activity activity) {
		Log.i("UrbanAirship", "activityStopped " + activity.getClass().getName());
	}
}
