/*
 * Holds the ad unit identifiers and the names of preference files and keys. Each name is lang
 * followed by a suffix, e.g. pt_theme.
 */
package com.garsaren.portuguesparaviajar.controller;

public class PreferencesController {

    /**
     * The names below are built from lang once, when the class initializes, so assigning lang
     * later does not change them.
     */
    public static String lang = "pt";

    /**
     * Ad unit identifiers do not carry the lang prefix.
     */
    public static String bannerAd = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String interstitialAd = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String nativeAd = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String openAd = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static String lang_selected = lang+"_languageSelected";
    public static String lang_cel = lang+"_languageCell";
    public static String theme = lang+"_theme";
    public static String rate = lang+"_rate";
    /**
     * Also used as the key of the activity count inside the file of the same name.
     */
    public static String achievements_activities = lang+"_achievements_activities";
    public static String achievements_daily = lang+"_achievements_daily";
    public static String achievements_use_current_daily = lang+"_achievements_use_current_daily";

    //Daily Goal
    public static String daily_goal = lang+"_daily_goal";
    public static String daily_goal_done = lang+"_daily_goal_done";
    public static String daily_goal_date_today = lang+"_daily_goal_date_today";
    public static String daily_goal_last_date_done = lang+"_daily_goal_last_date_done";
    public static String daily_goal_count = lang+"_daily_goal_count";

    //Reminder
    public static String alarm = lang+"_alarm";
    public static String alarm_time = lang+"_alarm_time";
    /**
     * The minutes and hours keys leave out the alarm part, giving pt_minutes and pt_hours.
     */
    public static String alarm_minutes = lang+"_minutes";
    public static String alarm_hours = lang+"_hours";

    public static String finish = lang+"_finish";
    public static String billing = lang+"_billing";
    public static String billing_ads = lang+"_billing_ads";

    //statistics
    public static String statistics = lang+"_statistics";
    public static String statistics_listening = lang+"_statistics_listening";
    public static String statistics_reading = lang+"_statistics_reading";
    public static String statistics_writing = lang+"_statistics_writing";
    public static String statistics_review = lang+"_statistics_review";
}
