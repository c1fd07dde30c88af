/*
 * Checks that battery, headphone and phone information reaches the game, read back from the lines
 * logged under the tag "Unity". A fresh RyuActivity is built before each test. send clears the
 * log, broadcasts each intent and runs the main looper, so each returned list shows only what
 * those intents produced.
 */
package com.velmefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.Elrorex.PhoneTestProj.RyuActivity;
import com.velmefen.batteryactivity.BatteryActivity;
import com.velmefen.headphoneactivity.HeadphoneActivity;
import com.velmefen.headphoneactivity.HeadphoneReceiver;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class GameMessagesTest {
	private RyuActivity activity;

	@Before
	public void startActivity() {
		activity = Robolectric.buildActivity(RyuActivity.class).setup().get();
	}

	/** Sends the broadcasts and gives what reached the game, as "object.method message". */
	private List<String> send(Intent... intents) {
		ShadowLog.clear();
		for (Intent intent : intents) activity.sendBroadcast(intent);
		// sendBroadcast only queues delivery; idling the main looper runs the receivers before the
		// log is read.
		shadowOf(Looper.getMainLooper()).idle();
		return sent();
	}

	private static List<String> sent() {
		return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * A null status leaves the extra out, which tests a battery intent that has no status.
	 */
	private static Intent battery(Integer status) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		return status == null ? intent : intent.putExtra(BatteryManager.EXTRA_STATUS, status);
	}

	/**
	 * A null state leaves the "state" extra out.
	 */
	private static Intent plug(Integer state) {
		Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
		return state == null ? intent : intent.putExtra("state", state);
	}

	@Test
	public void batteryBroadcastsReachTheGame() {
		BatteryActivity.TrapBattery(activity);
		// Low battery is sent as "low", and the charging and full statuses are sent as CHARGING
		// and FULL.
		assertEquals(List.of("AndroidMng.BatteryLow low", "AndroidMng.BatteryStatus CHARGING", "AndroidMng.BatteryStatus FULL"),
				send(new Intent(Intent.ACTION_BATTERY_LOW), battery(BatteryManager.BATTERY_STATUS_CHARGING),
						battery(BatteryManager.BATTERY_STATUS_FULL)));
	}

	@Test
	public void otherBatteryStatesAndNoActivity() {
		// After trapping with a null activity, even a low-battery broadcast sends nothing.
		BatteryActivity.TrapBattery(null);
		assertEquals(List.of(), send(new Intent(Intent.ACTION_BATTERY_LOW)));
		BatteryActivity.TrapBattery(activity);
		// Discharging and a missing status both map to OTHER, and ACTION_BATTERY_OKAY reaches
		// BatteryLow as something_else.
		assertEquals(List.of("AndroidMng.BatteryStatus OTHER", "AndroidMng.BatteryStatus OTHER", "AndroidMng.BatteryLow something_else"),
				send(battery(BatteryManager.BATTERY_STATUS_DISCHARGING), battery(null), new Intent(Intent.ACTION_BATTERY_OKAY)));
	}

	@Test
	public void headphoneBroadcastsReachTheGame() {
		HeadphoneActivity.TrapHeadphones(activity);
		// Becoming noisy sends "noisy", and plugging in (state 1) sends "quiet".
		assertEquals(List.of("AndroidMng.HeadphoneNoise noisy", "AndroidMng.HeadphoneNoise quiet"),
				send(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY), plug(1)));
	}

	@Test
	public void headphoneUnplugMissingStateIgnoreNextAndNoActivity() {
		HeadphoneActivity.TrapHeadphones(null);
		assertEquals(List.of(), send(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)));
		HeadphoneActivity.TrapHeadphones(activity);
		// Unplugging (state 0) sends "noisy", and a plug intent with no state sends nothing.
		assertEquals(List.of("AndroidMng.HeadphoneNoise noisy"), send(plug(0), plug(null)));
		// The receiver registered for headset plug intents is fetched from the application's
		// shadow. setIgnoreNext makes it skip one intent, so two plug-ins give a single "quiet".
		HeadphoneReceiver receiver = (HeadphoneReceiver) shadowOf(activity.getApplication())
				.getReceiversForIntent(plug(1)).get(0);
		receiver.setIgnoreNext();
		assertEquals(List.of("AndroidMng.HeadphoneNoise quiet"), send(plug(1), plug(1)));
	}

	@Test
	public void isMusicActiveFollowsTheAudioManager() {
		// IsMusicActive reads the audio manager's state at each call, so it follows the shadow's
		// setting both ways.
		AudioManager audio = activity.getSystemService(AudioManager.class);
		shadowOf(audio).setIsMusicActive(true);
		assertTrue(HeadphoneActivity.IsMusicActive());
		shadowOf(audio).setIsMusicActive(false);
		assertFalse(HeadphoneActivity.IsMusicActive());
	}

	@Test
	public void phoneInfoReachesTheGame() {
		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		telephony.setLine1Number("+15550100");
		telephony.setSimOperatorName("Example Mobile");
		ShadowLog.clear();
		activity._getModelName();
		activity._getProduct();
		activity._getManufacturer();
		activity._getPhoneNumber();
		activity._getSimOperatorName();
		// Model, product and manufacturer come from Build, while the number and operator come from
		// the telephony manager set above.
		assertEquals(List.of("PhoneMng.SetModelName " + Build.MODEL, "PhoneMng.SetProduct " + Build.PRODUCT,
				"PhoneMng.SetManufacturer " + Build.MANUFACTURER, "PhoneMng.SetPhoneNumber +15550100",
				"PhoneMng.SetSimOperatorName Example Mobile"), sent());
	}

	@Test
	public void blankPhoneInfoIsSentAsEmpty() {
		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		ShadowLog.clear();
		// Null and whitespace-only line numbers both go out as EMPTY.
		for (String value : new String[] {null, " \t"}) {
			telephony.setLine1Number(value);
			activity._getPhoneNumber();
		}
		// For the operator, only null and "" become EMPTY; two spaces are sent as they are, hence
		// the three spaces after the method name in the last expected entry.
		for (String value : new String[] {null, "", "  "}) {
			telephony.setSimOperatorName(value);
			activity._getSimOperatorName();
		}
		assertEquals(List.of("PhoneMng.SetPhoneNumber EMPTY", "PhoneMng.SetPhoneNumber EMPTY",
				"PhoneMng.SetSimOperatorName EMPTY", "PhoneMng.SetSimOperatorName EMPTY", "PhoneMng.SetSimOperatorName   "), sent());
	}
}
