/*
 * Runs a listening quiz in which each round plays the audio of one hidden word and shows four
 * written choices, and a round ends when one choice is tapped. On the first resume, onResume
 * builds the word pool from the passed SubCategory list and calls repeat(). For each round,
 * repeat() runs setupOptions, setupAudio, setupStringButtons and setupActionButtons in that order,
 * because each one reads the answer, options and items fields the one before it fills. A tap runs
 * setupOptionsColor, which scores the answer, reveals the translation, plays a right or wrong
 * sound and shows the next button, whose click calls repeat() again. Missed words are asked again
 * after the first total rounds, and the quiz ends only once total answers are right, updating
 * SharedPreferences counters and opening FinishTestActivity.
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
import android.widget.ImageView;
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

public class ListeningPracticeFragment extends Fragment implements IOnBackPressed {

    private LinearLayout next;
    private TextView textNext;
    private TextView opt1;
    private TextView opt2;
    private TextView opt3;
    private TextView opt4;
    private TextView translation;

    /**
     * Keys of the current round's four choices. setupOptions fills it with the answer first, and
     * setupStringButtons drains it to empty, which the next setupOptions relies on because it
     * reads the answer from index 0.
     */
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Answer keys the player missed, in order. Once index reaches total, setupOptions takes each
     * round's answer from the front, and a word missed again is appended once more.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    /**
     * Pool of keys not yet asked. An answer key leaves it for good, while the three wrong choices
     * are taken out for the round and put back by setupStringButtons, so each normal round shrinks
     * it by exactly one.
     */
    private ArrayList<String> items;
    private String answer;
    /**
     * Number of right answers needed to finish; rounds continue past this count for as long as
     * rights is lower.
     */
    private int total;
    private int rights = 0;
    /**
     * Set by a choice's click handler and then read and reset by setupOptionsColor within the same
     * tap.
     */
    private boolean isRight = false;
    /**
     * Stays true only if no answer in the whole session was wrong; repeat() checks it when the
     * quiz ends.
     */
    private boolean allRight = true;

    private LinearLayout cardView1;
    private LinearLayout cardView2;
    private LinearLayout cardView3;
    private LinearLayout cardView4;

    /**
     * Built once when the fragment object is created, so a later change to
     * PreferencesController.lang does not reach this quiz. The displayed words and the word audio
     * are resources named with this prefix followed by an item key.
     */
    private String lang = PreferencesController.lang + "_";

    //to populated the alphabet of each button
    private List<SubCategory> list;

    //verify the position of the index
    private int index;
    private ProgressBar progressBar;

    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;

    private String dbString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_practice_listening, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the shared open flag is found set here, it is cleared, and the fragment pops the
        // back stack and removes itself instead of showing again. Because onCreate clears the
        // flag, this only fires on a later start.
        if (InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Everything, including the round counters, is set up on the first resume only, so coming
        // back from a pause keeps the quiz where it was.
        if (progressBar != null) return;
        // The category key read here is only passed on to crash report keys and to
        // FinishTestActivity.
        Bundle args = getArguments();
        if (args != null) {
            list = (List<SubCategory>) args.getSerializable("list");
            dbString = args.getString("dbString");
        }

        opt1 = getView().findViewById(R.id.opt1);
        opt2 = getView().findViewById(R.id.opt2);
        opt3 = getView().findViewById(R.id.opt3);
        opt4 = getView().findViewById(R.id.opt4);

        next = getView().findViewById(R.id.cont);
        textNext = getView().findViewById(R.id.text_next);
        translation = getView().findViewById(R.id.translation);

        setupList();

        index = 0;
        rights = 0;
        // At most ten right answers are needed, and smaller pools keep four keys in reserve. Each
        // normal round permanently removes its answer from items and needs three more keys as
        // wrong choices, so 9 items give a total of 5 and leave 4 items after five rounds, while
        // 20 items give a total of 10. With 4 or fewer items, total is 0 or below, and the first
        // repeat() finishes at once.
        if(items.size() >= 14) {
            total = 10;
        } else {
            total = items.size() - 4;
        }

        // Assigning progressBar marks setup as done for the first-resume guard above.
        progressBar = getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(0);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so that a second tap cannot start two rounds; setupOptionsColor
                // enables it again after the next answer.
                next.setEnabled(false);
                repeat();
            }
        });

        getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        repeat();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InterstitialManager.setOpen(false);
    }

    private void repeat() {

        // A round is played while right answers fall short of total, so every wrong answer adds
        // one more round. For example, with a total of 10 and two misses, the quiz lasts twelve
        // rounds if both retries are answered right.
        if(rights < total) {

            next.setVisibility(View.INVISIBLE);
            translation.setVisibility(View.INVISIBLE);

            setupOptions();
            setupAudio();
            setupStringButtons();
            setupActionButtons();

            // index counts the rounds started; setupOptions compares it with total to switch over
            // to missed words.
            index++;

        } else {

            // The achievement counter grows by one only for a session with no wrong answer at all.
            if(allRight) {
                SharedPreferences preferences = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
                int num = preferences.getInt(PreferencesController.achievements_activities, 0);
                preferences.edit().putInt(PreferencesController.achievements_activities, ++num).apply();
            }

            finishTest();
        }
    }

    private void setupActionButtons() {

        // The correct choice is found by its displayed text, looked up from the answer key,
        // because the option views hold only text.
        int rightId = getResources().getIdentifier(lang + answer, "string", getContext().getPackageName());
        final String rightAnwser = getString(rightId);

        // Listeners are set again every round because setupOptionsColor clears them after a tap,
        // which allows only one scored answer per round.
        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);

        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opt1.getText().toString().equals(rightAnwser)) {
                    rights++;
                    isRight = true;
                } else {
                    // A wrong pick turns only the tapped option red; setupOptionsColor then marks
                    // the correct option green.
                    opt1.setTextColor(getResources().getColor(R.color.colorRealRed));
                }

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });

        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opt2.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt2.setTextColor(getResources().getColor(R.color.colorRealRed));
                }

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });

        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opt3.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt3.setTextColor(getResources().getColor(R.color.colorRealRed));
                }

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });

        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opt4.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt4.setTextColor(getResources().getColor(R.color.colorRealRed));
                }

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });
    }

    private void setupOptionsColor(String rightAnser, String option1, String option2, String option3, String option4) {

        // Only the first option whose text matches is marked green, since the else-if chain stops
        // at the first match.
        if(rightAnser.equals(option1)) {
            opt1.setTextColor(getResources().getColor(R.color.colorRealGreen));
        } else if(rightAnser.equals(option2)) {
            opt2.setTextColor(getResources().getColor(R.color.colorRealGreen));
        } else if(rightAnser.equals(option3)) {
            opt3.setTextColor(getResources().getColor(R.color.colorRealGreen));
        } else if(rightAnser.equals(option4)) {
            opt4.setTextColor(getResources().getColor(R.color.colorRealGreen));
        }

        // The bar tracks right answers rather than rounds, matching the end condition in repeat().
        progressBar.setProgress(rights);

        // The translation uses the language saved under lang_cel, falling back to
        // PreferencesController.lang, so it can differ from the quiz language held in lang.
        SharedPreferences preferences = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);
        String language = preferences.getString(PreferencesController.lang_cel, PreferencesController.lang);
        String lang_trans = language + "_";
        int translation_id = getResources().getIdentifier(lang_trans + answer, "string", getContext().getPackageName());
        String translation_string = getString(translation_id);
        translation.setText(getString(R.string.translation) + ": " + translation_string);

        // Releasing here stops the word audio if it is still playing before the feedback sound
        // starts.
        releaseMediaPlayer();

        int soundId;

        if(isRight) {
            soundId = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
        } else {
            soundId = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
            // The missed key is queued for a retry. Whenever index has reached total, wrongs holds
            // exactly total minus rights keys, so setupOptions never finds it empty in that case;
            // for example, with a total of 10, index 11 and rights 8, two keys remain.
            wrongs.add(answer);
            textNext.setTextColor(getResources().getColor(R.color.colorRealRed));

            allRight = false;
        }

        translation.setVisibility(View.VISIBLE);

        mMediaPlayer = MediaPlayer.create(getContext(), soundId);

        // Start the audio file
        if(mMediaPlayer != null){

            mMediaPlayer.start();

            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }

        // Reset so that the next round starts unscored.
        isRight = false;

        // With the listeners cleared, further taps do nothing until setupActionButtons sets them
        // for the next round.
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);

        next.setVisibility(View.VISIBLE);
        next.setEnabled(true);
    }

    /**
     * Places the four option keys in random order on opt1 to opt4, looking up each word as a
     * string resource named with the lang prefix. Every key except the answer goes back into
     * items, and each pick is removed from options, so options ends the method empty.
     */
    private void setupStringButtons() {

        Random ran = new Random();
        int randomNumber = 0;
        int stringId;
        String word;

        randomNumber = ran.nextInt(options.size());
        stringId = getResources().getIdentifier(lang + options.get(randomNumber), "string", getContext().getPackageName());
        word = getString(stringId);
        opt1.setText(word);
        if (!answer.equals(options.get(randomNumber))) {
            items.add(options.get(randomNumber));
        }
        options.remove(randomNumber);

        randomNumber = ran.nextInt(options.size());
        stringId = getResources().getIdentifier(lang +options.get(randomNumber), "string", getContext().getPackageName());
        word = getString(stringId);
        opt2.setText(word);
        if (!answer.equals(options.get(randomNumber))) {
            items.add(options.get(randomNumber));
        }
        options.remove(randomNumber);

        randomNumber = ran.nextInt(options.size());
        stringId = getResources().getIdentifier(lang + options.get(randomNumber), "string", getContext().getPackageName());
        word = getString(stringId);
        opt3.setText(word);
        if (!answer.equals(options.get(randomNumber))) {
            items.add(options.get(randomNumber));
        }
        options.remove(randomNumber);

        randomNumber = ran.nextInt(options.size());
        stringId = getResources().getIdentifier(lang + options.get(randomNumber), "string", getContext().getPackageName());
        word = getString(stringId);
        opt4.setText(word);
        if (!answer.equals(options.get(randomNumber))) {
            items.add(options.get(randomNumber));
        }
        options.remove(randomNumber);

        // Clears the red and green marks left over from the previous round.
        opt1.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt2.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt3.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt4.setTextColor(getResources().getColor(R.color.colorLettersMenu));
    }

    /**
     * Picks this round's answer and three wrong choices. In the first total rounds the answer is a
     * random key removed from items; after that it is the oldest missed key. In both cases the
     * answer is added first, so options.get(0) is always the answer.
     */
    private void setupOptions() {

        Random ran = new Random();
        int randomNumber = 0;

        // Records the current category, round, target and pool in crash reports to help trace a
        // failure inside a round.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("key_category", dbString);
        crashlytics.setCustomKey("key_index", index);
        crashlytics.setCustomKey("key_total", total);
        crashlytics.setCustomKey("key_items", items.toString());

        if(index >= total) {
            answer = wrongs.remove(0);
            options.add(answer);
        } else {
            randomNumber = ran.nextInt(items.size());
            options.add(items.remove(randomNumber));

            answer = options.get(0);
        }

        // The three wrong choices come from items. Under the total rule in onResume, at least four
        // keys remain there in every round, including the retry rounds, which remove no answer
        // from items.
        randomNumber = ran.nextInt(items.size());
        options.add(items.remove(randomNumber));

        randomNumber = ran.nextInt(items.size());
        options.add(items.remove(randomNumber));

        randomNumber = ran.nextInt(items.size());
        options.add(items.remove(randomNumber));

    }

    /**
     * Plays the answer's word audio as soon as the round starts and makes the image replay it. The
     * resource id is fixed for the round, so the replay listener set here plays this round's word
     * until the next round replaces the listener.
     */
    private void setupAudio () {

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        final int audio = getResources().getIdentifier(lang + answer, "raw", getContext().getPackageName());

        releaseMediaPlayer();

        mMediaPlayer = MediaPlayer.create(getContext(), audio);

        // Start the audio file
        if(mMediaPlayer != null){

            mMediaPlayer.start();

            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }

        ((ImageView) getView().findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                releaseMediaPlayer();

                // A replay starts only if transient audio focus is granted; the automatic playback
                // above does not request focus.
                int result =  mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    mMediaPlayer = MediaPlayer.create(getContext(), audio);

                    // Start the audio file
                    if(mMediaPlayer != null){

                        mMediaPlayer.start();

                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                    }
                }
            }
        });
    }

    /**
     * Clean up the media player by releasing its resources.
     */
    public void releaseMediaPlayer() {
        // If the media player is not null, then it may be currently playing a sound.
        if (mMediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            mMediaPlayer.release();

            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            mMediaPlayer = null;

            // Regardless of whether or not we were granted audio focus, abandon it. This also
            // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
            if(mAudioManager != null)
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    /**
     * Each player is released as soon as its sound ends, which also abandons audio focus.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Now that the sound file has finished playing, release the media player resources.
            releaseMediaPlayer();
        }
    };

    /**
     * Resumes the current player when focus is regained and releases it on a permanent loss; every
     * other focus change is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            // The AUDIOFOCUS_GAIN case means we have regained focus and can
            // resume playback.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN){
                if(mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // The AUDIOFOCUS_LOSS case means we've lost audio focus and
                // Stop playback and clean up resources
                releaseMediaPlayer();
            }
        }
    };

    /**
     * Adds one to the listening statistics counter. A stored 0 is replaced by the rate
     * FeedReaderStarsContract gives for listening lessons before the increment, so a rate of 2 is
     * saved as 3. The method then opens FinishTestActivity with the category key and star set to
     * true.
     */
    private void finishTest () {

        SharedPreferences preferences = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int rate = preferences.getInt(PreferencesController.statistics_listening, 0);
        if(rate == 0) {
            FeedReaderStarsContract readerStars = new FeedReaderStarsContract(getContext());
            rate = readerStars.getRateByLessonType("_LISTENING");
        }
        preferences.edit().putInt(PreferencesController.statistics_listening, ++rate).apply();

        Intent intent = new Intent(getActivity(),FinishTestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("dbString", dbString);
        bundle.putBoolean("star", true);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    private void setupList() {
        // Later rounds remove keys from this returned list and add them back to it.
        items = Lists.getOnlyItems(list);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStop() {
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onDestroy(){
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Releasing the player on pause, stop and destroy keeps sound from playing once the quiz
        // leaves the screen.
        releaseMediaPlayer();
        super.onPause();
    }
}
