package com.velmefen.headphoneactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class HeadphoneActivity {
	
	private static HeadphoneReceiver receiver;
	
	public static void TrapHeadphones (Activity act)
	{
		if (BuildConfig.DEBUG) Log.d("HEADPHONEACTIVITY", "TrapHeadphones called");
		if (act == null) {
			if (BuildConfig.DEBUG) Log.d("HeadphoneActivity", "Not setting HeadphoneActivity because activity is null");
		} else {			
			// A call replaces the receiver of the call before, so each headphone message is sent once.
			if (receiver != null) {
				try {
					UnityPlayer.currentActivity.unregisterReceiver(receiver);
				} catch (IllegalArgumentException e) {
					// It went with the activity that it was registered on.
				}
			}
			receiver = new HeadphoneReceiver();
			if (BuildConfig.DEBUG) Log.d("HEADPHONEACTIVITY", "=============================> create");			
			IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
			// ACTION_HEADSET_PLUG is a sticky broadcast, so the current plug state may arrive
			// right after registration.
			intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
			UnityPlayer.currentActivity.registerReceiver(receiver, intentFilter);			
		}		
	}
	
	/**
     * Checks whether music is currently being played.
     */
	public static boolean IsMusicActive() {
		// Reports music playing on the device from any app, not only from this game.
		AudioManager theAudioManager = (AudioManager) UnityPlayer.currentActivity.getSystemService(Context.AUDIO_SERVICE);
		
		return theAudioManager.isMusicActive();
	}
	
}
