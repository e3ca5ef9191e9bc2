/*
 * Tracks a daily lesson goal and a streak of consecutive days on which it was met. Both are kept
 * in the daily_goal preferences file as yyyy-MM-dd stamps, compared by year and day of year.
 * loadingInitial zeroes the day's progress when the date changes, and insert and
 * checkDailyGoalChange extend or restart the streak and stamp today. getDailyGoal calls
 * loadingInitial, then returns the streak or clears it once the last day done is older than
 * yesterday. Streak changes made by insert and getDailyGoal go through setUpAchievement, which
 * keeps the best streak.
 */
package com.garsaren.portuguesparaviajar.controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DailyGoalController {

    /**
     * The pattern must match the formatters built locally in loadingInitial and
     * checkDailyGoalChange, because stamps written by one method are parsed by another.
     */
    static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Zeroes daily_goal_done on the first call of a new day, or when no day is stored, and stamps
     * today so later calls that day change nothing; any stored text other than today's stamp
     * triggers the reset.
     */
    public static void loadingInitial(Context pContext){
        SharedPreferences sharedPreferences = pContext.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
        String dateToday = sharedPreferences.getString(PreferencesController.daily_goal_date_today, null);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        if (dateToday==null||(dateToday!=null&&!dateToday.equals(dateFormat.format(Calendar.getInstance().getTime())))) {
            sharedPreferences.edit().putInt(PreferencesController.daily_goal_done, 0).apply();
            sharedPreferences.edit().putString(PreferencesController.daily_goal_date_today, dateFormat.format(Calendar.getInstance().getTime())).apply();
        }
    }

    /**
     * Marks today as done. A last day of yesterday grows the streak by one, a last day of today
     * changes nothing, and any other day or none restarts it at 1; e.g. yesterday with count 4
     * becomes today with count 5.
     */
    public static void insert(Context pContext){
        SharedPreferences sharedPreferences = pContext.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
        String dateLastDone = sharedPreferences.getString(PreferencesController.daily_goal_last_date_done, null);

        if (dateLastDone!=null) {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);

            Calendar today = Calendar.getInstance();

            Calendar dateLast = Calendar.getInstance();
            // On a parse failure dateLast keeps the current time, so the stamp is treated as today
            // and the streak is left as it is.
            try {
                dateLast.setTime(dateFormat.parse(dateLastDone));
            } catch (ParseException pE) {
                pE.printStackTrace();
            }
            if (dateLast.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)&&dateLast.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)){
                sharedPreferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
                int currentCount = sharedPreferences.getInt(PreferencesController.daily_goal_count, 0);
                sharedPreferences.edit().putInt(PreferencesController.daily_goal_count, currentCount + 1).apply();
            }
            else if (dateLast.get(Calendar.YEAR) != today.get(Calendar.YEAR)||dateLast.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)){
                sharedPreferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
                sharedPreferences.edit().putInt(PreferencesController.daily_goal_count,  1).apply();
            }
        }
        else{
            sharedPreferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
            sharedPreferences.edit().putInt(PreferencesController.daily_goal_count,  1).apply();
        }

        // apply updates the in-memory values at once, so this reads the count just written.
        int dailyGoal = sharedPreferences.getInt(PreferencesController.daily_goal_count, 0);

        setUpAchievement(pContext, dailyGoal);
    }

    /**
     * Keeps the best streak in achievements_daily and sets achievements_use_current_daily to
     * whether the current streak is below it. E.g. with a best of 7, a streak of 3 leaves 7 and
     * sets true, while a streak of 8 stores 8 and sets false.
     */
    private static void setUpAchievement(Context pContext, int pDailyGoal) {
        SharedPreferences sharedDaily = pContext.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
        int originalAchieved = sharedDaily.getInt(PreferencesController.achievements_daily, 0);
        if (pDailyGoal >= originalAchieved){
            sharedDaily.edit().putInt(PreferencesController.achievements_daily, pDailyGoal).apply();
            sharedDaily.edit().putBoolean(PreferencesController.achievements_use_current_daily, false).apply();
        }
        else {
            sharedDaily.edit().putBoolean(PreferencesController.achievements_use_current_daily, true).apply();
        }
    }

    /**
     * Returns 0 when no goal is set, when no day is stored, or when the last day is older than
     * yesterday; in that last case the streak is also reset.
     */
    public static int getDailyGoal(Context pContext){
        loadingInitial(pContext);
        if (isDailyGoalOn(pContext)) {
            SharedPreferences sharedPreferences = pContext.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
            String dateLastDone = sharedPreferences.getString(PreferencesController.daily_goal_last_date_done, null);
            if (dateLastDone != null) {
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);

                Calendar today = Calendar.getInstance();

                Calendar dateLast = Calendar.getInstance();
                try {
                    dateLast.setTime(dateFormat.parse(dateLastDone));
                } catch (ParseException pE) {
                    pE.printStackTrace();
                }
                // A last day of today or yesterday keeps the streak alive, since today's goal can
                // still be met.
                if ((dateLast.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) && dateLast.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) ||
                        (dateLast.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && dateLast.get(Calendar.YEAR) == today.get(Calendar.YEAR))) {
                    return sharedPreferences.getInt(PreferencesController.daily_goal_count, 0);
                } else {
                    // With the stamp null, the next insert or checkDailyGoalChange starts the
                    // streak at 1.
                    sharedPreferences.edit().putString(PreferencesController.daily_goal_last_date_done, null).apply();
                    sharedPreferences.edit().putInt(PreferencesController.daily_goal_count, 0).apply();
                    setUpAchievement(pContext, sharedPreferences.getInt(PreferencesController.daily_goal_count, 0));
                }
            }
        }

        return 0;
    }

    /**
     * The goal size is stored under a key named like its file, and the default 0 means no goal.
     */
    public static boolean isDailyGoalOn(Context pContext){
        int lessons = pContext.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal, 0);
        return lessons != 0;
    }

    /**
     * Counts today once the day's progress reaches the goal. With a stored day other than today,
     * the streak grows by one whatever the gap, since only getDailyGoal clears old streaks; with
     * no stored day it starts at 1. This method does not call setUpAchievement.
     */
    public static void checkDailyGoalChange(Context pContext){
        SharedPreferences sharedPreferences = pContext.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
        int goal = sharedPreferences.getInt(PreferencesController.daily_goal, 0);
        int goalDone = sharedPreferences.getInt(PreferencesController.daily_goal_done, 0);
        String dateLastDone = sharedPreferences.getString(PreferencesController.daily_goal_last_date_done, null);

        if (dateLastDone != null){
            Calendar today = Calendar.getInstance();
            Calendar dateLast = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                dateLast.setTime(dateFormat.parse(dateLastDone));
            } catch (ParseException pE) {
                pE.printStackTrace();
            }

            boolean areFromTheSameDate = dateLast.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && dateLast.get(Calendar.YEAR) == today.get(Calendar.YEAR);

            // A goal of 0 is met by any non-negative progress.
            if (goalDone >= goal && !areFromTheSameDate) {
                sharedPreferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
                int currentCount = sharedPreferences.getInt(PreferencesController.daily_goal_count, 0);
                sharedPreferences.edit().putInt(PreferencesController.daily_goal_count, currentCount + 1).apply();
            }
        }
        else if (goalDone >= goal) {
            sharedPreferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
            sharedPreferences.edit().putInt(PreferencesController.daily_goal_count,  1).apply();
        }

    }
}
