/*
 * Prints every log line to standard output while the activities start and each entry point is
 * called once. Nothing is asserted, so the printed output is the result to read.
 */
package com.calderex.runjumpsmash_goo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.Elrorex.PhoneTestProj.RyuActivity;
import com.calderex.runjumpsmash.DMOAnalyticsAdapter;
import com.calderex.runjumpsmash.Notifications;
import com.calderex.runjumpsmash.UrbanAirshipAdapter;
import com.velmefen.batteryactivity.BatteryActivity;
import com.velmefen.headphoneactivity.HeadphoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric) creates the app from the manifest and launches DMOActivity; then,
 * as the game's scripts would, each entry point is called once. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() throws Exception {
		// Lines written during application startup are already stored and are printed here; from
		// the next line on, each new log line goes straight to standard output.
		ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
		ShadowLog.stream = System.out;
		// The controller is kept so that the activity can be paused and stopped at the end.
		ActivityController<DMOActivity> dmo = Robolectric.buildActivity(DMOActivity.class).setup();
		// The battery, headphone and phone calls below all use this activity.
		RyuActivity ryu = Robolectric.buildActivity(RyuActivity.class).setup().get();

		// Each receiver is registered before its broadcast is sent, and the idle below delivers
		// both broadcasts.
		BatteryActivity.TrapBattery(ryu);
		ryu.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
		HeadphoneActivity.TrapHeadphones(ryu);
		ryu.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		shadowOf(Looper.getMainLooper()).idle();
		// Music is marked active on the shadow first, so IsMusicActive prints true.
		shadowOf((AudioManager) ryu.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
		System.out.println("IsMusicActive: " + HeadphoneActivity.IsMusicActive());

		Notifications.setNotification(ryu, "Come back!", "Your run is waiting", 60);
		AlarmManager alarms = (AlarmManager) ryu.getSystemService(Context.ALARM_SERVICE);
		// The alarm is fired at once instead of after 60 seconds; the idle lets the receiver post
		// notification id 1.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification posted = shadowOf((NotificationManager) ryu.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		System.out.println("Posted notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE));

		DMOAnalyticsAdapter.LogEventWithContext(ryu, "level_end", "{\"level\":3}");
		UrbanAirshipAdapter.takeOff(ryu);
		DMOActivity.logAnalyticsEvent("jump");
		DMOActivity.logAnalyticsEventWithContext("smash", "{\"count\":2}");
		DMOActivity.logAnalyticsEventWithDictionary("run", "distance,120,coins,7");
		DMOActivity.logAnalyticsBackground();
		DMOActivity.logAnalyticsForeground();
		DMOActivity.setAnalyticsCanUseNetwork(false);
		System.out.println("Locale: " + DMOActivity.getLoacale() + ", language: " + DMOActivity.getLanguage());

		TelephonyManager telephony = (TelephonyManager) ryu.getSystemService(Context.TELEPHONY_SERVICE);
		// These values are set first so that the phone number and SIM operator getters have
		// something to send.
		shadowOf(telephony).setLine1Number("+15550100");
		shadowOf(telephony).setSimOperatorName("Example Mobile");
		ryu._getModelName();
		ryu._getProduct();
		ryu._getManufacturer();
		ryu._getPhoneNumber();
		ryu._getSimOperatorName();

		// Pausing and stopping makes the analytics client log app_end, flush and stop.
		dmo.pause().stop();
	}
}
