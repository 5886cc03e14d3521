/*
 * Schedules the repeating alarms that carry the app's advice notification and reacts when one
 * arrives. startNotifications sets a half-day inexact alarm whose first trigger is the next 9:30
 * local time. When this receiver gets a broadcast, onReceive posts a notification through
 * MessageNotification and then calls startFirstTimeNotifications. That call adds a daily alarm
 * starting at once, but only while App.first_time is still true.
 */
package com.syvinex.norhan.bmi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

// Show notifications in a specific time
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The title string is read through the receiver's context, while MessageNotification gets
        // the application context.
        MessageNotification.notify(context.getApplicationContext(), context.getResources().getString(R.string.notifications_title), 1000);
        startFirstTimeNotifications(context);
    }

    public static void startNotifications(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory("android.intent.category.DEFAULT");
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar cal = Calendar.getInstance();
        // Only hour and minute are set, so seconds and milliseconds keep the values of the current
        // time.
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 30);
        // If 9:30 has passed today, the first trigger is 9:30 tomorrow.
        if (cal.before(Calendar.getInstance())) cal.add(Calendar.DATE, 1);
        // An equal PendingIntent replaces the earlier alarm, so calling this on every app start
        // keeps a single 12-hour alarm.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, broadcast);
    }

    /**
     * Uses the same request code 100 but a different action, so its PendingIntent does not match
     * the one from startNotifications and both alarms can exist at the same time.
     */
    public static void startFirstTimeNotifications(Context context) {
        // App.first_time comes from getSettings, and saveSettings stores false under the same key,
        // so once settings are saved and reloaded this method schedules nothing.
        if (App.first_time) { // Running first time
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent notificationIntent = new Intent("android.intent.action.BOOT_COMPLETED");
            notificationIntent.addCategory("android.intent.category.DEFAULT");
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Plan for notification every 1 day
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        }
    }
}
