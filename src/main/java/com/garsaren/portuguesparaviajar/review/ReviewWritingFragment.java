/*
 * Runs one spelling question of a review round: it shows a word prompt, scatters the letters of
 * the expected answer across up to fourteen letter cards, and checks each tap against the next
 * letter in order. The first onResume reads the shared round state (remaining items, missed words,
 * right count, question index) from the arguments. Then setupOptions picks the answer, setupWord
 * shows the prompt and setupActionButtons builds the cards. A completed word goes to
 * setupOptionsColor, which scores it and reveals Next. Next either opens the finish screen once
 * rights reaches total or hands the updated state to a randomly chosen next question fragment. A
 * single MediaPlayer field serves every sound and is released before each new one and on pause or
 * stop.
 */
package com.garsaren.portuguesparaviajar.review;

import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Random;

public class ReviewWritingFragment extends Fragment implements IOnBackPressed {

    private LinearLayout next;
    private TextView wordToCompleteTxt;
    private TextView textAnswer;
    private TextView textNext;
    /**
     * Spelling the player must build, looked up from the string resource named langSelected plus
     * answer; every letter comparison against it ignores case.
     */
    private String rightAnwser;
    /**
     * Resource key of the current word, taken from items or, after total questions, from wrongs;
     * it is the suffix of the prompt string, the answer string and the word's sound.
     */
    private String answer;

    /**
     * Prefix for the prompt string, read from shared preferences with PreferencesController.lang
     * as the default and an underscore appended.
     */
    private String langCell;
    /**
     * Words not yet asked, carried between question fragments; setupOptions removes each pick, so
     * a word is drawn from this list at most once.
     */
    private ArrayList<String> items;
    /**
     * Words answered wrong, replaced by the list from the arguments; after total questions they
     * are asked again, oldest first, since setupOptions removes entry 0.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    /**
     * Number of questions already passed through; Next increments it before handing on.
     */
    private int index;
    /**
     * Wrong taps on this question. Each question is a new fragment, so it starts at zero; the
     * first three misses only play a sound, the fourth marks the question wrong.
     */
    private int lettersWrongs = 0;

    private ProgressBar progressBar;
    /**
     * Words scored right across the round; shown on the progress bar and compared to total to end
     * the review.
     */
    private int rights = 0;
    /**
     * Turned false once the wrong-tap limit is passed; setupOptionsColor uses it to decide between
     * scoring the word and queueing it in wrongs.
     */
    private boolean isRight = true;
    /**
     * Progress bar maximum and the count of right words that ends the review; also the question
     * index after which words come from wrongs.
     */
    private int total = 12;

    /**
     * Built once when the fragment is constructed, so answer lookups use the language set at that
     * moment.
     */
    private String langSelected = PreferencesController.lang + "_";

    private AudioManager mAudioManager;
    private MediaPlayer mMediaPlayer;

