/*
 * Tests of the review mode started from the menu's floating button. Learned words are seeded in
 * the learn table before the menu starts. Each question is answered from the reflected "answer"
 * field of the shown fragment, matching its Portuguese word against the options or letter cards.
 * The tests cover the run of twelve right answers with a missed word asked again, the twenty-word
 * minimum and close button, keeping a question across pause and resume, and the finish screen with
 * and without a loaded interstitial. An interstitial state left by a test is reset afterwards
 * because the manager is static.
 */
package com.garsaren.portuguesparaviajar.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;
import com.garsaren.portuguesparaviajar.bd.FeedReaderLearnContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.menu.MenuFragment;
import com.garsaren.portuguesparaviajar.menu.SecondMainActivity;
import com.garsaren.portuguesparaviajar.model.Lists;
import com.garsaren.portuguesparaviajar.model.SubCategoryItem;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @After
    public void resetAds() {
        MobileAds.setTestFill(false);
        InterstitialManager.loadInterstitial(RuntimeEnvironment.getApplication());
        InterstitialManager.setOpen(false);
    }

    @Test
    public void reviewAsksUntilTwelveRightAnswersThenCountsItAndShowsMenuAgain() {
        SecondMainActivity menu = startAndTapFab(20);
        Screens.click(dialogSaying(menu, R.string.confirm_review).getButton(DialogInterface.BUTTON_POSITIVE));

        // The first question is answered wrongly; its key is kept, and progress stays 0.
        String missed = answer(menu, false);
        assertEquals(0, progress(menu));
        // Eleven right answers bring progress to 11, one step each.
        for (int i = 1; i < 12; i++) {
            answer(menu, true);
            assertEquals(i, progress(menu));
        }
        // The twelfth right answer is the missed word asked again, which ends the review.
        assertEquals(missed, answer(menu, true));

        // The menu's own controller (Screens keeps none) takes it behind the finish screen and back.
        ActivityController<?> menuCycle = ReflectionHelpers.getField(shadowOf(menu), "controller");
        menuCycle.pause().stop();
        FinishReviewActivity finish = Screens.follow(menu, FinishReviewActivity.class);
        // Back does not close the finish screen; only continue does.
        finish.onBackPressed();
        assertFalse(finish.isFinishing());
        Screens.click(finish.findViewById(R.id.cont));
        assertTrue(finish.isFinishing());
        menuCycle.restart().resume();
        Screens.idle();

        // Finishing the review adds one to the review count in the statistics preferences.
        assertEquals(1, menu.getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE)
                .getInt(PreferencesController.statistics_review, 0));
        assertTrue(question(menu) instanceof MenuFragment);
        assertTrue(menu.findViewById(R.id.floating).isShown());
        // The menu is shown again with its floating button and an empty back stack.
        assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void reviewNeedsTwentyLearnedWordsAndItsCloseGoesBackToMenu() {
        // Nineteen learned words are one too few, so the button shows the minimum dialog instead
        // of the confirmation.
        SecondMainActivity menu = startAndTapFab(19);
        dialogSaying(menu, R.string.min_learn_review).dismiss();
        // A twentieth learned key is added directly, after which the button asks for confirmation.
        new FeedReaderLearnContract(menu).insert("transport_spaceship");

        Screens.click(menu.findViewById(R.id.floating));
        Screens.click(dialogSaying(menu, R.string.confirm_review).getButton(DialogInterface.BUTTON_POSITIVE));
        Fragment question = question(menu);
        assertFalse(question instanceof MenuFragment);

        Screens.click(question.getView().findViewById(R.id.close));
        assertTrue(question(menu) instanceof MenuFragment);
    }

    @Test
    public void questionKeepsItsWordAndScoreWhenPausedAndResumed() {
        SecondMainActivity menu = startAndTapFab(20);
        Screens.click(dialogSaying(menu, R.string.confirm_review).getButton(DialogInterface.BUTTON_POSITIVE));
        ActivityController<?> menuCycle = ReflectionHelpers.getField(shadowOf(menu), "controller");
        // Each kind of question is put in the main container with the arguments of the shown one,
        // so all three ask the same word.
        for (Fragment kind : new Fragment[] {new ReviewListeningFragment(), new ReviewReadingFragment(), new ReviewWritingFragment()}) {
            kind.setArguments(question(menu).getArguments());
            // commitNow makes the fragment's view exist before choose reads it.
            menu.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, kind).commitNow();
            String key = choose(menu, true);
            // The pause comes before the sound of the right answer ends.
            menuCycle.pause().resume();
            Screens.idleFor(1000);
            // After the pause the question keeps its word and its point, and continue is still
            // shown.
            assertEquals(key, ReflectionHelpers.getField(kind, "answer"));
            assertEquals(1, progress(menu));
            assertEquals(View.VISIBLE, kind.getView().findViewById(R.id.cont).getVisibility());
        }
    }

    @Test
    public void finishWithLoadedInterstitialShowsItThenEnds() {
        MobileAds.setTestFill(true);
        // Idling after the load lets the test interstitial finish loading before the finish screen
        // starts.
        InterstitialManager.loadInterstitial(RuntimeEnvironment.getApplication());
        Screens.idle();
        FinishReviewActivity finish = Robolectric.buildActivity(FinishReviewActivity.class).setup().get();

        Screens.click(finish.findViewById(R.id.cont));
        // Continue shows a load progress and keeps the screen open until 1100 ms have passed; the
        // interstitial then opens and the screen finishes.
        assertNotNull(finish.findViewById(R.id.progressLoad));
        assertFalse(finish.isFinishing());
        Screens.idleFor(1100);
        assertTrue(InterstitialManager.open);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void finishClosedBeforeTheInterstitialOpensDropsIt() {
        MobileAds.setTestFill(true);
        InterstitialManager.loadInterstitial(RuntimeEnvironment.getApplication());
        Screens.idle();
        ActivityController<FinishReviewActivity> finish = Robolectric.buildActivity(FinishReviewActivity.class).setup();

        Screens.click(finish.get().findViewById(R.id.cont));
        // Destroying the screen before the delay ends keeps the interstitial from opening.
        finish.pause().stop().destroy();
        Screens.idleFor(1100);
        assertFalse(InterstitialManager.open);
    }

    /** Marks the first learned transport words, starts the app and taps the review FAB. */
    private static SecondMainActivity startAndTapFab(int learned) {
        FeedReaderLearnContract learn = new FeedReaderLearnContract(RuntimeEnvironment.getApplication());
        // Uses the first learned items of the first transport group; subList throws if learned is
        // above that group's size.
        for (SubCategoryItem item : Lists.getTransport().get(0).getItems().subList(0, learned))
            learn.insert(item.getText());
        SecondMainActivity menu = Screens.startMenu();
        Screens.click(menu.findViewById(R.id.floating));
        return menu;
    }

    private static AlertDialog dialogSaying(SecondMainActivity menu, int message) {
        // The latest dialog must contain the given message, so a different dialog fails here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(dialog.getWindow().getDecorView(), menu.getString(message)));
        return dialog;
    }

    private static Fragment question(SecondMainActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private static int progress(SecondMainActivity menu) {
        return ((ProgressBar) question(menu).getView().findViewById(R.id.progress)).getProgress();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** Answers the question shown as choose does, then presses its next once shown. */
    private static String answer(SecondMainActivity menu, boolean right) {
        // Waits a second so continue is visible, then presses it; the key of the answered word is
        // returned.
        String key = choose(menu, right);
        Screens.idleFor(1000);
        View next = question(menu).getView().findViewById(R.id.cont);
        assertEquals(View.VISIBLE, next.getVisibility());
        Screens.click(next);
        return key;
    }

    /**
     * Answers the question shown (any of the three kinds) from its own answer key, rightly or not,
     * and returns the key.
     */
    private static String choose(SecondMainActivity menu, boolean right) {
        Fragment question = question(menu);
        // The key names the string resource pt_key, whose text is the word the user must pick or
        // spell.
        String key = ReflectionHelpers.getField(question, "answer");
        String word = menu.getString(menu.getResources().getIdentifier("pt_" + key, "string", menu.getPackageName()));
        View root = question.getView();
        if (question instanceof ReviewWritingFragment) {
            // A wrong writing answer first taps four cards that differ from the first letter, then
            // spells the word; a right one only spells it.
            for (int i = right ? 0 : 4; i > 0; i--)
                Screens.click(letter(root, word.charAt(0), false));
            for (char c : word.toCharArray())
                Screens.click(letter(root, c, true));
        } else {
            int i = 1;
            while (word.contentEquals(((TextView) root.findViewById(id(menu, "opt" + i))).getText()) != right) i++;
            Screens.click(root.findViewById(id(menu, "layout_" + i)));
        }
        return key;
    }

    /** The first shown letter of a writing question that is (or is not) c. */
    private static TextView letter(View root, char c, boolean same) {
        // Only cards whose button is visible count; the first letter of the card is compared with
        // c ignoring case, and null is returned when no card fits.
        for (int i = 1; i <= 14; i++) {
            TextView txt = root.findViewById(id(root.getContext(), "txt" + i));
            if (root.findViewById(id(root.getContext(), "button" + i)).getVisibility() == View.VISIBLE
                    && (Character.toUpperCase(txt.getText().charAt(0)) == Character.toUpperCase(c)) == same)
                return txt;
        }
        return null;
    }
}
