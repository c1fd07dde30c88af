// Stand-in for the push service's push manager. No push arrives: each call is written to the
// Android log under the tag "UrbanAirship".
package com.urbanairship.push;

import android.util.Log;

public class PushManager {
	private static final String TAG = "UrbanAirship";
	private static final PushManager shared = new PushManager();

	public static void enablePush() {
		Log.i(TAG, "enablePush");
	}

	public static void startService() {
		Log.i(TAG, "startService");
	}

	public static void init() {
		Log.i(TAG, "init");
	}

	public static PushManager shared() {
		return shared;
	}

	public void setIntentReceiver(Class<?> receiver) {
		Log.i(TAG, "setIntentReceiver " + receiver.getName());
	}
}
