/*
 * Builds the achievements screen: four groups of six tiers (activities completed, total stars,
 * categories opened, daily count) plus four statistics counters. Each onStart opens the
 * achievements preferences file first, because all the setup methods except setupStatistics read
 * it. Each setup method then reads one count and puts every tier in one of three states: locked
 * with a progress bar, claimable through a button, or already claimed. Pressing a claim card,
 * wired by setupButton, plays confetti, flashes a medal, saves a true flag under the tier's key
 * and refreshes the menu icon through changeIcon.
 */
package com.garsaren.portuguesparaviajar.menu;

import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.MedalsController;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.controller.StarsController;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * A fragment that keeps no tier state in fields besides the preferences handle. Everything it
 * shows is rebuilt from preferences, the database and StarsController each time it starts, and
 * widgets are looked up by id on getView() whenever they are needed.
 */
public class AchievementFragment extends Fragment implements IOnBackPressed {

    /**
     * Preferences file named by PreferencesController.achievements_activities, opened in onStart.
     * It holds the activities and daily counters read by the setup methods as well as the boolean
     * claim flags written by setupButton. It is null until onStart has run.
     */
    private SharedPreferences achievements;

    /**
     * Boolean flag keys in the achievements file, one per tier. Each reads false, through the
     * getBoolean default, until its claim card is pressed. After that the tier renders as claimed
     * on every later onStart. Changing a key's string value makes a tier that was already claimed
     * read false again.
     */
    public static String achievements_activities_5 = "achievements_activities_5";
    public static String achievements_activities_25 = "achievements_activities_25";
    public static String achievements_activities_50 = "achievements_activities_50";
    public static String achievements_activities_100 = "achievements_activities_100";
    public static String achievements_activities_200 = "achievements_activities_200";
    public static String achievements_activities_350 = "achievements_activities_350";
    public static String achievements_stars_5 = "achievements_stars_5";
    public static String achievements_stars_25 = "achievements_stars_25";
    public static String achievements_stars_50 = "achievements_stars_50";
    public static String achievements_stars_100 = "achievements_stars_100";
    public static String achievements_stars_200 = "achievements_stars_200";
    public static String achievements_stars_350 = "achievements_stars_350";
    public static String achievements_category_5 = "achievements_category_5";
    public static String achievements_category_10 = "achievements_category_10";
    public static String achievements_category_15 = "achievements_category_15";
    public static String achievements_category_20 = "achievements_category_20";
    public static String achievements_category_30 = "achievements_category_30";
    public static String achievements_category_40 = "achievements_category_40";
    public static String achievement_daily_1 = "achievements_daily_1";
    public static String achievement_daily_7 = "achievements_daily_7";
    public static String achievement_daily_15 = "achievements_daily_15";
    public static String achievement_daily_30 = "achievements_daily_30";
    public static String achievement_daily_60 = "achievements_daily_6";
    public static String achievement_daily_90 = "achievements_daily_90";


    /**
     * Lesson-type suffixes. setupStatistics passes them to getTotal, which forwards them to
     * getRateByLessonType to choose which database total to use when a stored counter is zero.
     */
    public static String LISTENING = "_LISTENING";
    public static String READING = "_READING";
    public static String WRITING = "_WRITING";



    /**
     * Inflates fragment_menu_achievement with attachToRoot false, because the fragment host adds
     * the returned view to container itself. Every widget used later is found inside this view
     * through getView().
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_achievement, container, false);
    }

    /**
     * Rebuilds the whole screen every time the fragment starts. Counts gained on other screens,
     * and claims made here, therefore show their new state after the user comes back.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Must run before the setup calls below. setupMenuActivities and setupMenuDaily read their
        // counts from this field, every tier's claim check reads it, and the listeners from
        // setupButton write to it.
        achievements = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);

        // Running the setups again on each start attaches no extra handlers, because
        // setOnClickListener replaces any listener set by an earlier start. The order of the four
        // groups does not matter, since none reads what another writes.
        setupMenuActivities();
        setupMenuStars();
        setupMenuCategories();
        setupMenuDaily();

        // Runs last and does not use the achievements field. It reads only the statistics file
        // and, for zero counters, the database.
        setupStatistics();
    }

    /**
     * Fills the four metric TextViews. Reading, writing and listening each show the stored counter
     * when it is nonzero and otherwise the database total from getTotal. Review has no fallback
     * and shows 0 when its key is unset.
     */
    private void setupStatistics() {
        TextView listening = getView().findViewById(R.id.metric_listening);
        TextView reading = getView().findViewById(R.id.metric_reading);
        TextView writing = getView().findViewById(R.id.metric_writing);
        TextView review = getView().findViewById(R.id.metric_review);

        SharedPreferences statistics = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int storedCount = statistics.getInt(PreferencesController.statistics_reading, 0);
        // Example: a stored statistics_reading of 0 with a database total of 12 shows "12". A
        // stored 7 shows "7" and the database is not queried. The +"" turns the int into a String,
        // because TextView.setText(int) would treat the number as a string resource id.
        reading.setText(storedCount == 0 ? getTotal(READING)+"" : storedCount+"");

        storedCount = statistics.getInt(PreferencesController.statistics_writing, 0);
        // storedCount is reused for each metric in turn, so each getInt has to come directly
        // before its own setText. Writing follows the same zero-means-fallback rule as reading.
        writing.setText(storedCount == 0 ? getTotal(WRITING)+"" : storedCount+"");

        storedCount = statistics.getInt(PreferencesController.statistics_listening, 0);
        // Listening uses the same rule. getTotal(LISTENING) takes the final else branch of
        // getTotal.
        listening.setText(storedCount == 0 ? getTotal(LISTENING)+"" : storedCount+"");

        // The review count is shown exactly as stored, with 0 when the key has never been written.
        // No database query is made for it.
        review.setText(statistics.getInt(PreferencesController.statistics_review, 0)+"");
    }

