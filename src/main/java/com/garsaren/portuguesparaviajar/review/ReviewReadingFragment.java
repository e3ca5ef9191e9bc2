/*
 * Runs one multiple-choice reading question of a review session: it shows a word, offers four
 * choices, scores the tap, plays sounds, then passes the session state to a randomly chosen next
 * question fragment or ends the review. onResume builds the question once from the arguments (word
 * pool, score, question index, missed words), calling setupOptions before the methods that read
 * options and answer. A tap goes to setupOptionsColor, which removes the choice listeners, updates
 * progress and starts audio whose completion listeners reveal Next. Next advances index and either
 * opens FinishReviewActivity or replaces this fragment; the MediaPlayer is released on pause,
 * stop, completion and focus loss.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Random;

public class ReviewReadingFragment extends Fragment implements IOnBackPressed {

  /**
   * Pool of word names still to be asked, handed on through the arguments; setupOptions takes four
   * out and setupStringButtons puts the three distractors back.
   */
  private ArrayList<String> items;
  /**
   * Name of the word being asked; string and raw resource names are built from a prefix plus this
   * name.
   */
  private String answer;
  /**
   * Four candidate names drawn by setupOptions; setupStringButtons empties it again while filling
   * opt1 to opt4.
   */
  private ArrayList<String> options = new ArrayList<>();
  /**
   * Names answered wrongly; once index reaches total the next answer is removed from the front,
   * and a miss appends the name again so it returns later.
   */
  private ArrayList<String> wrongs = new ArrayList<>();
  /**
   * Right answers so far; drives the progress bar and ends the review when it equals total.
   */
  private int rights = 0;
  private boolean isRight = false;
  /**
   * Right answers needed to finish, and also how many questions draw their answer from items
   * before wrongs is used.
   */
  private int total = 12;
  /**
   * Prefix for the choice texts, set when the fragment object is created:
   * PreferencesController.lang followed by "_".
   */
  private String langSelected = PreferencesController.lang+"_";
  private String langCell;
  private TextView opt1, opt2, opt3, opt4, textNext;
  private LinearLayout next, cardView1, cardView2, cardView3, cardView4;
  private ProgressBar progressBar;
  /**
   * Questions answered in the session; Next increments it and it is passed to the following
   * fragment.
   */
  private int index;
  private MediaPlayer mMediaPlayer;
  private AudioManager mAudioManager;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_main_practice_reading, container, false);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Clearing the flag here means only a set after creation makes onStart remove this fragment.
    InterstitialManager.setOpen(false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // With the shared flag set on start, the flag is cleared and this fragment is popped and
    // removed instead of showing the question again.
    if (InterstitialManager.open) {
      InterstitialManager.setOpen(false);
      getActivity().getSupportFragmentManager().popBackStack();
      getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Coming back from a pause keeps the question and its score; a right answer whose sound the
    // pause cut off still goes on to Next.
    if (progressBar != null) {
      if (next.getVisibility() != View.VISIBLE && !cardView1.hasOnClickListeners()) mCompletionListenerRight.onCompletion(null);
      return;
    }
    // First run only: restores the session from the arguments; without a bundle the fields keep
    // their initial values.
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      items = (ArrayList<String>) bundle.getSerializable("list");
      rights = bundle.getInt("rights");
      index = bundle.getInt("index");
      wrongs = (ArrayList<String>) bundle.getSerializable("wrongs");
    }

    opt1 = (TextView) getView().findViewById(R.id.opt1);
    opt2 = (TextView) getView().findViewById(R.id.opt2);
    opt3 = (TextView) getView().findViewById(R.id.opt3);
    opt4 = (TextView) getView().findViewById(R.id.opt4);

    next = (LinearLayout) getView().findViewById(R.id.cont);
    textNext = (TextView) getView().findViewById(R.id.text_next);
    // Prompt prefix: the value stored under PreferencesController.lang_cel, falling back to
    // PreferencesController.lang, with "_" appended.
    langCell = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE).getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";

    mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

    progressBar = getView().findViewById(R.id.progress);
    // Progress counts right answers, not questions asked, so misses do not move the bar.
    progressBar.setMax(total);
    progressBar.setProgress(rights);
    next.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Disabling Next first keeps a second tap from incrementing index twice and committing two
        // transactions.
        next.setEnabled(false);
        releaseMediaPlayer();
        index++;
        if (rights == total) {
          finishReview();
        } else {
          nextTest();
        }
      }
    });

    // Next stays hidden until the tap is scored and its sound handled.
    next.setVisibility(LinearLayout.INVISIBLE);

    LinearLayout close = (LinearLayout) getView().findViewById(R.id.close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });

    // Order matters: setupOptions sets answer and options, setupWord shows the prompt for answer,
    // setupStringButtons fills and empties options, and setupActionButtons needs answer to know
    // the right text.
    setupOptions();
    setupWord();
    setupStringButtons();
    setupActionButtons();
  }

  private void nextTest() {

    // nextInt(3) yields 0, 1 or 2, so each question type is equally likely, including this class
    // again.
    int randomInt = new Random().nextInt(3);
    Fragment fragment = null;
    switch (randomInt) {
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
    // Session state travels only through these four keys; the new fragment reads them back in its
    // onResume.
    Bundle args = new Bundle();
    args.putSerializable("list", items);
    args.putSerializable("wrongs", wrongs);
    args.putInt("rights", rights);
    args.putInt("index", index);
    fragment.setArguments(args);

    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.fragment_main, fragment);
    ft.commit();
  }

  private void setupActionButtons() {
    // The right answer is compared as displayed text, the langSelected string for answer, not by
    // name.
    int identifier = getResources().getIdentifier(langSelected + answer, "string", getContext().getPackageName());
    String rightAnwser = getString(identifier);

    cardView1 = (LinearLayout) getView().findViewById(R.id.layout_1);
    cardView2 = (LinearLayout) getView().findViewById(R.id.layout_2);
    cardView3 = (LinearLayout) getView().findViewById(R.id.layout_3);
    cardView4 = (LinearLayout) getView().findViewById(R.id.layout_4);

    // Each card handler scores its own option; a wrong pick turns that option red and
    // setupOptionsColor then marks the right one green.
    cardView1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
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
      @Override
      public void onClick(View view) {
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
      @Override
      public void onClick(View view) {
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
      @Override
      public void onClick(View view) {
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

  private void setupOptionsColor(String right, String a, String b, String c, String d) {
    // Only the first option whose text equals the right text is colored green.
    if (right.equals(a)) {
      opt1.setTextColor(getResources().getColor(R.color.colorRealGreen));
    } else if (right.equals(b)) {
      opt2.setTextColor(getResources().getColor(R.color.colorRealGreen));
    } else if (right.equals(c)) {
      opt3.setTextColor(getResources().getColor(R.color.colorRealGreen));
    } else if (right.equals(d)) {
      opt4.setTextColor(getResources().getColor(R.color.colorRealGreen));
    }
    progressBar.setProgress(rights);

    // Removing all four listeners allows one tap per question; onResume also reads a listener-free
    // cardView1 as already answered.
    cardView1.setOnClickListener(null);
    cardView2.setOnClickListener(null);
    cardView3.setOnClickListener(null);
    cardView4.setOnClickListener(null);

    if (isRight) {
      isRight = false;

      // Right answer: the word's recording, raw resource lang_answer, plays first and
      // mCompletionListenerRight follows with the right sound and Next; without that recording
      // Next appears at once in green.
      int identifier = getResources().getIdentifier(PreferencesController.lang + "_" + answer, "raw", getContext().getPackageName());
      mMediaPlayer = MediaPlayer.create(getContext(), identifier);
      if (mMediaPlayer != null) {
        mMediaPlayer.start();
        mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
      } else {
        next.setEnabled(true);
        next.setVisibility(LinearLayout.VISIBLE);
        textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
      }

    } else {
      isRight = false;

      int identifier = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
      // Wrong answer: the name goes to the end of wrongs to be asked again, and Next appears
      // immediately in red while the wrong sound plays.
      wrongs.add(answer);
      textNext.setTextColor(getResources().getColor(R.color.colorRealRed));
      mMediaPlayer = MediaPlayer.create(getContext(), identifier);
      if (mMediaPlayer != null) {
        mMediaPlayer.start();
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
      }
      next.setEnabled(true);
      next.setVisibility(LinearLayout.VISIBLE);
    }
  }

  private void setupStringButtons() {
    Random rand = new Random();

    // Each pick is removed from options, so the bounds shrink 4, 3, 2, 1 and the last nextInt(1)
    // always returns 0; the four choices land on opt1 to opt4 in random order.
    int n = rand.nextInt(options.size());
    int identifier = getResources().getIdentifier(langSelected + options.get(n), "string", getContext().getPackageName());
    String aux = getString(identifier);
    opt1.setText(aux);
    // Distractors go back into items so only the asked word leaves the pool; an answer taken from
    // wrongs was never in items and is not added.
    if(!answer.equals(options.get(n))) {
      items.add(options.get(n));
    }
    options.remove(n);

    n = rand.nextInt(options.size());
    identifier = getResources().getIdentifier(langSelected + options.get(n), "string", getContext().getPackageName());
    aux = getString(identifier);
    opt2.setText(aux);
    if(!answer.equals(options.get(n))) {
      items.add(options.get(n));
    }
    options.remove(n);

    n = rand.nextInt(options.size());
    identifier = getResources().getIdentifier(langSelected + options.get(n), "string", getContext().getPackageName());
    aux = getString(identifier);
    opt3.setText(aux);
    if(!answer.equals(options.get(n))) {
      items.add(options.get(n));
    }
    options.remove(n);

    n = rand.nextInt(options.size());
    identifier = getResources().getIdentifier(langSelected + options.get(n), "string", getContext().getPackageName());
    aux = getString(identifier);
    opt4.setText(aux);
    if(!answer.equals(options.get(n))) {
      items.add(options.get(n));
    }
    options.remove(n);

    // Every choice starts in the neutral menu color until a tap colors it.
    opt1.setTextColor(getResources().getColor(R.color.colorLettersMenu));
    opt2.setTextColor(getResources().getColor(R.color.colorLettersMenu));
    opt3.setTextColor(getResources().getColor(R.color.colorLettersMenu));
    opt4.setTextColor(getResources().getColor(R.color.colorLettersMenu));
  }

  private void setupOptions() {
    Random rand = new Random();

    // Custom keys attach index, total and the current pool to crash reports, recorded before the
    // pool is drawn from.
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    crashlytics.setCustomKey("key_index", index);
    crashlytics.setCustomKey("key_total", total);
    crashlytics.setCustomKey("key_items", items.toString());

    // Example: answers for index 0 to 11 come from items; with 10 right, index reaches 12 with
    // rights 10 and two names in wrongs, so later questions take wrongs' first entry. Starting
    // from zero, each question either raises rights or adds to wrongs, and each later one removes
    // a wrong, so rights plus the size of wrongs stays 12 and wrongs is not empty while rights is
    // below total.
    if (index >= total) {
      //get from wrongs
      answer = wrongs.remove(0);
      options.add(answer);
    } else {
      //get random
      int n = rand.nextInt(items.size());
      options.add(items.remove(n));
      answer = options.get(0);
    }
    // The three distractors always come from items, so the pool must hold at least three names at
    // this point.
    int n = rand.nextInt(items.size());
    options.add(items.remove(n));

    n = rand.nextInt(items.size());
    options.add(items.remove(n));

    n = rand.nextInt(items.size());
    options.add(items.remove(n));

  }

  private void setupWord() {

    // The prompt uses the langCell prefix while the choices use langSelected, so word and choices
    // follow different preferences.
    int identifier = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
    String aux = getString(identifier);

    TextView word = (TextView) getView().findViewById(R.id.word);
    word.setText(aux);
  }

  private void finishReview() {
    // The review ends by opening FinishReviewActivity with a slide animation; this method does not
    // remove the fragment.
    Intent i = new Intent(this.getActivity(), FinishReviewActivity.class);
    startActivity(i);
    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onStop() {
    // Releasing here and in onPause cuts any playing sound; onResume then covers a right answer
    // whose Next had not appeared yet.
    releaseMediaPlayer();
    super.onStop();
  }

  @Override
  public void onPause() {
    releaseMediaPlayer();
    super.onPause();
  }

  private MediaPlayer.OnCompletionListener mCompletionListener =
      new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
          // Ends a clip that needs no follow-up: the wrong sound, or the right sound after a
          // correct answer.
          releaseMediaPlayer();
        }
      };

  private MediaPlayer.OnCompletionListener mCompletionListenerRight =
      new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
          // Plays the right sound after the word recording and shows Next only if that sound can
          // be created; onResume also calls this with a null player, which the body never reads.
          releaseMediaPlayer();

          int identifier = getResources().getIdentifier("right", "raw", getContext().getPackageName());
          mMediaPlayer = MediaPlayer.create(getContext(), identifier);
          if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            next.setEnabled(true);
            next.setVisibility(LinearLayout.VISIBLE);
            textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
          }
        }
      };

  private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
      new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
          // Focus gain resumes the current player and loss releases it; other focus changes are
          // ignored.
          if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (mMediaPlayer != null)
              mMediaPlayer.start();
          } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            releaseMediaPlayer();
          }
        }
      };

  public void releaseMediaPlayer() {
    // Nulling after release lets repeated calls, such as pause then stop, skip a player already
    // released.
    if (mMediaPlayer != null) {
      mMediaPlayer.release();
      mMediaPlayer = null;
      mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onBackPressed() {
    // Every back press is reported as false.
    return false;
  }

}
