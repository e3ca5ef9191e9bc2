/*
 * Shows one category's phrases as a flat list of header and phrase rows, lets the user narrow it
 * to all, learned ("done") or not-yet-learned phrases, and plays each phrase's audio either singly
 * from a row or one after another from the play button. The subcategories passed in the arguments
 * are flattened into bigList by mergeLists, a new adapter is bound to it, and setupAudios builds
 * parallel lists of audio resource ids and texts whose indexes audioId refers to. setupPlay and
 * the completion listener chain sequential playback through a Handler with a one-second gap, while
 * stopAudio resets the buttons, player and row flags. Row actions from the adapter (copy, report,
 * remove, play normal or slow) arrive through the ItemClickListener callbacks and share the same
 * playback state.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderLearnContract;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.help.RecyclerViewListStudyAdapter;
import com.garsaren.portuguesparaviajar.model.SubCategory;
import com.garsaren.portuguesparaviajar.model.SubCategoryItem;
import com.garsaren.portuguesparaviajar.practice.PracticeChoiceFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns both the list UI and the MediaPlayer; the adapter only reports row actions
 * back through the listener methods below.
 */
public class StudyListsFragment extends Fragment implements IOnBackPressed, RecyclerViewListStudyAdapter.ItemClickListener {

    private View view;
    /**
     * Resource ids read from the arguments; titleId is shown as a string resource and both are
     * handed on to the practice screen.
     */
    private int titleId, imageId;
    private CheckBox all, done, notDone;
    private String category;
    private RecyclerView recyclerView;
    private RecyclerViewListStudyAdapter recyclerViewAdapter;
    /**
     * Language codes used as prefixes when building resource names such as "<lang>_<text>";
     * langCell is the phone language and langSelected the language being learned.
     */
    private String langCell, langSelected;
    /**
     * Flat list currently shown by the adapter; it is reassigned every time mergeLists runs, so it
     * always reflects the active filter.
     */
    private List<SubCategoryItem> bigList;
    private Activity activity;
    private Context context;
    private ImageView play, stop;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    /**
     * audios, textsEachAudio and audiosSlug are parallel: index n in each belongs to the same
     * phrase, and only non-header rows with non-empty text get an index.
     */
    private ArrayList<Integer> audios;
    private ArrayList<String> textsEachAudio;
    private ArrayList<Integer> audiosSlug;
    /**
     * audioId indexes the parallel audio lists, while bigListIndex is the row position in bigList
     * of the phrase being played; the two differ whenever headers precede the row.
     */
    private int audioId, bigListIndex;
    private List<SubCategory> originalSubCategories;
    /**
     * True when playback was started from a row's own play button, which makes the completion
     * listener only restore the buttons instead of calling stopAudio.
     */
    private boolean clickPlayNormal;
    /**
     * True while sequential playback is running; the delayed next-item runnable checks it so a
     * stop during the gap cancels the next phrase.
     */
    private boolean playAll;
    /**
     * When true, configListAudio leaves the expanded and more-opened state of inactive rows alone,
     * so stopping keeps whatever rows the user had open.
     */
    private boolean stoppedNotKeepExtended;
    /**
     * Posts the delayed start of the next phrase during sequential playback;
     * removeCallbacksAndMessages(null) drops any such pending post.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_study_list, container, false);
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        activity = getActivity();
        context = this.getContext();
        // getView is available here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        view = this.getView();

        mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        // Without arguments the title, category and lists keep their default values.
        if (arguments != null) {
            titleId = arguments.getInt("titleId");
            imageId = arguments.getInt("imageId");
            category = arguments.getString("category");
            originalSubCategories =
                    (List<SubCategory>) arguments.getSerializable("list");

            bigList = this.mergeLists(originalSubCategories);
            // textsEachAudio is still null at this point, so the match test in configListAudio
            // fails for every row and all rows start inactive and collapsed; the size+1 index
            // would be out of range anyway.
            bigList = configListAudio(bigList,(bigList.size() + 1), false); //put the keys to no active
        }

        TextView title = view.findViewById(R.id.title);
        // titleId is a string resource id, so it is resolved through getString.
        title.setText(getString(titleId));

        MaterialCardView practice = view.findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped first so audio does not keep running under the practice
                // screen that is added on top.
                stopAudio();
                setupPracticeIntent();
            }
        });

        SharedPreferences settingsCell = context.getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);
        SharedPreferences settingsSelected = context.getSharedPreferences(PreferencesController.lang_selected, Context.MODE_PRIVATE);
        // Both languages fall back to PreferencesController.lang when nothing has been saved yet.
        langCell = settingsCell.getString(PreferencesController.lang_cel, PreferencesController.lang);
        langSelected = settingsSelected.getString(PreferencesController.lang_selected, PreferencesController.lang);

        // The adapter must exist before setupCheckBox and setupAudios run, because the filters
        // replace it and stopAudio notifies it; setupAudios reads bigList to build the audio
        // lists.
        this.setupAdapter(bigList, "All");
        this.setupCheckBox();
        this.setupBack();
        this.setupAudios();

        play = getView().findViewById(R.id.image_play);
        stop = getView().findViewById(R.id.image_stop);

        mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ignored when the current list has no playable phrase, since setupPlay would
                // index into an empty audio list.
                if(audios.size() != 0) {
                    // Drops any pending next-phrase post so an earlier sequence cannot start a
                    // second player alongside this one.
                    handler.removeCallbacksAndMessages(null);
                    releaseMediaPlayer();
                    enableKeepScreenOn(activity);
                    // Clearing clickPlayNormal and stoppedNotKeepExtended puts the completion
                    // listener and configListAudio into sequence mode, where other rows collapse
                    // as the highlight moves.
                    clickPlayNormal = false;
                    stoppedNotKeepExtended = false;
                    // Starts from the current audioId: stopAudio does not reset it, so after a
                    // stop the play button resumes at the phrase that was playing, while reaching
                    // the end or changing filter sets it back to 0.
                    setupPlay(audioId);
                }
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopAudio();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onActivityCreated, so any restored checkbox state is overwritten to match the
        // unfiltered "All" adapter that was just bound; text colours are not changed here.
        all.setChecked(true);
        done.setChecked(false);
        notDone.setChecked(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The star total is re-read from the database on every resume, so the header shows the
        // current count.
        optionsMenu();
    }

    @Override
    public void onPause() {
        //Stop playback and reset the list state when the fragment is paused
        stopAudio();
        super.onPause();
    }

    @Override
    public void onStop() {
        //Stop playback and reset the list state when the fragment is stopped
        stopAudio();
        // When onPause has already stopped playback, mMediaPlayer is null here and
        // releaseMediaPlayer skips the player release.
        super.onStop();
    }

    private void setupBack() {
        LinearLayout close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is delegated to the activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * A new adapter and layout manager are created on every call, so the filter string and list
     * fully replace the previous ones and the list starts again from the top.
     */
    private void setupAdapter(List<SubCategoryItem> list, String filter) {
        recyclerView = view.findViewById(R.id.list);
        recyclerViewAdapter = new RecyclerViewListStudyAdapter(context, list, filter);
        recyclerViewAdapter.setClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Besides returning it, the method assigns the flat list to the bigList field, so every filter
     * change also changes the list playback works on; for subcategories with 2 and 0 items the
     * result is three rows: one header and two phrases, with no header for the empty one.
     */
    private List<SubCategoryItem>  mergeLists(List<SubCategory> list) {
        bigList =  new ArrayList<>();
        for (SubCategory item: list) {
            if(item.getItems() != null && item.getItems().size() > 0) {
                bigList.add(new SubCategoryItem(item.getTitle(), true, false, false));
                for (SubCategoryItem i : item.getItems()) {
                    // Each phrase is copied into a new item carrying its text and both playing
                    // flags, so the flat list does not share row objects with the subcategories.
                    bigList.add(new SubCategoryItem(i.getText(), false, i.isPlayingNormal(), i.isPlayingSlug()));
                }
            }
        }
        return bigList;
    }

    private void setupCheckBox() {
        all = view.findViewById(R.id.all);
        done = view.findViewById(R.id.done);
        notDone = view.findViewById(R.id.notDone);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking All always re-checks it, even if the click unchecked it, so one filter
                // is always selected.
                setAllChecked();
                stopAudio();
                // Playback restarts from the first phrase of the newly bound list.
                audioId = 0;
                bigListIndex = 0;
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopAudio runs on the current list before it is replaced, clearing its playing
                // flags and releasing the player.
                stopAudio();
                audioId = 0;
                bigListIndex = 0;
                if(((CheckBox) v).isChecked()) {
                    all.setChecked(false);
                    all.setTextColor(getResources().getColor(R.color.colorLettersMenu));
                    notDone.setChecked(false);
                    notDone.setTextColor(getResources().getColor(R.color.colorLettersMenu));
                    // A copy of the original subcategory list is passed so configList can work on
                    // clones without touching originalSubCategories.
                    ArrayList<SubCategory> list = new ArrayList<>(originalSubCategories);
                    // false selects the intersection, i.e. only phrases already stored as learned.
                    List<SubCategory> result = configList(false, list);
                    // In this filter an empty result means nothing has been learned yet, so the
                    // empty view is shown instead of the list.
                    if(result.isEmpty()) {
                        //show empty
                        view.findViewById(R.id.list).setVisibility(View.GONE);
                        view.findViewById(R.id.finish_list).setVisibility(View.GONE);
                        view.findViewById(R.id.empty_list).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.list).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.empty_list).setVisibility(View.GONE);
                        view.findViewById(R.id.finish_list).setVisibility(View.GONE);
                    }
                    // mergeLists replaces bigList with the filtered rows, and setupAudios must
                    // follow so the audio indexes match the new rows.
                    setupAdapter(mergeLists(result), "Done");
                    setupAudios();
                    done.setTextColor(getResources().getColor(R.color.colorRealGreen));

                } else {
                    // Unchecking Done falls back to the full list rather than leaving no filter
                    // selected.
                    setAllChecked();
                }
            }
        });

        notDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAudio();
                audioId = 0;
                bigListIndex = 0;
                if(((CheckBox) v).isChecked()) {
                    done.setChecked(false);
                    done.setTextColor(getResources().getColor(R.color.colorLettersMenu));
                    all.setChecked(false);
                    all.setTextColor(getResources().getColor(R.color.colorLettersMenu));

                    ArrayList<SubCategory> list = new ArrayList<>(originalSubCategories);

                    // true selects the difference, i.e. phrases not yet stored as learned.
                    List<SubCategory> result = configList(true, list);
                    // An empty result here means every phrase is learned, so the finished view is
                    // shown.
                    if(result.isEmpty()) {
                        //show finished
                        view.findViewById(R.id.list).setVisibility(View.GONE);
                        view.findViewById(R.id.empty_list).setVisibility(View.GONE);
                        view.findViewById(R.id.finish_list).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.list).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.empty_list).setVisibility(View.GONE);
                        view.findViewById(R.id.finish_list).setVisibility(View.GONE);
                    }
                    notDone.setTextColor(getResources().getColor(R.color.colorRealGreen));
                    setupAdapter(mergeLists(result), "NotDone");
                    setupAudios();
                } else {
                    setAllChecked();
                }
            }
        });
    }

    /**
     * Rebuilds the full list from originalSubCategories and resets the three checkboxes, their
     * colours and the list visibility to the "All" state.
     */
    private void setAllChecked() {
        done.setChecked(false);
        done.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        notDone.setChecked(false);
        notDone.setTextColor(getResources().getColor(R.color.colorLettersMenu));
        setupAdapter(mergeLists(originalSubCategories), "All");
        setupAudios();

        all.setChecked(true);
        all.setTextColor(getResources().getColor(R.color.colorRealGreen));
        view.findViewById(R.id.list).setVisibility(View.VISIBLE);
        view.findViewById(R.id.empty_list).setVisibility(View.GONE);
        view.findViewById(R.id.finish_list).setVisibility(View.GONE);
    }

    /**
     * The practice fragment is added on top of this one with the "practice" back-stack name, so
     * going back returns here; only the image and title ids are passed.
     */
    private void setupPracticeIntent() {
        Fragment selectedFragment  = new PracticeChoiceFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();

        args.putInt("imageId", imageId);
        args.putInt("titleId", titleId);

        selectedFragment.setArguments(args);
        fragmentTransaction.add(R.id.fragment_main, selectedFragment);
        fragmentTransaction.addToBackStack("practice");
        fragmentTransaction.commit();
    }

    /**
     * Filters each subcategory's items against all the learned phrases, since some keys do not
     * start with the category's own prefix (Food 2 also has "foods_2_" keys): difference
     * gives the items not yet done, and intersection gives the items done. setItems is applied to
     * the clones rather than to originalSubCategories' own objects. The method returns an empty
     * list when no item survives in any subcategory, and callers use that to show the empty or
     * finished view.
     */
    private List<SubCategory> configList(boolean notDone, ArrayList<SubCategory> subCategories) {
        List<SubCategory> filteredList = new ArrayList<>();
        // Learned phrase keys are compared against each item's getText value.
        List<String> result = new FeedReaderLearnContract(context).getAll();
        int filteredSize = 0;
        for (SubCategory subCategory: subCategories) {
            try {
                // A subcategory whose clone fails is logged and left out of the result.
                filteredList.add((SubCategory) subCategory.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        for (SubCategory subCategory :filteredList) {
            // Subcategories without items are kept unchanged here; mergeLists leaves them out of
            // the shown list later.
            if(subCategory.getItems() != null && subCategory.getItems().size() > 0) {
                List<SubCategoryItem> filteredItems;
                if (notDone) {
                    filteredItems = difference(result, subCategory.getItems());
                } else {
                    filteredItems = intersection(result, subCategory.getItems());
                }
                // The count is summed over all subcategories: if two subcategories keep 0 and 0
                // items the empty list is returned, while 0 and 1 returns both, and mergeLists
                // then drops the empty one.
                filteredSize += filteredItems.size();
                subCategory.setItems(filteredItems);
            }
        }

        if (filteredSize <= 0) {
            return new ArrayList<SubCategory>();
        }

        return filteredList;
    }

    /**
     * Builds new text-only items in the order of the learned list rather than the subcategory:
     * learned ["b","a"] against items [a,b,c] gives [b,a]; a text that appears twice in list2
     * yields two items.
     */
    public ArrayList<SubCategoryItem> intersection(List<String> list1, List<SubCategoryItem> list2) {
        ArrayList<SubCategoryItem> list = new ArrayList<SubCategoryItem>();
        for(String t : list1) {
            for(int i=0; i <=list2.size()-1; i++ ) {
                if (list2.get(i).getText().equals(t)) {
                    list.add(new SubCategoryItem(t));
                }
            }
        }
        return list;
    }

    /**
     * Starts from a copy of list2, so the original item objects and their order are kept and only
     * matching texts are removed: items [a,b,c] with learned ["b"] give [a,c].
     */
    public ArrayList<SubCategoryItem> difference(List<String> list1, List<SubCategoryItem> list2) {
        final ArrayList<SubCategoryItem> list = new ArrayList<SubCategoryItem>(list2);
        for(String t : list1) {
            for(int i=0; i <=list.size()-1; i++ ) {
                if (list.get(i).getText().equals(t)) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    //It updates the amount of stars
    public void optionsMenu() {
        FeedReaderStarsContract readerStarsContract;
        readerStarsContract = new FeedReaderStarsContract(context);
        int stars = readerStarsContract.getAllStars();
        // Negative totals are shown as 0.
        stars = stars > 0 ? stars : 0;

        TextView starsMenu = view.findViewById(R.id.startMenu);
        // Concatenating with "" turns the count into text; TextView.setText(int) would treat the
        // number as a string resource id.
        starsMenu.setText(stars  + "");
    }

    @Override
    public void onCopy(String text) {
        // The copied text is the learned-language string resource named "<langSelected>_<text>",
        // so text must name an existing resource for that language.
        int idSelected = context.getResources().getIdentifier( this.langSelected + "_" + text, "string", context.getPackageName());
        String textSelected = context.getResources().getString(idSelected);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", textSelected);
        clipboard.setPrimaryClip(clip);
        // 1000 is a custom Snackbar duration in milliseconds.
        Snackbar.make(view.findViewById(R.id.coordinatorLayout), context.getResources().getString(R.string.copied), 1000).show();
    }

    @Override
    public void onReport(String text) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because the dialog supplies the container for the view.
        View v = inflater.inflate(R.layout.dialog_report, null);

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog);
        dialogBuilder
                .setView(v)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.send), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The dialog's fields are read only when Send is pressed, from the view
                        // captured when the dialog was built.
                        EditText details = v.findViewById(R.id.details);
                        CheckBox another_error = v.findViewById(R.id.another_error);
                        CheckBox translation = v.findViewById(R.id.translation);
                        CheckBox orthographic = v.findViewById(R.id.orthographic);
                        CheckBox audio = v.findViewById(R.id.audio);

                        // Both the learned-language and phone-language versions of the phrase are
                        // looked up so the report shows the pair.
                        int idSelected = context.getResources().getIdentifier(langSelected + "_" + text, "string", context.getPackageName());
                        int idOriginal = context.getResources().getIdentifier(langCell + "_" + text, "string", context.getPackageName());
                        // With translation and audio checked and details "x" the body is "Error:
                        // <selected> - <original>", a blank line, " + <translation label>", " +
                        // <audio label>", a blank line, then " + x"; another_error adds a trailing
                        // colon after its label.
                        String messageText = "Error: " + context.getResources().getString(idSelected) + " - " + context.getResources().getString(idOriginal) + '\n' + '\n' +
                                (!translation.isChecked() ? "" : " + " + translation.getText()) + (!translation.isChecked() ? "" : '\n') +
                                (!orthographic.isChecked() ? "" : " + " + orthographic.getText()) + (!orthographic.isChecked() ? "" : '\n') +
                                (!audio.isChecked() ? "" : " + " + audio.getText()) + (!audio.isChecked() ? "" : '\n') +
                                (!another_error.isChecked() ? "" : " + " + another_error.getText() + ":") + (!another_error.isChecked() ? "" : '\n') +
                                '\n' +
                                (details.getText().toString().isEmpty() ? "" :  (" + " + details.getText()));
                        // The mailto ACTION_SENDTO intent is set as the selector, so only email
                        // apps are offered while the ACTION_SEND intent carries the address,
                        // subject and body extras.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:"));
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"errors@reports.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_error));
                        intent.putExtra(Intent.EXTRA_TEXT, messageText);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setSelector( emailIntent );

                        // When no email app exists the ActivityNotFoundException is swallowed and
                        // the dialog is still dismissed.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    //#Start Media(Audio)
    private void setupPlay(final int audioId) {
        // The buttons switch to stop before audio focus is requested.
        play.setVisibility(View.GONE);
        stop.setVisibility(View.VISIBLE);

        // Request audio focus for playback
        int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // Highlighting, scrolling and playback happen only when transient focus is granted.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // configListAudio marks the row whose text matches textsEachAudio[audioId] and sets
            // bigListIndex to that row, so the scroll that follows must come after it.
            bigList = configListAudio(bigList, audioId, false);
            recyclerViewAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(bigListIndex);

            // audioId indexes audios; MediaPlayer.create returns an already prepared player, so
            // start can follow directly.
            mMediaPlayer = MediaPlayer.create(context, audios.get(audioId));
            // playAll marks sequence mode so the completion listener advances to the next phrase.
            playAll = true;
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }
    }

    private void setupAudios() {
        SharedPreferences settingsSelected = context.getSharedPreferences(PreferencesController.lang_selected, Context.MODE_PRIVATE);
        // Read again from preferences rather than from the field, so a language saved since the
        // fragment was created is used.
        String langSelected = settingsSelected.getString(PreferencesController.lang_selected, PreferencesController.lang);

        audios = new ArrayList<Integer>();
        textsEachAudio = new ArrayList<String>();
        audiosSlug = new ArrayList<Integer>();

        // Headers are skipped, so audio indexes are dense while row positions are not: rows
        // [header, a, b, header, c] give audio indexes 0, 1, 2 for rows 1, 2, 4.
        for (SubCategoryItem item : bigList) {
            if (!item.isHeader()) {
                String text = item.getText();
                if(!text.isEmpty()) {
                    // For language "pt" and text "Obrigado" the names are "pt_obrigado" and, for
                    // the slow version, "pt_obrigado_2"; getIdentifier returns 0 when no such raw
                    // resource exists.
                    int id = getResources().getIdentifier( langSelected + "_" + text.toLowerCase(), "raw", context.getPackageName());
                    audios.add(id);
                    this.textsEachAudio.add(text);
                    int idSlug = getResources().getIdentifier( langSelected + "_" + text.toLowerCase() + "_2", "raw", context.getPackageName());
                    audiosSlug.add(idSlug);
                }
            }
        }

        // Every rebuild restarts playback at the first phrase.
        audioId = 0;
        bigListIndex = 0;
    }

    //indexList is the position in textsEachAudio of the item to mark as playing
    private List<SubCategoryItem> configListAudio(List<SubCategoryItem> list, int indexList, boolean isSlug) {
        // Rows are matched by text, not position; an index outside textsEachAudio matches nothing,
        // which is how callers clear every row, and if two rows share a text both are marked and
        // bigListIndex ends on the later one.
        for (int i = 0; i < list.size(); i++) {
            if(!list.get(i).isHeader() && list.get(i).getText() != null && textsEachAudio != null && indexList < textsEachAudio.size() && list.get(i).getText().equals(textsEachAudio.get(indexList))) {
                if(!isSlug) {
                    list.get(i).setPlayingNormal(true);
                    list.get(i).setPlayingSlug(false);
                } else {
                    list.get(i).setPlayingSlug(true);
                    list.get(i).setPlayingNormal(false);
                }
                // The playing row is always expanded and becomes the row the list scrolls to.
                list.get(i).setExpanded(true);
                this.bigListIndex = i;
            } else {
                //All that remains must be put to no active
                list.get(i).setPlayingSlug(false);
                list.get(i).setPlayingNormal(false);
                // During playback inactive rows collapse and close their extra options, but after
                // a stop their open state is kept.
                if(!stoppedNotKeepExtended) {
                    list.get(i).setExpanded(false);
                    list.get(i).setMoreOpened(false);
                }
            }
        }
        return list;
    }

    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    // Regaining full focus resumes the current player and permanent loss stops
                    // everything; other focus changes are ignored.
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN && mMediaPlayer != null) {
                        // Resume playback
                        mMediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        // Release resources
                        stopAudio();
                    }
                }
            };

    //when sound finished
    private MediaPlayer.OnCompletionListener mCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing first also abandons audio focus before any next phrase asks for it
                    // again.
                    releaseMediaPlayer();

                    // bigListIndex is the row configListAudio last marked, so only the finished
                    // row loses its playing flags; it stays expanded.
                    bigList.get(bigListIndex).setPlayingNormal(false);
                    bigList.get(bigListIndex).setPlayingSlug(false);
                    bigList.get(bigListIndex).setExpanded(true);

                    recyclerViewAdapter.notifyDataSetChanged();

                    if(playAll) {
                        // With 3 phrases, finishing index 1 schedules index 2 after one second,
                        // while finishing index 2 stops playback and resets both indexes to 0.
                        if (audioId < (audios.size() - 1)) {
                            audioId ++;
                            int delay = 1000; //milliseconds
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // Checked again when the delay ends, because stopAudio may
                                    // have cleared playAll during the gap.
                                    if(playAll) {
                                        setupPlay(audioId);
                                    }
                                }
                            }, delay);
                        } else {
                            stopAudio();
                            audioId = 0;
                            bigListIndex = 0;
                        }
                    } else {
                        // After a single-row play only the buttons and screen flag are reset, so
                        // the row's expanded state and flags set by configListAudio are not
                        // touched again.
                        if(clickPlayNormal) {
                            stop.setVisibility(View.GONE);
                            play.setVisibility(View.VISIBLE);
                            playAll = false;
                            disableKeepScreenOn(activity);
                        } else {
                            stopAudio();
                        }
                    }
                }
            };

    /**
     * Clears the adapter's playing flags even when there is no player to release.
     */
    public void releaseMediaPlayer() {
        // Regardless of the current state of the media player, release its resources
        // because we no longer need it.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Set the media player back to null.
            mMediaPlayer = null;

            // Regardless of whether or not we were granted audio focus, abandon it. This also
            // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
        if(recyclerViewAdapter != null) {
            recyclerViewAdapter.setPlayingNormal(false);
            recyclerViewAdapter.setPlayingSlug(false);
        }
    }

    private void stopAudio () {
        // stoppedNotKeepExtended is set before configListAudio runs, so rows the user expanded
        // stay open while all playing flags are cleared.
        play.setVisibility(View.VISIBLE);
        stop.setVisibility(View.GONE);
        releaseMediaPlayer();
        playAll = false;
        stoppedNotKeepExtended = true;
        disableKeepScreenOn(activity);
        // bigList.size()+1 can never be a valid index: textsEachAudio has at most one entry per
        // non-header row, so for 5 rows the index 6 is out of range and every row becomes
        // inactive.
        bigList = configListAudio(bigList, (bigList.size() + 1), false);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    private void enableKeepScreenOn(Activity activity) {
        // Skipped when the fragment has no activity, and any exception from the window is
        // swallowed.
        if (activity != null) {
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {}
        }
    }

    private void disableKeepScreenOn(Activity activity) {
        if (activity != null) {
            try {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {}
        }
    }

    //recicleViewClick
    @Override
    public void onItemClick(int position) {}

    @Override
    public void onRemoveItem(int position) {
        // Playback is stopped on the old list before the row is removed, then the audio lists are
        // rebuilt so their indexes match the remaining rows.
        stopAudio();
        audioId = 0;
        bigListIndex = 0;
        bigList.remove(position);
        setupAudios();
        // Only the removed position and the rows after it are redrawn, rather than the whole list.
        recyclerViewAdapter.notifyItemRemoved(position);
        recyclerViewAdapter.notifyItemRangeChanged(position, bigList.size());
    }

    @Override
    public void onPlayNormal(String text) {
        releaseMediaPlayer();
        clickPlayNormal = true;
        stoppedNotKeepExtended = false;
        // A single-row play leaves the main play button visible and the screen free to turn off,
        // since sequence mode is off.
        stop.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
        disableKeepScreenOn(activity);

        // bigListIndex briefly holds the audio index here; configListAudio below replaces it with
        // the matching row position.
        audioId = bigListIndex = textsEachAudio.indexOf(text);
        mMediaPlayer = MediaPlayer.create(context, audios.get(audioId));
        mMediaPlayer.start();
        playAll = false;
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        bigList = configListAudio(bigList, audioId, false);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaySlug(String text) {
        releaseMediaPlayer();
        clickPlayNormal = true;
        stoppedNotKeepExtended = false;
        stop.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
        disableKeepScreenOn(activity);
        audioId = bigListIndex = textsEachAudio.indexOf(text);
        mMediaPlayer = MediaPlayer.create(context, audiosSlug.get(audioId));
        mMediaPlayer.start();
        playAll = false;
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        bigList = configListAudio(bigList, audioId, true);
        recyclerViewAdapter.notifyDataSetChanged();
    }
    //#End Media(Audio)
}
