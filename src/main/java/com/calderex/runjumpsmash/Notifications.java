/*
 * Schedules a local notification. The title and text ride as extras on a broadcast intent for
 * OnAlarmReceive, and the alarm service fires that intent a given number of seconds from now,
 * waking the device if needed.
 */
package com.calderex.runjumpsmash;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class Notifications {
    public static void setNotification(Activity act, String title, String text, int inSeconds) {
        Log.d("Notifications", "!!!!!!!!!!!!!!!setNotification");

        if (act == null) {
            Log.d("Notifications", "Not setting notification because activity is null");
        } else {
            Intent intent = new Intent(act.getBaseContext(), OnAlarmReceive.class);

            intent.putExtra("title", title);
            intent.putExtra("text", text);

            // Request code 0 with FLAG_UPDATE_CURRENT maps every call to the same pending intent,
            // with its extras updated to the latest title and text.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(act, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar cal = Calendar.getInstance();
            // An inSeconds of 60 puts the trigger one minute after the current wall-clock time.
            cal.add(Calendar.SECOND, inSeconds);

            AlarmManager alarmManager = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
            // Cancelling first drops the alarm set by an earlier call, so only the newest schedule
            // stands.
            alarmManager.cancel(pendingIntent);

            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        }
    }
}
