/*
 * Logs a named analytics event whose data arrives as a JSON string. The string is parsed first,
 * then handed to the shared analytics manager. If getting the shared manager throws, a new one is
 * built from the context and the key pair.
 */
package com.calderex.runjumpsmash;

import android.content.Context;
import android.util.Log;

import com.disneymobile.analytics.DMOAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class DMOAnalyticsAdapter {
	private final static String API_KEY	  	= "YOUR_API_KEY";
	private final static String API_SECRET 	= "YOUR_API_SECRET";
	
	public static void LogEventWithContext(Context ctx, String key, String dataAsString) {
		JSONObject data;
		
		try {
			data = new JSONObject(dataAsString);
		} catch (JSONException e) {
			Log.v("DMOAnalytics", e.getMessage());
			return;
		}
		
		getAnalyticsInstance(ctx).logEventWithContext(key, data);
	}
	
	private static DMOAnalytics getAnalyticsInstance(Context ctx)
	{
		DMOAnalytics analytics = null;
		
		// Any exception from the shared lookup is taken to mean no manager exists yet, so a new
		// one is built.
		try { analytics = DMOAnalytics.sharedAnalyticsManager(); } 
		catch (Exception e) { analytics = new DMOAnalytics(ctx, API_KEY, API_SECRET); }
		
		return analytics;
	}
}
