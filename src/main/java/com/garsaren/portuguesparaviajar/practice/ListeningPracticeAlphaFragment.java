/*
 * Runs a listening quiz in which each round plays a letter's sound and offers four text choices:
 * one right answer and three distractors drawn from a shared pool. onResume sets up the views once
 * and calls repeat. repeat builds a round through setupOptions, setupAudio, setupStringButtons and
 * setupActionButtons in that order, since each reads the answer, options and items state that the
 * one before it left. A card click scores the choice, plays a right or wrong sound and shows the
 * next button, whose click calls repeat again. Missed answers are queued and asked again after the
 * regular rounds, and the quiz ends only when the count of right answers reaches total; then
 * statistics are saved and a finish screen opens.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ListeningPracticeAlphaFragment extends Fragment implements IOnBackPressed {
    /**
     * Pool of candidate answers. Each regular round removes its answer for good while its
     * distractors are put back, so the pool shrinks by one per regular round.
     */
    private List<String> items;
    private TextView opt1, opt2, opt3, opt4, textNext;
    /**
     * Holds the four choices of the round being built; setupOptions fills it with the answer first
     * and setupStringButtons empties it again.
     */
    private ArrayList<String> options = new ArrayList<>();
    private LinearLayout cardView1, cardView2, cardView3, cardView4, next;
    private String answer;
    /**
     * Queue of missed answers, taken from the front once index reaches total; a replayed answer
     * that is missed again goes back on the end.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    /**
     * Number of right picks so far; the quiz goes on while it is below total, so each miss costs
     * one extra round.
     */
    private int rights = 0;
    /**
     * isRight carries the result of the current pick from a card listener into setupOptionsColor,
     * which resets it; allRight stays true only if no pick in the whole quiz was wrong.
     */
    private boolean isRight = false, allRight = true;
    /**
     * index counts rounds started, and total is the number of right answers needed to finish.
     */
    private int total, index;
    private String dbString;
    private ProgressBar progressBar;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    /**
     * Read once when the fragment is constructed, so a later change to PreferencesController.lang
     * does not affect this instance; it prefixes the raw audio names built in setupAudio.
     */
    private String lang = PreferencesController.lang + "_";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_practice_listening_alpha, container, false);
    }

    public void onStart() {
        super.onStart();
        // If the interstitial flag is set when the fragment starts, the flag is cleared and the
        // fragment is popped from the back stack and removed. Since onCreate clears the flag, only
        // a flag set after creation triggers this.
        if(InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a pause keeps the quiz where it was.
        if(progressBar != null) return;
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The arguments are read on the first resume only, which builds items from the bundle.
            items = Lists.getOnlyItems((List) bundle.getSerializable("list"));
            dbString = bundle.getString("dbString");
        }

        opt1 = getView().findViewById(R.id.opt1);
        opt2 = getView().findViewById(R.id.opt2);
        opt3 = getView().findViewById(R.id.opt3);
        opt4 = getView().findViewById(R.id.opt4);
        next = getView().findViewById(R.id.cont);
        textNext = getView().findViewById(R.id.text_next);
        index = 0;
        rights = 0;
        // Each regular round removes one item and needs three more as distractors, so total is
        // items.size() - 4 below 14 items, leaving four items for the rounds after it; for example
        // 9 items give total 5, the pool falls to 4 after the fifth round, and later rounds still
        // find three distractors. With 14 or more items total is fixed at 10.
        if(items.size() >= 14) {
            total = 10;
        } else {
            total = items.size() - 4;
        }
        progressBar = getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(0);
        // The button disables itself before calling repeat so a second tap cannot build an extra
        // round, which would pull another answer out of items.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setEnabled(false);
                repeat();
            }
        });
        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The first round is built here; later rounds come from the next button.
        repeat();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared interstitial flag so onStart does not remove a newly created quiz.
        InterstitialManager.setOpen(false);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false on every call and has no other effect.
        return false;
    }

    /**
     * Builds the next round while rights is below total; otherwise the quiz is finished. index is
     * raised after the round is built, so setupOptions sees the number of rounds already started.
     */
    private void repeat() {
        if(rights < total) {
            next.setVisibility(View.INVISIBLE);
            setupOptions();
            setupAudio();
            setupStringButtons();
            setupActionButtons();
            index++;
        } else {
            // The achievements counter, kept in its own preferences file, is raised by one only
            // when the quiz had no wrong pick.
            if(allRight) {
                SharedPreferences sharedPreferences = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
                int counter = sharedPreferences.getInt(PreferencesController.achievements_activities, 0);
                sharedPreferences.edit()
                        .putInt(PreferencesController.achievements_activities, counter + 1)
                        .apply();
            }
            finishTest();
        }
    }

    /**
     * The right answer is copied into a final local so each listener compares against this round's
     * answer. Each listener marks its own text red on a miss and leaves the shared scoring and
     * feedback to setupOptionsColor.
     */
    private void setupActionButtons() {
        final String rightAnswer = answer;
        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opt1.getText().toString().equals(rightAnswer)) {
                    rights++;
                    isRight = true;
                } else {
                    opt1.setTextColor(getResources().getColor(R.color.colorRealRed));
                }
                setupOptionsColor(rightAnswer, opt1.getText().toString(), opt2.getText().toString(),opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opt2.getText().toString().equals(rightAnswer)) {
                    isRight = true;
                    rights++;
                } else {
                    opt2.setTextColor(getResources().getColor(R.color.colorRealRed));
                }
                setupOptionsColor(rightAnswer, opt1.getText().toString(), opt2.getText().toString(),opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opt3.getText().toString().equals(rightAnswer)) {
                    isRight = true;
                    rights++;
                } else {
                    opt3.setTextColor(getResources().getColor(R.color.colorRealRed));
                }
                setupOptionsColor(rightAnswer, opt1.getText().toString(), opt2.getText().toString(),opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(opt4.getText().toString().equals(rightAnswer)) {
                    isRight = true;
                    rights++;
                } else {
                    opt4.setTextColor(getResources().getColor(R.color.colorRealRed));
                }
                setupOptionsColor(rightAnswer, opt1.getText().toString(), opt2.getText().toString(),opt3.getText().toString(), opt4.getText().toString());
            }
        });
    }

    /**
     * Greens the first option whose text equals answer, updates progress and plays the right or
     * wrong raw sound. On a miss the round's answer field is queued in wrongs and allRight is
     * cleared. All four card listeners are removed so a round accepts only one pick, and the next
     * button is shown and enabled.
     */
    private void setupOptionsColor(String answer, String opt1Text, String opt2Text, String opt3Text, String opt4Text) {
        if(answer.equals(opt1Text)) {
            opt1.setTextColor(getResources().getColor(R.color.colorRealGreen));
        } else if(answer.equals(opt2Text)) {
            opt2.setTextColor(getResources().getColor(R.color.colorRealGreen));
        } else if(answer.equals(opt3Text)) {
            opt3.setTextColor(getResources().getColor(R.color.colorRealGreen));
        } else if(answer.equals(opt4Text)) {
            opt4.setTextColor(getResources().getColor(R.color.colorRealGreen));
        }
        // Progress tracks right answers, not rounds, so a miss leaves the bar where it was.
        progressBar.setProgress(rights);
        // Any letter sound still playing is released before the feedback sound starts on a new
        // player.
        releaseMediaPlayer();
        int resId;
        if(isRight) {
            resId = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
        } else {
            resId = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
            wrongs.add(this.answer); // asked again once the regular rounds are over
            textNext.setTextColor(getResources().getColor(R.color.colorRealRed));
            allRight = false;
        }
        mMediaPlayer = MediaPlayer.create(getContext(), resId);
        // MediaPlayer.create returns null when it cannot prepare the resource, for example when
        // getIdentifier found no raw file and returned 0.
        if(mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }
        isRight = false;
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);
        next.setVisibility(View.VISIBLE);
        next.setEnabled(true);
    }

    /**
     * Places the four choices from options into opt1 to opt4 in random order, removing each one so
     * options ends empty for the next round. Each choice that is not the answer is added back to
     * items, so distractors can appear again while the answer leaves the pool. Text colors are
     * then reset from the previous round's red and green.
     */
    private void setupStringButtons() {
        Random random = new Random();
        // options holds four entries here, so the random bounds run 4, 3, 2, 1.
        int pos = random.nextInt(options.size());
        opt1.setText(options.get(pos));
        if(!answer.equals(options.get(pos))) { // distractors go back into the pool
            items.add(options.get(pos));
        }
        options.remove(pos);
        pos = random.nextInt(options.size());
        opt2.setText(options.get(pos));
        if(!answer.equals(options.get(pos))) { // distractors go back into the pool
            items.add(options.get(pos));
        }
        options.remove(pos);
        pos = random.nextInt(options.size());
        opt3.setText(options.get(pos));
        if(!answer.equals(options.get(pos))) { // distractors go back into the pool
            items.add(options.get(pos));
        }
        options.remove(pos);
        pos = random.nextInt(options.size());
        opt4.setText(options.get(pos));
        if(!answer.equals(options.get(pos))) { // distractors go back into the pool
            items.add(options.get(pos));
        }
        options.remove(pos);
        opt1.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt2.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt3.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        opt4.setTextColor(getResources().getColor(R.color.colorLettersMenu));
    }

    /**
     * Puts the answer at index 0 of options, then adds three distractors removed from items;
     * setupStringButtons later returns those three to items. In replay rounds the answer comes
     * from wrongs instead, so items loses nothing for good.
     */
    private void setupOptions() {
        Random random = new Random();
        int pos;
        // index counts rounds already started, so with total 10 the eleventh round is the first
        // replay. Each regular round adds one to rights or to wrongs and each replay takes one
        // from wrongs and adds one back to either, so from here on rights plus wrongs.size()
        // equals total and wrongs is not empty while rights is below total.
        if(index >= total) { // replay a previously missed item
            answer = wrongs.remove(0);
            options.add(answer);
        } else {
            pos = random.nextInt(items.size());
            options.add(items.remove(pos));
            answer = options.get(0);
        }
        pos = random.nextInt(items.size());
        options.add(items.remove(pos));
        pos = random.nextInt(items.size());
        options.add(items.remove(pos));
        pos = random.nextInt(items.size());
        options.add(items.remove(pos));
    }

    /**
     * Builds the raw resource name from the lang prefix, "alpha_" and the answer's first letter in
     * lower case, then plays it at once. The play icon replays the same resource after asking for
     * transient audio focus; the first playback starts without that request.
     */
    private void setupAudio() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // answer must not be empty here, since substring(0, 1) throws on an empty string.
        String resName = lang + "alpha_" + answer.substring(0, 1).toLowerCase();
        final int resId = getResources().getIdentifier(resName, "raw", getContext().getPackageName());
        releaseMediaPlayer();
        mMediaPlayer = MediaPlayer.create(getContext(), resId);
        if(mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }
        ImageView playCircle = getView().findViewById(R.id.imageView);
        playCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseMediaPlayer();
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mMediaPlayer = MediaPlayer.create(getContext(), resId);
                    if(mMediaPlayer != null) {
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                    }
                }
            }
        });
    }

    /**
     * Releases each player when its sound ends, so mMediaPlayer is null between sounds.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer();
                }
            };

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
            // Focus is abandoned only when a player existed, so calling this with nothing playing
            // has no effect.
            if (mAudioManager != null) {
                // Regardless of whether or not we were granted audio focus, abandon it. This also
                // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            }
        }
    }

    /**
     * Reacts to two focus changes: a gain restarts a player that still exists, and a permanent
     * loss releases it; other changes are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // Focus regained, resume playback
                        if(mMediaPlayer != null) mMediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        // Permanent loss of audio focus
                        // Stop playback immediately
                        releaseMediaPlayer();
                    }
                }
            };

    /**
     * Raises the listening statistic by one; when the stored counter is 0 it is first seeded from
     * the database rate for the "_LISTENING" lesson type. Then FinishTestActivity opens with
     * dbString and star set to true.
     */
    private void finishTest() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int counter = sharedPreferences.getInt(PreferencesController.statistics_listening, 0);
        if(counter == 0) {
            FeedReaderStarsContract contract = new FeedReaderStarsContract(getContext());
            counter = contract.getRateByLessonType("_LISTENING");
        }
        sharedPreferences.edit()
                .putInt(PreferencesController.statistics_listening, counter + 1)
                .apply();
        Intent intent = new Intent(getActivity(), FinishTestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("dbString", dbString);
        bundle.putBoolean("star", true);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onStop() {
        // The player is released in onPause, onStop and onDestroy; releaseMediaPlayer does nothing
        // once the player is null, so the repeated calls are harmless.
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        releaseMediaPlayer();
        super.onPause();
    }
}
