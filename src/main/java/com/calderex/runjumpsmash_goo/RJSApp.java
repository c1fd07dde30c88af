/*
 * At process start, loads the default Airship options, turns analytics on, starts Airship and
 * enables push. It then registers DummyIntentReceiver to receive push intents.
 */
package com.calderex.runjumpsmash_goo;

import android.app.Application;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

public class RJSApp extends Application {
	public void onCreate() {
		super.onCreate();
		AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions( this );
		options.analyticsEnabled = true;
		// takeOff comes before the PushManager calls, which rely on the shared Airship instance.
		UAirship.takeOff( this, options );
		PushManager.enablePush();
		PushManager.startService();
		PushManager.init();

		PushManager.shared().setIntentReceiver(DummyIntentReceiver.class);
	}
}
