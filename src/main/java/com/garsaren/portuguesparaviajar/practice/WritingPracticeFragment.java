/*
 * Runs a spelling practice in which each round shows a prompt word and the player rebuilds its
 * translation by tapping shuffled letter cards in order. onResume builds the state once, and
 * repeat starts each round. Letter taps lead to wrongLetter or, once the word is complete, to
 * setupOptionsColor, and the Next control calls repeat again. Wrong words are asked again until
 * total words are right, then finishTest opens FinishTestActivity. All sounds share mMediaPlayer,
 * so each one releases the previous player first.
 */
package com.garsaren.portuguesparaviajar.practice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.model.Lists;
import com.garsaren.portuguesparaviajar.model.SubCategory;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WritingPracticeFragment extends Fragment implements IOnBackPressed {
    /**
     * Categories from the arguments; setupList flattens them into items.
     */
    private List<SubCategory> list;

    private TextView textNext, textAnswer, wordToCompleteTxt;
    private LinearLayout next;
    private ProgressBar progressBar;

    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;

    /**
     * items holds the words not yet asked, each removed as it is drawn; wrongs queues words
     * finished wrong, oldest first, for extra rounds.
     */
    private ArrayList<String> items, wrongs = new ArrayList<>();
    private String answer, rightAnwser;
    /**
     * index counts rounds started, rights the words finished right, lettersWrongs the wrong taps
     * on the current word.
     */
    private int index, total, rights = 0, lettersWrongs = 0;
    /**
     * isRight turns false on a word's fourth wrong tap and is reset each round; allRight stays
     * false once any word is wrong, withholding the achievement.
     */
    private boolean isRight = true, allRight = true;
    private String dbString;
    /**
     * Prefix for the answer text and its audio; langCell, read in onResume, prefixes the prompt
     * and falls back to the same language.
     */
    private String langSelected = PreferencesController.lang + "_";
    private String langCell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_practice_writing, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears a flag left by an earlier finish screen so onStart doesn't close this new
        // practice at once.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // As in reading, the practice is built on the first resume only, and a right word whose
        // sound the pause cut off still goes on to Next.
        if (progressBar != null) {
            // The answer shows with isRight still true only after a word finished right, since a
            // fourth wrong tap clears isRight first. Next still hidden means the sound chain was
            // cut, so the listener is run directly to show Next; it ignores its argument.
            if (isRight && textAnswer.getVisibility() == View.VISIBLE && next.getVisibility() != View.VISIBLE) mCompletionListenerRight.onCompletion(null);
            return;
        }
        Bundle args = getArguments();

        if (args != null) {
            // The arguments must carry a serializable List of SubCategory under list and the
            // category key under dbString.
            list = (List<SubCategory>) args.getSerializable("list");
            dbString = args.getString("dbString");
        }

        next = (LinearLayout) getView().findViewById(R.id.cont);
        textNext = (TextView) getView().findViewById(R.id.text_next);
        textAnswer = (TextView) getView().findViewById(R.id.rightAnswer);

        SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);
        langCell = prefs.getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        setupList();
        index = 0;
        rights = 0;
        // Same round count as the reading practice.
        if (items.size() >= 14)
            this.total = 10;
        else
            this.total = items.size() - 4;

        progressBar = (ProgressBar) getView().findViewById(R.id.progress);
        // The bar runs from 0 to total and is moved to rights, so it counts right words, not
        // rounds.
        progressBar.setMax(total);
        progressBar.setProgress(0);

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabling Next stops a second tap from starting another round before repeat
                // hides it.
                releaseMediaPlayer();
                next.setEnabled(false);
                repeat();
            }
        });

        LinearLayout close = (LinearLayout) getView().findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back handling goes to the activity; this fragment's onBackPressed returns false.
                getActivity().onBackPressed();
            }
        });

        repeat();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is raised when a finish screen is closed; popping and removing this fragment
        // keeps the finished practice from showing again.
        if (InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Sets up a round while fewer than total words are right; words spelled wrong are asked
     * again after the regular rounds.
     */
    private void repeat() {
        // With total 10 and 2 words wrong in the first 10 rounds, rounds 11 and 12 ask those 2
        // again, and a word wrong once more is queued again.
        if (rights < total) {
            next.setVisibility(View.INVISIBLE);
            textAnswer.setVisibility(View.INVISIBLE);
            isRight = true;
            lettersWrongs = 0;
            setupOptions();
            setupWord();
            setupActionButtons();
            index++;
        } else {
            if (allRight) {
                // Only a practice with no word finished wrong adds one to the stored achievement
                // count.
                SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
                int n = prefs.getInt(PreferencesController.achievements_activities, 0);
                prefs.edit().putInt(PreferencesController.achievements_activities, n + 1).apply();
            }
            finishTest();
        }
    }

    private void setupActionButtons() {
        rightAnwser = getString(getResources().getIdentifier(langSelected + answer, "string", getContext().getPackageName()));
        wordToCompleteTxt = (TextView) getView().findViewById(R.id.wordToComplete);

        // All 14 cards are hidden first so cards from a longer earlier word don't remain; the
        // layout must hold button1 to button14 and txt1 to txt14.
        for (int i = 1; i <= 14; i++) {
            MaterialCardView button = (MaterialCardView) getView()
                    .findViewById(getResources().getIdentifier("button" + i, "id", getContext().getPackageName()));
            button.setVisibility(View.GONE);
        }

        // Words of up to 14 letters get one card per letter; longer words show some letters
        // already filled in so that exactly 14 remain for the 14 cards.
        if (rightAnwser.length() <= 14) {

            StringBuilder sb = new StringBuilder();
            String[] wordToBeCompleted = new String[rightAnwser.length()];
            for (int i = 0; i < rightAnwser.length(); i++) {
                wordToBeCompleted[i] = "_";
                sb.append(wordToBeCompleted[i] + " ");
            }
            wordToCompleteTxt.setText(sb.toString());

            ArrayList<String> letters = new ArrayList<>();
            for (int i = 0; i < rightAnwser.length(); i++) {
                letters.add(Character.toString(rightAnwser.charAt(i)));
            }

            ArrayList<String> currentWord = new ArrayList<>();

            // Each pass removes a random letter, so card i gets a distinct letter in shuffled
            // order; a 4-letter word fills cards 1 to 4 and the rest stay hidden.
            for (int i = 1; i <= rightAnwser.length(); i++) {

                Random ran = new Random();
                int randomNumber = ran.nextInt(letters.size());

                TextView button = (TextView) getView()
                        .findViewById(getResources().getIdentifier("txt" + i, "id", getContext().getPackageName()));
                MaterialCardView card = (MaterialCardView) getView()
                        .findViewById(getResources().getIdentifier("button" + i, "id", getContext().getPackageName()));
                button.setText(letters.remove(randomNumber));
                card.setEnabled(true);
                card.setVisibility(View.VISIBLE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tap is checked against the next letter to fill, at position
                        // currentWord.size(), ignoring case, so either card of a repeated letter
                        // fits.
                        if (Character.toUpperCase(rightAnwser.charAt(currentWord.size()))
                                == Character.toUpperCase(button.getText().toString().charAt(0))) {
                            card.setEnabled(false);
                            card.setVisibility(View.INVISIBLE);
                            currentWord.add(button.getText().toString());
                            wordToBeCompleted[currentWord.size() - 1] = button.getText().toString();

                            showWord(wordToBeCompleted);

                            if (currentWord.size() == rightAnwser.length()) {
                                setupOptionsColor();
                            }

                        } else {
                            wrongLetter();
                        }
                    }
                });

            }

        } else {

            // Number of letters shown pre-filled, leaving 14 blanks.
            int qntShown = rightAnwser.length() - 14;

            // For a 17-letter word qntShown is 3: three distinct positions are drawn and shown,
            // and the other 14 letters go on the 14 cards.
            ArrayList<Integer> shownPositions = new ArrayList<>();

            Random r = new Random();
            ArrayList<Integer> availableNumbers = new ArrayList<Integer>();
            for (int i = 0; i < rightAnwser.length(); i++) {
                availableNumbers.add(i);
            }

            for (int i = 0; i < qntShown; i++) {
                int index = r.nextInt(availableNumbers.size());
                shownPositions.add(availableNumbers.get(index));
                availableNumbers.remove(index);
            }

            // The letters at the blank positions, in word order.
            String finalRightAnswerWithoutShowing = "";

            for (int i = 0; i < rightAnwser.length(); i++) {
                if (!shownPositions.contains(i)) {
                    finalRightAnswerWithoutShowing += rightAnwser.charAt(i);
                }
            }

            String[] wordToBeCompleted = new String[rightAnwser.length()];
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < rightAnwser.length(); i++) {
                if (!shownPositions.contains(i)) {
                    wordToBeCompleted[i] = "_";
                    sb.append(wordToBeCompleted[i] + " ");
                } else {
                    wordToBeCompleted[i] = Character.toString(rightAnwser.charAt(i));
                    sb.append("" + wordToBeCompleted[i]);
                }
            }
            wordToCompleteTxt.setText(sb.toString());

            ArrayList<String> letters = new ArrayList<>();
            for (int i = 0; i < finalRightAnswerWithoutShowing.length(); i++) {
                letters.add(Character.toString(finalRightAnswerWithoutShowing.charAt(i)));
            }

            ArrayList<String> currentWord = new ArrayList<>();

            // finalRightAnswerWithoutShowing has exactly 14 letters here, so every card gets one
            // and letters ends empty.
            for (int i = 1; i <= 14; i++) {
                Random ran = new Random();
                int randomNumber = ran.nextInt(letters.size());

                final TextView button = (TextView) getView()
                        .findViewById(getResources().getIdentifier("txt" + i, "id", getContext().getPackageName()));
                button.setText(letters.remove(randomNumber));
                final MaterialCardView card = (MaterialCardView) getView()
                        .findViewById(getResources().getIdentifier("button" + i, "id", getContext().getPackageName()));
                card.setEnabled(true);
                card.setVisibility(View.VISIBLE);

                final String finalRightAnswerWithoutShowing1 = finalRightAnswerWithoutShowing;

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Character character = Character.toUpperCase(button.getText().toString().charAt(0));

                        // Blank letters must be tapped in word order, checked against the blank
                        // letter at position currentWord.size().
                        if (Character.toUpperCase(finalRightAnswerWithoutShowing1.charAt(currentWord.size()))
                                == Character.toUpperCase(character)) {
                            card.setEnabled(false);
                            card.setVisibility(View.INVISIBLE);
                            currentWord.add(button.getText().toString());

                            // The tapped letter goes into the first open blank holding that letter.
                            int startIndex = 0;
                            // As blanks fill in order, every earlier blank with this letter is
                            // already filled, so the search lands on the blank just checked.
                            for (int i = 0; i < wordToBeCompleted.length; i++) {
                                if (!shownPositions.contains(i)
                                        && Character.toUpperCase(rightAnwser.charAt(i)) == Character.toUpperCase(character)
                                        && wordToBeCompleted[i].equals("_")) {
                                    startIndex = i;
                                    break;
                                }
                            }

                            wordToBeCompleted[startIndex] = button.getText().toString();

                            showWord(wordToBeCompleted);

                            // Shown letters never count; the word is complete when all 14 blank
                            // letters are placed.
                            if (currentWord.size() == finalRightAnswerWithoutShowing1.length()) {
                                setupOptionsColor();
                            }

                        } else {
                            wrongLetter();
                        }
                    }
                });

            }
        }
    }

    /**
     * Shows the word with its blanks, first letter in upper case.
     */
    private void showWord(String[] wordToBeCompleted) {
        StringBuilder sb = new StringBuilder();
        for (String letter : wordToBeCompleted) {
            sb.append(letter.equals("_") ? "_ " : letter);
        }
        // For [b, _, _] the builder holds "b_ _ " and the text becomes "B_ _ "; every later letter
        // is lower-cased.
        wordToCompleteTxt.setText(sb.substring(0, 1).toUpperCase() + sb.substring(1).toLowerCase());
    }

    /**
     * The first three wrong letters only play the "wrong" sound. From the fourth on, the word
     * counts as wrong and the answer is shown, while the player can still finish it.
     */
    private void wrongLetter() {
        // At 3 the count stops, and this and every later wrong tap of the word clear isRight and
        // show the answer.
        if (lettersWrongs < 3) {
            lettersWrongs++;
        } else {
            isRight = false;
            textAnswer.setVisibility(View.VISIBLE);
            textAnswer.setTextColor(getResources().getColor(R.color.colorRealRed));
            textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
        }

        int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
        // The plain completion listener only releases the wrong sound.
        releaseMediaPlayer();
        mMediaPlayer = MediaPlayer.create(getContext(), wrong);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }
    }

    /**
     * Scores a completed word. A right word plays its audio and then the "right" sound before Next
     * appears; a wrong word is queued in wrongs to be asked again.
     */
    private void setupOptionsColor() {
        if (isRight) {
            rights++;
            textAnswer.setTextColor(getResources().getColor(R.color.colorRealGreen));
            textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
            textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
            textAnswer.setVisibility(View.VISIBLE);

            releaseMediaPlayer();
            // The word audio uses the same language prefix as the answer text.
            int id = getResources().getIdentifier(PreferencesController.lang + "_" + answer, "raw", getContext().getPackageName());

            mMediaPlayer = MediaPlayer.create(getContext(), id);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
            } else {
                // Without audio for the word, Next is shown at once instead of after the sound
                // chain.
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
            }
        } else {
            wrongs.add(answer);
            allRight = false;
            textNext.setTextColor(getResources().getColor(R.color.colorRealRed));

            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);
        }
        // A wrong word leaves the bar where it was.
        progressBar.setProgress(rights);
    }

    private void setupOptions() {
        // The custom keys record which category and round were running, for crash reports.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("key_category", dbString);
        crashlytics.setCustomKey("key_index", index);
        crashlytics.setCustomKey("key_total", total);
        crashlytics.setCustomKey("key_items", items.toString());

        // After the regular rounds, ask again the words answered wrongly
        if (index >= total) {
            // Past the regular rounds wrongs holds exactly total minus rights words, since each
            // round adds one to rights or to wrongs and each extra round takes one out, so it is
            // never empty here. E.g. total 10, rights 8 after 10 rounds: 2 queued.
            answer = wrongs.remove(0);
        } else {
            Random r = new Random();
            // Removing the drawn word keeps regular rounds from repeating; total never exceeds
            // items.size(), so items can't run out in them.
            answer = items.remove(r.nextInt(items.size()));
        }
    }

    private void setupWord() {
        int id = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
        TextView word = (TextView) getView().findViewById(R.id.word);
        // The prompt is the same word key read with the langCell prefix, so it shows in the stored
        // language.
        word.setText(getString(id));
    }

    private void finishTest() {
        SharedPreferences prefsStatistics = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int n = prefsStatistics.getInt(PreferencesController.statistics_writing, 0);
        // A stored count of zero is seeded from the stars database before it is incremented.
        if (n == 0) {
            FeedReaderStarsContract fbStars = new FeedReaderStarsContract(getContext());
            n = fbStars.getRateByLessonType("_WRITING");
        }
        prefsStatistics.edit().putInt(PreferencesController.statistics_writing, n + 1).apply();

        Intent intent = new Intent(getActivity(), FinishTestActivity.class);
        Bundle b = new Bundle();
        b.putString("dbString", dbString);
        b.putBoolean("star", true);
        intent.putExtras(b);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setupList() {
        items = Lists.getOnlyItems(list);
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the field keeps the focus listener from starting a released player.
            mMediaPlayer = null;
            if (mAudioManager != null)
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
        }
    };

    private MediaPlayer.OnCompletionListener mCompletionListenerRight = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
            // The right sound follows the word audio, and Next appears only once it starts.
            int id = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            mMediaPlayer = MediaPlayer.create(getContext(), id);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
            }
        }
    };

    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            // Regaining focus resumes the current sound; a permanent loss releases the player.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (mMediaPlayer != null)
                    mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releaseMediaPlayer();
            }
        }
    };

    @Override
    public void onStop() {
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Pausing cuts a sound short; onResume makes up for a cut word audio.
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves all back handling to the activity.
        return false;
    }
}
