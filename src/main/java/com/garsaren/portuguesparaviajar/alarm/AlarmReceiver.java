/*
 * Shows a daily reminder notification when the alarm broadcast arrives, but only while the saved
 * alarm flag is on. onReceive checks the flag, makes sure the notification channel exists, then
 * posts a notification whose tap opens MainActivity in a fresh task.
 */
package com.garsaren.portuguesparaviajar.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.menu.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The channel id is used both to create the channel and to build the notification; on Android
     * 8.0 and later the two must match for the notification to appear.
     */
    private String CHANNEL_ID = "AprenderPortuguesNotificationId";
    private String CHANNEL_NAME = "Aprender Portugues Notification";
    private String CHANNEL_DESC = "AprenderPortuguesChannelDescription";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The preferences file and the boolean key share the same name; a missing key counts as
        // off, so nothing is posted until the flag has been saved as true.
        SharedPreferences settings = context.getSharedPreferences(PreferencesController.alarm, Context.MODE_PRIVATE);
        if (settings.getBoolean(PreferencesController.alarm, false)) {
            createNotificationChannel(context);

            Intent notifyIntent = new Intent(context, MainActivity.class);

            // CLEAR_TASK together with NEW_TASK drops any activities already in the app's task, so
            // a tap always starts from MainActivity.
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    notifyIntent, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.goal_white)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.settings_alarm_notification))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            // The id is a fixed resource value, so each later alarm replaces the previous
            // notification instead of stacking a new one.
            notificationManager.notify(R.string.app_name, builder.build());
        }
    }

    private void createNotificationChannel(Context context) {
        // Channels exist only from Android 8.0; creating a channel whose id already exists keeps
        // its current importance, so repeating this on every alarm does not reset changes the user
        // made to the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            channel.setDescription(CHANNEL_DESC);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

}
