/*
 * Hosts the app's main menu screen: a bottom bar of four icon tabs, a daily-goal counter, a star
 * counter and a floating button that starts a review. onCreateView sets the tab icons first,
 * because that call also looks up the four tab ImageViews that setMenuBottombar then wires up, and
 * it puts the home tab in the R.id.fragment_menu container through the activity's fragment
 * manager. Tabs are switched by hiding and showing fragments found by the tags "home",
 * "achievement", "settings" and "billing", so each tab keeps its instance after first use, and
 * onDestroy removes all four. onResume refreshes both counters and re-binds the tab clicks.
 */
package com.garsaren.portuguesparaviajar.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderLearnContract;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.DailyGoalController;
import com.garsaren.portuguesparaviajar.controller.MedalsController;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.garsaren.portuguesparaviajar.review.ReviewListeningFragment;
import com.garsaren.portuguesparaviajar.review.ReviewReadingFragment;
import com.garsaren.portuguesparaviajar.review.ReviewWritingFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MenuFragment extends Fragment{

    /**
     * Assigned on each changeColorsMenu call, so they stay null until onCreateView has run it;
     * setMenuBottombar depends on that order.
     */
    private ImageView home, settings, billing;
    /**
     * Static, so other classes can reach the achievement icon; it holds whichever view the most
     * recent changeColorsMenu call found.
     */
    public static ImageView achievement;

    /**
     * Static like achievement; optionsMenuGoal sets it to the goal counter of the current view
     * before writing the goal into it.
     */
    public static TextView textGoal;

    /**
     * Visible only while the home tab is selected (see changeColorsMenu); its click starts a
     * review.
     */
    private FloatingActionButton fab;

    /**
     * Daily-goal preferences, which also hold the done and hit counts read by dialogDailyGoal;
     * loaded in onCreateView before any dialog can open.
     */
    private SharedPreferences dailyGoalPreferences;

    /**
     * Last star total read from the stars table, floored at 0.
     */
    int totalRate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_menu, container, false);

        dailyGoalPreferences = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);

        fab = root.findViewById(R.id.floating);

        // Must run before setMenuBottombar: it assigns the home, settings, billing and achievement
        // fields that the click listeners are set on, and marks the home icon selected to match
        // the fragment added below.
        changeColorsMenu(root, R.id.home);

        setMenuBottombar(root);

        setupFloating();

        MenuHomeFragment menuHomeFragment = new MenuHomeFragment();

        // replace clears whatever is in the menu container and tags the new fragment "home", the
        // tag setupChangeFragment later looks up to show it again instead of adding a second copy.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_menu, menuHomeFragment, "home").commit();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The tab fragments were added to the activity's fragment manager, so destroying this
        // fragment does not remove them; each tag present is removed here in its own transaction.
        FragmentManager manager = getActivity().getSupportFragmentManager();

        if(manager.findFragmentByTag("home") != null) {
            // commitAllowingStateLoss is needed because onDestroy can run after the activity has
            // saved its state, when a plain commit throws IllegalStateException.
            manager.beginTransaction().remove(manager.findFragmentByTag("home")).commitAllowingStateLoss();
        }
        if(manager.findFragmentByTag("settings") != null) {
            manager.beginTransaction().remove(manager.findFragmentByTag("settings")).commitAllowingStateLoss();
        }
        if(manager.findFragmentByTag("achievement") != null) {
            manager.beginTransaction().remove(manager.findFragmentByTag("achievement")).commitAllowingStateLoss();
        }
        if(manager.findFragmentByTag("billing") != null) {
            manager.beginTransaction().remove(manager.findFragmentByTag("billing")).commitAllowingStateLoss();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Called from onResume and again after the goal is edited, so the counter always shows the
     * latest stored goal; the click listener is set anew each time.
     */
    public void optionsMenuGoal() {
        LinearLayout goalMenuLayout = getView().findViewById(R.id.goalMenuLayout);

        textGoal = getView().findViewById(R.id.goalMenu);
        textGoal.setText("" + DailyGoalController.getDailyGoal(getContext()));

        goalMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored goal of 0, which is also the default when none was ever saved, means no
                // goal is set, so the user is offered to create one instead of seeing progress.
                if(dailyGoalPreferences.getInt(PreferencesController.daily_goal, 0) > 0) {
                    dialogDailyGoal();
                }else {
                    dialogDailyGoalInitial();
                }
            }
        });
    }

    /**
     * getAllStars results at or below 0 are shown as 0, so a result of -1 appears as "0".
     */
    public void optionsMenuStars() {
        FeedReaderStarsContract mStarsContract = new FeedReaderStarsContract(getContext());
        totalRate = mStarsContract.getAllStars();

        totalRate = totalRate <= 0 ? 0 : totalRate;

        TextView startMenu = getView().findViewById(R.id.startMenu);
        startMenu.setText("" + totalRate);

        LinearLayout startMenuLayout = getView().findViewById(R.id.startMenuLayout);

        startMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDailyStarsInitial();
            }
        });
    }

    /**
     * Re-reads the total on each open rather than reusing totalRate, so the dialog includes stars
     * earned since the counter was last refreshed.
     */
    private void dialogDailyStarsInitial() {
        FeedReaderStarsContract mStarsContract = new FeedReaderStarsContract(getContext());
        totalRate = mStarsContract.getAllStars();

        totalRate = totalRate <= 0 ? 0 : totalRate;

        View viewStars = getLayoutInflater().inflate(R.layout.dialog_stars_total, null);
        TextView total = viewStars.findViewById(R.id.total_stars_1);
        String strStars = getString(R.string.total_stars_1, totalRate);
        total.setText(strStars);

        // Not cancelable, so Back and taps outside do nothing; only the OK button closes it.
        new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setCancelable(false)
                .setView(viewStars)
                .setPositiveButton(getResources().getString(R.string.ok),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shown when no goal is set; Yes opens the goal editor directly, No just closes.
     */
    private void dialogDailyGoalInitial() {
        View viewGoal = getLayoutInflater().inflate(R.layout.dialog_daily_goal_start, null);

        new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setCancelable(false)
                .setView(viewGoal)
                .setPositiveButton(getResources().getString(R.string.yes),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogDailyGoalEdit();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }


    /**
     * Reached only when a goal above 0 is stored. It shows goalDone of goal lessons and how many
     * times the goal was hit; for goal 6 and done 4 the text reads "...:  4/6 ..." and the bar
     * stands at 4 of 6.
     */
    private void dialogDailyGoal() {
        int goal = dailyGoalPreferences.getInt(PreferencesController.daily_goal, 0);
        int goalDone = dailyGoalPreferences.getInt(PreferencesController.daily_goal_done, 0);
        int goalCount = dailyGoalPreferences.getInt(PreferencesController.daily_goal_count, 0);

        View viewGoal = getLayoutInflater().inflate(R.layout.dialog_showing_daily_goal, null);
        TextView totalHit = viewGoal.findViewById(R.id.daily_hitting);
        String strHit = getString(R.string.settings_daily_goal_hitting, "" + goalCount);
        totalHit.setText(strHit);

        TextView totalDone = viewGoal.findViewById(R.id.daily_done);
        String strDone = getString(R.string.settings_daily_goal) + ":  " + goalDone + "/" + goal + " " + getString(R.string.settings_lessons);
        totalDone.setText(strDone);

        ProgressBar progressBar = viewGoal.findViewById(R.id.progress);
        // Max is set before progress because ProgressBar clamps progress to the current max; in
        // the other order, done could be capped by the bar's old max.
        progressBar.setMax(goal);
        progressBar.setProgress(goalDone);

        new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setCancelable(false)
                .setView(viewGoal)
                .setNegativeButton(getResources().getString(R.string.edit),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        dialogDailyGoalEdit();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Goal editor offering five goals, 3, 6, 9, 12 or 15 lessons, each tied to one radio button.
     */
    private void dialogDailyGoalEdit() {
        View viewGoalEdit = getLayoutInflater().inflate(R.layout.dialog_settings_daily_goal, null);

        RadioGroup group = viewGoalEdit.findViewById(R.id.radio);

        int goalInt = dailyGoalPreferences.getInt(PreferencesController.daily_goal, 0);

        // Preselects the button for the stored goal; any other value, including 0 when no goal is
        // set, selects the first option, so a button is checked when the dialog opens.
        switch (goalInt) {
            case 3:
                group.check(R.id.daily_goal_1);
                break;
            case 6:
                group.check(R.id.daily_goal_2);
                break;
            case 9:
                group.check(R.id.daily_goal_3);
                break;
            case 12:
                group.check(R.id.daily_goal_4);
                break;
            case 15:
                group.check(R.id.daily_goal_5);
                break;
            default:
                group.check(R.id.daily_goal_1);
                break;
        }

        // Not cancelable and without a negative button, so OK is the only way out and it saves the
        // checked choice.
        new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setView(viewGoalEdit)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.daily_goal_1:
                                // apply writes to disk in the background but updates the in-memory
                                // preferences at once, so the new goal is already visible to
                                // checkDailyGoalChange and to optionsMenuGoal below.
                                dailyGoalPreferences.edit().putInt(PreferencesController.daily_goal, 3).apply();
                                DailyGoalController.checkDailyGoalChange(getContext());

                                changeLabelSettings(3);
                                break;
                            case R.id.daily_goal_2:
                                dailyGoalPreferences.edit().putInt(PreferencesController.daily_goal, 6).apply();
                                DailyGoalController.checkDailyGoalChange(getContext());

                                changeLabelSettings(6);
                                break;
                            case R.id.daily_goal_3:
                                dailyGoalPreferences.edit().putInt(PreferencesController.daily_goal, 9).apply();
                                DailyGoalController.checkDailyGoalChange(getContext());

                                changeLabelSettings(9);
                                break;
                            case R.id.daily_goal_4:
                                dailyGoalPreferences.edit().putInt(PreferencesController.daily_goal, 12).apply();
                                DailyGoalController.checkDailyGoalChange(getContext());

                                changeLabelSettings(12);
                                break;
                            case R.id.daily_goal_5:
                                dailyGoalPreferences.edit().putInt(PreferencesController.daily_goal, 15).apply();
                                DailyGoalController.checkDailyGoalChange(getContext());

                                changeLabelSettings(15);
                                break;
                        }

                        // Refreshes the menu counter to the new goal; it runs even when no case
                        // above matched.
                        optionsMenuGoal();

                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Does nothing when either view is not found in this fragment's view hierarchy. Otherwise the
     * label is made visible and the switch checked; a goal other than the five listed leaves the
     * label's old text in place.
     */
    private void changeLabelSettings(int goal) {
        TextView txt = getView().findViewById(R.id.settings_daily_goal_txt);
        SwitchMaterial sw = getView().findViewById(R.id.settings_daily_goal_switch);

        if(txt != null && sw != null) {
            txt.setVisibility(View.VISIBLE);
            sw.setChecked(true);

            switch (goal) {
                case 3:
                    txt.setText(R.string.settings_daily_goal_1);
                    break;
                case 6:
                    txt.setText(R.string.settings_daily_goal_2);
                    break;
                case 9:
                    txt.setText(R.string.settings_daily_goal_3);
                    break;
                case 12:
                    txt.setText(R.string.settings_daily_goal_4);
                    break;
                case 15:
                    txt.setText(R.string.settings_daily_goal_5);
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs on every return to this fragment, so the goal and star counters pick up changes made on
     * other screens; the tab clicks are re-bound on getView(), the root returned by onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

        optionsMenuGoal();
        optionsMenuStars();
        setMenuBottombar(getView());
    }



    /**
     * Each click passes a new tab fragment, but setupChangeFragment adds it only when no fragment
     * with that tab's tag exists yet; otherwise the new instance is dropped and the existing one
     * is shown.
     */
    private void setMenuBottombar(View rootView) {
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupChangeFragment(rootView, R.id.home, new MenuHomeFragment());
            }
        });

        achievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupChangeFragment(rootView, R.id.achievement, new AchievementFragment());
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupChangeFragment(rootView, R.id.settings, new SettingsFragment());
            }
        });

        billing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupChangeFragment(rootView, R.id.billing, new BillingFragment());
            }
        });
    }

    // Hides the other tab fragments and shows the selected one, adding it on first use
    private void setupChangeFragment(View rootView, int id, Fragment fragment) {
        // Icons are updated first for any id; an id that matches no case below changes only the
        // icons.
        changeColorsMenu(rootView, id);

        if(fragment != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();

            // Each case hides the other three tags, then shows or adds its own, each in a separate
            // commit that runs in queue order. The first visit to settings hides home and adds the
            // new SettingsFragment under "settings"; a later visit only shows that same instance,
            // keeping its state.
            switch (id) {
                case R.id.home:

                    if(manager.findFragmentByTag("settings") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("settings")).commit();
                    }
                    if(manager.findFragmentByTag("achievement") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("achievement")).commit();
                    }
                    if(manager.findFragmentByTag("billing") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("billing")).commit();
                    }

                    if(manager.findFragmentByTag("home") != null) {
                        manager.beginTransaction().show(manager.findFragmentByTag("home")).commit();
                    }else {
                        manager.beginTransaction().add(R.id.fragment_menu, fragment, "home").commit();
                    }

                    break;

                case R.id.achievement:

                    if(manager.findFragmentByTag("settings") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("settings")).commit();
                    }
                    if(manager.findFragmentByTag("home") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("home")).commit();
                    }
                    if(manager.findFragmentByTag("billing") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("billing")).commit();
                    }

                    if(manager.findFragmentByTag("achievement") != null) {
                        manager.beginTransaction().show(manager.findFragmentByTag("achievement")).commit();
                    }else {
                        manager.beginTransaction().add(R.id.fragment_menu, fragment, "achievement").commit();
                    }

                    break;

                case R.id.settings:

                    if(manager.findFragmentByTag("home") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("home")).commit();
                    }
                    if(manager.findFragmentByTag("achievement") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("achievement")).commit();
                    }
                    if(manager.findFragmentByTag("billing") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("billing")).commit();
                    }

                    if(manager.findFragmentByTag("settings") != null) {
                        manager.beginTransaction().show(manager.findFragmentByTag("settings")).commit();
                    }else {
                        manager.beginTransaction().add(R.id.fragment_menu, fragment, "settings").commit();
                    }

                    break;

                case R.id.billing:

                    if(manager.findFragmentByTag("settings") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("settings")).commit();
                    }
                    if(manager.findFragmentByTag("home") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("home")).commit();
                    }
                    if(manager.findFragmentByTag("achievement") != null) {
                        manager.beginTransaction().hide(manager.findFragmentByTag("achievement")).commit();
                    }

                    if(manager.findFragmentByTag("billing") != null) {
                        manager.beginTransaction().show(manager.findFragmentByTag("billing")).commit();
                    }else {
                        manager.beginTransaction().add(R.id.fragment_menu, fragment, "billing").commit();
                    }

                    break;
            }
        }
    }

    /**
     * Resets all four icons to their unselected drawables, then gives the chosen tab its selected
     * drawable and shows the floating button only for home. It also reassigns the icon fields from
     * rootView.
     */
    private void changeColorsMenu(View rootView, int id) {
        home = rootView.findViewById(R.id.home);
        home.setImageResource(R.drawable.home_empty);

        settings = rootView.findViewById(R.id.settings);
        settings.setImageResource(R.drawable.settings_empty);

        billing = rootView.findViewById(R.id.billing);
        billing.setImageResource(R.drawable.billing_empty);

        achievement = rootView.findViewById(R.id.achievement);

        // The achievement icon has two drawable sets: one when the earned medal count equals the
        // count MedalsController expects, the other when they differ, used for both the unselected
        // and the selected state.
        int medalsSize = MedalsController.quantityMedals(getContext());
        int medalsLength = MedalsController.quantityMedalsShouldHave(getContext());

        if(medalsSize == medalsLength){
            achievement.setImageResource(R.drawable.achievement_empty);
        }else {
            achievement.setImageResource(R.drawable.achievement_empty2);
        }

        switch (id) {
            case R.id.home:
                fab.show();
                home.setImageResource(R.drawable.home);
                break;

            case R.id.achievement:
                fab.hide();

                if(medalsSize == medalsLength){
                    achievement.setImageResource(R.drawable.achievement);
                }else {
                    achievement.setImageResource(R.drawable.achievement2);
                }

                break;

            case R.id.settings:
                fab.hide();
                settings.setImageResource(R.drawable.settings);
                break;

            case R.id.billing:
                fab.hide();
                billing.setImageResource(R.drawable.billing);
                break;
        }
    }





    /**
     * A review needs at least 20 learned items; with fewer, only a notice is shown. With 20 or
     * more, the user confirms and then one of three review modes is chosen at random.
     */
    private void setupFloating() {
        fab.setClickable(true);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedReaderLearnContract mLearnContract = new FeedReaderLearnContract(getContext());
                // The list is read when the button is tapped, not when it is bound, so items
                // learned in the meantime count toward the 20.
                List listLearn = mLearnContract.getAll();

                if(listLearn.size() >= 20) {
                    new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                            .setMessage(getResources().getString(R.string.confirm_review))
                            .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    InterstitialManager.loadInterstitial(getContext());
                                    NativeBannerManager.loadNativeBanner(getContext());

                                    Fragment fragment = null;

                                    Random rand = new Random();
                                    // nextInt(3) returns 0, 1 or 2, and each has a case, so
                                    // fragment is never null when setArguments is called below.
                                    switch (rand.nextInt(3)) {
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

                                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                                    // The review starts fresh: the whole learned list, no wrong
                                    // answers, 0 right answers and position 0.
                                    Bundle bundle = new Bundle();

                                    // The cast requires the list from getAll to implement
                                    // Serializable; a list that does not throws ClassCastException
                                    // here.
                                    bundle.putSerializable("list", (Serializable) listLearn);
                                    bundle.putSerializable("wrongs", new ArrayList<>());
                                    bundle.putInt("rights", 0);
                                    bundle.putInt("index", 0);

                                    fragment.setArguments(bundle);

                                    // The review replaces the content of R.id.fragment_main, not
                                    // the tab container, and the "review" back-stack entry lets
                                    // Back undo the replace and bring back what was shown before.
                                    ft.replace(R.id.fragment_main, fragment);

                                    ft.addToBackStack("review");
                                    ft.commit();

                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                }else {
                    new MaterialAlertDialogBuilder(getContext(), R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                            .setMessage(getResources().getString(R.string.min_learn_review))
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

}
