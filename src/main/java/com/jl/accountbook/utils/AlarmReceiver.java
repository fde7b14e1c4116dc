/*
 * Handles the broadcast that AlarmManagerUtil.setAlarm schedules. It reads the "tips" and "id"
 * extras and posts a notification on the "alarm" channel that closes when tapped.
 */
package com.jl.accountbook.utils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.jl.accountbook.R;

/**
 * Posts the alarm's tips as a notification titled with the app name.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "alarm")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra("tips"))
                .setAutoCancel(true);
        // The alarm id doubles as the notification id, so a later alarm with the same id replaces
        // the shown notification; a missing id falls back to 0.
        nm.notify(intent.getIntExtra("id", 0), builder.build());
    }
}
