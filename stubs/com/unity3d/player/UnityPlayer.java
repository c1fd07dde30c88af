// Stand-in for the Unity engine's player, which the game loads and which is not here. It keeps the
// activity that hosts the game, and writes each message meant for a game object to the Android log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		currentActivity = activity;
	}

	/**
	 * Stands for delivery to the game: logs "object.method message" under the tag "Unity".
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + " " + message);
	}
}
