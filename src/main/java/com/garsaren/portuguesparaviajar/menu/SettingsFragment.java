/*
 * Builds the settings screen, which reads and writes several SharedPreferences files to show and
 * change the theme, the daily goal, the daily reminder alarm and the language, and offers share
 * and feedback actions. onStart calls one setup method per row. Each one reads the stored value,
 * fills the row's label and attaches click listeners that open a dialog. The dialog's confirm
 * handler writes the preference back and updates the label. Alarm choices are also scheduled with
 * AlarmManager as a daily broadcast to AlarmReceiver. Daily goal changes also refresh the goal
 * label held statically by MenuFragment.
 */
package com.garsaren.portuguesparaviajar.menu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.alarm.AlarmReceiver;
import com.garsaren.portuguesparaviajar.controller.DailyGoalController;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Calendar;

public class SettingsFragment extends Fragment implements IOnBackPressed {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager attaches the returned view to the
			// container itself.
			return inflater.inflate(R.layout.fragment_menu_settings, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The setup methods run here rather than in onCreateView because they all call getView(),
		// which returns the view only after onCreateView has returned. Running them on every start
		// re-reads the preferences and re-attaches the listeners, so the labels match values
		// changed while the fragment was stopped.
		setupTheme();
		setupDailyGoal();
		setupAlarm();
		setupLanguage();
		setupShare();
		setupFeedback();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The file name and the key are the same constant, and "dark" is the default when nothing is
	 * stored. Any stored string other than "dark" or "light" leaves the label empty.
	 */
	private void setupTheme() {
		SharedPreferences preferencesTheme = getContext().getSharedPreferences(PreferencesController.theme, Context.MODE_PRIVATE);
		String theme = preferencesTheme.getString(PreferencesController.theme, "dark");

		TextView textView = getView().findViewById(R.id.settings_theme_txt);

		switch (theme){
			case "dark":
				textView.setText(getResources().getString(R.string.settings_theme_dark));
				break;
			case "light":
				textView.setText(getResources().getString(R.string.settings_theme_light));
				break;
			default:
				textView.setText("");
				break;
		}


		LinearLayout layout = getView().findViewById(R.id.settings_theme);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = getLayoutInflater();
				View dialogLayout = inflater.inflate(R.layout.dialog_settings_theme, null);

				RadioGroup group = (RadioGroup) dialogLayout.findViewById(R.id.radio);


				// The value is read again at click time, not taken from setup, because an earlier
				// OK in this same fragment may have changed it. An unknown value leaves no radio
				// button checked.
				String theme = preferencesTheme.getString(PreferencesController.theme, "dark");

				switch (theme){
					case "dark":
						group.check(R.id.dark);
						break;
					case "light":
						group.check(R.id.light);
						break;
					default:
						break;
				}

				// Because the dialog is not cancelable, the back key and a tap outside do nothing,
				// so the only way to close it is through the OK handler.
				new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
						.setMessage(getResources().getString(R.string.settings_theme))
						.setView(dialogLayout)
						.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

								// This returns -1 when no button is checked. Then neither case
								// matches, nothing is stored, the label becomes empty, and
								// applyTheme reapplies the theme that was already stored.
								int radioButtonID = group.getCheckedRadioButtonId();

								String text = "";
								switch (radioButtonID){
									case R.id.dark:
										preferencesTheme.edit().putString(PreferencesController.theme, "dark").apply();
										text = getResources().getString(R.string.settings_theme_dark);
										break;
									case R.id.light:
										preferencesTheme.edit().putString(PreferencesController.theme, "light").apply();
										text = getResources().getString(R.string.settings_theme_light);
										break;
								}
								textView.setText(text);
								dialog.dismiss();

								// This runs after the write. apply() updates the in-memory
								// preferences at once, so getThemeName already sees the new choice
								// even though the disk write is still pending.
								applyTheme();
							}

						}).show();
			}
		});
	}

	/**
	 * Only the exact string "light" selects MODE_NIGHT_NO. "dark", the unset default and any other
	 * value all select MODE_NIGHT_YES, and AppCompat then applies that mode to the app's
	 * activities.
	 */
	public void applyTheme(){
		if ("light".equals(getThemeName())) {
			AppCompatDelegate.setDefaultNightMode(
					AppCompatDelegate.MODE_NIGHT_NO);
		} else {
			AppCompatDelegate.setDefaultNightMode(
					AppCompatDelegate.MODE_NIGHT_YES);
		}
	}

	private String getThemeName() {
		// This uses the same file, key and "dark" default as setupTheme, so the label and the
		// applied mode agree when nothing is stored yet.
		return getContext().getSharedPreferences(PreferencesController.theme, Context.MODE_PRIVATE).getString(PreferencesController.theme, "dark");
	}

	/**
	 * Alarm state lives in the file named by PreferencesController.alarm. A boolean under that
	 * same key marks the alarm as enabled, and alarm_time holds the "HH:MM" text shown under the
	 * switch.
	 */
	private void setupAlarm() {
		LinearLayout layout = getView().findViewById(R.id.settings_alarm_layout);

		SwitchMaterial switchAlarm = getView().findViewById(R.id.settings_alarm_switch);
		TextView textViewAlarm = getView().findViewById(R.id.settings_alarm_txt);

		final SharedPreferences alarmSharedPreferences = getContext().getSharedPreferences(PreferencesController.alarm, Context.MODE_PRIVATE);

		// The enabled flag decides both the switch state and whether the saved time text is shown.
		// Setting the switch here does not run its click listener below, because setChecked fires
		// no click.
		if (alarmSharedPreferences.getBoolean(PreferencesController.alarm, false)) {
			String timeAlarm = alarmSharedPreferences.getString(PreferencesController.alarm_time, "");
			textViewAlarm.setVisibility(View.VISIBLE);
			textViewAlarm.setText(timeAlarm);
			switchAlarm.setChecked(true);
		} else {
			switchAlarm.setChecked(false);
			textViewAlarm.setVisibility(View.GONE);
			textViewAlarm.setText("");
		}

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row only reopens the time picker while an alarm is enabled, so the
				// user can change its time. While disabled, the row does nothing and the switch is
				// the only way in.
				if (alarmSharedPreferences.getBoolean(PreferencesController.alarm, false))
					setPickTime(textViewAlarm, alarmSharedPreferences);
			}
		});

		switchAlarm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click listener fires after the switch has toggled, so isChecked is the new
				// state. Turning the switch on only opens the picker; the enabled flag is written
				// later, by onTimeSet. Turning it off clears the flag and the text, hides the
				// label and cancels the scheduled broadcast.
				if (switchAlarm.isChecked()) {
					setPickTime(textViewAlarm, alarmSharedPreferences);
				} else {
					alarmSharedPreferences.edit().putBoolean(PreferencesController.alarm, false).apply();
					textViewAlarm.setVisibility(View.GONE);
					textViewAlarm.setText("");
					alarmSharedPreferences.edit().putString(PreferencesController.alarm_time, "").apply();
					unsetAlarm();
				}
			}
		});
	}

	public void optionsMenuGoal(){
		// Appending "" makes the int a String, so setText takes a CharSequence instead of treating
		// the number as a string resource id. This reads the goal through DailyGoalController, so
		// callers store the goal first.
		MenuFragment.textGoal.setText(DailyGoalController.getDailyGoal(getContext())+"");
	}

	private void unsetAlarm() {
		// This intent and the request code 0 match those used in setAlarmManager, so getBroadcast
		// yields an equivalent PendingIntent and cancel removes the alarm scheduled there.
		Intent alarmIntent = new Intent(getContext(), AlarmReceiver.class);

		AlarmManager alarmManager;
		alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, alarmIntent, 0);
		if (pendingIntent != null && alarmManager != null) {
			alarmManager.cancel(pendingIntent);
		}
	}

	/**
	 * Shared by the alarm row and the switch. The saved alarm flag doubles as "a time has been
	 * chosen": onTimeSet sets it to true, and the Cancel handlers read it to decide whether the
	 * switch must be turned back off.
	 */
	private void setPickTime(final TextView textViewAlarm, final SharedPreferences alarmSharedPreferences) {

		// Get Current Time
		final Calendar c = Calendar.getInstance();
		// The picker opens at the current time. The final true argument of the constructor selects
		// the 24-hour format.
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);

		// Launch Time Picker Dialog
		TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.AlertDialogDatePicker,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
										  int minute) {
						textViewAlarm.setVisibility(View.VISIBLE);
						alarmSharedPreferences.edit().putBoolean(PreferencesController.alarm, true).apply();
						// Hours and minutes below 10 get a leading "0". For example, 7 and 5
						// become "07:05", and 14 and 30 stay "14:30". The ternaries yield a String
						// or an int, and both are joined into one string.
						textViewAlarm.setText((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute));
						setAlarmManager(hourOfDay, minute);
						alarmSharedPreferences.edit().putString(PreferencesController.alarm_time, (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute)).apply();

					}
				}, mHour, mMinute, true);

		timePickerDialog.setMessage(getString(R.string.settings_alarm_pick_time));
		timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// No alarm time was set yet, so turn the switch back off
						if (!alarmSharedPreferences.getBoolean(PreferencesController.alarm, false)) {
							// The switch is looked up again here because setPickTime receives only
							// the label and the preferences.
							SwitchMaterial switchAlarm = getView().findViewById(R.id.settings_alarm_switch);
							switchAlarm.setChecked(false);

						}
					}
				});
		// The back key and a tap outside cancel the dialog without the Cancel button, and turn
		// the switch back off the same way.
		timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (!alarmSharedPreferences.getBoolean(PreferencesController.alarm, false)) {
					SwitchMaterial switchAlarm = getView().findViewById(R.id.settings_alarm_switch);
					switchAlarm.setChecked(false);
				}
			}
		});


		timePickerDialog.show();
	}

	/**
	 * The hour and the minute are stored as separate ints as well as the "HH:MM" text written by
	 * onTimeSet. The calendar starts from now, and then its time of day is replaced with
	 * hour:minute:00.000.
	 */
	public void setAlarmManager(int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		final SharedPreferences sharedPreferences = getContext().getSharedPreferences(PreferencesController.alarm, Context.MODE_PRIVATE);
		sharedPreferences.edit().putInt(PreferencesController.alarm_minutes, minute).apply();
		sharedPreferences.edit().putInt(PreferencesController.alarm_hours, hour).apply();


		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// Request code 0 and the same receiver make every call reuse one PendingIntent.
		// AlarmManager cancels an earlier alarm for the same PendingIntent before setting the new
		// one, so changing the time replaces the old schedule instead of adding a second one.
		Intent alarmIntent = new Intent(getContext(), AlarmReceiver.class);

		AlarmManager alarmManager;
		alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, alarmIntent, 0);


		ComponentName receiver = new ComponentName(getContext(), AlarmReceiver.class);
		PackageManager pm = getContext().getPackageManager();

		// This marks AlarmReceiver as enabled so it can receive the broadcasts. DONT_KILL_APP
		// keeps the running app from being stopped by the component change.
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);

		// If the chosen time has already passed today,
		// it is moved to the next day
		if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
			// For example, at 21:00 a choice of 08:00 gives today 08:00, which is already past, so
			// the first alarm moves to tomorrow 08:00. Picking the current minute also moves it a
			// day ahead, because the seconds were reset to zero. From the first trigger on, the
			// inexact repeat fires about once a day, and the system may shift the delivery.
			calendar.add(Calendar.DATE, 1);
		}

		// setInexact repeat
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	/**
	 * A stored 0, which is also the default, means the goal is off. The values 3, 6, 9, 12 and 15
	 * map to the five labels. Any other nonzero value turns the switch on and shows the label
	 * without changing its text.
	 */
	private void setupDailyGoal() {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);

		final int value = sharedPreferences.getInt(PreferencesController.daily_goal, 0);

		LinearLayout layout = getView().findViewById(R.id.settings_daily_goal_layout);

		SwitchMaterial switchDailyGoal = getView().findViewById(R.id.settings_daily_goal_switch);
		TextView textViewDailyGoal = getView().findViewById(R.id.settings_daily_goal_txt);

		if (value == 0){
			switchDailyGoal.setChecked(false);
			textViewDailyGoal.setText("");
			textViewDailyGoal.setVisibility(View.GONE);
		} else {
			switchDailyGoal.setChecked(true);
			switch (value) {
				case 3:
					textViewDailyGoal.setText(R.string.settings_daily_goal_1);
					break;
				case 6:
					textViewDailyGoal.setText(R.string.settings_daily_goal_2);
					break;
				case 9:
					textViewDailyGoal.setText(R.string.settings_daily_goal_3);
					break;
				case 12:
					textViewDailyGoal.setText(R.string.settings_daily_goal_4);
					break;
				case 15:
					textViewDailyGoal.setText(R.string.settings_daily_goal_5);
					break;
			}
			textViewDailyGoal.setVisibility(View.VISIBLE);
		}

		switchDailyGoal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning the switch on opens the goal picker, which saves a goal on OK. Turning
				// it off asks for confirmation first. Since that dialog is not cancelable, either
				// Yes resets everything or No puts the switch back on.
				if (switchDailyGoal.isChecked()) {
					dialogDailyGoal();
				} else {
					LayoutInflater inflater = getLayoutInflater();
					View dialogLayout = inflater.inflate(R.layout.dialog_daily_goal_start, null);

					TextView text = dialogLayout.findViewById(R.id.text);
					text.setText(R.string.settings_daily_goal_disabled);


					new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
							.setView(dialogLayout)
							.setCancelable(false)
							.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									sharedPreferences.edit().putInt(PreferencesController.daily_goal, 0).apply();
									// Storing a null String through the editor removes the key, so
									// the last-done date is cleared rather than set to text.
									sharedPreferences.edit().putString(PreferencesController.daily_goal_last_date_done, null).apply();
									sharedPreferences.edit().putInt(PreferencesController.daily_goal_count, 0).apply();
									// This flag is written to a different preferences file, the
									// one named by achievements_activities, while the reset values
									// stay in the goal file.
									getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE).edit().putBoolean(PreferencesController.achievements_use_current_daily, true).apply();
									sharedPreferences.edit().putInt(PreferencesController.daily_goal_done, 0).apply();
									textViewDailyGoal.setVisibility(View.GONE);
									textViewDailyGoal.setText("");
									// This is called after the goal is stored as 0, so the menu
									// label shows 0.
									optionsMenuGoal();
									dialog.dismiss();
								}
							}).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switchDailyGoal.setChecked(true);
						}
					}).show();
				}
			}
		});


		// Tapping the row lets the user change an active goal. While the switch is off, the row
		// does nothing.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (switchDailyGoal.isChecked()) {
					dialogDailyGoal();
				}
			}
		});
	}

	/**
	 * The stored goal preselects its radio button. When no goal is stored or the value is unknown,
	 * the first option, 3, is preselected. Since the dialog has only OK and cannot be cancelled,
	 * turning the switch on always ends with a goal saved, 3 if the user changes nothing.
	 */
	private void dialogDailyGoal() {
		final SharedPreferences sharedPreferences = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);

		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.dialog_settings_daily_goal, null);

		RadioGroup group = (RadioGroup) dialogLayout.findViewById(R.id.radio);
		TextView textViewDailyGoal = getView().findViewById(R.id.settings_daily_goal_txt);

		switch (sharedPreferences.getInt(PreferencesController.daily_goal, 0)){
			case 3:
				group.check(R.id.daily_goal_1);
				break;
			case 6:
				group.check(R.id.daily_goal_2);
				break;
			case 9:
				group.check(R.id.daily_goal_3);
				break;
			case 12:
				group.check(R.id.daily_goal_4);
				break;
			case 15:
				group.check(R.id.daily_goal_5);
				break;
			default:
				group.check(R.id.daily_goal_1);
				break;
		}

		new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
				.setView(dialogLayout)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						// For example, picking daily_goal_4 stores 12 and shows
						// settings_daily_goal_4. Each case stores the goal before calling
						// checkDailyGoalChange, so the controller reads the new value from the
						// in-memory preferences.
						int radioButtonID = group.getCheckedRadioButtonId();

						String text = "";
						switch (radioButtonID){
							case R.id.daily_goal_1:
								sharedPreferences.edit().putInt(PreferencesController.daily_goal, 3).apply();
								text = getResources().getString(R.string.settings_daily_goal_1);
								DailyGoalController.checkDailyGoalChange(getContext());
								break;
							case R.id.daily_goal_2:
								sharedPreferences.edit().putInt(PreferencesController.daily_goal, 6).apply();
								text = getResources().getString(R.string.settings_daily_goal_2);
								DailyGoalController.checkDailyGoalChange(getContext());
								break;
							case R.id.daily_goal_3:
								sharedPreferences.edit().putInt(PreferencesController.daily_goal, 9).apply();
								text = getResources().getString(R.string.settings_daily_goal_3);
								DailyGoalController.checkDailyGoalChange(getContext());
								break;
							case R.id.daily_goal_4:
								sharedPreferences.edit().putInt(PreferencesController.daily_goal, 12).apply();
								text = getResources().getString(R.string.settings_daily_goal_4);
								DailyGoalController.checkDailyGoalChange(getContext());
								break;
							case R.id.daily_goal_5:
								sharedPreferences.edit().putInt(PreferencesController.daily_goal, 15).apply();
								text = getResources().getString(R.string.settings_daily_goal_5);
								DailyGoalController.checkDailyGoalChange(getContext());
								break;
						}
						textViewDailyGoal.setVisibility(View.VISIBLE);
						textViewDailyGoal.setText(text);
						// The menu label is refreshed only after the new goal is stored, because
						// optionsMenuGoal reads it back through DailyGoalController.
						optionsMenuGoal();
						dialog.dismiss();

					}

				}).show();
	}

	private void setupShare() {
		LinearLayout layout = getView().findViewById(R.id.settings_share);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A plain-text ACTION_SEND wrapped in a chooser lets the user pick the sharing app
				// each time. The app name goes in the subject and the share message resource in
				// the body.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");

				String shareBodyText = getResources().getString(R.string.settings_share_message);
				intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
				startActivity(Intent.createChooser(intent, "Share via"));
			}
		});

	}

	private void setupFeedback() {
		LinearLayout sendFeedback = getView().findViewById(R.id.settings_feedback);
		sendFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mailto ACTION_SENDTO selector limits which apps can handle the intent to
				// email clients, while the ACTION_SEND it is attached to carries the recipient and
				// the subject.
				Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
				selectorIntent.setData(Uri.parse("mailto:"));

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact));
				emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				emailIntent.setSelector(selectorIntent);
				// When no app can handle the intent, the exception is caught and the tap does
				// nothing.
				try {
					startActivity(emailIntent);
				} catch (ActivityNotFoundException e) {
				}
			}
		});
	}

	private void setupLanguage() {
		// The language code is stored in the file named by lang_cel under the same key. When
		// nothing is stored, the default comes from PreferencesController.lang. Ten two-letter
		// codes have labels, and any other code leaves the label empty.
		final SharedPreferences preferencesLanguageCell = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);
		String language = preferencesLanguageCell.getString(PreferencesController.lang_cel, PreferencesController.lang);

		final TextView textView = getView().findViewById(R.id.settings_language_txt);

		switch (language){
			case "pt":
				textView.setText(getResources().getString(R.string.portuguese));
				break;
			case "en":
				textView.setText(getResources().getString(R.string.english));
				break;
			case "fr":
				textView.setText(getResources().getString(R.string.french));
				break;
			case "es":
				textView.setText(getResources().getString(R.string.spanish));
				break;
			case "de":
				textView.setText(getResources().getString(R.string.german));
				break;
			case "it":
				textView.setText(getResources().getString(R.string.italian));
				break;
			case "ru":
				textView.setText(getResources().getString(R.string.russian));
				break;
			case "zh":
				textView.setText(getResources().getString(R.string.chinese));
				break;
			case "ja":
				textView.setText(getResources().getString(R.string.japanese));
				break;
			case "ko":
				textView.setText(getResources().getString(R.string.korean));
				break;
			default:
				textView.setText("");
				break;
		}

		LinearLayout layout = getView().findViewById(R.id.settings_language);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = getLayoutInflater();
				View dialogLayout = inflater.inflate(R.layout.dialog_settings_language, null);

				final RadioGroup group = (RadioGroup) dialogLayout.findViewById(R.id.radio);

				// The code is re-read at click time, as the theme row does. An unknown code leaves
				// no radio button checked.
				String language = preferencesLanguageCell.getString(PreferencesController.lang_cel, PreferencesController.lang);

				switch (language){
					case "pt":
						group.check(R.id.pt);
						break;
					case "en":
						group.check(R.id.en);
						break;
					case "fr":
						group.check(R.id.fr);
						break;
					case "es":
						group.check(R.id.es);
						break;
					case "de":
						group.check(R.id.de);
						break;
					case "it":
						group.check(R.id.it);
						break;
					case "ru":
						group.check(R.id.ru);
						break;
					case "zh":
						group.check(R.id.zh);
						break;
					case "ja":
						group.check(R.id.ja);
						break;
					case "ko":
						group.check(R.id.ko);
						break;
				}

				new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
						.setMessage(getResources().getString(R.string.settings_language))
						.setView(dialogLayout)
						.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// When no button is checked, no case matches, nothing is stored
								// and the label becomes empty. Each case only stores the code and
								// updates the label.
								int radioButtonID = group.getCheckedRadioButtonId();

								String text = "";
								switch (radioButtonID){
									case R.id.pt:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "pt").apply();
										text = getResources().getString(R.string.portuguese);
										break;
									case R.id.en:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "en").apply();
										text = getResources().getString(R.string.english);
										break;
									case R.id.fr:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "fr").apply();
										text = getResources().getString(R.string.french);
										break;
									case R.id.es:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "es").apply();
										text = getResources().getString(R.string.spanish);
										break;
									case R.id.de:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "de").apply();
										text = getResources().getString(R.string.german);
										break;
									case R.id.it:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "it").apply();
										text = getResources().getString(R.string.italian);
										break;
									case R.id.ru:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "ru").apply();
										text = getResources().getString(R.string.russian);
										break;
									case R.id.zh:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "zh").apply();
										text = getResources().getString(R.string.chinese);
										break;
									case R.id.ja:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "ja").apply();
										text = getResources().getString(R.string.japanese);
										break;
									case R.id.ko:
										preferencesLanguageCell.edit().putString(PreferencesController.lang_cel, "ko").apply();
										text = getResources().getString(R.string.korean);
										break;
								}
								textView.setText(text);
								dialog.dismiss();
							}

						}).show();
			}
		});
	}

	/**
	 * This always returns false, whatever state the dialogs or switches are in.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}

}
