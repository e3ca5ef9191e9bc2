/*
 * Drives the medals tab of SecondMainActivity under Robolectric and checks tier claiming, the
 * menu's achievement icon, the daily tiers and the lesson statistics, plus MedalsController's
 * counts. Each test first writes stars through FeedReaderStarsContract or values into
 * SharedPreferences, then starts the menu, so the screen is built from that stored state. The
 * claim test relies on call order: the confetti is checked right after the click, the button and
 * icon only after the looper idles, and the done marker only after 3 seconds of idle time.
 */
package com.garsaren.portuguesparaviajar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.MedalsController;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MedalsTest {

    /**
     * Application context shared with the activity under test, so stars and preferences written
     * through it are what the medals screen reads when it is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the menu and taps the achievement tab, returning the same activity so the medals
     * views can be looked up through it.
     */
    private static SecondMainActivity openMedals() {
        SecondMainActivity menu = Screens.startMenu();
        Screens.click(menu.findViewById(R.id.achievement));
        return menu;
    }

    /**
     * Resource id the achievement tab's drawable was created from, read through Robolectric's
     * drawable shadow so it can be compared with R.drawable ids.
     */
    private static int icon(SecondMainActivity menu) {
        return shadowOf(((ImageView) menu.findViewById(R.id.achievement)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reachedTierIsClaimedOnceWithConfettiAndMenuIconFollows() {
        FeedReaderStarsContract stars = new FeedReaderStarsContract(context);
        // 3 + 2 = 5 stars in total, enough for the 5-star tier but not the 25-star one, which is
        // why only the first claim button is visible.
        stars.insert("COLORS_READING", 3);
        stars.insert("PEOPLE_READING", 2);
        // Even before the medals tab is opened, a fresh menu already shows a different icon for a
        // tier that is reached but not yet claimed.
        assertEquals(R.drawable.achievement_empty2, icon(Screens.startMenu()));
        SecondMainActivity menu = openMedals();
        assertEquals(R.drawable.achievement2, icon(menu));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.achievement_stars_5_button).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.achievement_stars_25_button).getVisibility());

        View claim = menu.findViewById(R.id.stars_5_button);
        // Confetti is active at once, but the button becomes unclickable and the icon changes only
        // after Screens.idle runs the queued work.
        claim.performClick();
        assertTrue(((KonfettiView) menu.getSupportFragmentManager().findFragmentByTag("achievement").getView().findViewById(R.id.viewKonfetti)).isActive());
        Screens.idle();
        assertFalse(claim.isClickable());
        assertEquals(R.drawable.achievement, icon(menu));
        // After 3 seconds of idle time the medal image is gone and the done marker for the tier is
        // shown.
        Screens.idleFor(3000);
        assertEquals(View.GONE, menu.findViewById(R.id.medalImage).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.achievement_stars_5_done).getVisibility());

        // A freshly started menu and medals tab keep the tier claimed: the claim button stays gone
        // and the done marker stays visible.
        assertEquals(R.drawable.achievement_empty, icon(Screens.startMenu()));
        menu = openMedals();
        assertEquals(View.GONE, menu.findViewById(R.id.achievement_stars_5_button).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.achievement_stars_5_done).getVisibility());
    }

    @Test
    public void lockedDailyTierShowsTheLiveCountButLaterTiersFollowTheStoredBest() {
        // With use_current_daily set, the first daily tier shows today's count of 10 against its
        // target as "10/1", while the 7-day tier stays locked because achievements_daily is never
        // written here.
        context.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE).edit()
                .putBoolean(PreferencesController.achievements_use_current_daily, true).apply();
        context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).edit()
                .putInt(PreferencesController.daily_goal_count, 10).apply();

        SecondMainActivity menu = openMedals();
        assertEquals("10/1", ((TextView) menu.findViewById(R.id.text_achievement_daily_1)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.achievement_daily_7_button).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.achievement_daily_7_notDone).getVisibility());
    }

    @Test
    public void statisticsShowStoredCountsOrStarsPerLessonType() {
        // Reading and review come from the statistics preferences and listening and writing from
        // stars, so reading shows 12 although PEOPLE_READING holds 3 stars.
        context.getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE).edit()
                .putInt(PreferencesController.statistics_reading, 12)
                .putInt(PreferencesController.statistics_review, 4).apply();
        FeedReaderStarsContract stars = new FeedReaderStarsContract(context);
        stars.insert("COLORS_WRITING", 2);
        stars.insert("COLORS_LISTENING", 1);
        stars.insert("PEOPLE_READING", 3);

        SecondMainActivity menu = openMedals();
        assertEquals("1", ((TextView) menu.findViewById(R.id.metric_listening)).getText().toString());
        assertEquals("12", ((TextView) menu.findViewById(R.id.metric_reading)).getText().toString());
        assertEquals("2", ((TextView) menu.findViewById(R.id.metric_writing)).getText().toString());
        assertEquals("4", ((TextView) menu.findViewById(R.id.metric_review)).getText().toString());
    }

    @Test
    public void medalsCountOnlyClaimedTiersThatAreReached() {
        // 30 activities and 7 days reach four tiers (activities 5 and 25, daily 1 and 7), while
        // claims exist for 5 and 50, and 50 is not reached, so only 1 medal counts.
        SharedPreferences medals = context.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
        medals.edit().putInt(PreferencesController.achievements_activities, 30)
                .putInt(PreferencesController.achievements_daily, 7)
                .putBoolean(AchievementFragment.achievements_activities_5, true)
                .putBoolean(AchievementFragment.achievements_activities_50, true).apply();
        assertEquals(4, MedalsController.quantityMedalsShouldHave(context));
        assertEquals(1, MedalsController.quantityMedals(context));

        // Claiming 25, daily 1 and daily 7 brings the count to 4, and the claimed but unreached 50
        // tier still adds nothing.
        medals.edit().putBoolean(AchievementFragment.achievements_activities_25, true)
                .putBoolean(AchievementFragment.achievement_daily_1, true)
                .putBoolean(AchievementFragment.achievement_daily_7, true).apply();
        assertEquals(4, MedalsController.quantityMedals(context));
    }
}
