package com.velmefen.batteryactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BatteryActivity {
	
	@SuppressWarnings("unused")
	public static void TrapBattery (Activity act)
	{
		if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY","TrapBattery called");
		if (act == null) {
			if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "Not setting BatteryActivity because activity is null");
		} else {

			BatteryReceiver pr;
			// Each call registers another receiver, and none is ever unregistered, so calling this
			// twice delivers every battery broadcast twice.
			pr = new BatteryReceiver();
			if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "=============================> create");
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
			intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
			intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			// Registers on UnityPlayer.currentActivity; act is only checked for null.
			UnityPlayer.currentActivity.registerReceiver(pr, intentFilter);
			
		}
		
	}
	

	
}
