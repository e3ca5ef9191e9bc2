/*
 * Counts achievement medals in four groups of six thresholds: best daily streak (1 to 90), an
 * activity count (5 to 350), total stars (5 to 350) and categories unlocked beyond the free ones
 * (5 to 40). quantityMedalsShouldHave counts every threshold reached, up to 24. quantityMedals
 * counts only the reached thresholds whose boolean flag, named in AchievementFragment, is also
 * true in the achievements file. Flags default to false, so for the same stored state
 * quantityMedals never exceeds quantityMedalsShouldHave, and their difference is the number of
 * reached medals whose flag is not set.
 */
package com.garsaren.portuguesparaviajar.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.menu.AchievementFragment;

public class MedalsController {
    /**
     * Each medal needs both its threshold met and its flag set, so a flag set while its count is
     * below the threshold adds nothing.
     */
    public static int quantityMedals(Context pContext){
        int medals = 0;
        SharedPreferences sharedDaily = pContext.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
        // This is the best streak kept by DailyGoalController.setUpAchievement, which only ever
        // raises it, so a lapsed streak keeps its medals.
        int originalAchieved = sharedDaily.getInt(PreferencesController.achievements_daily, 0);

        //verify daily achievements
        if (originalAchieved >= 1 && sharedDaily.getBoolean(AchievementFragment.achievement_daily_1, false)) {
            medals++;
        }
        if (originalAchieved >= 7 && sharedDaily.getBoolean(AchievementFragment.achievement_daily_7, false)) {
            medals++;
        }
        if (originalAchieved >= 15 && sharedDaily.getBoolean(AchievementFragment.achievement_daily_15, false)) {
            medals++;
        }
        if (originalAchieved >= 30 && sharedDaily.getBoolean(AchievementFragment.achievement_daily_30, false)) {
            medals++;
        }
        if (originalAchieved >= 60 && sharedDaily.getBoolean(AchievementFragment.achievement_daily_60, false)) {
            medals++;
        }
        if (originalAchieved >= 90 && sharedDaily.getBoolean(AchievementFragment.achievement_daily_90, false)) {
            medals++;
        }

        //verify activity achievements
        int countFlashCardAchieved = sharedDaily.getInt(PreferencesController.achievements_activities, 0);
        if (countFlashCardAchieved >= 5 && sharedDaily.getBoolean(AchievementFragment.achievements_activities_5, false)) {
            medals++;
        }

        if (countFlashCardAchieved >= 25 && sharedDaily.getBoolean(AchievementFragment.achievements_activities_25, false)) {
            medals++;
        }

        if (countFlashCardAchieved >= 50 && sharedDaily.getBoolean(AchievementFragment.achievements_activities_50, false)) {
            medals++;
        }

        if (countFlashCardAchieved >= 100 && sharedDaily.getBoolean(AchievementFragment.achievements_activities_100, false)) {
            medals++;
        }

        if (countFlashCardAchieved >= 200 && sharedDaily.getBoolean(AchievementFragment.achievements_activities_200, false)) {
            medals++;
        }

        if (countFlashCardAchieved >= 350 && sharedDaily.getBoolean(AchievementFragment.achievements_activities_350, false)) {
            medals++;
        }

        //verify stars achievements
        FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(pContext);
        int countStarsAchieved = feedReaderStarsContract.getAllStars();
        // E.g. 120 stars pass 5, 25, 50 and 100, so up to four star medals.
        if (countStarsAchieved >= 5 && sharedDaily.getBoolean(AchievementFragment.achievements_stars_5, false)) {
            medals++;
        }

        if (countStarsAchieved >= 25 && sharedDaily.getBoolean(AchievementFragment.achievements_stars_25, false)) {
            medals++;
        }

        if (countStarsAchieved >= 50 && sharedDaily.getBoolean(AchievementFragment.achievements_stars_50, false)) {
            medals++;
        }

        if (countStarsAchieved >= 100 && sharedDaily.getBoolean(AchievementFragment.achievements_stars_100, false)) {
            medals++;
        }

        if (countStarsAchieved >= 200 && sharedDaily.getBoolean(AchievementFragment.achievements_stars_200, false)) {
            medals++;
        }

        if (countStarsAchieved >= 350 && sharedDaily.getBoolean(AchievementFragment.achievements_stars_350, false)) {
            medals++;
        }

        // Counts only categories unlocked by stars, leaving out the six that start open; e.g. 25
        // stars give 2, which earns none of these medals.
        int countCategoriesOpenedAchieved = StarsController.howManyCategoriesOpened(pContext);
        if (countCategoriesOpenedAchieved >= 5 &&
                sharedDaily.getBoolean(AchievementFragment.achievements_category_5, false)) {
            medals++;
        }

        if (countCategoriesOpenedAchieved >= 10 &&
                sharedDaily.getBoolean(AchievementFragment.achievements_category_10, false)) {
            medals++;
        }

        if (countCategoriesOpenedAchieved >= 15 &&
                sharedDaily.getBoolean(AchievementFragment.achievements_category_15, false)) {
            medals++;
        }

        if (countCategoriesOpenedAchieved >= 20 &&
                sharedDaily.getBoolean(AchievementFragment.achievements_category_20, false)) {
            medals++;
        }
        if (countCategoriesOpenedAchieved >= 30 &&
                sharedDaily.getBoolean(AchievementFragment.achievements_category_30, false)) {
            medals++;
        }
        if (countCategoriesOpenedAchieved >= 40 &&
                sharedDaily.getBoolean(AchievementFragment.achievements_category_40, false)) {
            medals++;
        }

        // The total ranges from 0 to 24.
        return medals;
    }

