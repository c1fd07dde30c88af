// Stand-in for prime31's native host activity: the Unity host activity stand-in, unchanged.
package com.prime31;

import com.unity3d.player.UnityPlayerActivity;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
