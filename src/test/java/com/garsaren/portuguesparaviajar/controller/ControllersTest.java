/*
 * Checks the controllers that read the star table and the daily-goal preferences: the star totals
 * that open categories, the three-star cap per lesson, and the daily streak. Because a star insert
 * for the same lesson replaces its value, each insert in the first test sets the whole star total.
 */
package com.garsaren.portuguesparaviajar.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControllersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void starThresholdsOpenCategories() {
        FeedReaderStarsContract contract = new FeedReaderStarsContract(context);
        // At 20 stars no category is open yet, and the layout index is
        // StarsController.indexStartClose.
        contract.insert("ANIMALS_READING", 20);
        assertEquals(StarsController.indexStartClose, StarsController.layoutController(context));
        assertEquals(0, StarsController.howManyCategoriesOpened(context));
        assertFalse(StarsController.openedNewCategory(context));

        contract.insert("ANIMALS_READING", 21);
        // Raising the total to 21 opens a category. The second call returns false, so each opening
        // is reported once.
        assertTrue(StarsController.openedNewCategory(context));
        assertFalse(StarsController.openedNewCategory(context));

        contract.insert("ANIMALS_READING", 25);
        // At 25 stars, two categories are open and the layout index is 8. For index 8,
        // howManyStarsMissing gives 27.
        assertEquals(8, StarsController.layoutController(context));
        assertEquals(2, StarsController.howManyCategoriesOpened(context));
        assertEquals(27, StarsController.howManyStarsMissing(8));
    }

    @Test
    public void newStarStopsAtThree() {
        // Each of the first three calls adds a star and returns the star drawable first.
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.star, (int) StarsController.newStar(context, "COLORS_WRITING").get(0));
        }
        // The fourth call returns the confetti drawable and the congratulations text, and the rate
        // stays capped at 3.
        List<Integer> full = StarsController.newStar(context, "COLORS_WRITING");
        assertEquals(R.drawable.confetti, (int) full.get(0));
        assertEquals(R.string.stars_congratulations, (int) full.get(1));
        assertEquals(3, new FeedReaderStarsContract(context).getRate("COLORS_WRITING"));
    }

    @Test
    public void dailyStreakGrowsHoldsAndBreaks() {
        SharedPreferences prefs = context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
        // Sets a daily_goal value of 2 in the daily-goal file before the streak is built.
        prefs.edit().putInt(PreferencesController.daily_goal, 2).apply();

        DailyGoalController.insert(context);
        assertEquals(1, DailyGoalController.getDailyGoal(context));
        DailyGoalController.insert(context);
        // A second insert on the same day leaves the streak at 1.
        assertEquals(1, DailyGoalController.getDailyGoal(context));

        prefs.edit().putString(PreferencesController.daily_goal_last_date_done, daysAgo(1)).apply();
        // A last-done date of yesterday makes the next insert extend the streak to 2.
        DailyGoalController.insert(context);
        assertEquals(2, DailyGoalController.getDailyGoal(context));

        prefs.edit().putString(PreferencesController.daily_goal_last_date_done, daysAgo(3)).apply();
        // A last-done date three days back breaks the streak. Reading it returns 0 and writes 0 to
        // daily_goal_count, while the daily entry in the achievements file reads 2.
        assertEquals(0, DailyGoalController.getDailyGoal(context));
        assertEquals(0, prefs.getInt(PreferencesController.daily_goal_count, -1));
        assertEquals(2, context.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE)
                .getInt(PreferencesController.achievements_daily, 0));
    }

    /**
     * Formats the date as yyyy-MM-dd for the stored last-done date. Calendar.add on DAY_OF_YEAR
     * rolls across month and year ends.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }
}