    /**
     * Frees the player as soon as a plain sound ends.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer();
                }
            };
    /**
     * Chained after the word's own sound on a right answer: it frees that player, plays the right
     * sound and, once that player is created, reveals Next. onResume also calls it directly with
     * null, which the body never reads.
     */
    private MediaPlayer.OnCompletionListener mCompletionListenerRight =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer();
                    int keyRight = getResources().getIdentifier("right", "raw", getContext().getPackageName());
                    mMediaPlayer = MediaPlayer.create(getContext(), keyRight);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                        next.setEnabled(true);
                        next.setVisibility(View.VISIBLE);
                    }
                }
            };
    /**
     * Resumes the shared player on focus gain and frees it on permanent loss; any other focus
     * change is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // Audio focus regained: resume playback
                        if (mMediaPlayer != null)
                            mMediaPlayer.start();
                    } else if (focusChange ==
                            AudioManager.AUDIOFOCUS_LOSS) {
                        // Audio focus lost permanently: release the player
                        releaseMediaPlayer();
                    }
                }
            };

    /**
     * Only inflates; the views are looked up in onResume, where getView() already returns this
     * layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_main_practice_writing, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared at creation so only a flag set during this fragment's life makes onStart remove
        // it.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the flag was set after onCreate, this question is popped from the back stack and
        // removed instead of being shown.
        if (InterstitialManager.open){
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager()
                    .beginTransaction().remove(this).commit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from a pause keeps the question and its score; a right word whose sound the
        // pause cut off still goes on to Next.
        if (progressBar != null) {
            // progressBar is only assigned further down, so a non-null value means setup already
            // ran; returning early keeps a second resume from drawing a new word or reshuffling
            // the cards.
            if (isRight && textAnswer.getVisibility() == View.VISIBLE && next.getVisibility() != View.VISIBLE) mCompletionListenerRight.onCompletion(null);
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys match those written in nextTest, which is how the round state passes from one
            // question to the next.
            items = (ArrayList<String>) bundle.getSerializable("list");
            rights = bundle.getInt("rights");
            index = bundle.getInt("index");
            wrongs = (ArrayList<String>) bundle.getSerializable("wrongs");
        }

        langCell = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE)
                .getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        next = (LinearLayout) getView().findViewById(R.id.cont);
        textAnswer = (TextView) getView().findViewById(R.id.rightAnswer);
        textNext = (TextView) getView().findViewById(R.id.text_next);
        progressBar = (ProgressBar) getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(rights);
        // Each question starts as right until the wrong-tap limit is passed.
        isRight = true;

        LinearLayout closeButton = (LinearLayout) getView().findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the activity's back handling rather than removing this
                // fragment here.
                getActivity().onBackPressed();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap cannot increment index twice or commit two
                // transactions.
                next.setEnabled(false);
                releaseMediaPlayer();
                index++;
                // Checked after the word is scored, so the right answer that brings rights to
                // total ends the review instead of loading another question.
                if (rights == total){
                    finishReview();
                } else {
                    nextTest();
                }
            }
        });


        // Both stay hidden until the word is finished or the wrong-tap limit is passed.
        next.setVisibility(View.INVISIBLE);
        textAnswer.setVisibility(View.INVISIBLE);

        // setupOptions must run first: setupWord and setupActionButtons both read answer.
        setupOptions();
        setupWord();
        setupActionButtons();

    }

    /**
     * Hands the round to one of three question types, chosen uniformly, another writing question
     * included. The same items and wrongs lists go into the bundle with rights and the already
     * incremented index, and the replace is not added to the back stack.
     */
    private void nextTest() {

        Random ran = new Random();
        int testNumber = ran.nextInt(3);

        Fragment fragment = null;

        switch (testNumber) {
            case 0:
                fragment = new ReviewListeningFragment();
                break;
            case 1:
                fragment = new ReviewReadingFragment();
                break;
            case 2:
                fragment = new ReviewWritingFragment();
                break;

        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("list", items);
        bundle.putSerializable("wrongs", wrongs);
        bundle.putInt("rights", rights);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fragment_main, fragment);
        transaction.commit();
    }

    /**
     * Words of up to fourteen letters get one card per letter; longer words show length minus
     * fourteen letters prefilled and put the remaining fourteen on cards. Each card's click
     * compares its letter, ignoring case, with the next expected letter in word order.
     */
    private void setupActionButtons() {
        rightAnwser = getString(getResources().getIdentifier(langSelected + answer, "string", getContext().getPackageName()));
        wordToCompleteTxt = (TextView) getView().findViewById(R.id.wordToComplete);

        // All fourteen cards are hidden first so a shorter word leaves the unused ones gone.
        for (int i = 1; i <= 14; i++) {
            MaterialCardView button = (MaterialCardView) getView()
                    .findViewById(getResources().getIdentifier("button" + i, "id", getContext().getPackageName()));
            button.setVisibility(View.GONE);
        }

        if (rightAnwser.length() <= 14) {

            StringBuilder sb = new StringBuilder();
            String[] wordToBeCompleted = new String[rightAnwser.length()];
            for (int i = 0; i < rightAnwser.length(); i++) {
                wordToBeCompleted[i] = "_";
                // Blanks are an underscore plus a space, so a four-letter word starts as "_ _ _ _
                // ".
                sb.append(wordToBeCompleted[i] + " ");
            }
            wordToCompleteTxt.setText(sb.toString());

            ArrayList<String> letters = new ArrayList<>();
            for (int i = 0; i < rightAnwser.length(); i++) {
                letters.add(Character.toString(rightAnwser.charAt(i)));
            }

            ArrayList<String> currentWord = new ArrayList<>();

            // Each card takes a random remaining letter, so the cards hold exactly the word's
            // letters, repeats included, in shuffled order.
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

                        // currentWord.size() counts letters already placed, so it indexes the next
                        // expected letter; when a letter repeats, either card carrying it is
                        // accepted.
                        if (Character.toUpperCase(rightAnwser.charAt(currentWord.size()))
                                == Character.toUpperCase(button.getText().toString().charAt(0))) {
                            card.setEnabled(false);
                            card.setVisibility(View.INVISIBLE);
                            currentWord.add(button.getText().toString());
                            // Positions fill strictly left to right, so the just placed letter
                            // goes at the last placed index.
                            wordToBeCompleted[currentWord.size() - 1] = button.getText().toString();

                            sb.delete(0, sb.length());

                            for (int i = 0; i < wordToBeCompleted.length; i++) {
                                if (wordToBeCompleted[i].equals("_")) {
                                    sb.append(wordToBeCompleted[i] + " ");
                                } else {
                                    sb.append(wordToBeCompleted[i]);
                                }
                            }

                            // Only the first character is uppercased and the rest lowered; after
                            // tapping c in a four-letter word, "c_ _ _ " shows as "C_ _ _ ".
                            String sb2 = "" + sb.substring(0, 1).toUpperCase() + sb.substring(1).toLowerCase();
                            wordToCompleteTxt.setText(sb2);

                            // Scoring waits for the full word, even when the question was already
                            // marked wrong.
                            if (currentWord.size() == rightAnwser.length()) {
                                setupOptionsColor();
                            }

                        } else {
                            // lettersWrongs is shared by every card of the question: three misses
                            // only play the wrong sound, and from the fourth on the question is
                            // marked wrong and the answer is shown in red, though the player can
                            // still finish the word.
                            if ( lettersWrongs < 3) {
                                lettersWrongs++;

                                int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                mMediaPlayer = MediaPlayer.create(getContext(), wrong);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }

                            } else {
                                isRight = false;
                                int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                textAnswer.setVisibility(View.VISIBLE);
                                mMediaPlayer = MediaPlayer.create(getContext(), wrong);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }
                                textAnswer.setTextColor(getResources().getColor(R.color.colorRealRed));
                                textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
                            }
                        }
                    }
                });

            }

        } else {

            // Example: a seventeen-letter word gives qntShown 3, so three letters are prefilled
            // and exactly fourteen are left for the fourteen cards.
            int qntShown = rightAnwser.length() - 14;

            // These positions are the ones shown filled in from the start, not the blanks the
            // player must complete.
            ArrayList<Integer> shownPositions = new ArrayList<>();

            Random r = new Random();
            ArrayList<Integer> availableNumbers = new ArrayList<Integer>();
            for (int i = 0; i < rightAnwser.length(); i++) {
                availableNumbers.add(i);
            }

            // Each pick removes its position from the pool, so no position is chosen twice and the
            // list ends with exactly qntShown distinct entries.
            for (int i = 0; i < qntShown; i++) {
                int index = r.nextInt(availableNumbers.size());
                shownPositions.add(availableNumbers.get(index));
                availableNumbers.remove(index);
            }

            // Letters still to tap, in word order; the click checks index into this string, not
            // rightAnwser.
            String finalRightAnswerWithoutShowing = "";

            for (int i = 0; i < rightAnwser.length(); i++) {
                if (!shownPositions.contains(i)) {
                    finalRightAnswerWithoutShowing += rightAnwser.charAt(i);
                }
            }

            // Prefilled letters are shown without a space and blanks as underscore plus space, the
            // same format the click handler rebuilds.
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

            // letters holds exactly fourteen entries here, so each of the fourteen random picks
            // finds one.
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

                // The final copies refer to the same StringBuilder and array, so each click
                // updates the shared display state in place.
                final String finalRightAnswerWithoutShowing1 = finalRightAnswerWithoutShowing;


                final StringBuilder finalSb = sb;
                final String[] finalWordToBeCompleted = wordToBeCompleted;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Character character = Character.toUpperCase(button.getText().toString().charAt(0));

                        // The expected letter is the next unfilled one in word order, prefilled
                        // positions skipped.
                        if (Character.toUpperCase(finalRightAnswerWithoutShowing1.charAt(currentWord.size()))
                                == Character.toUpperCase(character)) {
                            card.setEnabled(false);
                            card.setVisibility(View.INVISIBLE);
                            currentWord.add(button.getText().toString());

                            //retorna o inicio da posicao relativa a letra certa
                            int startIndex = 0;
                            // Blanks fill in order, so every earlier blank is already set and the
                            // first blank with a matching letter is the expected position.
                            for (int i = 0; i < finalWordToBeCompleted.length; i++) {
                                if (shownPositions.contains(i)) {
                                    continue;
                                } else {
                                    if (Character.toUpperCase(rightAnwser.charAt(i)) == Character.toUpperCase(character)) {
                                        if (finalWordToBeCompleted[i].equals("_")) {
                                            startIndex = i;
                                            break;
                                        }
                                    }
                                }
                            }

                            finalWordToBeCompleted[startIndex] = button.getText().toString();

                            finalSb.delete(0, finalSb.length());

                            for (int i = 0; i < finalWordToBeCompleted.length; i++) {
                                if (finalWordToBeCompleted[i].equals("_")) {
                                    finalSb.append(finalWordToBeCompleted[i] + " ");
                                } else {
                                    finalSb.append(finalWordToBeCompleted[i]);
                                }
                            }

                            // Same recasing as the short-word branch: first character upper, rest
                            // lower.
                            String sb2 = "" + finalSb.substring(0, 1).toUpperCase() + finalSb.substring(1).toLowerCase();

                            wordToCompleteTxt.setText(sb2);

                            // Complete once all fourteen tapped letters are placed.
                            if (currentWord.size() == finalRightAnswerWithoutShowing1.length()) {
                                setupOptionsColor();
                            }

                        } else {
                            // Same wrong-tap limit as the short-word branch: three free misses,
                            // then the question is marked wrong.
                            if (lettersWrongs < 3) {
                                lettersWrongs++;

                                int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                mMediaPlayer = MediaPlayer.create(getContext(), wrong);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }

                            } else {
                                isRight = false;
                                int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                textAnswer.setVisibility(View.VISIBLE);
                                mMediaPlayer = MediaPlayer.create(getContext(), wrong);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }
                                textAnswer.setTextColor(getResources().getColor(R.color.colorRealRed));
                                textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * If the word was right, rights grows, the answer shows in green and the word's own sound
     * plays, then chains to the right sound before Next appears; when no player can be created for
     * the word's sound, Next appears at once. If wrong, the key goes to the end of wrongs and Next
     * turns red.
     */
    private void setupOptionsColor() {
        if (isRight) {
            rights++;
            textAnswer.setTextColor(getResources().getColor(R.color.colorRealGreen));
            textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
            textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);

            releaseMediaPlayer();
            textAnswer.setVisibility(View.VISIBLE);
            int keyID = getResources().getIdentifier(PreferencesController.lang + "_" + answer, "raw", getContext().getPackageName());

            mMediaPlayer = MediaPlayer.create(getContext(), keyID);

            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
            } else {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
            }
            textAnswer.setVisibility(View.VISIBLE);

        } else {
            wrongs.add(answer);

            textNext.setTextColor(getResources().getColor(R.color.colorRealRed));

            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);
        }
        // Runs in both branches so the bar always matches rights after scoring.
        progressBar.setProgress(rights);
    }

    /**
     * Crash reports get index, total and the remaining items before the pick. Before total
     * questions the answer is a random word removed from items; from then on it is the oldest
     * entry of wrongs.
     */
    private void setupOptions() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("key_index", index);
        crashlytics.setCustomKey("key_total", total);
        crashlytics.setCustomKey("key_items", items.toString());

        if (index >= total) {
            answer = wrongs.remove(0);
        } else {
            Random ran = new Random();
            int randomNumber = ran.nextInt(items.size());
            answer = items.remove(randomNumber);
        }
    }

    private void setupWord() {
        // The prompt uses the langCell prefix, while the answer uses langSelected, so the prompt
        // and the spelling can be in different languages.
        int res = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
        TextView word = (TextView) getView().findViewById(R.id.word);
        word.setText(getString(res));
    }

    private void finishReview() {
        // Opens the finish screen with a slide animation once the round reaches total right words.
        Intent mainInt = new Intent(getActivity(), FinishReviewActivity.class);
        startActivity(mainInt);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * A null player makes this a no-op, so it is called before each new sound and from several
     * lifecycle methods; it also gives up audio focus.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    @Override
    public void onStop() {
        // Stopping frees the sound in case onPause did not run first.
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Pausing frees the sound; onResume replays the right sound chain if this cut it off.
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
