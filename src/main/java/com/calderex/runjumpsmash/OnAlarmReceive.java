/*
 * Turns the alarm broadcast set up by Notifications into a visible notification. The title and
 * text come from the intent extras, and a tap on the notification opens the Unity proxy activity.
 */
package com.calderex.runjumpsmash;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.prime31.UnityPlayerProxyActivity;

public class OnAlarmReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Notifications", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + intent.getStringExtra("text"));

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(context.getResources().getIdentifier("app_icon", "drawable", "com.calderex.runjumpsmash_goo"))
                        .setContentTitle(intent.getStringExtra("title"))
                        .setContentText(intent.getStringExtra("text"))
                        .setAutoCancel(true);

        Intent resultIntent = new Intent(context, UnityPlayerProxyActivity.class);
        // The tap intent carries no extras; it only brings the game's activity forward.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);

        // A fixed id of 1 means a later alarm replaces a notification still on screen rather than
        // adding a second one.
        int mNotificationId = 1;

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotifyMgr.notify(mNotificationId, mBuilder.build());
    }
}
