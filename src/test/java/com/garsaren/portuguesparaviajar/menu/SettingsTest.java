/*
 * Checks the settings tab of SecondMainActivity under Robolectric: the theme choice, the daily
 * goal switch and its editor, the daily reminder alarm, the translation language, sharing and
 * feedback. Each test opens settings through openSettings, clicks a control and answers the dialog
 * it raised; answer, text and the TimePickerDialog casts always work on ShadowDialog's latest
 * dialog, so clicks and answers must alternate. Night mode lives in static AppCompatDelegate
 * state, which is why it is reset after every test.
 */
package com.garsaren.portuguesparaviajar.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;
import com.garsaren.portuguesparaviajar.alarm.AlarmReceiver;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Application context used to read the daily goal and alarm preferences and to get the
     * AlarmManager whose shadow records scheduled alarms.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetNightMode() {
        // AppCompatDelegate's default night mode is static for the whole process, so a theme
        // chosen in one test would otherwise carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * Starts the menu and taps the settings tab, returning the activity so settings views can be
     * found through it.
     */
    private static SecondMainActivity openSettings() {
        SecondMainActivity menu = Screens.startMenu();
        Screens.click(menu.findViewById(R.id.settings));
        return menu;
    }

    /** Checks option in the dialog shown last (0 for none) and presses button. */
    private static void answer(int option, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks a radio button by id inside the dialog's R.id.radio group; 0 skips checking, for
        // dialogs that only need a button press.
        if (option != 0) ((RadioGroup) dialog.findViewById(R.id.radio)).check(option);
        Screens.click(dialog.getButton(button));
    }

    private static String text(SecondMainActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    @Test
    public void themeChoiceSwitchesNightModeAndIsKept() {
        SecondMainActivity menu = openSettings();
        // With no stored theme, opening settings leaves night mode set to YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Screens.click(menu.findViewById(R.id.settings_theme));
        answer(R.id.light, DialogInterface.BUTTON_POSITIVE);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // Reopening settings keeps the chosen light mode, so the choice is stored and applied
        // again on start.
        openSettings();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void dailyGoalIsSetEditedAndTurnedOff() {
        SecondMainActivity menu = openSettings();
        SharedPreferences goal = context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
        SwitchMaterial on = menu.findViewById(R.id.settings_daily_goal_switch);

        // Turning the switch on asks for a goal; daily_goal_2 stores 6 and sets the label, and the
        // layout then edits it, where daily_goal_5 stores 15.
        Screens.click(on);
        answer(R.id.daily_goal_2, DialogInterface.BUTTON_POSITIVE);
        assertEquals(6, goal.getInt(PreferencesController.daily_goal, 0));
        assertEquals(menu.getString(R.string.settings_daily_goal_2), text(menu, R.id.settings_daily_goal_txt));

        Screens.click(menu.findViewById(R.id.settings_daily_goal_layout));
        answer(R.id.daily_goal_5, DialogInterface.BUTTON_POSITIVE);
        assertEquals(15, goal.getInt(PreferencesController.daily_goal, 0));

        // Cancelling the turn-off dialog leaves the switch on and the goal at 15.
        Screens.click(on);
        answer(0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(on.isChecked());
        assertEquals(15, goal.getInt(PreferencesController.daily_goal, 0));

        Screens.click(on);
        // Confirming turns the goal off: it is stored as 0, with -1 as the default to show that 0
        // was written, the label is hidden and the header shows "0".
        answer(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, goal.getInt(PreferencesController.daily_goal, -1));
        assertEquals(View.GONE, menu.findViewById(R.id.settings_daily_goal_txt).getVisibility());
        assertEquals("0", text(menu, R.id.goalMenu));
    }

    @Test
    public void reminderSchedulesDailyAlarmAndCancelsIt() {
        SecondMainActivity menu = openSettings();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        SwitchMaterial on = menu.findViewById(R.id.settings_alarm_switch);

        // Turning the reminder on opens a TimePickerDialog; confirming 7:05 shows "07:05" and
        // schedules a repeating alarm that targets AlarmReceiver.
        Screens.click(on);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("07:05", text(menu, R.id.settings_alarm_txt));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The trigger time is read back in the default time zone and must fall at 07:05 local
        // time.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));

        // Turning the switch off cancels every scheduled alarm and stores false, with true as the
        // default so the write is proven.
        Screens.click(on);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(context.getSharedPreferences(PreferencesController.alarm, Context.MODE_PRIVATE)
                .getBoolean(PreferencesController.alarm, true));

        // Turning it on and then cancelling the picker leaves the switch off and schedules
        // nothing.
        Screens.click(on);
        Screens.click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(on.isChecked());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void languageChoiceChangesTranslationsInWordList() {
        SecondMainActivity menu = openSettings();
        Screens.click(menu.findViewById(R.id.settings_language));
        answer(R.id.es, DialogInterface.BUTTON_POSITIVE);
        assertEquals(menu.getString(R.string.spanish), text(menu, R.id.settings_language_txt));

        // Switches to the home tab and opens the second card of row 0, whose list must contain the
        // Spanish good-morning string and not the English one.
        Screens.click(menu.findViewById(R.id.home));
        RecyclerView home = menu.findViewById(R.id.recycleView_menu);
        Screens.click(home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card2));
        View list = menu.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView();
        assertNotNull(Screens.findText(list, menu.getString(R.string.es_greetings_good_morning)));
        assertEquals(null, Screens.findText(list, menu.getString(R.string.en_greetings_good_morning)));
    }

    @Test
    public void shareSendsChooserAndFeedbackSendsEmail() {
        SecondMainActivity menu = openSettings();
        // Share starts an ACTION_CHOOSER that wraps an ACTION_SEND carrying the share message as
        // EXTRA_TEXT.
        Screens.click(menu.findViewById(R.id.settings_share));
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(menu.getString(R.string.settings_share_message), share.getStringExtra(Intent.EXTRA_TEXT));

        // Feedback starts an ACTION_SEND email whose mailto selector limits it to mail apps, with
        // a single fixed recipient.
        Screens.click(menu.findViewById(R.id.settings_feedback));
        Intent email = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("mailto:", email.getSelector().getDataString());
        assertArrayEquals(new String[]{"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
