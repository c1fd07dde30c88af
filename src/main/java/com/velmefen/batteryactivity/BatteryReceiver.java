/*
 * Forwards battery broadcasts to Unity's "AndroidMng" object. A low-battery broadcast becomes
 * "BatteryLow", a status change becomes "BatteryStatus" with a charging, full or other label, and
 * any other action becomes "BatteryLow" with "something_else". BatteryActivity registers this
 * receiver, and onReceive classifies each intent through processIntent and only logs the returned
 * type.
 */
package com.velmefen.batteryactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Constructor.
     */
    BatteryReceiver() {
        super();
    }

    /**
     * Process intent.
     *
     * @return Return type of receiver.
     */
    private int processIntent(final Context context, final Intent intent) {
        // The type is 1 only for a low-battery broadcast and stays 0 for every other action,
        // status changes included, so onReceive logs those as "something else".
        int type = 0;

        if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
        	if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "=============================> get low");
            type = 1;
            UnityPlayer.UnitySendMessage("AndroidMng", "BatteryLow", "low");

        } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
        	// A missing status extra reads as -1 and falls to the default case, which gives
        	// "OTHER".
        	int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        	String sStatus;
        	switch (status) {
	            case BatteryManager.BATTERY_STATUS_CHARGING:
	            	if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "=============================> charging");
	            	sStatus = "CHARGING";
	                break;
	            case BatteryManager.BATTERY_STATUS_FULL:
	            	if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "=============================> full");
					sStatus = "FULL";
					break;
	            // Discharging, not-charging and unknown statuses also map to "OTHER".
	            default:
	            	if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "=============================> other");
	            	sStatus = "OTHER";
					break;
            }
        	UnityPlayer.UnitySendMessage("AndroidMng", "BatteryStatus", sStatus);

        }
        else {
        	// ACTION_BATTERY_OKAY, which BatteryActivity registers for, lands here, so a recovery
        	// is reported through the "BatteryLow" method with the value "something_else".
        	UnityPlayer.UnitySendMessage("AndroidMng", "BatteryLow", "something_else");

        }

        return type;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

            int result = processIntent(context, intent);
            // The result only chooses a debug log line; the Unity messages have already been sent
            // inside processIntent.
            switch (result) {
                case 1:
                	if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "=============================> low battery");
                    break;
                case 0:
                	if (BuildConfig.DEBUG) Log.d("BATTERYACTIVITY", "=============================> something else");
                    break;
                default:
                    break;
            }

    }
}
