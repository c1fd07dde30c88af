/*
 * Starts the push library with the default config options loaded for the activity, binds it to the
 * application, and then turns push on, in that order.
 */
package com.calderex.runjumpsmash;

import android.app.Activity;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

public class UrbanAirshipAdapter {
	public static void takeOff (Activity activity) {
		AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(activity);
		UAirship.takeOff(activity.getApplication(), options);
	    PushManager.enablePush();
	}
	
}
