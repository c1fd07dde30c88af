/*
 * Checks, under Robolectric, what the app sends to the push service and the analytics client by
 * reading their log lines back in order. Most tests start DMOActivity, clear the log, make calls
 * and compare the lines under one tag with an expected list; the alarm tests fire the single
 * scheduled alarm and read the notification it posts.
 */
package com.calderex.runjumpsmash_goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.calderex.runjumpsmash.DMOAnalyticsAdapter;
import com.calderex.runjumpsmash.Notifications;
import com.calderex.runjumpsmash.UrbanAirshipAdapter;
import com.prime31.UnityPlayerProxyActivity;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Gives the message text of each line logged under exactly this tag, oldest first, so "DMO"
	 * does not also match "DMOAnalytics".
	 */
	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * setup() runs create, start and resume; clearing the log afterwards keeps the startup lines
	 * out of the lists the tests compare.
	 */
	private static DMOActivity startActivity() {
		DMOActivity activity = Robolectric.buildActivity(DMOActivity.class).setup().get();
		ShadowLog.clear();
		return activity;
	}

	/**
	 * There is no clear here, so the log still holds the lines the application wrote at startup.
	 */
	@Test
	public void appTakesOffThePushService() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof RJSApp);
		assertEquals(List.of("loadDefaultOptions for com.calderex.runjumpsmash_goo",
				"takeOff " + RJSApp.class.getName() + " analyticsEnabled=true", "enablePush", "startService", "init",
				"setIntentReceiver " + DummyIntentReceiver.class.getName()), logs("UrbanAirship"));
	}

	@Test
	public void activityLifeReachesAnalytics() throws Exception {
		// The field is static, hence the null target in set; nulling it makes the activity create
		// its analytics manager again, so the expected list opens with the creation line.
		Field manager = DMOActivity.class.getDeclaredField("_AnalyticsManager");
		manager.setAccessible(true);
		manager.set(null, null);
		ShadowLog.clear();
		// Setup is followed by pause, stop and start: stop gives app_end, flush and stop, and the
		// restart logs app_start a second time.
		Robolectric.buildActivity(DMOActivity.class).setup().pause().stop().start();
		String name = DMOActivity.class.getName();
		assertEquals(List.of("activityStarted " + name, "activityStopped " + name, "activityStarted " + name),
				logs("UrbanAirship"));
		assertEquals(List.of("created for com.calderex.runjumpsmash_goo with key YOUR_DMOANALYTICS_APP_KEY",
				"debugLogging true", "canUseNetwork true", "event app_start", "event app_end", "flush", "stop",
				"event app_start"), logs("DMOAnalytics"));
	}

	/**
	 * The fr-rCA qualifier sets the locale to French in Canada, which gives the "CA" and "fr"
	 * expected below.
	 */
	@Test
	@Config(qualifiers = "fr-rCA")
	public void gameAnalyticsCallsReachTheManager() {
		DMOActivity activity = startActivity();
		DMOActivity.logAnalyticsEvent("jump");
		DMOActivity.logAnalyticsEventWithContext("smash", "{\"count\":2}");
		DMOActivity.logAnalyticsEventWithDictionary("run", "a,1,b,2");
		DMOActivity.logAnalyticsBackground();
		DMOActivity.logAnalyticsForeground();
		DMOActivity.setAnalyticsCanUseNetwork(false);
		// The dictionary "a,1,b,2" arrives as JSON with string values, {"a":"1","b":"2"}.
		assertEquals(List.of("event jump", "event smash {\"count\":2}", "event run {\"a\":\"1\",\"b\":\"2\"}",
				"event app_background", "event app_foreground", "canUseNetwork false"), logs("DMOAnalytics"));
		assertEquals("CA", DMOActivity.getLoacale());
		assertEquals("fr", DMOActivity.getLanguage());
		assertSame(activity, DMOActivity.getInstance());
	}

	/**
	 * Tokens pair as key then value: in "a,1,b" the key b has no value and is dropped, and in
	 * "a,1,a,2" the later value of a wins.
	 */
	@Test
	public void dictionaryPairsTokensByPosition() {
		startActivity();
		DMOActivity.logAnalyticsEventWithDictionary("odd", "a,1,b");
		DMOActivity.logAnalyticsEventWithDictionary("repeat", "a,1,a,2");
		assertEquals(List.of("event odd {\"a\":\"1\"}", "event repeat {\"a\":\"2\"}"), logs("DMOAnalytics"));
	}

	/**
	 * Take-off through the adapter has analytics off and stops after enablePush, unlike the app's
	 * own startup.
	 */
	@Test
	public void adaptersLogEventAndTakeOff() {
		DMOActivity activity = startActivity();
		DMOAnalyticsAdapter.LogEventWithContext(activity, "level_end", "{\"level\":3}");
		UrbanAirshipAdapter.takeOff(activity);
		assertEquals(List.of("event level_end {\"level\":3}"), logs("DMOAnalytics"));
		assertEquals(List.of("loadDefaultOptions for com.calderex.runjumpsmash_goo",
				"takeOff " + RJSApp.class.getName() + " analyticsEnabled=false", "enablePush"), logs("UrbanAirship"));
	}

	/**
	 * Neither malformed payload yields an event: the log holds one exception line under "DMO" and
	 * one non-event line under "DMOAnalytics".
	 */
	@Test
	public void malformedJsonSendsNoEvent() {
		DMOActivity activity = startActivity();
		DMOActivity.logAnalyticsEventWithContext("smash", "not json");
		DMOAnalyticsAdapter.LogEventWithContext(activity, "level_end", "{broken");
		assertEquals(1, logs("DMO").size());
		assertTrue(logs("DMO").get(0).startsWith("logAnalyticsEvent exception "));
		assertEquals(1, logs("DMOAnalytics").size());
		assertFalse(logs("DMOAnalytics").get(0).startsWith("event"));
	}

	/**
	 * Requires exactly one pending alarm and sends it, then idles the main looper so its broadcast
	 * is handled before notification id 1 is read.
	 */
	private static Notification fireAlarm(DMOActivity activity) throws Exception {
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		assertEquals(1, alarms.getScheduledAlarms().size());
		alarms.getScheduledAlarms().get(0).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
	}

	@Test
	public void alarmPostsTheNotification() throws Exception {
		DMOActivity activity = startActivity();
		// The expected time is taken before scheduling: 3600 s is 3,600,000 ms ahead, and the 2000
		// ms tolerance covers the time that passes until the call.
		long expected = Calendar.getInstance().getTimeInMillis() + 3600_000;
		Notifications.setNotification(activity, "Come back", "Your run waits", 3600);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(expected, alarm.getTriggerAtMs(), 2000);
		Notification posted = fireAlarm(activity);
		assertEquals("Come back", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Your run waits", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// A nonzero id shows that the app_icon drawable exists in the app package.
		int icon = activity.getResources().getIdentifier("app_icon", "drawable", "com.calderex.runjumpsmash_goo");
		assertTrue(icon != 0);
		assertEquals(icon, posted.getSmallIcon().getResId());
		assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(UnityPlayerProxyActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void notificationNeedsActivityAndReplacesThePendingOne() throws Exception {
		DMOActivity activity = startActivity();
		// Without an activity, nothing is scheduled.
		Notifications.setNotification(null, "None", "None", 60);
		assertTrue(shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
		// fireAlarm needs a single pending alarm, and the posted text is the second call's, so the
		// later call replaces the first.
		Notifications.setNotification(activity, "First", "First text", 60);
		Notifications.setNotification(activity, "Second", "Second text", 120);
		Notification posted = fireAlarm(activity);
		assertEquals("Second", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Second text", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
