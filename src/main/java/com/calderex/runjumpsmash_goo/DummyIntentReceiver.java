/*
 * Push receiver whose onReceive ignores every intent, so received pushes trigger no app-side
 * handling.
 */
package com.calderex.runjumpsmash_goo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DummyIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intentionally does nothing
    }
}
