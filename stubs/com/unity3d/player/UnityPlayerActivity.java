// Stand-in for the Unity engine's host activity: it only creates the player for itself.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new UnityPlayer(this);
	}
}
