/*
 * Shows the alphabet as a scrolling list of two-letter cards, plays each letter's sound on tap or
 * plays the whole list in order, and offers copy, report and practice actions. onActivityCreated
 * pairs the items from Lists.getAlpha(), resolves a raw sound resource for each letter, and wires
 * the play, stop, practice and close controls. Playback state lives in the fields audioId, index,
 * playAll and stoppedNotKeepExtended. setupPlay, onPlay, the completion listener and stopAudio
 * read and reset these fields, and write the highlighting into the shared item objects before
 * adapter.notifyDataSetChanged() redraws them.
 */
package com.garsaren.portuguesparaviajar.study;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.help.RecyclerViewListAlphaAdapter;
import com.garsaren.portuguesparaviajar.model.Lists;
import com.garsaren.portuguesparaviajar.model.SubCategoryItem;
import com.garsaren.portuguesparaviajar.practice.PracticeChoiceOnlyListeningFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class StudyListsAlphaFragment extends Fragment implements IOnBackPressed, RecyclerViewListAlphaAdapter.ItemClickListener {
    /**
     * Read from the fragment arguments and passed on unchanged to the practice fragment; if there
     * are no arguments both stay 0.
     */
    private int titleId, imageId;
    private Activity activity;
    private View view;
    private Context context;
    private RecyclerView recyclerView;
    private RecyclerViewListAlphaAdapter adapter;
    /**
     * Each entry is one card holding two consecutive alphabet items; the same objects are mutated
     * in place by configListAudio and configListMore, so the adapter sees the changes after
     * notifyDataSetChanged().
     */
    private List<SubCategoryItem[]> originalItems;

    private MediaPlayer mMediaPlayer;
    /**
     * Handles audio focus when playing a sound file
     */
    private AudioManager mAudioManager;
    /**
     * Parallel to originalItems: audios.get(card)[slot] is the raw sound id for
     * originalItems.get(card)[slot].
     */
    private ArrayList<Integer[]> audios;
    /**
     * Card position of the current or next sound in play-all mode.
     */
    private int audioId;
    /**
     * Which item of the card is playing, 0 or 1.
     */
    private int index;
    private ImageView play, stop;
    /**
     * True only while the whole list is playing in sequence; a delayed next step checks it, so
     * clearing it cancels the sequence.
     */
    private boolean playAll;
    /**
     * When true, configListAudio leaves each item's "more" panel as it is instead of closing it.
     */
    private boolean stoppedNotKeepExtended;
    /**
     * Created with the constructing thread's looper, so posted steps run on the UI thread; the
     * play button clears its queue before starting.
     */
    private final Handler handler = new Handler();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_study_list_alpha, container, false);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        this.activity = getActivity();
        this.context = getContext();
        view = getView();
        if (bundle != null) {
            titleId = bundle.getInt("titleId");
            imageId = bundle.getInt("imageId");
        }
        ((TextView) getView().findViewById(R.id.title)).setText(getString(titleId));
        recyclerView = getView().findViewById(R.id.list);
        // Items are taken two at a time, so the list needs an even count; an odd count makes
        // items.get(i+1) throw on the last pass.
        List<SubCategoryItem> items = Lists.getAlpha().get(0).getItems();
        originalItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i+=2) {
            SubCategoryItem[] e = {items.get(i), items.get(i+1)};
            originalItems.add(e);
        }

        recyclerView = getView().findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new RecyclerViewListAlphaAdapter(this.context, originalItems);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        MaterialCardView practice = getView().findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAudio();
                setupPracticeIntent();
            }
        });

        setupBack();
        // Must run after originalItems is built, since it walks that list to build the matching
        // sound ids.
        setupAudios();
        play = getView().findViewById(R.id.image_play);
        stop = getView().findViewById(R.id.image_stop);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops any pending delayed step from an earlier sequence so two sequences never
                // run at once.
                handler.removeCallbacksAndMessages(null);
                releaseMediaPlayer();
                stoppedNotKeepExtended = false;
                enableKeepScreenOn(activity);
                // Resumes from the stored cursor; stopAudio resets it to 0, so play after a stop
                // starts at the first letter.
                setupPlay(audioId, index);
            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAudio();
            }
        });
    }

    /**
     * Builds one pair of sound ids per card from the first character of each item's text, then
     * resets the play cursor to the first letter.
     */
    private void setupAudios () {
        SharedPreferences sp = context.getSharedPreferences(PreferencesController.lang_selected, Context.MODE_PRIVATE);
        // Language code saved in preferences, falling back to PreferencesController.lang when
        // nothing is stored.
        String langSelected = sp.getString(PreferencesController.lang_selected, PreferencesController.lang);
        audios = new ArrayList<>();

        for (int i = 0; i < originalItems.size(); i++) {
            SubCategoryItem[] e = originalItems.get(i);
            // Text must be non-empty, otherwise substring(0,1) throws.
            String langLetter = e[0].getText().substring(0,1);
            int resourceId1 = letterSoundId(context, langSelected, langLetter);

            langLetter = e[1].getText().substring(0,1);
            int resourceId2 = letterSoundId(context, langSelected, langLetter);

            Integer[] ids = {resourceId1, resourceId2};
            audios.add(ids);
        }
        audioId = 0;
        index = 0;
    }

    /**
     * Looks up a raw resource by name: for language "xx" and letter "B" the name is "xx_alpha_b".
     * getIdentifier returns 0 when no such resource exists.
     */
    private int letterSoundId (Context ctx, String language, String letter) {
        int sound = ctx.getResources().getIdentifier(language + "_alpha" + "_" + letter.toLowerCase(), "raw", ctx.getPackageName());
        return sound;
    }

    /**
     * Plays one sound as part of play-all mode and highlights its item; the buttons switch to the
     * stop state first.
     */
    private void setupPlay (final int cardPosition, final int highlight) {
        play.setVisibility(View.GONE);
        stop.setVisibility(View.VISIBLE);

        int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // If focus is refused nothing plays and playAll is left unchanged.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            configListAudio(originalItems, cardPosition, highlight);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(cardPosition);
            // A new player is created for every sound; the completion listener releases it and
            // chains to the next one.
            mMediaPlayer = MediaPlayer.create(context, audios.get(cardPosition)[highlight]);
            playAll = true;
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }
    }

    /**
     * Marks only the item at (cardPosition, highlight) as playing and clears the flag on every
     * other item. Other items also have their "more" panel closed unless stoppedNotKeepExtended is
     * set. Passing a position past the end, as stopAudio does with size()+1, matches no card and
     * so clears every playing flag. Returns the same list it was given.
     */
    private List<SubCategoryItem[]> configListAudio(List<SubCategoryItem[]> subCategoryItems, int cardPosition, int highlight) {
        for (int i = 0; i < subCategoryItems.size(); i++) {
            if (i == cardPosition && highlight == 0) {
                subCategoryItems.get(i)[0].setPlayingNormal(true);
            } else {
                subCategoryItems.get(i)[0].setPlayingNormal(false);
                if (!stoppedNotKeepExtended) subCategoryItems.get(i)[0].setMoreOpened(false);
            }

            if (i == cardPosition && highlight == 1) {
                subCategoryItems.get(i)[1].setPlayingNormal(true);
            } else {
                subCategoryItems.get(i)[1].setPlayingNormal(false);
                if (!stoppedNotKeepExtended) subCategoryItems.get(i)[1].setMoreOpened(false);
            }
        }
        return subCategoryItems;
    }

    /**
     * Opens the "more" panel on the chosen item only, closes it everywhere else, and clears every
     * playing flag.
     */
    private List<SubCategoryItem[]> configListMore(List<SubCategoryItem[]> subCategoryItems, int cardPosition, int highlight) {
        for (int i = 0; i < subCategoryItems.size(); i++) {
            if (i == cardPosition && highlight == 0) {
                subCategoryItems.get(i)[0].setMoreOpened(true);
                subCategoryItems.get(i)[0].setPlayingNormal(false);
            } else {
                subCategoryItems.get(i)[0].setMoreOpened(false);
                subCategoryItems.get(i)[0].setPlayingNormal(false);
            }

            if (i == cardPosition && highlight == 1) {
                subCategoryItems.get(i)[1].setMoreOpened(true);
                subCategoryItems.get(i)[1].setPlayingNormal(false);
            } else {
                subCategoryItems.get(i)[1].setMoreOpened(false);
                subCategoryItems.get(i)[1].setPlayingNormal(false);
            }
        }
        return subCategoryItems;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The close control forwards to the activity's back handling.
     */
    private void setupBack() {
        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Puts the screen into the idle state: play button visible, player released, cursor back to
     * the first letter and playAll off. stoppedNotKeepExtended is set before configListAudio so
     * open "more" panels survive the stop. Calling it again is harmless because releaseMediaPlayer
     * checks for null.
     */
    private void stopAudio () {
        play.setVisibility(View.VISIBLE);
        stop.setVisibility(View.GONE);
        releaseMediaPlayer();

        audioId = 0;
        playAll = false;
        index = 0;
        stoppedNotKeepExtended = true;
        disableKeepScreenOn(activity);
        configListAudio(originalItems, originalItems.size()+1, 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the star count is refreshed after returning from the practice
        // screen.
        optionsMenu();

    }

    /**
     * Opens the listening practice with the same title and image ids. add keeps this fragment
     * underneath, and the "practice" back-stack entry lets back return to it.
     */
    private void setupPracticeIntent () {
        Fragment toFragment = new PracticeChoiceOnlyListeningFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putInt("imageId",imageId);
        bundle.putInt("titleId",titleId);
        toFragment.setArguments(bundle);

        transaction.add(R.id.fragment_main, toFragment);
        transaction.addToBackStack("practice");
        transaction.commit();
    }

    @Override
    public void onPause() {
        // Both onPause and onStop stop playback, so sound never continues once the screen is left.
        stopAudio();
        super.onPause();

    }

    @Override
    public void onStop() {
        stopAudio();
        super.onStop();
    }

    /**
     * Runs after the audio resource is finished playing. In play-all mode it schedules the next item.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The player is released here but the field is not cleared; the next setupPlay or
            // releaseMediaPlayer replaces it.
            if (mMediaPlayer != null) mMediaPlayer.release();
            if (playAll) {
                if (audioId < audios.size()) {
                    // Advances the cursor: from (2,0) it moves to (2,1), from (2,1) to (3,0).
                    if (index > 0) {
                        audioId++;
                        index = 0;
                    }
                    else index = 1;

                    if (audioId < audios.size()) {
                        // The 500 ms gap separates letters; playAll is checked again when it fires
                        // because stop may have been pressed during the delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (playAll) setupPlay(audioId, index);
                            }
                        },500);
                    } else {
                        // Past the last card, so the sequence ends.
                        stopAudio();
                        audioId = 0;
                        index = 0;
                    }

                } else {
                    stopAudio();
                    audioId = 0;
                    index = 0;
                }
            } else {
                // A single sound started from a card has finished; only the idle state is
                // restored, and open "more" panels are kept.
                releaseMediaPlayer();
                stop.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                stoppedNotKeepExtended = true;
                configListAudio(originalItems, originalItems.size()+1, 0);
                adapter.notifyDataSetChanged();

                playAll = false;
                disableKeepScreenOn(activity);
                audioId = 0;
                index = 0;
            }
        }
    };

    /**
     * Cleans up the media player by releasing its resources.
     */
    public void releaseMediaPlayer () {

        if (mMediaPlayer != null) {
            mMediaPlayer.release();

            mMediaPlayer = null;
            // Focus is abandoned only when a player existed, matching the request made before each
            // playback.
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }

        if (adapter != null) adapter.setPlayingNormal(false);
    }

    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent loss stops playback; transient losses are ignored and the sound
            // keeps playing.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                stopAudio();
            }
        }
    };

    /**
     * Shows the total star count from the database, with negative values shown as 0.
     */
    public void optionsMenu() {
        FeedReaderStarsContract mDbHelper = new FeedReaderStarsContract(context);
        int starsMenu = mDbHelper.getAllStars();
        if (starsMenu <= 0) starsMenu = 0;
        ((TextView) getView().findViewById(R.id.startMenu)).setText("" + starsMenu);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onPlay(int i, int j) {
        releaseMediaPlayer();
        stop.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
        disableKeepScreenOn(activity);

        stoppedNotKeepExtended = false;

        // Index j is the slot within card i, 0 or 1, as in the audios list.
        mMediaPlayer = MediaPlayer.create(context, audios.get(i)[j]);
        mMediaPlayer.start();

        playAll = false;

        //set up a listener on the media player, so app releases resources once the sound is done playing
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        configListAudio(originalItems, i, j);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCopy(String subText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", subText);
        clipboard.setPrimaryClip(clip);

        Snackbar snackbar = Snackbar.make(view.findViewById(R.id.coordinatorLayout), context.getResources().getString(R.string.copied), 1000);
        snackbar.show();
    }

    @Override
    public void onReport(final String textLine) {
        LayoutInflater inflater = getLayoutInflater();
        final View customLayout = inflater.inflate(R.layout.dialog_report, null);
        CheckBox translationCheckBox = customLayout.findViewById(R.id.translation);
        translationCheckBox.setVisibility(View.GONE);

        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
        .setView(customLayout).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        }).setPositiveButton(getResources().getString(R.string.send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                EditText details = customLayout.findViewById(R.id.details);
                CheckBox anotherErrorCheckBox = customLayout.findViewById(R.id.another_error);
                CheckBox orthoErrorCheckBox = customLayout.findViewById(R.id.orthographic);
                CheckBox audioCheckBox = customLayout.findViewById(R.id.audio);

                // Each checked box adds a " + label" line, the other-error box with a trailing
                // colon, and the details text follows after a blank line if not empty. With only
                // the audio box checked and details "x", the body is "Error: " + textLine, a blank
                // line, " + " plus the audio box label, a blank line, then " + x".
                String body = "Error: " + textLine
                        + "\n"
                        + "\n"
                        + (orthoErrorCheckBox.isChecked() ? (" + "+orthoErrorCheckBox.getText()) : "")
                        + (orthoErrorCheckBox.isChecked() ? "\n" : "")
                        + (audioCheckBox.isChecked() ? (" + "+audioCheckBox.getText()) : "")
                        + (audioCheckBox.isChecked() ? "\n" : "")
                        + (anotherErrorCheckBox.isChecked() ? (" + "+anotherErrorCheckBox.getText()+":") : "")
                        + (anotherErrorCheckBox.isChecked() ? "\n" : "")
                        + "\n"
                        + (!details.getText().toString().isEmpty() ? (" + "+details.getText()) : "");

                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                selectorIntent.setData(Uri.parse("mailto:"));
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@app-feedback.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_error));
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);

                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // The mailto selector limits the chooser to apps that handle email, while the
                // ACTION_SEND intent carries the recipient, subject and body.
                emailIntent.setSelector( selectorIntent );

                try {
                    startActivity(emailIntent);
                }catch (ActivityNotFoundException e) {

                }

                di.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void updateMore(int cardPosition, int highlight) {
        configListMore(originalItems, cardPosition, highlight);

        play.setVisibility(View.VISIBLE);
        stop.setVisibility(View.GONE);
        releaseMediaPlayer();

        audioId = 0;
        playAll = false;
        index = 0;
        stoppedNotKeepExtended = true;
        disableKeepScreenOn(activity);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the display awake during play-all mode; a null activity or any failure is ignored.
     */
    private void enableKeepScreenOn (Activity activity) {
        if (activity != null) {
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lets the display sleep again; called whenever playback stops or a single sound starts.
     */
    private void disableKeepScreenOn (Activity activity) {
        if (activity != null) {
            try {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
        }
    }
}
