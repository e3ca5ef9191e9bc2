/*
 * Runs one listening question of a review session: it plays a recorded word, shows four translated
 * choices, scores the tap and hands the session on to a random next question. On the first resume
 * the arguments are unpacked, setupOptions draws the answer and three distractor keys, setupAudio
 * plays the answer clip, setupStringButtons fills the four labels and setupActionButtons wires the
 * taps, whose handlers end in setupOptionsColor. The shared state is the word list items, the
 * missed keys wrongs, the score rights and the question counter index. nextTest passes all four on
 * in a Bundle, and finishReview runs once rights reaches total.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Random;

public class ReviewListeningFragment extends Fragment implements IOnBackPressed {

	private ArrayList<String> items;
	private ArrayList<String> options = new ArrayList<String>();
	private ArrayList<String> wrongs = new ArrayList<String>();
	private int rights = 0;
	private boolean isRight = false;
	private TextView opt1, opt2, opt3, opt4;
	private MediaPlayer mMediaPlayer;
	private AudioManager mAudioManager;
	private LinearLayout cardView1, cardView2, cardView3, cardView4;
	private int index;
	/**
	 * Target number of correct answers; it is both the progress bar maximum and the index from
	 * which questions are drawn from wrongs instead of items.
	 */
	private int total = 12;
	private ProgressBar progressBar;
	private LinearLayout next;
	/**
	 * Prefix for the resource names of the option text, the right answer text and the answer
	 * audio; it is taken from PreferencesController.lang when the fragment is built, unlike the
	 * prefix setupOptionsColor reads from shared preferences.
	 */
	private String lang = PreferencesController.lang+"_";
	private String answer;
	private TextView translation, textNext;
	/**
	 * Releasing on completion leaves mMediaPlayer null, so every later play creates a fresh
	 * player.
	 */
	private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			releaseMediaPlayer();
		}
	};
	
	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
			new AudioManager.OnAudioFocusChangeListener() {
				// Only full gain and full loss are acted on; other focus changes leave the player
				// as it is.
				public void onAudioFocusChange(int focusChange) {
					if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
						if(mMediaPlayer != null)
							mMediaPlayer.start();
					} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
						releaseMediaPlayer();
					}
				}
			};

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main_practice_listening, container, false);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InterstitialManager.setOpen(false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A set flag at start makes this fragment clear it, pop the back stack and remove itself;
		// onCreate has already cleared it once, so only a later set triggers this.
		if (InterstitialManager.open) {
			InterstitialManager.setOpen(false);
			getActivity().getSupportFragmentManager().popBackStack();
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
		}
	}
	
	/**
	 * Arguments are read on the first resume only, so rights, index and the lists start from the
	 * values handed over by the previous question, and coming back from a pause keeps the question.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// progressBar is assigned further down in this method, so a non-null value marks the view
		// as already set up.
		if (progressBar != null) return;
		Bundle b = getArguments();
		// Without arguments items stays null and setupOptions fails on it, so callers must pass
		// the list.
		if (b != null) {
			items = (ArrayList<String>) b.getSerializable("list");
			rights = b.getInt("rights");
			index = b.getInt("index");
			wrongs = (ArrayList<String>) b.getSerializable("wrongs");
		}
		opt1 = getView().findViewById(R.id.opt1);
		opt2 = getView().findViewById(R.id.opt2);
		opt3 = getView().findViewById(R.id.opt3);
		opt4 = getView().findViewById(R.id.opt4);
		next = getView().findViewById(R.id.cont);
		translation = getView().findViewById(R.id.translation);
		textNext = getView().findViewById(R.id.text_next);

		progressBar = getView().findViewById(R.id.progress);
		progressBar.setMax(total);
		progressBar.setProgress(rights);
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Disabled first so a quick second tap cannot advance index twice or open two next
				// questions; setupOptionsColor enables it again.
				next.setEnabled(false);
				index++;
				// Checked after the increment: with 12 of 12 right the session ends, while with 9
				// right after 12 questions it continues and index 12 makes setupOptions draw from
				// wrongs.
				if (rights == total) {
					finishReview();
				} else {
					nextTest();
				}
			}
		});
		
		LinearLayout close = getView().findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
				
			}
		});

		next.setVisibility(View.INVISIBLE);
		translation.setVisibility(View.INVISIBLE);

		setupOptions();
		setupAudio();
		setupStringButtons();
		setupActionButtons();
	}

	private void nextTest() {
		Fragment frag = null;
		// nextInt(3) yields 0 to 2, so frag is always set and the default branch is never taken.
		int i = new Random().nextInt(3);
		switch (i) {
			case 0:
				frag = new ReviewListeningFragment();
				break;
			case 1:
				frag = new ReviewReadingFragment();
				break;
			case 2:
				frag = new ReviewWritingFragment();
				break;
			default: break;
		}
		
		// The same list objects are handed on, so the next question sees the items and wrongs this
		// one changed.
		Bundle b = new Bundle();
		b.putSerializable("list",items);
		b.putSerializable("wrongs",wrongs);
		b.putInt("rights", rights);
		b.putInt("index", index);
		frag.setArguments(b);

		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

		ft.replace(R.id.fragment_main, frag);

		ft.commit();
	}
	
	private void setupActionButtons() {
		// The answer key is turned into display text once; the tap handlers compare label text
		// against it, so two keys with the same text would both count as right.
		final String rightAnwser = getString(getResources().getIdentifier(lang + answer,
				"string", getContext().getPackageName()));
		cardView1 = getView().findViewById(R.id.layout_1);
		cardView2 = getView().findViewById(R.id.layout_2);
		cardView3 = getView().findViewById(R.id.layout_3);
		cardView4 = getView().findViewById(R.id.layout_4);

		cardView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A right tap raises the score and flags isRight for setupOptionsColor; a wrong
				// tap only reddens this label, and the green marking of the right one follows.
				if(opt1.getText().toString().equals(rightAnwser)){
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
			public void onClick(View v) {
				if(opt2.getText().toString().equals(rightAnwser)){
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
				if(opt3.getText().toString().equals(rightAnwser)){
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
				if(opt4.getText().toString().equals(rightAnwser)){
					isRight = true;
					rights++;
				} else {
					opt4.setTextColor(getResources().getColor(R.color.colorRealRed));
				}
				setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
			}
		});
	}
		
	private void setupOptionsColor(String rightTxt, String opt1Txt, String opt2Txt, String opt3Txt, String opt4Txt) {
		// The else-if chain greens only the first label whose text matches, which is the label
		// showing the right answer.
		if(rightTxt.equals(opt1Txt)){
			opt1.setTextColor(getResources().getColor(R.color.colorRealGreen));
		} else if(rightTxt.equals(opt2Txt)){
			opt2.setTextColor(getResources().getColor(R.color.colorRealGreen));
		} else if(rightTxt.equals(opt3Txt)){
			opt3.setTextColor(getResources().getColor(R.color.colorRealGreen));
		} else if(rightTxt.equals(opt4Txt)){
			opt4.setTextColor(getResources().getColor(R.color.colorRealGreen));
		}
		progressBar.setProgress(rights);
		
		// This prefix comes from shared preferences, falling back to PreferencesController.lang,
		// so the translation line can be in a different language from the options.
		String lang = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE).getString(PreferencesController.lang_cel, PreferencesController.lang)+"_";
		String segment = lang+answer;
		
		int meaning = getResources().getIdentifier(segment, "string", getContext().getPackageName());
		String translationText = getString(R.string.translation) +": "+getString(meaning);
		translation.setText(translationText);
		
		// Stops the word clip before the feedback clip is created in its place.
		releaseMediaPlayer();
		
		int clip;
		if (isRight) {
			clip = getResources().getIdentifier("right", "raw", getContext().getPackageName());
			textNext.setTextColor(getResources().getColor(R.color.colorRealGreen));
		} else {
			clip = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
			// A miss sends the key to the end of wrongs, so it is asked again once index reaches
			// total.
			wrongs.add(answer);
			textNext.setTextColor(getResources().getColor(R.color.colorRealRed));
		}
		translation.setVisibility(View.VISIBLE);
		
		mMediaPlayer = MediaPlayer.create(getContext(), clip);
		
		if (mMediaPlayer != null) {
			mMediaPlayer.start();

			mMediaPlayer.setOnCompletionListener(mCompletionListener);
		}
		
		// Reset so the next answer starts unscored; the card listeners are cleared next so a
		// second tap cannot score or record a miss again.
		isRight = false;

		cardView1.setOnClickListener(null);
		cardView2.setOnClickListener(null);
		cardView3.setOnClickListener(null);
		cardView4.setOnClickListener(null);
		
		next.setEnabled(true);
		next.setVisibility(View.VISIBLE);
	}
	
	private void setupStringButtons() {
		Random gerador = new Random();

		// Each of the four draws takes a random remaining entry, so the answer can land on any
		// label. Example: options A, B, C, D with answer A and a first draw of 2 shows C on opt1,
		// appends C to items and leaves A, B, D.
		int ale = gerador.nextInt(options.size());
		String key = options.get(ale);
		int identifier = getResources().getIdentifier(lang + key,
				"string", getContext().getPackageName());		
		String res = getString(identifier);
		opt1.setText(res);
		// Distractor keys go back to items so later questions can use them; the answer key is not
		// put back.
		if (!answer.equals(options.get(ale)))
			items.add(options.get(ale));
		options.remove(ale);

		ale = gerador.nextInt(options.size());
		key = options.get(ale);
		identifier = getResources().getIdentifier(lang + key,
				"string", getContext().getPackageName());		
		res = getString(identifier);
		opt2.setText(res);
		if (!answer.equals(options.get(ale)))
			items.add(options.get(ale));
		options.remove(ale);

		ale = gerador.nextInt(options.size());
		key = options.get(ale);
		identifier = getResources().getIdentifier(lang + key,
				"string", getContext().getPackageName());		
		res = getString(identifier);
		opt3.setText(res);
		if (!answer.equals(options.get(ale)))
			items.add(options.get(ale));
		options.remove(ale);

		ale = gerador.nextInt(options.size());
		key = options.get(ale);
		identifier = getResources().getIdentifier(lang + key,
				"string", getContext().getPackageName());		
		res = getString(identifier);
		opt4.setText(res);
		if (!answer.equals(options.get(ale)))
			items.add(options.get(ale));
		options.remove(ale);
		
		// Labels start in the menu text color before setupOptionsColor turns any of them red or
		// green.
		opt1.setTextColor(getResources().getColor(R.color.colorLettersMenu));
		opt2.setTextColor(getResources().getColor(R.color.colorLettersMenu));
		opt3.setTextColor(getResources().getColor(R.color.colorLettersMenu));
		opt4.setTextColor(getResources().getColor(R.color.colorLettersMenu));
	}
	
	private void setupOptions() {
		Random gerador = new Random();

		// The custom keys record index, total and the list before the draws below, so a crash
		// report shows the state that led to it.
		FirebaseCrashlytics crash = FirebaseCrashlytics.getInstance();
        crash.setCustomKey("key_index", index);
        crash.setCustomKey("key_total", total);
        crash.setCustomKey("key_items",items.toString());
		// Past total, the oldest missed key is reused; given how this class updates the score,
		// wrongs then holds total minus rights keys, so it is not empty while the session
		// continues.
		if (index >= total) {
			answer = wrongs.remove(0);
			options.add(answer);
		} else {
			// This branch needs at least four entries in items and the other needs three, one per
			// removal.
			int ale = gerador.nextInt(items.size());
			options.add(items.remove(ale));
			// options is empty before this call, so the first key added is the answer.
			answer = options.get(0);
		}

		int ale = gerador.nextInt(items.size());
		options.add(items.remove(ale));

		ale = gerador.nextInt(items.size());
		options.add(items.remove(ale));

		ale = gerador.nextInt(items.size());
		options.add(items.remove(ale));
	}
	
	private void setupAudio() {
		mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		
		final int audio = getResources().getIdentifier(lang + answer,
				"raw", getContext().getPackageName());
		
		releaseMediaPlayer();
		
		mMediaPlayer = MediaPlayer.create(getContext(), audio);
		
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
			
			mMediaPlayer.setOnCompletionListener(mCompletionListener);
		}

		ImageView play = getView().findViewById(R.id.imageView);

		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap restarts the clip from the beginning with a new player, and it plays
				// only if transient focus is granted.
				releaseMediaPlayer();

				int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					mMediaPlayer = MediaPlayer.create(getContext(), audio);

					if (mMediaPlayer != null) {
						mMediaPlayer.start();
						mMediaPlayer.setOnCompletionListener(mCompletionListener);
					}
				}
			}
		});
	}
	
	/** Clean up the media player by releasing its resources. */
	public void releaseMediaPlayer() {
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
			mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
		}
	}

	private void finishReview() {

		// Only starts the summary screen with a slide animation; nothing here finishes the
		// activity or removes this fragment.
		Intent intent = new Intent(getActivity(), FinishReviewActivity.class);

		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onStop() {

		// Both onPause and onStop release; the null check makes the second call do nothing.
		releaseMediaPlayer();

		super.onStop();
	}
	
	@Override
	public void onPause() {

		releaseMediaPlayer();

		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onBackPressed() {
		// Always reports the back press as not consumed.
		return false;
	}
}
