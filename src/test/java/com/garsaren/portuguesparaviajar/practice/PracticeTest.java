/*
 * End-to-end tests that play the greetings and alphabet practices through their own views. Answers
 * come only from what the user would see or hear: the last sound played, the word shown, or the
 * blanks in the word being written. Each test starts the menu through Screens and opens a home
 * card's word list, then its practice choice, then one practice. It plays rounds by choosing or
 * tapping and pressing continue. It then checks the finish screen, the stored star and the star
 * shown on the choice. The media-player listener and the static ad managers are reset around each
 * test so one test's sounds and ad state do not reach the next.
 */
package com.garsaren.portuguesparaviajar.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.garsaren.portuguesparaviajar.menu.SecondMainActivity;
import com.garsaren.portuguesparaviajar.model.Lists;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The practices of the greetings card and of the alphabet, played to the end through their views:
 * the answer is taken from the sound played or the word shown, as a user takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * The application context, used to resolve string and id resources by name and to read stored
     * preferences and stars.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every media player the app creates during a test, in creation order; lastSound reads only
     * the newest one.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void recordSounds() {
        // Set before each test so that the first sound of the practice is already recorded when
        // the answer is read.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    @After
    public void resetAds() {
        // The ad managers are static, so a test fill or open interstitial left by one test would
        // change the finish flow of the next; this reloads both with test fill off and clears the
        // open flag.
        MobileAds.setTestFill(false);
        InterstitialManager.loadInterstitial(app);
        NativeBannerManager.loadNativeBanner(app);
        // Lets the loads just started finish before the flag is cleared.
        Screens.idle();
        InterstitialManager.setOpen(false);
    }

    @Test
    public void listeningPracticeEndsWithStarOnPracticeChoice() {
        SecondMainActivity menu = Screens.startMenu();
        Fragment choice = choice(menu, 0, R.id.card2);
        View practice = open(menu, choice, R.id.layout_listening);
        // Ten rounds end the practice; each round picks the option whose text is the string
        // resource named like the sound that was just played.
        for (int round = 0; round < 10; round++) {
            choose(practice, str(lastSound()));
            Screens.click(practice.findViewById(R.id.cont));
        }
        endWithStar(menu, choice, FeedReaderStarsContract.GREETINGS_LISTENING, R.id.rate_listening, false);
    }

    @Test
    public void readingPracticeEndsWithInterstitialStepAndStar() {
        // With test fill on, an interstitial is available at the end, so the finish screen takes
        // the ad path checked in endWithStar.
        MobileAds.setTestFill(true);
        SecondMainActivity menu = Screens.startMenu();
        Fragment choice = choice(menu, 0, R.id.card2);
        View practice = open(menu, choice, R.id.layout_reading);
        for (int round = 0; round < 10; round++) {
            // The shown word is a translation, so greeting maps it back to the Portuguese option
            // text.
            choose(practice, greeting(text(practice, R.id.word)));
            // Gives the practice a second of scheduled time before continue is pressed.
            Screens.idleFor(1000);
            Screens.click(practice.findViewById(R.id.cont));
        }
        endWithStar(menu, choice, FeedReaderStarsContract.GREETINGS_READING, R.id.rate_reading, true);
    }

    @Test
    public void writingPracticeEndsWithStarOnPracticeChoice() {
        SecondMainActivity menu = Screens.startMenu();
        Fragment choice = choice(menu, 0, R.id.card2);
        View practice = open(menu, choice, R.id.layout_writing);
        for (int round = 0; round < 10; round++) {
            // Taps the blank letters in word order, which completes the word rightly.
            for (char letter : blanks(practice).toCharArray()) tap(practice, String.valueOf(letter));
            Screens.idleFor(1000);
            Screens.click(practice.findViewById(R.id.cont));
        }
        endWithStar(menu, choice, FeedReaderStarsContract.GREETINGS_WRITING, R.id.rate_writing, false);
    }

    @Test
    public void alphabetListeningPracticeEndsWithStarOnPracticeChoice() {
        SecondMainActivity menu = Screens.startMenu();
        Fragment choice = choice(menu, 0, R.id.card1);
        View practice = open(menu, choice, R.id.layout_listening);
        for (int round = 0; round < 10; round++) {
            // Alphabet sounds are named "pt_alpha_" plus the letter; for "pt_alpha_b" the letter
            // is "b" and the option searched for is "B b".
            String letter = lastSound().substring("pt_alpha_".length());
            choose(practice, letter.toUpperCase() + " " + letter);
            Screens.click(practice.findViewById(R.id.cont));
        }
        endWithStar(menu, choice, FeedReaderStarsContract.ALPHA_LISTENING, R.id.rate_listening, false);
    }

    @Test
    public void writingShowsAnswerAndCountsWordWrongAfterThreeFreeMistakes() {
        SecondMainActivity menu = Screens.startMenu();
        View practice = open(menu, choice(menu, 0, R.id.card2), R.id.layout_writing);
        String blanks = blanks(practice);
        TextView answer = practice.findViewById(R.id.rightAnswer);
        TextView wrong = null;
        // Takes the first letter card that is visible (its parent shown) and does not match the
        // first blank, ignoring case, so each tap of it is a mistake.
        for (int i = 1; wrong == null; i++) {
            TextView letter = practice.findViewById(id("txt" + i));
            if (((View) letter.getParent()).getVisibility() == View.VISIBLE
                    && !letter.getText().toString().equalsIgnoreCase(blanks.substring(0, 1))) wrong = letter;
        }
        for (int mistake = 1; mistake <= 4; mistake++) {
            Screens.click(wrong);
            assertEquals("wrong", lastSound());
            // The first three mistakes leave the right answer hidden; the fourth makes it visible.
            assertEquals(mistake < 4 ? View.INVISIBLE : View.VISIBLE, answer.getVisibility());
        }
        String word = greeting(text(practice, R.id.word));
        assertEquals(app.getString(R.string.right_answer) + " " + word, answer.getText().toString());

        // Completing the word after the answer was revealed still leaves progress at 0, so the
        // word counts as wrong, yet continue appears.
        for (char letter : blanks.toCharArray()) tap(practice, String.valueOf(letter));
        assertEquals(0, ((ProgressBar) practice.findViewById(R.id.progress)).getProgress());
        assertEquals(View.VISIBLE, practice.findViewById(R.id.cont).getVisibility());
    }

    @Test
    public void practicesKeepTheirRoundWhenPausedAndResumed() {
        // Pairs of home card and practice button: greetings listening, reading and writing, then
        // alphabet listening.
        int[][] practices = {{R.id.card2, R.id.layout_listening}, {R.id.card2, R.id.layout_reading},
                {R.id.card2, R.id.layout_writing}, {R.id.card1, R.id.layout_listening}};
        for (int[] cardAndMode : practices) {
            SecondMainActivity menu = Screens.startMenu();
            View practice = open(menu, choice(menu, 0, cardAndMode[0]), cardAndMode[1]);
            Fragment shown = top(menu, R.id.fragment_main);
            // The alphabet listening fragment is tested first; its options show the letter as "X
            // x" rather than a string named by the sound.
            if (shown instanceof ListeningPracticeAlphaFragment) {
                String letter = lastSound().substring("pt_alpha_".length());
                choose(practice, letter.toUpperCase() + " " + letter);
            } else if (shown instanceof ListeningPracticeFragment) {
                choose(practice, str(lastSound()));
            } else if (shown instanceof ReadingPracticeFragment) {
                choose(practice, greeting(text(practice, R.id.word)));
            } else {
                for (char letter : blanks(practice).toCharArray()) tap(practice, String.valueOf(letter));
            }
            // The pause comes before the sound of the right answer ends.
            ActivityController<?> cycle = ReflectionHelpers.getField(shadowOf(menu), "controller");
            cycle.pause().resume();
            Screens.idleFor(1000);
            // After resuming, the answered round still counts and continue is still shown.
            assertEquals(1, ((ProgressBar) practice.findViewById(R.id.progress)).getProgress());
            assertEquals(View.VISIBLE, practice.findViewById(R.id.cont).getVisibility());
        }
    }

    /** Opens the word list of the home list's card, then its practice choice. */
    private Fragment choice(SecondMainActivity menu, int row, int card) {
        // Clicks the card in the given row of the home list, which must already be bound to a view
        // holder.
        RecyclerView list = menu.findViewById(R.id.recycleView_menu);
        Screens.click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(card));
        // The practice button belongs to the word list now shown in the main container.
        Screens.click(top(menu, R.id.fragment_main).getView().findViewById(R.id.practice));
        return top(menu, R.id.fragment_main);
    }

    /** Starts a practice from the choice and returns its view. */
    private View open(SecondMainActivity menu, Fragment choice, int mode) {
        Screens.idleFor(1000); // the choice drops taps within a second of the last one
        Screens.click(choice.getView().findViewById(mode));
        return top(menu, R.id.fragment_main).getView();
    }

    /**
     * Follows the finish screen, closes it (after the interstitial when ad) with the menu stopped
     * behind it, brings the menu back and checks the choice shows the star.
     */
    private void endWithStar(SecondMainActivity menu, Fragment choice, String key, int rateId, boolean ad) {
        // Screens.follow gives the finish activity started from the menu; by then the star for
        // this practice is stored as 1.
        FinishTestActivity finish = Screens.follow(menu, FinishTestActivity.class);
        assertEquals(1, new FeedReaderStarsContract(app).getRate(key));
        // The menu is paused and stopped by hand as it would be behind the finish screen, then
        // restarted and resumed after the finish screen closes.
        ActivityReflector life = reflector(ActivityReflector.class, menu);
        life.performPause();
        life.performStop(true, "stop");

        Screens.click(finish.findViewById(R.id.cont));
        if (ad) {
            // With an ad, continue first swaps in the fragment that loads the interstitial and
            // keeps the activity open until 1100 ms have passed.
            assertTrue(top(finish, R.id.fragment) instanceof FinishTestLoadInterstitialFragment);
            assertFalse(finish.isFinishing());
            Screens.idleFor(1100);
        }
        assertTrue(finish.isFinishing());

        life.performRestart(true);
        life.performResume(true, "resume");
        Screens.idle();
        // The same choice fragment instance must still be on top after the round trip, and it now
        // shows the one-star drawable for this mode.
        assertSame(choice, top(menu, R.id.fragment_main));
        ImageView rate = choice.getView().findViewById(rateId);
        assertEquals(R.drawable.star_1, shadowOf(rate.getDrawable()).getCreatedFromResId());
    }

    private void choose(View practice, String text) {
        // The four answer options are layout_1 to layout_4; the first one whose subtree holds the
        // text is clicked, and the test fails if none does.
        for (int i = 1; i <= 4; i++) {
            View option = practice.findViewById(id("layout_" + i));
            if (Screens.findText(option, text) != null) {
                Screens.click(option);
                return;
            }
        }
        fail("no option " + text);
    }

    /** The letters the writing practice left blank in the word, in order. */
    private String blanks(View practice) {
        String word = greeting(text(practice, R.id.word));
        String shown = text(practice, R.id.wordToComplete);
        StringBuilder blanks = new StringBuilder();
        for (int i = 0, at = 0; i < word.length(); i++, at++) {
            if (shown.startsWith("_ ", at)) {
                blanks.append(word.charAt(i));
                at++;
            }
        }
        return blanks.toString();
    }

    private void tap(View practice, String letter) {
        // The letter cards are button1 to button14; the first holding the letter is clicked.
        for (int i = 1; i <= 14; i++) {
            TextView card = Screens.findText(practice.findViewById(id("button" + i)), letter);
            if (card != null) {
                Screens.click(card);
                return;
            }
        }
        fail("no letter " + letter);
    }

    /** The Portuguese greeting whose translation in the phone's language is shown. */
    private String greeting(String shown) {
        // The phone language is read from preferences, with "" as the default; each greeting key k
        // is matched against the string named lang_k, and the string named pt_k is returned.
        String lang = app.getSharedPreferences(PreferencesController.lang_cel, 0).getString(PreferencesController.lang_cel, "");
        for (String key : Lists.getOnlyItems(Lists.getGreetings())) {
            if (shown.equals(str(lang + "_" + key))) return str("pt_" + key);
        }
        throw new AssertionError("unknown word " + shown);
    }

    private String lastSound() {
        // Throws if no media player was created yet, since the index would be -1.
        return app.getResources().getResourceEntryName(sounds.get(sounds.size() - 1).getSourceResId());
    }

    private Fragment top(AppCompatActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String str(String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws, so a wrong
        // name fails the test.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /**
     * Returns 0 when no id has that name.
     */
    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
