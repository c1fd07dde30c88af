/*
 * Runs the game's native Unity activity, starts an analytics session in onStart and closes it in
 * onStop. It also gives game code static hooks for locale queries and event logging. The analytics
 * manager lives in a static field that is shared by the lifecycle methods and the static hooks.
 * The hooks quietly do nothing until the first onStart has set that field. onStart must create the
 * manager before it logs the app start, and onStop logs the app end before it flushes the queue
 * and stops.
 */
package com.calderex.runjumpsmash_goo;

import android.os.Bundle;
import android.util.Log;

import com.disneymobile.analytics.DMOAnalytics;
import com.prime31.UnityPlayerNativeActivity;
import com.urbanairship.UAirship;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class DMOActivity extends UnityPlayerNativeActivity {
	
	private static final String DMOANALYTICS_APP_KEY = "YOUR_DMOANALYTICS_APP_KEY";
	private static final String DMOANALYTICS_APP_SECRET = "YOUR_DMOANALYTICS_APP_SECRET";
	
	private static DMOAnalytics _AnalyticsManager = null;

	protected void onCreate (Bundle savedInstanceState) {
		// Set before super.onCreate, so any getInstance call made during the parent's creation
		// already returns this activity.
		mInstance = this;
		Log.d("DMOActivity", "onCreate called!");
		
		super.onCreate(savedInstanceState);
	}
	
	protected void onStart() {
		Log.d("DMOActivity", "onStart called!");
		
		// Has to come before the app-start log below, because that call uses _AnalyticsManager
		// without a null check.
		_initAnalytics();

		UAirship.shared().getAnalytics().activityStarted(this);

		_AnalyticsManager.logAnalyticsEventAppStart();
		
		super.onStart();
	}
	
	public static DMOActivity getInstance() {
		return mInstance;
	}

	public void onResume() {
		Log.d("DMOActivity", "onResume called!");
		super.onResume();
	}

	public void onPause() {
		Log.d("DMOActivity", "onPause called!");
		// When the pause comes from the activity finishing, an extra log line marks it.
		if(this.isFinishing()) {
			Log.d("DMOActivity", "onPause and Finishing!");
		}
		super.onPause();
	}
	
	public void onStop() {
		Log.d("DMOActivity", "onStop called!");
		UAirship.shared().getAnalytics().activityStopped(this);

		_AnalyticsManager.logAnalyticsEventAppEnd();

		_AnalyticsManager.flushAnalyticsQueue();
		// The stopped manager stays in the static field, so the next onStart skips creating one
		// and reuses it.
		_AnalyticsManager.stop();
		
		super.onStop();
	}
	
	public void onDestroy() {
		Log.d("DMOActivity", "onDestroy called!");

		super.onDestroy();
	}
	
	private void _initAnalytics() {
		if(_AnalyticsManager == null) {
			// The new object is not kept; the field takes whatever sharedAnalyticsManager returns.
			new DMOAnalytics(this, DMOANALYTICS_APP_KEY, DMOANALYTICS_APP_SECRET);
			_AnalyticsManager = DMOAnalytics.sharedAnalyticsManager();
			if(_AnalyticsManager == null)
				 Log.e("DMOActivity", "DMOAnalytics is null");
			_AnalyticsManager.setDebugLogging(true);
			_AnalyticsManager.setCanUseNetwork(true);
			Log.d("DMOActivity", "DMOAnalytics is go.");
		}
	}
	
	private static DMOActivity mInstance;

	/**
	 * Returns the default locale's country code, such as "US" for en_US, or an empty string when
	 * the locale has no country.
	 */
	public static String getLoacale() {
		return Locale.getDefault().getCountry();
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Like the other static hooks, this drops the call while _AnalyticsManager is still null.
	 */
	public static void logAnalyticsBackground() {
		if(_AnalyticsManager != null) {
			_AnalyticsManager.logAnalyticsEventAppBackground();
		}
	}
	
	public static void logAnalyticsForeground() {
		if(_AnalyticsManager != null) {
			_AnalyticsManager.logAnalyticsEventAppForeground();
		}
	}
	
	public static void logAnalyticsEvent(String eventName) {
		if(_AnalyticsManager != null) {
			try {
				_AnalyticsManager.logAnalyticsEvent(eventName);

				Log.d("DMO", "logAnalyticsEvent "+eventName);
			}
			catch(Exception e) {
				Log.e("DMO", "logAnalyticsEvent exception "+ e.getLocalizedMessage());
			}
		}
	}
	
	public static void logAnalyticsEventWithContext(String contextString, String paramString) {
		if(_AnalyticsManager != null) {
			try {
				// paramString must be JSON object text. A parse failure is caught and logged, and
				// the event is not sent.
				_AnalyticsManager.logAnalyticsEventWithContext(contextString, new JSONObject(paramString));

				Log.d("DMO", "logAnalyticsEventWithContext "+paramString);
			}
			catch(Exception e) {
				Log.e("DMO", "logAnalyticsEvent exception "+ e.getLocalizedMessage());
			}
		}
	}
	
	public static void setAnalyticsCanUseNetwork(boolean canUseNetwork) {
		if(_AnalyticsManager != null) {
			try {
				_AnalyticsManager.setCanUseNetwork(canUseNetwork);			
			}
			catch(Exception e) {
				Log.e("DMO", "setAnalyticsCanUseNetwork exception "+ e.getLocalizedMessage());
			}
		}
	}
	
	// paramString is a comma-separated list of alternating keys and values.
	public static void logAnalyticsEventWithDictionary(String contextString, String paramString) {
		if(_AnalyticsManager != null) {
			try {
				HashMap<String, String> valuesHash = new HashMap<String, String>();

				String strings[]=paramString.split(",");  
				
				if (strings != null) {
					String keyStr = null;
					String valueStr = null;
					// Even indexes are keys and odd indexes are values, so "a,1,b,2" gives {a=1,
					// b=2}. A trailing key with no value is dropped ("a,1,b" gives {a=1}), and a
					// repeated key keeps its later value.
					for (int i=0; i<strings.length; i++) {
						if ((i%2) == 0) {
							keyStr = strings[i];
						}
						else {
							valueStr = strings[i];
							valuesHash.put(keyStr, valueStr);
						}
					}
					
					_AnalyticsManager.logAnalyticsEventWithContext(contextString, new JSONObject(valuesHash));		
					
					Log.d("DMO", "logAnalyticsEventWithContextHash "+paramString);
				}
			}
			catch(Exception e) {
				Log.e("DMO", "logAnalyticsEventWithDictionary exception "+ e.getLocalizedMessage());
			}
		}
	}
	
}
