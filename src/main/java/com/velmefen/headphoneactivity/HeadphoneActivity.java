package com.velmefen.headphoneactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class HeadphoneActivity {
	
	public static void TrapHeadphones (Activity act)
	{
		if (BuildConfig.DEBUG) Log.d("HEADPHONEACTIVITY", "TrapHeadphones called");
		if (act == null) {
			if (BuildConfig.DEBUG) Log.d("HeadphoneActivity", "Not setting HeadphoneActivity because activity is null");
		} else {			
			// Each call registers a new receiver, and none is unregistered, so repeated calls
			// duplicate every headphone message.
			HeadphoneReceiver pr;
			pr = new HeadphoneReceiver();
			if (BuildConfig.DEBUG) Log.d("HEADPHONEACTIVITY", "=============================> create");			
			IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
			// ACTION_HEADSET_PLUG is a sticky broadcast, so the current plug state may arrive
			// right after registration.
			intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
			UnityPlayer.currentActivity.registerReceiver(pr, intentFilter);			
		}		
	}
	
	/**
     * Checks whether music is currently being played.
     */
	public static boolean IsMusicActive() {
		// Reports music playing on the device from any app, not only from this game.
		AudioManager theAudioManager = (AudioManager) UnityPlayer.currentActivity.getSystemService(Context.AUDIO_SERVICE);
		boolean isMusicActive = theAudioManager.isMusicActive();
		
		return isMusicActive;
	}
	
}
