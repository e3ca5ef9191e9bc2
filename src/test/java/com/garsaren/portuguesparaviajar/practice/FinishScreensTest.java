/*
 * Runs FinishTestActivity as a practice would start it, with a "dbString" star key and "star" set
 * to true, and follows its screens by clicking each "cont" control and reading the fragment on top
 * of R.id.fragment. Stars and the daily goal preferences are prepared first, so the activity
 * decides which screens to show from them. Ad state lives in statics shared across tests
 * (MobileAds test fill, the native banner and the interstitial's load and open state), so the
 * order of setup calls decides what is filled, and resetAds clears it after each test.
 */
package com.garsaren.portuguesparaviajar.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The finish screen's steps after a practice, started with the intent a practice sends: the
 * new-category and daily-goal screens, and the native ad when only that ad filled.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishScreensTest {

    /**
     * The activity reads the same application context, so stars and goal preferences written here
     * decide which finish screens appear.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final FeedReaderStarsContract stars = new FeedReaderStarsContract(app);

    @After
    public void resetAds() {
        // Turns test fill off and reloads the native banner under it, idles so the load completes,
        // and clears the interstitial's open flag, because all of these are static and would
        // otherwise leak into the next test.
        MobileAds.setTestFill(false);
        NativeBannerManager.loadNativeBanner(app);
        Screens.idle();
        InterstitialManager.setOpen(false);
    }

    @Test
    public void newCategoryAndDailyGoalScreensWhenReached() {
        earnTwentyStars();
        SharedPreferences daily = dailyGoal(2, 1);

        // 21 stars open the next category, and the second practice of the day hits the goal of 2.
        FinishTestActivity finish = finish(FeedReaderStarsContract.GREETINGS_READING);
        Fragment screen = next(finish, finish.findViewById(R.id.cont));
        assertTrue(screen instanceof FinishCategoryTestFragment);
        assertEquals(app.getString(R.string.new_category, app.getString(R.string.menu_clothing)), text(screen));
        screen = next(finish, screen.getView().findViewById(R.id.cont));
        assertTrue(screen instanceof FinishDailyTestFragment);
        assertEquals(app.getString(R.string.daily_goal_hit), text(screen));
        next(finish, screen.getView().findViewById(R.id.cont));
        assertTrue(finish.isFinishing());
        // After the last screen the activity finishes and the interstitial is marked open.
        assertTrue(InterstitialManager.open);
        // The daily goal count is 1 after the practice that reached the goal of 2.
        assertEquals(1, daily.getInt(PreferencesController.daily_goal_count, 0));

        // 22 stars open nothing; the goal raised to 3 is hit by the third practice.
        daily.edit().putInt(PreferencesController.daily_goal, 3).apply();
        finish = finish(FeedReaderStarsContract.GREETINGS_WRITING);
        assertTrue(next(finish, finish.findViewById(R.id.cont)) instanceof FinishDailyTestFragment);
    }

    @Test
    public void nativeAdScreenWhenOnlyNativeAdFilled() {
        // The interstitial is loaded before test fill is enabled and the native banner after, so
        // only the native ad is filled, as the test's name requires.
        InterstitialManager.loadInterstitial(app);
        MobileAds.setTestFill(true);
        NativeBannerManager.loadNativeBanner(app);
        Screens.idle();

        FinishTestActivity finish = finish(FeedReaderStarsContract.GREETINGS_LISTENING);
        Fragment screen = next(finish, finish.findViewById(R.id.cont));
        assertTrue(screen instanceof FinishTestBannerNativeFragment);
        // The native screen binds the test ad's headline.
        assertEquals("Test ad", ((TextView) screen.getView().findViewById(R.id.ad_headline)).getText().toString());
        next(finish, screen.getView().findViewById(R.id.cont));
        assertTrue(finish.isFinishing());
        assertTrue(InterstitialManager.open);
    }

    @Test
    public void closingBeforeTheInterstitialOpensDropsIt() {
        // Here fill is enabled before the interstitial loads, so the interstitial is ready and
        // each finish path ends on its loading screen.
        MobileAds.setTestFill(true);
        InterstitialManager.loadInterstitial(app);
        Screens.idle();
        earnTwentyStars();

        // From the new-category screen (21 stars), the result screen (22) and the daily-goal screen.
        FinishTestActivity finish = finish(FeedReaderStarsContract.GREETINGS_READING);
        closeWhileAdLoads(finish, next(finish, finish.findViewById(R.id.cont)).getView().findViewById(R.id.cont));
        finish = finish(FeedReaderStarsContract.GREETINGS_WRITING);
        closeWhileAdLoads(finish, finish.findViewById(R.id.cont));
        // A goal of 1 with 0 done means the next practice hits the goal, adding the daily-goal
        // screen before the loading screen.
        dailyGoal(1, 0);
        finish = finish(FeedReaderStarsContract.GREETINGS_LISTENING);
        closeWhileAdLoads(finish, next(finish, finish.findViewById(R.id.cont)).getView().findViewById(R.id.cont));
    }

    /** Taps cont, closes the finish screen before the interstitial's delay is over and lets it pass. */
    private static void closeWhileAdLoads(FinishTestActivity finish, View cont) {
        assertTrue(next(finish, cont) instanceof FinishTestLoadInterstitialFragment);
        // Reads the ActivityController that Robolectric keeps on the activity shadow and uses it
        // to pause, stop and destroy the activity while the interstitial is waiting.
        ActivityController<?> cycle = ReflectionHelpers.getField(shadowOf(finish), "controller");
        cycle.pause().stop().destroy();
        // 1100 ms lets the pending interstitial delay run out after the activity is destroyed, and
        // open must stay false.
        Screens.idleFor(1100);
        assertFalse(InterstitialManager.open);
    }

    /** Three stars on six cards and two on a seventh: the next star opens a category. */
    private void earnTwentyStars() {
        // 6 × 3 + 2 = 20 stars, so a 21st star is the one that opens the next category.
        String[] earned = {FeedReaderStarsContract.COLORS_LISTENING, FeedReaderStarsContract.COLORS_READING,
                FeedReaderStarsContract.COLORS_WRITING, FeedReaderStarsContract.PEOPLE_LISTENING,
                FeedReaderStarsContract.PEOPLE_READING, FeedReaderStarsContract.PEOPLE_WRITING};
        for (String key : earned) stars.insert(key, 3);
        stars.insert(FeedReaderStarsContract.NUMBER_LISTENING, 2);
    }

    private SharedPreferences dailyGoal(int goal, int done) {
        SharedPreferences daily = app.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
        // Stamps today's date in yyyy-MM-dd form with the goal and the done count, so the done
        // count is dated the current day.
        daily.edit().putInt(PreferencesController.daily_goal, goal).putInt(PreferencesController.daily_goal_done, done)
                .putString(PreferencesController.daily_goal_date_today, new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .apply();
        return daily;
    }

    private FinishTestActivity finish(String key) {
        // setup() takes the activity through create, start and resume with the same extras a
        // practice sends.
        Intent intent = new Intent(app, FinishTestActivity.class).putExtra("dbString", key).putExtra("star", true);
        return Robolectric.buildActivity(FinishTestActivity.class, intent).setup().get();
    }

    /** Clicks a continue control and returns the screen now on top. */
    private static Fragment next(FinishTestActivity finish, View cont) {
        Screens.click(cont);
        // Reads the fragment in R.id.fragment after the click, which is null-free only while the
        // activity still shows a screen.
        return finish.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static String text(Fragment screen) {
        // Main text of a finish screen, such as the new-category or daily-goal message.
        return ((TextView) screen.getView().findViewById(R.id.textView)).getText().toString();
    }
}