    /**
     * Counts every threshold reached, ignoring flags, from the same four sources as
     * quantityMedals. E.g. a best streak of 10, an activity count of 30, 60 stars and 3 categories
     * give 2 + 2 + 3 + 0 = 7.
     */
    public static int quantityMedalsShouldHave(Context pContext){
        SharedPreferences sharedDaily = pContext.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
        int countFlashCardAchieved = sharedDaily.getInt(PreferencesController.achievements_activities, 0);
        FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(pContext);
        int countStarsAchieved = feedReaderStarsContract.getAllStars();
        int countCategoriesOpenedAchieved = StarsController.howManyCategoriesOpened(pContext);
        int originalAchieved = sharedDaily.getInt(PreferencesController.achievements_daily, 0);

        int medals = 0;

        // These thresholds must stay equal to those in quantityMedals, or a flagged medal could
        // count there but not here.
        if (originalAchieved >= 1) {
            medals++;
        }
        if (originalAchieved >= 7) {
            medals++;
        }
        if (originalAchieved >= 15) {
            medals++;
        }
        if (originalAchieved >= 30) {
            medals++;
        }
        if (originalAchieved >= 60) {
            medals++;
        }
        if (originalAchieved >= 90) {
            medals++;
        }

        if (countFlashCardAchieved >= 5) {
            medals++;
        }

        // Each check runs on its own, so their order (here 50 before 25) does not affect the
        // total.
        if (countFlashCardAchieved >= 50) {
            medals++;
        }

        if (countFlashCardAchieved >= 25) {
            medals++;
        }

        if (countFlashCardAchieved >= 100) {
            medals++;
        }

        if (countFlashCardAchieved >= 200) {
            medals++;
        }

        if (countFlashCardAchieved >= 350) {
            medals++;
        }

        if (countCategoriesOpenedAchieved >= 5) {
            medals++;
        }

        if (countCategoriesOpenedAchieved >= 10) {
            medals++;
        }

        if (countCategoriesOpenedAchieved >= 15) {
            medals++;
        }

        if (countCategoriesOpenedAchieved >= 20) {
            medals++;
        }
        if (countCategoriesOpenedAchieved >= 30) {
            medals++;
        }
        if (countCategoriesOpenedAchieved >= 40) {
            medals++;
        }

        if (countStarsAchieved >= 5) {
            medals++;
        }

        if (countStarsAchieved >= 25) {
            medals++;
        }

        if (countStarsAchieved >= 50) {
            medals++;
        }

        if (countStarsAchieved >= 100) {
            medals++;
        }

        if (countStarsAchieved >= 200) {
            medals++;
        }

        if (countStarsAchieved >= 350) {
            medals++;
        }

        return medals;
    }
}
