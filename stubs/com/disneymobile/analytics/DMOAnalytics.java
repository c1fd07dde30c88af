// Stand-in for the analytics service's client. It talks to no server: each call writes what it
// does to the Android log under the tag "DMOAnalytics".
package com.disneymobile.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class DMOAnalytics {
	private static final String TAG = "DMOAnalytics";
	private static DMOAnalytics shared;

	/**
	 * The instance made last is the one that sharedAnalyticsManager returns.
	 */
	public DMOAnalytics(Context context, String appKey, String appSecret) {
		shared = this;
		Log.i(TAG, "created for " + context.getPackageName() + " with key " + appKey);
	}

	public static DMOAnalytics sharedAnalyticsManager() {
		if (shared == null) throw new IllegalStateException("no DMOAnalytics made yet");
		return shared;
	}

	public void logEventWithContext(String name, JSONObject data) {
		Log.i(TAG, "event " + name + " " + data);
	}

	public void logAnalyticsEventWithContext(String name, JSONObject data) {
		logEventWithContext(name, data);
	}

	public void logAnalyticsEvent(String name) {
		Log.i(TAG, "event " + name);
	}

	public void logAnalyticsEventAppStart() {
		logAnalyticsEvent("app_start");
	}

	public void logAnalyticsEventAppEnd() {
		logAnalyticsEvent("app_end");
	}

	public void logAnalyticsEventAppBackground() {
		logAnalyticsEvent("app_background");
	}

	public void logAnalyticsEventAppForeground() {
		logAnalyticsEvent("app_foreground");
	}

	public void flushAnalyticsQueue() {
		Log.i(TAG, "flush");
	}

	public void stop() {
		Log.i(TAG, "stop");
	}

	public void setDebugLogging(boolean debugLogging) {
		Log.i(TAG, "debugLogging " + debugLogging);
	}

	public void setCanUseNetwork(boolean canUseNetwork) {
		Log.i(TAG, "canUseNetwork " + canUseNetwork);
	}
}
