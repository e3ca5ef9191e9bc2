/*
 * Checks both reminder broadcasts against the alarm preferences: AlarmReceiver posting a
 * notification, and boot completion scheduling the daily alarm again. Each test first sends its
 * broadcast with the reminder flag unset and expects no effect. It then sets the flag and expects
 * the notification or alarm. The flag is read from the file named PreferencesController.alarm,
 * under a key with the same name.
 */
package com.garsaren.portuguesparaviajar.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.menu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences alarm = context.getSharedPreferences(PreferencesController.alarm, Context.MODE_PRIVATE);

    @Test
    public void alarmPostsNotificationOnlyWhileReminderIsOn() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // An explicit intent goes straight to AlarmReceiver. Screens.idle runs the main looper so
        // the receiver has finished before the count is checked.
        context.sendBroadcast(new Intent(context, AlarmReceiver.class));
        Screens.idle();
        assertEquals(0, notifications.size());

        alarm.edit().putBoolean(PreferencesController.alarm, true).apply();
        context.sendBroadcast(new Intent(context, AlarmReceiver.class));
        Screens.idle();
        // The notification is fetched by the id R.string.app_name, so the receiver must post it
        // under that id.
        Notification shown = notifications.getNotification(R.string.app_name);
        assertEquals(context.getString(R.string.settings_alarm_notification), shadowOf(shown).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void rebootReArmsAlarmOnlyWhenReminderIsOn() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        assertNull(alarms.getNextScheduledAlarm());

        // The reminder time is set to 21:30 in the same file as the flag.
        alarm.edit().putBoolean(PreferencesController.alarm, true)
                .putInt(PreferencesController.alarm_hours, 21).putInt(PreferencesController.alarm_minutes, 30).apply();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        // The alarm must repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, next.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The trigger must lie in the future. If 21:30 has already passed today, it must fall on
        // 21:30 tomorrow.
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());
    }
}
