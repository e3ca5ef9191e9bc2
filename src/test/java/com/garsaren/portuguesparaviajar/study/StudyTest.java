/*
 * Tests of the word lists as reached from the home list. The helper open starts the menu, clicks a
 * card and stores the activity and the shown screen in menu and screen, which list, row, in and
 * shown then read, so each test opens a screen first. Rows are scrolled into view before being
 * read, because only bound rows have view holders. Media players are collected only after
 * keepPlayers, so counts cover the players made from that point on. The tests cover translations,
 * learned marks and filters, word and play-all sounds and their release, copy and report options,
 * and the alphabet list with its practice.
 */
package com.garsaren.portuguesparaviajar.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.garsaren.portuguesparaviajar.help.RecyclerViewListStudyAdapter;
import com.garsaren.portuguesparaviajar.menu.SecondMainActivity;
import com.garsaren.portuguesparaviajar.model.Lists;
import com.garsaren.portuguesparaviajar.model.SubCategory;
import com.garsaren.portuguesparaviajar.model.SubCategoryItem;
import com.garsaren.portuguesparaviajar.practice.PracticeChoiceOnlyListeningFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The word lists as a user reaches them: a category card of the home list opens its list. People
 * (row 1, second card) has group headers; its row 1 is "people_girl", row 8 the "Pronouns" header.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * Used to seed preferences, learn and star tables, and to read system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open; every later helper depends on it.
     */
    private SecondMainActivity menu;
    private View screen;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** From here on every media player the app creates is kept in players. */
    private void keepPlayers() {
        // Players created before this call are not counted, so playersIn counts only what later
        // taps create.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private int playersIn(ShadowMediaPlayer.State state) {
        int count = 0;
        for (ShadowMediaPlayer player : players) if (player.getState() == state) count++;
        return count;
    }

    /** Starts the app and clicks card (R.id.card1 / card2) of a home row; returns the opened screen. */
    private Fragment open(int row, int card) {
        menu = Screens.startMenu();
        RecyclerView home = menu.findViewById(R.id.recycleView_menu);
        // Scrolling and idling binds the row, since findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        home.scrollToPosition(row);
        Screens.idle();
        Screens.click(home.findViewHolderForAdapterPosition(row).itemView.findViewById(card));
        Fragment shown = menu.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        screen = shown.getView();
        return shown;
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.list);
    }

    private View row(int position) {
        RecyclerView list = list();
        // Same scroll-then-idle step, so any position of the list can be read.
        list.scrollToPosition(position);
        Screens.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View in(int position, int id) {
        return row(position).findViewById(id);
    }

    private boolean shown(int position, int id) {
        return in(position, id).getVisibility() == View.VISIBLE;
    }

    private Fragment openPeopleIn(String lang) {
        // commit writes the language at once, before the menu starts and the list reads it.
        context.getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE).edit()
                .putString(PreferencesController.lang_cel, lang).commit();
        return open(1, R.id.card2);
    }

    @Test
    public void wordListShowsHeadersAndWordsWithTranslationInChosenLanguage() {
        assertTrue(openPeopleIn("en") instanceof StudyListsFragment);
        assertEquals("People", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // Row 1 shows the Portuguese word and its English translation; row 8 is a header and uses
        // its own text view.
        assertEquals("menina", ((TextView) in(1, R.id.text_view)).getText().toString());
        assertEquals("girl", ((TextView) in(1, R.id.default_text_view)).getText().toString());
        assertEquals("Pronouns", ((TextView) in(8, R.id.text_view_header)).getText().toString());
    }

    @Test
    public void wordWithEmptyTextIsBoundAsBlankRow() {
        openPeopleIn("en");
        // A one-word adapter with empty text replaces the list's adapter to check how such a word
        // is bound.
        list().setAdapter(new RecyclerViewListStudyAdapter(context,
                Collections.singletonList(new SubCategoryItem("")), "All"));
        // The row for the empty word is bound with no child views.
        assertEquals(0, ((ViewGroup) row(0)).getChildCount());
    }

    @Test
    public void checkMarksWordLearnedAndUncheckClearsIt() {
        openPeopleIn("en");
        FeedReaderLearnContract learned = new FeedReaderLearnContract(context);
        // The first click stores "people_girl" as learned and shows the check at full alpha; the
        // second removes it.
        Screens.click(in(1, R.id.image_check));
        assertTrue(learned.getAlreadyExists("people_girl"));
        assertEquals(1f, in(1, R.id.image_check).getAlpha(), 0);
        Screens.click(in(1, R.id.image_check));
        assertFalse(learned.getAlreadyExists("people_girl"));
    }

    @Test
    public void filtersShowLearnedOrNotLearnedWordsAndAllAgain() {
        openPeopleIn("en");
        int all = list().getAdapter().getItemCount();
        Screens.click(in(1, R.id.image_check));
        Screens.click(screen.findViewById(R.id.done));
        // With only "people_girl" learned, the learned filter leaves two rows, with the word at
        // row 1.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("girl", ((TextView) in(1, R.id.default_text_view)).getText().toString());
        Screens.click(screen.findViewById(R.id.notDone));
        // Choosing not-learned unchecks the learned filter and shows every row but the learned
        // one, so row 1 becomes "boy".
        assertFalse(((CheckBox) screen.findViewById(R.id.done)).isChecked());
        assertEquals(all - 1, list().getAdapter().getItemCount());
        assertEquals("boy", ((TextView) in(1, R.id.default_text_view)).getText().toString());
        Screens.click(screen.findViewById(R.id.all));
        assertEquals(all, list().getAdapter().getItemCount());
    }

    @Test
    public void filtersShowEmptyViewFinishedViewAndDropUncheckedRows() {
        openPeopleIn("en");
        Screens.click(screen.findViewById(R.id.done));
        // With nothing learned, the learned filter hides the list and shows the empty view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_list).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        // Clicking the checked learned filter again unchecks it and falls back to all.
        Screens.click(screen.findViewById(R.id.done));
        assertTrue(((CheckBox) screen.findViewById(R.id.all)).isChecked());
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_list).getVisibility());

        FeedReaderLearnContract learned = new FeedReaderLearnContract(context);
        // All People words are marked learned straight in the table, without the list being
        // rebuilt.
        for (SubCategory group : Lists.getPeople()) {
            for (SubCategoryItem item : group.getItems()) learned.insert(item.getText());
        }
        Screens.click(screen.findViewById(R.id.notDone));
        // The not-learned filter then has no word left and shows the finished view instead of the
        // list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.finish_list).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        Screens.click(screen.findViewById(R.id.done));
        assertEquals(View.GONE, screen.findViewById(R.id.finish_list).getVisibility());
        int count = list().getAdapter().getItemCount();
        // Unchecking a word while the learned filter is on removes its row at once.
        Screens.click(in(1, R.id.image_check));
        assertEquals(count - 1, list().getAdapter().getItemCount());
    }

    /** Food 2 also holds words whose keys begin with "foods_2_" instead of "food_2_". */
    @Test
    public void learnedWordsOfEveryKeyInTheSetLeaveTheNotDoneList() {
        // A full star count for ANIMALS_READING is stored before the app starts, along with every
        // Food 2 word as learned.
        new FeedReaderStarsContract(context).insert("ANIMALS_READING", StarsController.totalStars);
        FeedReaderLearnContract learned = new FeedReaderLearnContract(context);
        for (SubCategory group : Lists.getFood2()) {
            for (SubCategoryItem item : group.getItems()) learned.insert(item.getText());
        }
        open(7, R.id.card2);
        assertEquals("Food 2", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        Screens.click(screen.findViewById(R.id.notDone));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.finish_list).getVisibility());
    }

    @Test
    public void tappingWordPlaysNormalSoundAndSlowButtonPlaysSlowSound() {
        openPeopleIn("en");
        Screens.click(in(1, R.id.text_group));
        // Tapping a word opens its buttons and shows the normal progress while the sound plays;
        // after a second the sound icon is back.
        assertTrue(shown(1, R.id.item_custom_buttons));
        assertTrue(shown(1, R.id.progressBarNormal));
        Screens.idleFor(1000);
        assertFalse(shown(1, R.id.progressBarNormal));
        assertTrue(shown(1, R.id.image_sound));

        // The slow button works the same way with its own progress bar.
        Screens.click(in(1, R.id.image_slug));
        assertTrue(shown(1, R.id.progressBarSlug));
        Screens.idleFor(1000);
        assertFalse(shown(1, R.id.progressBarSlug));
        assertTrue(shown(1, R.id.image_slug));
    }

    @Test
    public void playedWordLeavesNoMediaPlayerUnreleased() {
        openPeopleIn("en");
        keepPlayers();
        Screens.click(in(1, R.id.text_group));
        Screens.idleFor(1000);
        assertFalse(shown(1, R.id.progressBarNormal));
        // Every player created by the tap has reached END, which a media player reaches when
        // released.
        assertEquals(players.size(), playersIn(ShadowMediaPlayer.State.END));
    }

    @Test
    public void playAllPlaysWordsInTurnUntilStopped() {
        openPeopleIn("en");
        Screens.click(screen.findViewById(R.id.image_play));
        // Play all asks for audio focus and swaps the play icon for stop.
        assertNotNull(shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_stop).getVisibility());
        assertTrue(shown(1, R.id.progressBarNormal));
        // After 1.5 s the first word is done and row 2 is playing, so words play one after
        // another.
        Screens.idleFor(1500);
        assertFalse(shown(1, R.id.progressBarNormal));
        assertTrue(shown(2, R.id.progressBarNormal));

        Screens.click(screen.findViewById(R.id.image_stop));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_play).getVisibility());
        // After stop, three more seconds pass with row 2 no longer playing and row 3 never opened.
        Screens.idleFor(3000);
        assertFalse(shown(2, R.id.progressBarNormal));
        assertFalse(shown(3, R.id.item_custom_buttons));
    }

    /** With 2 s words, stop and play come in the 1 s gap after the first word. */
    @Test
    public void stopAndPlayAgainBetweenWordsPlaysOneWordAtATime() {
        openPeopleIn("en");
        // Every source reports a length of 2000 ms, so the first word ends within the 2.5 s idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        keepPlayers();
        Screens.click(screen.findViewById(R.id.image_play));
        Screens.idleFor(2500);
        Screens.click(screen.findViewById(R.id.image_stop));
        Screens.click(screen.findViewById(R.id.image_play));
        Screens.idleFor(1000);
        // Exactly one started player means the restart did not leave the stopped sequence playing
        // alongside it.
        assertEquals(1, playersIn(ShadowMediaPlayer.State.STARTED));
    }

    /** Opens the more options of row 1, which show once the word was tapped (played). */
    private void openOptions() {
        // The options button is shown only after the word has been played, hence the tap and the
        // wait.
        Screens.click(in(1, R.id.text_group));
        Screens.idleFor(1000);
        Screens.click(in(1, R.id.options));
    }

    @Test
    public void copyPutsPortugueseWordOnClipboardAndShowsSnackbar() {
        openPeopleIn("en");
        openOptions();
        Screens.click(in(1, R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the Portuguese word of row 1, and a snackbar shows the copied
        // message.
        assertEquals("menina", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(Screens.findText(screen, context.getString(R.string.copied)));
    }

    @Test
    public void reportSendsEmailWithWordAndTranslation() {
        openPeopleIn("en");
        openOptions();
        Screens.click(in(1, R.id.report));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.translation)).setChecked(true);
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent sent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send intent carries a mailto selector, and its text starts with the word and its
        // translation.
        assertEquals("mailto:", sent.getSelector().getData().toString());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Error: menina - girl") && text.contains(" + Wrong translation"));
    }

    @Test
    public void alphabetListShowsLettersPlaysTheirSoundsAndPlaysAll() {
        assertTrue(open(0, R.id.card1) instanceof StudyListsAlphaFragment);
        // Thirteen rows hold the letters two per row, the first row showing "A a" and "B b".
        assertEquals(13, list().getAdapter().getItemCount());
        assertEquals("A a", ((TextView) in(0, R.id.txt1)).getText().toString());
        assertEquals("B b", ((TextView) in(0, R.id.txt2)).getText().toString());

        // Tapping the second letter card of row 1 shows its progress for the length of the sound.
        Screens.click(in(1, R.id.card2));
        assertTrue(shown(1, R.id.progressBarNormal2));
        Screens.idleFor(1000);
        assertFalse(shown(1, R.id.progressBarNormal2));

        Screens.click(screen.findViewById(R.id.image_play));
        // Play all starts with the first letter of row 0 and a second later moves to its second
        // letter; stop clears that progress and brings back the play icon.
        assertTrue(shown(0, R.id.progressBarNormal1));
        Screens.idleFor(1000);
        assertTrue(shown(0, R.id.progressBarNormal2));
        Screens.click(screen.findViewById(R.id.image_stop));
        assertFalse(shown(0, R.id.progressBarNormal2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_play).getVisibility());
    }

    @Test
    public void playedLetterLeavesNoMediaPlayerUnreleased() {
        open(0, R.id.card1);
        // Counts only the players created by the letter tap below.
        keepPlayers();
        Screens.click(in(1, R.id.card2));
        Screens.idleFor(1000);
        assertEquals(players.size(), playersIn(ShadowMediaPlayer.State.END));
    }

    @Test
    public void alphabetPracticeOpensListeningOnlyChoice() {
        open(0, R.id.card1);
        Screens.click(screen.findViewById(R.id.practice));
        Fragment practice = menu.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        assertTrue(practice instanceof PracticeChoiceOnlyListeningFragment);
        // The practice button of the alphabet list opens the listening-only choice, titled with
        // the alphabet menu string.
        assertEquals(R.string.menu_alpha, practice.getArguments().getInt("titleId"));
    }
}
