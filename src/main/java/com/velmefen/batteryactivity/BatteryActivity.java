package com.velmefen.batteryactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BatteryActivity {
	
	private static BatteryReceiver receiver;
	
	@SuppressWarnings("unused")
	public static void TrapBattery (Activity act)
	{
		if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY","TrapBattery called");
		if (act == null) {
			if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "Not setting BatteryActivity because activity is null");
		} else {

			// A call replaces the receiver of the call before, so each battery broadcast is sent once.
			if (receiver != null) {
				try {
					UnityPlayer.currentActivity.unregisterReceiver(receiver);
				} catch (IllegalArgumentException e) {
					// It went with the activity that it was registered on.
				}
			}
			receiver = new BatteryReceiver();
			if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "=============================> create");
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
			intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
			intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			// Registers on UnityPlayer.currentActivity; act is only checked for null.
			UnityPlayer.currentActivity.registerReceiver(receiver, intentFilter);
			
		}
		
	}
	

	
}
