/*
 * Exercises the home screen of SecondMainActivity under Robolectric: the category list and its
 * last rate row, cards that open word lists or show a locked-card dialog, the rate and feedback
 * dialog chain, the all-stars celebration, the header's stars and daily-goal dialogs, back
 * navigation from tabs and the review button. The helpers at the bottom share state through
 * ShadowDialog.getLatestDialog, so message and press always act on the newest dialog and each test
 * must press buttons in the order the dialogs appear. Stars and preferences are written before the
 * menu starts so that the list is built from them.
 */
package com.garsaren.portuguesparaviajar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;
import com.garsaren.portuguesparaviajar.bd.FeedReaderLearnContract;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.controller.StarsController;
import com.garsaren.portuguesparaviajar.model.Lists;
import com.garsaren.portuguesparaviajar.model.SubCategory;
import com.garsaren.portuguesparaviajar.model.SubCategoryItem;
import com.garsaren.portuguesparaviajar.review.ReviewListeningFragment;
import com.garsaren.portuguesparaviajar.review.ReviewReadingFragment;
import com.garsaren.portuguesparaviajar.review.ReviewWritingFragment;
import com.garsaren.portuguesparaviajar.study.StudyListsAlphaFragment;
import com.garsaren.portuguesparaviajar.study.StudyListsFragment;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Application context shared with the activity, used for inserting stars and words and for
     * reading the rate and finish preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsHomeListOfCategoriesAndRateRow() {
        SecondMainActivity menu = Screens.startMenu();
        RecyclerView list = menu.findViewById(R.id.recycleView_menu);
        // 26 rows: category rows plus the rate row at position 25, which the rate tests click.
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void openCardsOpenTheirWordListsAndBackReturnsHome() {
        SecondMainActivity menu = Screens.startMenu();
        // Row 0, card 1 opens the alphabet list, while row 1, card 1 opens the colors list with a
        // "category" argument, and back returns to MenuFragment each time.
        Screens.click(row(menu, 0).findViewById(R.id.card1));
        assertTrue(main(menu) instanceof StudyListsAlphaFragment);
        back(menu);
        assertTrue(main(menu) instanceof MenuFragment);

        Screens.click(row(menu, 1).findViewById(R.id.card1));
        assertTrue(main(menu) instanceof StudyListsFragment);
        assertEquals("colors", main(menu).getArguments().getString("category"));
        back(menu);
        assertTrue(main(menu) instanceof MenuFragment);
    }

    @Test
    public void starsFillProgressBarsAndOpenCardsUpToTheirThreshold() {
        FeedReaderStarsContract stars = new FeedReaderStarsContract(context);
        // Alpha only has a listening part (see the loop in the all-stars test), so 2 stars there
        // give 66, meaning 2 of 3 stars as a whole percent.
        stars.insert("ALPHA_LISTENING", 2);
        for (String part : new String[]{"_LISTENING", "_READING", "_WRITING"}) stars.insert("GREETINGS" + part, 3);
        stars.insert("COLORS_READING", 3);
        stars.insert("COLORS_WRITING", 3);
        stars.insert("PEOPLE_READING", 3);
        stars.insert("PEOPLE_WRITING", 1);
        SecondMainActivity menu = Screens.startMenu();

        View row0 = row(menu, 0), row1 = row(menu, 1);
        // Row 0, bar 2 gets greetings' 9 of 9 stars (100), row 1, bar 1 gets colors' 3 + 3 = 6 of
        // 9 (66), and bar 2 gets people's 3 + 1 = 4 of 9 (44).
        assertEquals(66, ((ProgressBar) row0.findViewById(R.id.progress_bar1)).getProgress());
        assertEquals(100, ((ProgressBar) row0.findViewById(R.id.progress_bar2)).getProgress());
        assertEquals(66, ((ProgressBar) row1.findViewById(R.id.progress_bar1)).getProgress());
        assertEquals(44, ((ProgressBar) row1.findViewById(R.id.progress_bar2)).getProgress());

        View row3 = row(menu, 3);
        // With 2 + 9 + 3 + 3 + 3 + 1 = 21 stars in total, the second card of row 3 is still
        // locked, and its dialog reports 24 stars missing and leaves the menu in place.
        Screens.click(row3.findViewById(R.id.card2));
        assertEquals(context.getString(R.string.stars_missing, 24),
                ((TextView) dialog().findViewById(R.id.stars)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main(menu) instanceof MenuFragment);
        // The first card of the same row is already open and loads the clothing list.
        Screens.click(row3.findViewById(R.id.card1));
        assertEquals("clothing", main(menu).getArguments().getString("category"));
    }

    @Test
    public void rateRowYesOpensStorePageAndThenOnlyThanks() {
        SecondMainActivity menu = Screens.startMenu();
        View rate = row(menu, 25).findViewById(R.id.card1);
        // Dialog chain: "like app" yes leads to "rate us", and there "no" closes without marking
        // the app as rated.
        Screens.click(rate);
        assertEquals(context.getString(R.string.like_app), message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.rate_us), message());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(rated());

        // Yes, then yes again, fires an ACTION_VIEW market link for this package and only then
        // sets the rate flag.
        Screens.click(rate);
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertTrue(rated());

        // Once the app is rated, the row only thanks the user, and a newly started menu drops the
        // rate row, so it lists 25 rows instead of 26.
        Screens.click(rate);
        assertEquals(context.getString(R.string.rate_thanks), message());
        assertEquals(25, Screens.startMenu().<RecyclerView>findViewById(R.id.recycleView_menu).getAdapter().getItemCount());
    }

    @Test
    public void rateRowMaybeAsksAgainAndNoSendsFeedbackEmail() {
        SecondMainActivity menu = Screens.startMenu();
        View rate = row(menu, 25).findViewById(R.id.card1);
        Screens.click(rate);
        // The neutral "maybe" answer leaves the rate flag unset, so the next tap asks again from
        // the first dialog.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rated());

        Screens.click(rate);
        assertEquals(context.getString(R.string.like_app), message());
        // "No" leads to a feedback prompt whose positive button sends an ACTION_SEND email through
        // a mailto selector with one recipient, and this also counts as rated.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(context.getString(R.string.please_feedback), message());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent email = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("mailto:", email.getSelector().getDataString());
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertTrue(rated());
    }

    @Test
    public void allStarsCelebrateOnceAfterBackFromWordList() {
        FeedReaderStarsContract stars = new FeedReaderStarsContract(context);
        // Gives 3 stars to every part of every category except alpha, which only gets listening,
        // and the next line checks that this equals StarsController.totalStars.
        for (String category : StarsController.getCategoriesOrder()) {
            for (String part : new String[]{"_LISTENING", "_READING", "_WRITING"}) {
                if (!category.equals("alpha") || part.equals("_LISTENING")) stars.insert(category.toUpperCase() + part, 3);
            }
        }
        assertEquals(StarsController.totalStars, stars.getAllStars());
        SecondMainActivity menu = Screens.startMenu();
        KonfettiView konfetti = menu.findViewById(R.id.viewKonfetti);
        // Having all stars does not celebrate at start; the celebration only comes after returning
        // from a word list.
        assertFalse(konfetti.isActive());

        Screens.click(row(menu, 1).findViewById(R.id.card1));
        back(menu);
        assertTrue(konfetti.isActive());
        AlertDialog finish = dialog();
        assertEquals(context.getString(R.string.finish), message());
        press(DialogInterface.BUTTON_POSITIVE);

        Screens.click(row(menu, 1).findViewById(R.id.card1));
        back(menu);
        // A second round trip shows no new dialog, because the latest dialog is still the first
        // one, and the finish preference records that the celebration happened.
        assertSame(finish, dialog());
        assertTrue(context.getSharedPreferences(PreferencesController.finish, Context.MODE_PRIVATE)
                .getBoolean(PreferencesController.finish, false));
    }

    @Test
    public void headerDialogsShowTotalStarsAndAskShowAndEditDailyGoal() {
        new FeedReaderStarsContract(context).insert("COLORS_READING", 2);
        SecondMainActivity menu = Screens.startMenu();
        assertEquals("2", menu.<TextView>findViewById(R.id.startMenu).getText().toString());
        // The header shows the total star count, and tapping it opens a dialog that repeats it
        // through the total_stars_1 string.
        Screens.click(menu.findViewById(R.id.startMenuLayout));
        assertEquals(context.getString(R.string.total_stars_1, 2),
                ((TextView) dialog().findViewById(R.id.total_stars_1)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        View goal = menu.findViewById(R.id.goalMenuLayout);
        // With no goal set, the first dialog shows an explanation, and its positive button leads
        // to the radio dialog where daily_goal_2 stores a goal of 6.
        Screens.click(goal);
        assertTrue(dialog().findViewById(R.id.text).isShown());
        press(DialogInterface.BUTTON_POSITIVE);
        Screens.click(dialog().findViewById(R.id.daily_goal_2));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(6, context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE)
                .getInt(PreferencesController.daily_goal, 0));

        // With a goal set, the same header opens a progress dialog showing "0/6" with a bar
        // maximum of 6, and its negative button reopens the radio dialog with the current choice
        // checked.
        Screens.click(goal);
        assertEquals(context.getString(R.string.settings_daily_goal) + ":  0/6 " + context.getString(R.string.settings_lessons),
                ((TextView) dialog().findViewById(R.id.daily_done)).getText().toString());
        assertEquals(6, ((ProgressBar) dialog().findViewById(R.id.progress)).getMax());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.id.daily_goal_2, ((RadioGroup) dialog().findViewById(R.id.radio)).getCheckedRadioButtonId());
    }

    @Test
    public void backFromTabsReturnsHomeAndFromHomeLeavesTheApp() {
        SecondMainActivity menu = Screens.startMenu();
        String[] tags = {"achievement", "settings", "billing"};
        int[] tabs = {R.id.achievement, R.id.settings, R.id.billing};
        // For each tab, back removes its fragment by tag and shows "home" again without finishing
        // the activity; only back from home finishes it.
        for (int i = 0; i < tabs.length; i++) {
            Screens.click(menu.findViewById(tabs[i]));
            assertTrue(menu.getSupportFragmentManager().findFragmentByTag(tags[i]).isVisible());
            back(menu);
            assertNull(menu.getSupportFragmentManager().findFragmentByTag(tags[i]));
            assertTrue(menu.getSupportFragmentManager().findFragmentByTag("home").isVisible());
            assertFalse(menu.isFinishing());
        }
        back(menu);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void reviewFromFabGoesBackToMenu() {
        FeedReaderLearnContract learn = new FeedReaderLearnContract(context);
        // Stores the first 20 food words as learned words, which gives the review button something
        // to review.
        for (SubCategory group : Lists.getFood()) {
            for (SubCategoryItem item : group.getItems()) if (learn.getAll().size() < 20) learn.insert(item.getText());
        }
        SecondMainActivity menu = Screens.startMenu();
        Screens.click(menu.findViewById(R.id.floating));
        assertEquals(context.getString(R.string.confirm_review), message());
        press(DialogInterface.BUTTON_POSITIVE);
        Fragment review = main(menu);
        // Which of the three review kinds opens is not fixed, so any of them is accepted.
        assertTrue(review instanceof ReviewListeningFragment || review instanceof ReviewReadingFragment
                || review instanceof ReviewWritingFragment);
        back(menu);
        assertTrue(main(menu) instanceof MenuFragment);
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    /** The home list's row at position, scrolled into view. */
    private static View row(SecondMainActivity menu, int position) {
        // scrollToPosition followed by 100 ms of idle time lets the RecyclerView bind the row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        RecyclerView list = menu.findViewById(R.id.recycleView_menu);
        list.scrollToPosition(position);
        Screens.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fragment currently shown in the main container, which is the home MenuFragment or the list
     * or review fragment opened from it.
     */
    private static Fragment main(SecondMainActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /**
     * Idles after back so that fragment transactions and dialogs triggered by it have run before
     * the caller checks them.
     */
    private static void back(SecondMainActivity menu) {
        menu.onBackPressed();
        Screens.idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Text of android.R.id.message in the latest dialog, which is how the tests tell one step of
     * the dialog chain from another.
     */
    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(int button) {
        Screens.click(dialog().getButton(button));
    }

    /**
     * Reads the rate flag; the tests expect it to be set by both the store path and the feedback
     * path.
     */
    private boolean rated() {
        return context.getSharedPreferences(PreferencesController.rate, Context.MODE_PRIVATE)
                .getBoolean(PreferencesController.rate, false);
    }
}
