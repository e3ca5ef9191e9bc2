/*
 * Runs a four-choice reading quiz: a word is shown, the player picks its match, and a
 * pronunciation or a wrong sound plays after the pick. onResume builds the state once, then repeat
 * drives the rounds: setupOptions draws the answer and three distractors from the item pool,
 * setupWord and setupStringButtons fill the screen, and setupActionButtons arms the cards for a
 * single pick that setupOptionsColor handles. Missed words queue in wrongs and are asked again
 * after the regular rounds until rights reaches total, then finishTest updates statistics and
 * opens FinishTestActivity. One shared MediaPlayer field holds the current sound and is released
 * before each new one is created and on pause or stop.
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReadingPracticeFragment extends Fragment implements IOnBackPressed {
    private List<SubCategory> list;

    private TextView opt1, opt2, opt3, opt4, textNext;
    private LinearLayout next;
    private LinearLayout cardView1;
    private LinearLayout cardView2;
    private LinearLayout cardView3;
    private LinearLayout cardView4;
    private ProgressBar progressBar;

    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;

    /**
     * items is the pool of keys still available as answers or distractors, filled by setupList;
     * options holds the four keys of the round being built and is empty between rounds; wrongs
     * queues missed answers in the order they were missed.
     */
    private ArrayList<String> items, options = new ArrayList<>(), wrongs = new ArrayList<>();
    private String answer;
    /**
     * index counts rounds shown so far and switches setupOptions to retry rounds once it reaches
     * total; rights counts correct picks and drives both the progress bar and the end condition.
     */
    private int index, total, rights = 0;
    /**
     * isRight is set by a card click and read and cleared by setupOptionsColor within the same
     * click; allRight drops to false on the first miss and decides whether finishing counts as an
     * achievement.
     */
    private boolean isRight = false, allRight = true;
    private String dbString;
    /**
     * Read when the fragment is constructed, so the options use the prefix of that moment, while
     * langCell, the prompt's prefix, is read from preferences in onResume.
     */
    private String langSelected = PreferencesController.lang + "_";
    private String langCell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_practice_reading, container, false);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Everything is built here, on the first resume only, so coming back from a pause keeps the
        // quiz where it was. A right answer whose sound the pause cut off still goes on to Next.
        if (progressBar != null) {
            if (next.getVisibility() != View.VISIBLE && !cardView1.hasOnClickListeners()) mCompletionListenerRight.onCompletion(null);
            return;
        }
        Bundle args = getArguments();

        if (args != null) {
            list = (List<SubCategory>) args.getSerializable("list");
            dbString = args.getString("dbString");
        }

        opt1 = (TextView) getView().findViewById(R.id.opt1);
        opt2 = (TextView) getView().findViewById(R.id.opt2);
        opt3 = (TextView) getView().findViewById(R.id.opt3);
        opt4 = (TextView) getView().findViewById(R.id.opt4);

        next = (LinearLayout) getView().findViewById(R.id.cont);
        textNext = (TextView) getView().findViewById(R.id.text_next);

        SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);
        // The prompt's prefix comes from the lang_cel preference and falls back to
        // PreferencesController.lang, so without that preference prompt and options share one
        // prefix.
        langCell = prefs.getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        setupList();
        index = 0;
        rights = 0;
        // Each regular round takes four keys from items and returns the three distractors, so the
        // pool shrinks by one per round and every round needs enough keys left. With 14 or more
        // keys, 10 rounds leave at least 4; with fewer, size minus 4 leaves exactly 4, e.g. 9 keys
        // give 5 rounds and end with 4 in the pool.
        if (items.size() >= 14)
            this.total = 10;
        else
            this.total = items.size() - 4;

        progressBar = (ProgressBar) getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(0);

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                releaseMediaPlayer();
                // Disabling Next until the next pick stops a double tap from running repeat twice
                // for one round; setupOptionsColor enables it again.
                next.setEnabled(false);
                repeat();
            }
        });

        LinearLayout close = (LinearLayout) getView().findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        repeat();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // When the InterstitialManager.open flag is set on start, it is cleared and this fragment
        // leaves the back stack and is removed; onCreate clears the same flag so a new quiz starts
        // with it false.
        if (InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    private void repeat() {
        // Play continues until rights reaches total rather than for a fixed number of rounds, so
        // each miss adds a retry round. Example: total 10 with 2 misses in the first 10 rounds
        // leaves rights at 8, and rounds 11 and 12 ask the two missed words again; missing one of
        // them again queues it once more.
        if (rights < total) {
            next.setVisibility(View.INVISIBLE);
            setupOptions();
            setupWord();
            setupStringButtons();
            setupActionButtons();
            index++;
        } else {
            // Only a quiz with no miss at all, retries included, adds one to the achievements
            // counter.
            if (allRight) {
                SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
                int n = prefs.getInt(PreferencesController.achievements_activities, 0);
                prefs.edit().putInt(PreferencesController.achievements_activities, n + 1).apply();
            }
            finishTest();
        }
    }

    private void setupActionButtons() {
        // The answer is compared as displayed text, the string resource named by langSelected plus
        // the answer key, because the cards hold only text, not keys.
        final String rightAnwser = getString(getResources().getIdentifier(langSelected + answer, "string", getContext().getPackageName()));

        cardView1 = (LinearLayout) getView().findViewById(R.id.layout_1);
        cardView2 = (LinearLayout) getView().findViewById(R.id.layout_2);
        cardView3 = (LinearLayout) getView().findViewById(R.id.layout_3);
        cardView4 = (LinearLayout) getView().findViewById(R.id.layout_4);

        // Each card adds to rights only when its text matches; setupOptionsColor then removes all
        // four listeners, so a round takes exactly one pick.
        cardView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (opt1.getText().toString().equals(rightAnwser)) {
                    rights++;
                    isRight = true;
                } else {
                    opt1.setTextColor(getResources().getColor(R.color.colorRealRed));
                }

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (opt2.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt2.setTextColor(getResources().getColor(R.color.colorRealRed));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (opt3.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt3.setTextColor(getResources().getColor(R.color.colorRealRed));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (opt4.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt4.setTextColor(getResources().getColor(R.color.colorRealRed));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });
    }

    /**
     * Colours green the first option whose text equals right, whichever card was picked, so after
     * a miss the player sees both the red pick and the green answer.
     */
    private void setupOptionsColor(String right, String op1, String op2, String op3, String op4) {
        if (right.equals(op1))
            opt1.setTextColor(getResources().getColor(R.color.colorRealGreen));
        else if (right.equals(op2))
            opt2.setTextColor(getResources().getColor(R.color.colorRealGreen));
        else if (right.equals(op3))
            opt3.setTextColor(getResources().getColor(R.color.colorRealGreen));
        else if (right.equals(op4))
            opt4.setTextColor(getResources().getColor(R.color.colorRealGreen));

        // Progress follows correct answers, not rounds, so a miss leaves the bar where it was.
        progressBar.setProgress(rights);

        releaseMediaPlayer();
        // Removing the listeners ends input for the round; onResume relies on cardView1 having
        // none to tell that a pick was already made.
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);

        if (isRight) {
            isRight = false;
            // A right pick plays the answer's pronunciation from the raw resource named by
            // PreferencesController.lang plus the key, and mCompletionListenerRight then plays the
            // right sound and shows Next. If no player can be created, Next is shown at once in
            // green.
            int id = getResources().getIdentifier(PreferencesController.lang + "_" + answer, "raw", getContext().getPackageName());

            mMediaPlayer = MediaPlayer.create(getContext(), id);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();

                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);

            } else {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
            }
        } else {
            isRight = false;
            int id = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
            // The missed key joins wrongs so a retry round asks it again; Next appears without
            // waiting for the wrong sound to end.
            wrongs.add(answer);
            textNext.setTextColor(getResources().getColor(R.color.colorRealRed));
            allRight = false;

            mMediaPlayer = MediaPlayer.create(getContext(), id);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
            }
            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);
        }
    }


    private void setupStringButtons() {

        // Each of the four picks removes a random key from options, so the cards get the round's
        // keys in shuffled order and options ends empty for the next setupOptions. Keys other than
        // the answer go back to items for later rounds; the answer does not, so it is not drawn
        // from the pool again.
        Random r = new Random();
        int random = r.nextInt(options.size());
        String w1 = getString(getResources().getIdentifier(langSelected + options.get(random), "string", getContext().getPackageName()));
        opt1.setText(w1);
        if (!answer.equals(options.get(random)))
            items.add(options.get(random));

        options.remove(random);


        random = r.nextInt(options.size());
        w1 = getString(getResources().getIdentifier(langSelected + options.get(random), "string", getContext().getPackageName()));
        opt2.setText(w1);
        if (!answer.equals(options.get(random)))
            items.add(options.get(random));

        options.remove(random);

        random = r.nextInt(options.size());
        w1 = getString(getResources().getIdentifier(langSelected + options.get(random), "string", getContext().getPackageName()));
        opt3.setText(w1);
        if (!answer.equals(options.get(random)))
            items.add(options.get(random));

        options.remove(random);

        random = r.nextInt(options.size());
        w1 = getString(getResources().getIdentifier(langSelected + options.get(random), "string", getContext().getPackageName()));
        opt4.setText(w1);
        if (!answer.equals(options.get(random)))
            items.add(options.get(random));

        options.remove(random);

        // Resets the red or green left on the cards by the previous round's pick.
        opt1.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt2.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt3.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt4.setTextColor(getResources().getColor(R.color.colorLettersMenu));
    }

    private void setupOptions() {

        Random r = new Random();

        // These keys attach the quiz state of each round to any crash report: category, round
        // index, total and the current pool.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("key_category", dbString);
        crashlytics.setCustomKey("key_index", index);
        crashlytics.setCustomKey("key_total", total);
        crashlytics.setCustomKey("key_items", items.toString());

        int random;
        // After the regular rounds, ask again the words answered wrongly
        if (index >= total) {
            // Retry rounds take the oldest miss. wrongs is not empty here while rights is below
            // total: once the regular rounds end, rights plus wrongs.size() equals total, and each
            // retry round either moves its key into rights or puts it back in wrongs, keeping that
            // sum.
            answer = wrongs.remove(0);
            options.add(answer);
        } else {
            random = r.nextInt(items.size());
            options.add(items.remove(random));
            // options is empty at the start of every round, so get(0) is the key just drawn.
            answer = options.get(0);
        }

        // The three distractors come from items, which must still hold at least three keys; the
        // choice of total in onResume leaves enough in both regular and retry rounds.
        random = r.nextInt(items.size());
        options.add(items.remove(random));
        random = r.nextInt(items.size());
        options.add(items.remove(random));
        random = r.nextInt(items.size());
        options.add(items.remove(random));

    }

    private void setupWord() {
        // The prompt uses the langCell prefix while the options use langSelected, so the word is
        // shown in one language and matched in another when the two differ.
        int id = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
        TextView word = (TextView) getView().findViewById(R.id.word);
        word.setText(getString(id));
    }

    private void finishTest() {
        SharedPreferences prefsStatistics = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int n = prefsStatistics.getInt(PreferencesController.statistics_reading, 0);
        // A zero counter is first replaced by the value getRateByLessonType returns for
        // "_READING", and the increment is applied on top of that.
        if (n == 0) {
            FeedReaderStarsContract fbStars = new FeedReaderStarsContract(getContext());
            n = fbStars.getRateByLessonType("_READING");
        }
        prefsStatistics.edit().putInt(PreferencesController.statistics_reading, n + 1).apply();

        Intent intent = new Intent(getActivity(), FinishTestActivity.class);
        Bundle b = new Bundle();
        b.putString("dbString", dbString);
        // FinishTestActivity receives the category in dbString and star set to true.
        b.putBoolean("star", true);
        intent.putExtras(b);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setupList() {
        items = Lists.getOnlyItems(list);
    }

    /**
     * Setting the field to null makes repeated calls do nothing and lets the focus listener and
     * other callers test for a live player.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            if (mAudioManager != null)
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    /**
     * Ends the wrong sound, and the right sound that follows a pronunciation, by only freeing the
     * player.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
        }
    };

    /**
     * Chained after the pronunciation: swaps in the right sound and then shows Next in green.
     * onResume also calls it with null when a pause cut the pronunciation short, which works
     * because mp is never read.
     */
    private MediaPlayer.OnCompletionListener mCompletionListenerRight = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
            int id = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            mMediaPlayer = MediaPlayer.create(getContext(), id);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
            }
        }
    };

    /**
     * On regained focus the current sound resumes; on a lasting loss it is released.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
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
        // Releasing here stops a sound mid-play when the fragment pauses; onResume later completes
        // a right answer whose pronunciation was cut off.
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press, leaving the handling to whatever calls
        // IOnBackPressed.
        return false;
    }
}