    /**
     * Maps a suffix to its database query. Any value other than READING or WRITING falls through
     * to the LISTENING query. A new database helper is created per call, so setupStatistics opens
     * it up to three times.
     */
    private int getTotal(String type) {
        FeedReaderStarsContract database = new FeedReaderStarsContract(getContext());
        // equals is called on the argument, so a null type throws a NullPointerException instead
        // of reaching the LISTENING branch. Every caller in this class passes one of the three
        // suffix constants.
        if (type.equals(READING)) {
            return database.getRateByLessonType(READING);
        }
        else if (type.equals(WRITING)) {
            return database.getRateByLessonType(WRITING);
        }
        else {
            return database.getRateByLessonType(LISTENING);
        }
    }

    /**
     * Wires one tier's claim card. key is the flag to set, id is the medal drawable to flash, and
     * ifDone is the tier's claimed layout, shown once the animation ends. All 24 tiers share one
     * konfetti view and one medal image, so each claim animates in the same place whichever card
     * was pressed.
     */
    private void setupButton(final CardView button, final String key, final int id, final LinearLayout ifDone) {

        // Looked up when the listener is built and captured by it. The view must therefore exist
        // in the inflated layout at setup time, not only when the click happens.
        final KonfettiView konfettiView = getView().findViewById(R.id.viewKonfetti);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One burst of 150 square and circular particles in red, green and yellow, aimed
                // between 5 and 359 degrees at speeds 1 to 5, fading as they go. The origin is
                // computed at click time from position plus half the width and a third of the
                // height, using integer division. A view at (0,0) sized 1080 by 1920 bursts from
                // (540, 640).
                konfettiView.build()
                        .addColors(getResources().getColor(R.color.colorRed),
                                getResources().getColor(R.color.colorGreen),
                                getResources().getColor(R.color.colorYellow))
                        .setDirection(5.0, 359.0)
                        .setSpeed(1f, 5f)
                        .setFadeOutEnabled(true)
                        .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                        .addSizes(new Size(12, 5f))
                        .setPosition(konfettiView.getX() + konfettiView.getWidth() / 2, konfettiView.getY() + konfettiView.getHeight() / 3)
                        .burst(150);


                // The medal image is shared by every tier. Resetting its animation and alpha here
                // lets a second claim in the same visit start fully opaque, even though the
                // previous fade had driven alpha toward 0.
                final ImageView imageMedal = getView().findViewById(R.id.medalImage);
                imageMedal.clearAnimation();
                // The drawable comes from the caller. Each group passes medal_orange, green, blue,
                // purple, brown and red for its six tiers in rising order, so tiers at the same
                // position in different groups flash the same colour.
                imageMedal.setImageResource(id);
                imageMedal.setAlpha(1.0f);

                // Only makes the card unclickable, so a second tap during the animation cannot
                // replay it or write again. The row that holds the card stays visible until a
                // later onStart reads the saved flag and hides it.
                button.setClickable(false);

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. Reads made right after this line, including on the next onStart, see
                // the flag as true.
                achievements.edit().putBoolean(key, true).apply();
                // Called after the flag is saved, so the medal comparison it makes already
                // includes this claim.
                changeIcon();

                imageMedal.setVisibility(View.VISIBLE);
                // Fades alpha from 1 to 0 over 4000 ms. The delayed task below hides the image at
                // 3000 ms, before the fade ends, so the medal disappears while it is still partly
                // visible.
                imageMedal.animate()
                        .alpha(0)
                        .setDuration(4000);

                // After 3 seconds this swaps the medal for the tier's claimed layout, so the
                // claimed panel appears only after the celebration. The task is posted on the
                // medal view and runs on the UI thread.
                imageMedal.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageMedal.setVisibility(View.GONE);
                        ifDone.setVisibility(View.VISIBLE);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Updates the static ImageView MenuFragment.achievement. It shows the achievement drawable
     * only when quantityMedals equals quantityMedalsShouldHave, and achievement2 for any other
     * result, including when the first count is larger than the second.
     */
    private void changeIcon() {
        if (MedalsController.quantityMedals(getContext()) == MedalsController.quantityMedalsShouldHave(getContext())) {
            MenuFragment.achievement.setImageResource(R.drawable.achievement);
        }
        else {
            MenuFragment.achievement.setImageResource(R.drawable.achievement2);
        }
    }

    /**
     * Star tiers at 5, 25, 50, 100, 200 and 350, all measured against the total from getAllStars.
     * Each tier is independent, so reaching 60 stars unlocks 5, 25 and 50 at once.
     */
    private void setupMenuStars() {

        // Read once and reused by all six tiers below through a new database helper. Example: 30
        // stars unlocks the 5 and 25 tiers, while the 50 tier stays locked and shows 30/50.
        int totalStars = new FeedReaderStarsContract(getContext()).getAllStars();
        // 5 STARS
        LinearLayout menuStars5 = getView().findViewById(R.id.achievement_stars_5);
        // The test is strictly less than, so exactly 5 stars already unlocks this tier. A locked
        // row is dimmed to 35 percent opacity, its not-done panel is shown, and both the done
        // panel and the claim row are hidden.
        if (totalStars < 5) {
            // Nao tem requisitos para obter ainda
            menuStars5.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_5_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_stars_5_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_5_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_5);
            // The bar's max is the threshold and its progress is the total, so 3 stars fills three
            // fifths of it. The label beside it reads "3/5".
            progressBar.setMax(5);
            progressBar.setProgress(totalStars);

            TextView progressText = getView().findViewById(R.id.text_achievement_stars_5);
            progressText.setText(totalStars + "/5");
        }

        else {
            // Unlocked. Full opacity and no progress panel. Whether the claim row or the done
            // panel shows depends only on the saved flag, not on how far the total is past the
            // threshold.
            menuStars5.setAlpha(1.0f);
            ((LinearLayout) getView().findViewById(R.id.achievement_stars_5_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_stars_5_done);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_5_button);
            // Flag already true: the tier was claimed earlier. No listener is attached on this
            // path, and only the done panel is shown.
            if (achievements.getBoolean(achievements_stars_5, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                // The CardView inside the claim row is what receives the click. Its listener saves
                // achievements_stars_5 and flashes medal_orange.
                final CardView buttonGet = getView().findViewById(R.id.stars_5_button);
                setupButton(buttonGet, achievements_stars_5, R.drawable.medal_orange, ifDone);

                // The done panel stays hidden until the delayed task in setupButton shows it after
                // a claim.
                ifDone.setVisibility(View.GONE);
            }
        }

        /* ------------------- 25 STARS ---------------------- */

        LinearLayout menuStars25 = getView().findViewById(R.id.achievement_stars_25);
        // Example: 24 stars keeps this tier locked at 24/25, and the next star unlocks it. The
        // locked branch rewrites the alpha, panels and bar each time, so a tier never keeps a
        // state left over from an earlier start.
        if (totalStars < 25) {
            menuStars25.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_25_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_stars_25_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_25_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_25);
            // The bar scale changes per tier. The same 24 stars fill 24 of 25 here but only 24 of
            // 50 in the next tier.
            progressBar.setMax(25);
            progressBar.setProgress(totalStars);

            TextView progressText = getView().findViewById(R.id.text_achievement_stars_25);
            progressText.setText(totalStars + "/25");
        }

        else {
            menuStars25.setAlpha(1.0f);
            ((LinearLayout) getView().findViewById(R.id.achievement_stars_25_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_stars_25_done);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_25_button);
            // The flag is checked only once the total reaches 25. A claimed flag on a tier whose
            // total has since dropped below the threshold is not shown; the tier renders as
            // locked.
            if (achievements.getBoolean(achievements_stars_25, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.stars_25_button);
                // Second tier of the group, so it flashes medal_green. The listener saves
                // achievements_stars_25.
                setupButton(buttonGet, achievements_stars_25, R.drawable.medal_green, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        /* ------------------ 50 STARS ----------------------- */

        LinearLayout menuStars50 = getView().findViewById(R.id.achievement_stars_50);
        // Example: 49 stars leaves this tier locked, and the label reads "49/50".
        if (totalStars < 50) {
            menuStars50.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_50_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_stars_50_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_50_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_50);
            progressBar.setMax(50);
            progressBar.setProgress(totalStars);

            TextView progressText = getView().findViewById(R.id.text_achievement_stars_50);
            progressText.setText(totalStars + "/50");
        }

        else {
            menuStars50.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_50_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_stars_50_done);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_50_button);
            // Each tier checks its own flag. Claiming the 50 tier leaves the 5 and 25 tiers
            // claimable if they were never pressed.
            if (achievements.getBoolean(achievements_stars_50, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.stars_50_button);
                setupButton(buttonGet, achievements_stars_50, R.drawable.medal_blue, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }


        /* ------------------ 100 STARS ----------------------- */

        LinearLayout menuStars100 = getView().findViewById(R.id.achievement_stars_100);
        // Example: 100 stars is the first total that unlocks this tier. At 99 the label reads
        // "99/100".
        if (totalStars < 100) {
            menuStars100.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_100_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_stars_100_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_100_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_100);
            progressBar.setMax(100);
            progressBar.setProgress(totalStars);

            TextView progressText = getView().findViewById(R.id.text_achievement_stars_100);
            progressText.setText(totalStars + "/100");
        }

        else {
            menuStars100.setAlpha(1.0f);


            ((LinearLayout) getView().findViewById(R.id.achievement_stars_100_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_stars_100_done);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_100_button);
            // The claimed and claimable paths both set full opacity before this check, so only the
            // visibility of the button row and the done panel separates them.
            if (achievements.getBoolean(achievements_stars_100, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.stars_100_button);
                setupButton(buttonGet, achievements_stars_100, R.drawable.medal_purple, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        /* ---------------------- 200 STARS -------------------- */

        LinearLayout menuStars200 = getView().findViewById(R.id.achievement_stars_200);
        // Example: 150 stars shows "150/200" here, while the 5 to 100 tiers are all unlocked.
        if (totalStars < 200) {
            menuStars200.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_200_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_stars_200_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_200_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_200);
            progressBar.setMax(200);
            progressBar.setProgress(totalStars);

            TextView progressText = getView().findViewById(R.id.text_achievement_stars_200);
            progressText.setText(totalStars + "/200");
        }

        else {
            menuStars200.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_200_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_stars_200_done);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_200_button);
            if (achievements.getBoolean(achievements_stars_200, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.stars_200_button);
                // Fifth tier of the group, so it flashes medal_brown. The listener saves
                // achievements_stars_200.
                setupButton(buttonGet, achievements_stars_200, R.drawable.medal_brown, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        /* ---------------------- 350 STARS -------------------- */

        LinearLayout menuStars350 = getView().findViewById(R.id.achievement_stars_350);
        // Highest star tier. It stays locked until the total reaches 350, and the label shows the
        // raw total over 350.
        if (totalStars < 350) {
            menuStars350.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_350_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_stars_350_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_350_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_stars_350);
            progressBar.setMax(350);
            progressBar.setProgress(totalStars);

            TextView progressText = getView().findViewById(R.id.text_achievement_stars_350);
            progressText.setText(totalStars + "/350");
        }

        else {
            menuStars350.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_stars_350_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_stars_350_done);
            LinearLayout button = getView().findViewById(R.id.achievement_stars_350_button);
            if (achievements.getBoolean(achievements_stars_350, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.stars_350_button);
                // The last stars claim flashes medal_red under achievements_stars_350.
                setupButton(buttonGet, achievements_stars_350, R.drawable.medal_red, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }
    }

    private void setupMenuActivities() {
        // The activities count is read from the achievements file itself, under the same name as
        // the file. When the key has never been written it defaults to 0, which leaves all six
        // tiers locked at 0/N.
        int totalActivities = achievements.getInt(PreferencesController.achievements_activities, 0);

        // 5 atividades

        LinearLayout menuActivities5 = getView().findViewById(R.id.achievement_activities_5);
        // Example: 5 activities unlocks this tier because the test is strictly less than, while 4
        // shows "4/5".
        if (totalActivities < 5) {
            // Nao tem requisitos para obter ainda
            menuActivities5.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_5_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_activities_5_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_5_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_5);
            progressBar.setMax(5);
            progressBar.setProgress(totalActivities);

            TextView progressText = getView().findViewById(R.id.text_achievement_activities_5);
            progressText.setText(totalActivities + "/5");
        }

        else {
            menuActivities5.setAlpha(1.0f);
            ((LinearLayout) getView().findViewById(R.id.achievement_activities_5_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_activities_5_done);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_5_button);
            // Claimed state comes only from the achievements_activities_5 flag. The activities
            // count alone never marks a tier as claimed.
            if (achievements.getBoolean(achievements_activities_5, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.activities_5_button);
                // The card saves achievements_activities_5 and flashes medal_orange, matching the
                // first tier of every group.
                setupButton(buttonGet, achievements_activities_5, R.drawable.medal_orange, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 25 atividades

        LinearLayout menuActivities25 = getView().findViewById(R.id.achievement_activities_25);
        // Example: 18 activities keeps this tier locked with the label "18/25", while the 5 tier
        // above is unlocked.
        if (totalActivities < 25) {
            // Nao tem requisitos para obter ainda
            menuActivities25.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_25_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_activities_25_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_25_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_25);
            progressBar.setMax(25);
            progressBar.setProgress(totalActivities);

            TextView progressText = getView().findViewById(R.id.text_achievement_activities_25);
            progressText.setText(totalActivities + "/25");
        }

        else {
            menuActivities25.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_25_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_activities_25_done);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_25_button);
            if (achievements.getBoolean(achievements_activities_25, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.activities_25_button);
                // Second tier: medal_green, flag achievements_activities_25.
                setupButton(buttonGet, achievements_activities_25, R.drawable.medal_green, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 50 atividades

        LinearLayout menuActivities50 = getView().findViewById(R.id.achievement_activities_50);
        // Example: 60 activities unlocks the 5, 25 and 50 tiers and leaves 100 at 60/100, all from
        // the single count read at the top of the method.
        if (totalActivities < 50) {
            // Nao tem requisitos para obter ainda
            menuActivities50.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_50_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_activities_50_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_50_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_50);
            progressBar.setMax(50);
            progressBar.setProgress(totalActivities);

            TextView progressText = getView().findViewById(R.id.text_achievement_activities_50);
            progressText.setText(totalActivities + "/50");
        }

        else {
            menuActivities50.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_50_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_activities_50_done);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_50_button);
            if (achievements.getBoolean(achievements_activities_50, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.activities_50_button);
                setupButton(buttonGet, achievements_activities_50, R.drawable.medal_blue, ifDone);

                ifDone.setVisibility(View.GONE);

            }
        }

        // 100 atividades

        LinearLayout menuActivities100 = getView().findViewById(R.id.achievement_activities_100);
        // A locked tier is built from one count, with no flag or database lookup. Example: 99
        // activities shows "99/100".
        if (totalActivities < 100) {
            // Nao tem requisitos para obter ainda
            menuActivities100.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_100_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_activities_100_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_100_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_100);
            progressBar.setMax(100);
            progressBar.setProgress(totalActivities);

            TextView progressText = getView().findViewById(R.id.text_achievement_activities_100);
            progressText.setText(totalActivities + "/100");
        }

        else {
            menuActivities100.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_100_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_activities_100_done);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_100_button);
            if (achievements.getBoolean(achievements_activities_100, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.activities_100_button);
                // Fourth tier: medal_purple, flag achievements_activities_100.
                setupButton(buttonGet, achievements_activities_100, R.drawable.medal_purple, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 200 atividades

        LinearLayout menuActivities200 = getView().findViewById(R.id.achievement_activities_200);
        // Example: 200 activities unlocks this tier. If its flag is false the claim row appears
        // alongside the five lower tiers' rows.
        if (totalActivities < 200) {
            // Nao tem requisitos para obter ainda
            menuActivities200.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_200_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_activities_200_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_200_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_200);
            progressBar.setMax(200);
            progressBar.setProgress(totalActivities);

            TextView progressText = getView().findViewById(R.id.text_achievement_activities_200);
            progressText.setText(totalActivities + "/200");
        }

        else {
            menuActivities200.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_200_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_activities_200_done);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_200_button);
            if (achievements.getBoolean(achievements_activities_200, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.activities_200_button);
                setupButton(buttonGet, achievements_activities_200, R.drawable.medal_brown, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 350 atividades

        LinearLayout menuActivities350 = getView().findViewById(R.id.achievement_activities_350);
        // Last activities tier. It unlocks at 350, and until then the label shows the count over
        // 350.
        if (totalActivities < 350) {
            // Nao tem requisitos para obter ainda
            menuActivities350.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_350_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_activities_350_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_350_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_activities_350);
            progressBar.setMax(350);
            progressBar.setProgress(totalActivities);

            TextView progressText = getView().findViewById(R.id.text_achievement_activities_350);
            progressText.setText(totalActivities + "/350");
        }

        else {
            menuActivities350.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_activities_350_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_activities_350_done);
            LinearLayout button = getView().findViewById(R.id.achievement_activities_350_button);
            if (achievements.getBoolean(achievements_activities_350, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.activities_350_button);
                // The last activities claim flashes medal_red and saves
                // achievements_activities_350.
                setupButton(buttonGet, achievements_activities_350, R.drawable.medal_red, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }
    }

    private void setupMenuCategories() {
        // The number of opened categories comes from StarsController.howManyCategoriesOpened and
        // is read once for all six tiers. Example: 12 unlocks the 5 and 10 tiers and shows 12/15,
        // 12/20, 12/30 and 12/40.
        int totalCategoriesOpened = StarsController.howManyCategoriesOpened(getContext());

        // 5 CATEGORIAS

        LinearLayout menuCategory5 = getView().findViewById(R.id.achievements_category_5);
        // Example: 4 opened categories shows "4/5" with the row dimmed. Opening the fifth unlocks
        // it the next time this method runs.
        if (totalCategoriesOpened < 5) {
            // Nao tem requisitos para obter ainda
            menuCategory5.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_5_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievements_category_5_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievements_category_5_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_5);
            progressBar.setMax(5);
            progressBar.setProgress(totalCategoriesOpened);

            TextView progressText = getView().findViewById(R.id.text_achievements_category_5);
            progressText.setText(totalCategoriesOpened + "/5");
        }

        else {
            menuCategory5.setAlpha(1.0f);
            ((LinearLayout) getView().findViewById(R.id.achievements_category_5_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievements_category_5_done);
            LinearLayout button = getView().findViewById(R.id.achievements_category_5_button);
            // The flag key matches the field achievements_category_5, which is the same key
            // setupButton writes when this card is pressed.
            if (achievements.getBoolean(achievements_category_5, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.category_5_button);
                setupButton(buttonGet, achievements_category_5, R.drawable.medal_orange, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 10 CATEGORIAS

        LinearLayout menuCategory10 = getView().findViewById(R.id.achievements_category_10);
        // Example: 10 categories unlocks this tier. With 9 the bar is nine tenths full.
        if (totalCategoriesOpened < 10) {
            // Nao tem requisitos para obter ainda
            menuCategory10.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_10_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievements_category_10_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievements_category_10_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_10);
            progressBar.setMax(10);
            progressBar.setProgress(totalCategoriesOpened);

            TextView progressText = getView().findViewById(R.id.text_achievements_category_10);
            progressText.setText(totalCategoriesOpened + "/10");
        }

        else {
            menuCategory10.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_10_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievements_category_10_done);
            LinearLayout button = getView().findViewById(R.id.achievements_category_10_button);
            if (achievements.getBoolean(achievements_category_10, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.category_10_button);
                // Second category tier: medal_green, flag achievements_category_10.
                setupButton(buttonGet, achievements_category_10, R.drawable.medal_green, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 15 CATEGORIAS

        LinearLayout menuCategory15 = getView().findViewById(R.id.achievements_category_15);
        // Example: 15 opened categories unlocks this tier and leaves the 20 tier showing 15/20.
        if (totalCategoriesOpened < 15) {
            // Nao tem requisitos para obter ainda
            menuCategory15.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_15_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievements_category_15_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievements_category_15_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_15);
            progressBar.setMax(15);
            progressBar.setProgress(totalCategoriesOpened);

            TextView progressText = getView().findViewById(R.id.text_achievements_category_15);
            progressText.setText(totalCategoriesOpened + "/15");
        }

        else {
            menuCategory15.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_15_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievements_category_15_done);
            LinearLayout button = getView().findViewById(R.id.achievements_category_15_button);
            if (achievements.getBoolean(achievements_category_15, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.category_15_button);
                setupButton(buttonGet, achievements_category_15, R.drawable.medal_blue, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 20 CATEGORIAS

        LinearLayout menuCategory20 = getView().findViewById(R.id.achievements_category_20);
        // Example: 19 categories keeps this tier locked with the label "19/20".
        if (totalCategoriesOpened < 20) {
            // Nao tem requisitos para obter ainda
            menuCategory20.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_20_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievements_category_20_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievements_category_20_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_20);
            progressBar.setMax(20);
            progressBar.setProgress(totalCategoriesOpened);

            TextView progressText = getView().findViewById(R.id.text_achievements_category_20);
            progressText.setText(totalCategoriesOpened + "/20");
        }

        else {
            menuCategory20.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_20_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievements_category_20_done);
            LinearLayout button = getView().findViewById(R.id.achievements_category_20_button);
            if (achievements.getBoolean(achievements_category_20, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.category_20_button);
                // Fourth category tier: medal_purple, flag achievements_category_20.
                setupButton(buttonGet, achievements_category_20, R.drawable.medal_purple, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 30 CATEGORIAS

        LinearLayout menuCategory30 = getView().findViewById(R.id.achievements_category_30);
        // Example: 30 categories unlocks all but the 40 tier, which then reads 30/40.
        if (totalCategoriesOpened < 30) {
            // Nao tem requisitos para obter ainda
            menuCategory30.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_30_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievements_category_30_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievements_category_30_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_30);
            progressBar.setMax(30);
            progressBar.setProgress(totalCategoriesOpened);

            TextView progressText = getView().findViewById(R.id.text_achievements_category_30);
            progressText.setText(totalCategoriesOpened + "/30");
        }

        else {
            menuCategory30.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_30_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievements_category_30_done);
            LinearLayout button = getView().findViewById(R.id.achievements_category_30_button);
            if (achievements.getBoolean(achievements_category_30, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.category_30_button);
                setupButton(buttonGet, achievements_category_30, R.drawable.medal_brown, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 40 CATEGORIAS

        LinearLayout menuCategory40 = getView().findViewById(R.id.achievements_category_40);
        // Highest category tier. It needs 40 opened categories and shows the current count over 40
        // until then.
        if (totalCategoriesOpened < 40) {
            // Nao tem requisitos para obter ainda
            menuCategory40.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_40_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievements_category_40_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievements_category_40_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievements_category_40);
            progressBar.setMax(40);
            progressBar.setProgress(totalCategoriesOpened);

            TextView progressText = getView().findViewById(R.id.text_achievements_category_40);
            progressText.setText(totalCategoriesOpened + "/40");
        }

        else {
            menuCategory40.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievements_category_40_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievements_category_40_done);
            LinearLayout button = getView().findViewById(R.id.achievements_category_40_button);
            if (achievements.getBoolean(achievements_category_40, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.category_40_button);
                // The final category claim flashes medal_red under achievements_category_40.
                setupButton(buttonGet, achievements_category_40, R.drawable.medal_red, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Daily tiers at 1, 7, 15, 30, 60 and 90. The stored daily count decides every tier; a locked
     * tier may show the current daily goal count instead.
     */
    private void setupMenuDaily() {
        // The stored daily count decides locked versus unlocked for every tier, and it defaults to
        // 0, so the 1 tier is locked when the key has never been written.
        int totalDaily = achievements.getInt(PreferencesController.achievements_daily, 0);
        // Starts equal to the stored total, so locked tiers show that total when the live-count
        // flag is off.
        int shownDaily = totalDaily;

        // 1 daily

        LinearLayout menuDaily1 = getView().findViewById(R.id.achievement_daily_1);
        // Example: a stored total of 0 locks this tier. If the flag is on and daily_goal_count is
        // 1, the label reads "1/1" while the tier stays locked, because only totalDaily decides
        // unlocking.
        if (totalDaily < 1) {
            // Nao tem requisitos para obter ainda
            menuDaily1.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_1_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_daily_1_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_1_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_1);
            progressBar.setMax(1);
            // When achievements_use_current_daily is set, a locked tier shows the live
            // daily_goal_count instead of the stored total; the tiers below still check the stored
            // total.
            if (achievements.getBoolean(PreferencesController.achievements_use_current_daily, false)) {
                shownDaily = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(shownDaily);

            TextView progressText = getView().findViewById(R.id.text_achievement_daily_1);
            progressText.setText(shownDaily + "/1");
        }

        else {
            menuDaily1.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_1_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_daily_1_done);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_1_button);
            // From here the field achievement_daily_1 is the flag key, read and passed to
            // setupButton exactly as the other groups do.
            if (achievements.getBoolean(achievement_daily_1, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.daily_1_button);
                setupButton(buttonGet, achievement_daily_1, R.drawable.medal_orange, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 7 dailies

        LinearLayout menuDaily7 = getView().findViewById(R.id.achievement_daily_7);
        // Example with a stored total of 4: this tier is locked. The label reads "4/7" with the
        // flag off, or the daily_goal_count value, such as "2/7", with it on.
        if (totalDaily < 7) {
            // Nao tem requisitos para obter ainda
            menuDaily7.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_7_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_daily_7_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_7_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_7);
            progressBar.setMax(7);
            // The flag and daily_goal_count are read again for each locked tier. With no writes in
            // between, every locked daily tier shows the same number.
            if (achievements.getBoolean(PreferencesController.achievements_use_current_daily, false)) {
                shownDaily = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(shownDaily);

            TextView progressText = getView().findViewById(R.id.text_achievement_daily_7);
            progressText.setText(shownDaily + "/7");
        }

        else {
            menuDaily7.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_7_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_daily_7_done);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_7_button);
            if (achievements.getBoolean(achievement_daily_7, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.daily_7_button);
                // Second daily tier: medal_green, flag achievement_daily_7.
                setupButton(buttonGet, achievement_daily_7, R.drawable.medal_green, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 15 dailies

        LinearLayout menuDaily15 = getView().findViewById(R.id.achievement_daily_15);
        // Example: a stored total of 15 unlocks the 1, 7 and 15 tiers. Locked tiers above show
        // either 15 or the live count, depending on the flag.
        if (totalDaily < 15) {
            // Nao tem requisitos para obter ainda
            menuDaily15.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_15_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_daily_15_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_15_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_15);
            progressBar.setMax(15);
            if (achievements.getBoolean(PreferencesController.achievements_use_current_daily, false)) {
                shownDaily = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(shownDaily);

            TextView progressText = getView().findViewById(R.id.text_achievement_daily_15);
            progressText.setText(shownDaily + "/15");
        }

        else {
            menuDaily15.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_15_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_daily_15_done);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_15_button);
            if (achievements.getBoolean(achievement_daily_15, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.daily_15_button);
                setupButton(buttonGet, achievement_daily_15, R.drawable.medal_blue, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 30 dailies

        LinearLayout menuDaily30 = getView().findViewById(R.id.achievement_daily_30);
        // Example: 29 stored days keeps this tier locked at 29/30 when the flag is off.
        if (totalDaily < 30) {
            // Nao tem requisitos para obter ainda
            menuDaily30.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_30_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_daily_30_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_30_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_30);
            progressBar.setMax(30);
            if (achievements.getBoolean(PreferencesController.achievements_use_current_daily, false)) {
                shownDaily = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(shownDaily);

            TextView progressText = getView().findViewById(R.id.text_achievement_daily_30);
            progressText.setText(shownDaily + "/30");
        }

        else {
            menuDaily30.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_30_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_daily_30_done);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_30_button);
            if (achievements.getBoolean(achievement_daily_30, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.daily_30_button);
                // Fourth daily tier: medal_purple, flag achievement_daily_30.
                setupButton(buttonGet, achievement_daily_30, R.drawable.medal_purple, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 60 dailies

        LinearLayout menuDaily60 = getView().findViewById(R.id.achievement_daily_60);
        // Example: 45 stored days unlocks the 1 to 30 tiers and shows 45/60 here with the flag
        // off.
        if (totalDaily < 60) {
            // Nao tem requisitos para obter ainda
            menuDaily60.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_60_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_daily_60_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_60_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_60);
            progressBar.setMax(60);
            if (achievements.getBoolean(PreferencesController.achievements_use_current_daily, false)) {
                shownDaily = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(shownDaily);

            TextView progressText = getView().findViewById(R.id.text_achievement_daily_60);
            progressText.setText(shownDaily + "/60");
        }

        else {
            menuDaily60.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_60_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_daily_60_done);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_60_button);
            if (achievements.getBoolean(achievement_daily_60, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.daily_60_button);
                // Fifth daily tier: medal_brown, flag from the achievement_daily_60 field.
                setupButton(buttonGet, achievement_daily_60, R.drawable.medal_brown, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }

        // 90 dailies

        LinearLayout menuDaily90 = getView().findViewById(R.id.achievement_daily_90);
        // Highest daily tier. It unlocks at a stored total of 90, and a live count shown here does
        // not change that.
        if (totalDaily < 90) {
            // Nao tem requisitos para obter ainda
            menuDaily90.setAlpha(0.35f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_90_notDone)).setVisibility(View.VISIBLE);
            ((LinearLayout) getView().findViewById(R.id.achievement_daily_90_done)).setVisibility(View.GONE);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_90_button);
            button.setVisibility(View.GONE);

            ProgressBar progressBar = getView().findViewById(R.id.progress_achievement_daily_90);
            progressBar.setMax(90);
            if (achievements.getBoolean(PreferencesController.achievements_use_current_daily, false)) {
                shownDaily = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE).getInt(PreferencesController.daily_goal_count, 0);
            }
            progressBar.setProgress(shownDaily);

            TextView progressText = getView().findViewById(R.id.text_achievement_daily_90);
            progressText.setText(shownDaily + "/90");
        }

        else {
            menuDaily90.setAlpha(1.0f);

            ((LinearLayout) getView().findViewById(R.id.achievement_daily_90_notDone)).setVisibility(View.GONE);
            final LinearLayout ifDone = getView().findViewById(R.id.achievement_daily_90_done);
            LinearLayout button = getView().findViewById(R.id.achievement_daily_90_button);
            if (achievements.getBoolean(achievement_daily_90, false)) {
                // Ja pegou
                button.setVisibility(View.GONE);
                ifDone.setVisibility(View.VISIBLE);
            }
            else {
                // pode pegar agora
                button.setVisibility(View.VISIBLE);

                final CardView buttonGet = getView().findViewById(R.id.daily_90_button);
                // The last daily claim flashes medal_red under achievement_daily_90.
                setupButton(buttonGet, achievement_daily_90, R.drawable.medal_red, ifDone);

                ifDone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false on every back press and changes no state, so the fragment does nothing of its
     * own when back is pressed.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
