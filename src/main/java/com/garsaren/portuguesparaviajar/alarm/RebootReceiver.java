/*
 * Re-registers the daily reminder alarm when this receiver gets a broadcast, using the hour and
 * minute saved in preferences, and only if the alarm flag is on. It also turns on the
 * AlarmReceiver component so the scheduled broadcast can be delivered to it.
 */
package com.garsaren.portuguesparaviajar.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.garsaren.portuguesparaviajar.controller.PreferencesController;

import java.util.Calendar;

public class RebootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences settings = context.getSharedPreferences(PreferencesController.alarm, Context.MODE_PRIVATE);
        if (settings.getBoolean(PreferencesController.alarm, false)) {
            //set the alarm here
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            // Hours and minutes default to 0, so without saved values the alarm lands at midnight.
            int minutes = settings.getInt(PreferencesController.alarm_minutes, 0);
            calendar.set(Calendar.HOUR_OF_DAY, settings.getInt(PreferencesController.alarm_hours, 0));
            calendar.set(Calendar.MINUTE, minutes);

            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            Intent intentAlarm = new Intent(context, AlarmReceiver.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Request code 0 with an intent for AlarmReceiver; AlarmManager replaces any alarm
            // already set with an equal PendingIntent, so calling this again does not add a second
            // alarm.
            PendingIntent pending = PendingIntent.getBroadcast(context, 0, intentAlarm, 0);

            ComponentName receiver = new ComponentName(context, AlarmReceiver.class);
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

            // If the time today has already passed, move it to tomorrow: at 21:00 with 08:30
            // saved, the first alarm fires tomorrow at 08:30.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            // Inexact daily repeat, so the system may shift delivery to batch wakeups.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
        }
    }
}
