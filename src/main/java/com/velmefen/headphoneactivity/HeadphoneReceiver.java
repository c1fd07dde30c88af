/*
 * Reports headphone events to Unity's "AndroidMng" object as "HeadphoneNoise" messages. The
 * audio-becoming-noisy broadcast and a headset unplug send "noisy", and a headset plug sends
 * "quiet". A one-shot flag set through setIgnoreNext makes onReceive skip the next broadcast
 * entirely and then clear itself.
 */
package com.velmefen.headphoneactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class HeadphoneReceiver extends BroadcastReceiver {
	/**
	 * When this is true, the next onReceive sends nothing and resets it to false, so each call to
	 * setIgnoreNext skips one broadcast.
	 */
	private boolean ignoreNext;

	public void setIgnoreNext()
	{
		this.ignoreNext = true;
	}
    /**
     * Constructor.
     */
    HeadphoneReceiver() {
        super();
    }

    private int processIntent(final Context context, final Intent intent, boolean btEnabled) {
    	
        // The type stays -1 for actions other than the two handled, so no message is sent and
        // onReceive logs nothing.
        int type = -1;

	        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
				if (BuildConfig.DEBUG) Log.d("HEADPHONEACTIVITY", "=============================> noisy");
	            // Type 0 makes onReceive log this broadcast as unplugged as well.
	            type = 0;
	            UnityPlayer.UnitySendMessage("AndroidMng", "HeadphoneNoise", "noisy");
	            
	        } else {
	        	if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
	        		// A headset plug state of 0 sends "noisy" and a state of 1 sends "quiet"; a
	        		// missing extra gives -1, and no message is sent.
	        		type = intent.getIntExtra("state", -1);
	        	}
	        	
	        	// state 0 = unplugged, 1 = plugged
	        	if (type == 0) UnityPlayer.UnitySendMessage("AndroidMng", "HeadphoneNoise", "noisy");
	        	if (type == 1) UnityPlayer.UnitySendMessage("AndroidMng", "HeadphoneNoise", "quiet");
	        	
	        }

        return type;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

    	if (!ignoreNext) {

    		boolean btEnabled = false;
        	
        	int result = processIntent(context, intent, btEnabled);
              
              // The result only chooses a debug log line; the Unity message has already been sent
              // inside processIntent.
              switch (result) {
                case 1:
                	if (BuildConfig.DEBUG) Log.d("HEADPHONEACTIVITY", "=============================> plugged");
                    break;
                case 0:
                	if (BuildConfig.DEBUG) Log.d("HEADPHONEACTIVITY", "=============================> unplugged");
                    break;
                default:
                    break;
          }

    	} else this.ignoreNext = false;
    }
}
