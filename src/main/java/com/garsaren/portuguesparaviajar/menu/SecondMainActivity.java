/*
 * Hosts the app's main fragment container. onCreate applies the stored theme, records language
 * preferences, creates the billing manager and an adaptive banner ad that starts paused and
 * hidden, and loads MenuFragment. onResume cancels a pending notification and shows or hides the
 * banner according to the stored billing flag and the current purchases. onBackPressed first lets
 * the menu fragment handle the press. Otherwise it returns to a new MenuFragment from the tagged
 * screens and review screens, or pops normally; after leaving a study list it also refreshes the
 * achievement icon and may show a one-time completion celebration. onDestroy releases the ad view
 * and the billing connection.
 */
package com.garsaren.portuguesparaviajar.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.Purchase;
import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.controller.MedalsController;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.controller.StarsController;
import com.garsaren.portuguesparaviajar.help.BillingManager;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.review.ReviewListeningFragment;
import com.garsaren.portuguesparaviajar.review.ReviewReadingFragment;
import com.garsaren.portuguesparaviajar.review.ReviewWritingFragment;
import com.garsaren.portuguesparaviajar.study.StudyListsAlphaFragment;
import com.garsaren.portuguesparaviajar.study.StudyListsFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class SecondMainActivity extends AppCompatActivity {

    private AdView adView;
    private FrameLayout adViewBack;
    /**
     * Created in onCreate, queried for purchases in onResume and closed in onDestroy.
     */
    public BillingManager billingManager;
    private Context context;

    protected void onCreate(Bundle savedInstanceState) {

        // The context field holds this activity.
        context = this;

        super.onCreate(savedInstanceState);

        // The night mode is set before setContentView so the layout inflates with the chosen
        // theme.
        applyTheme();
        setContentView(R.layout.activity_main);
        /*Updating Status Bar*/
        Window window = getWindow();

        // Runs only below API level 23. From 23 upward the status bar keeps whatever the theme
        // defines.
        if (Build.VERSION.SDK_INT < 23) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorSplash));
        }

        //System language
        SharedPreferences shared = this.getSharedPreferences(PreferencesController.lang_selected, Context.MODE_PRIVATE);
        // Overwritten with the same constant on every creation, whatever value was stored before.
        shared.edit().putString(PreferencesController.lang_selected, PreferencesController.lang).apply();

        //Check if requested first time language and transform
        shared = this.getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);
        String langString = shared.getString(PreferencesController.lang_cel, "");

        // An empty string is the lookup default, so device-language detection runs only while the
        // key has never been written; later starts keep the stored value.
        if ("".equals(langString)) {

            String lang = Locale.getDefault().getLanguage();
            // Turns the device language code into one of the supported codes, or the app default.
            lang = configLanguage(lang);

            shared.edit().putString(PreferencesController.lang_cel, lang).apply();
        }

        //*********** ADS

        //Initializing Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adViewBack = findViewById(R.id.back_ad);

        billingManager = new BillingManager(this, false);

        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(PreferencesController.bannerAd);
        adContainerView.addView(adView);
        // Requests an ad sized to the current screen width.
        loadBanner();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On a failed load both the ad view and the placeholder behind it are hidden, so
                // no empty banner space remains.
                super.onAdFailedToLoad(loadAdError);
                adView.setVisibility(View.GONE);
                adViewBack.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // On a successful load only the placeholder is hidden, which uncovers the banner.
                adViewBack.setVisibility(View.GONE);
            }
        });

        // The banner starts paused and hidden. onResume resumes and shows it only when the billing
        // flag says ads were not removed.
        adView.pause();
        adView.setVisibility(View.GONE);

        MenuFragment fragment = new MenuFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_main, fragment);
        // The menu replaces the container without being added to the back stack, so Back from it
        // is not a fragment pop.
        transaction.commit();
    }

    public void applyTheme() {
        // Any stored value other than "light", including the default "dark", selects night mode.
        if ("light".equals(getThemeName())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    private String getThemeName() {

        SharedPreferences shared = this.getSharedPreferences(PreferencesController.theme, Context.MODE_PRIVATE);
        return shared.getString(PreferencesController.theme, "dark");
    }

    /**
     * Load the banner ads.
     */
    private void loadBanner() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Derives the banner width in density-independent pixels from the display width. For example,
     * 1080 px at density 3.0 gives 360, and 1080 px at 2.625 gives 411.43, truncated by the int
     * cast to 411.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Before the current activity be on screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //Cancel notification
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this);
        // Cancels the notification posted with no tag whose id equals the app_name resource id.
        mNotificationManager.cancel(null, R.string.app_name);

        //Check subscription
        SharedPreferences bill = getSharedPreferences(PreferencesController.billing, Context.MODE_PRIVATE);

        // With the ads-removed flag set, only the placeholder is hidden. The banner itself stays
        // paused and hidden from onCreate.
        if (bill.getBoolean(PreferencesController.billing_ads, false)) {
            adViewBack.setVisibility(View.GONE);
        }

        // A null list skips the purchase check entirely.
        List<Purchase>  list = billingManager.getPurchasesList();
        if (list != null) {

            List<String> skuList = new ArrayList<>();

            for (Purchase purchase : list) {
                skuList.add(purchase.getSku());
            }

            // When no current purchase carries this product id, the manager is told to drop the
            // ad-removal state.
            if (!skuList.contains("portugues.removead1")) //It's not bought yet
                billingManager.removeRemoveAds();
        }

        // The flag is read again here, after the purchase check above, rather than reusing the
        // earlier value.
        if (!bill.getBoolean(PreferencesController.billing_ads, false)) {
            adView.resume();
            adView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps only the ten listed language codes. For example, "fr" is returned unchanged, while
     * "nl" becomes PreferencesController.lang.
     */
    private String configLanguage(String lang) {
        if (!lang.equals("en") && !lang.equals("es") && !lang.equals("fr") && !lang.equals("pt") &&
                !lang.equals("zh") && !lang.equals("de") && !lang.equals("it") && !lang.equals("ja")
                && !lang.equals("ru") && !lang.equals("ko"))
            lang = PreferencesController.lang;

        return lang;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();

        Fragment menu = fm.findFragmentById(R.id.fragment_menu);

        // If the fragment in fragment_menu implements IOnBackPressed and returns true, the press
        // counts as handled and nothing below runs.
        if (!(menu instanceof IOnBackPressed) || !((IOnBackPressed) menu).onBackPressed()) {

            Fragment achievementFragment = fm.findFragmentByTag("achievement");
            Fragment settingFragment = fm.findFragmentByTag("settings");
            Fragment purchase = fm.findFragmentByTag("billing");

            // When the achievement, settings or billing screen is visible, Back shows a new
            // MenuFragment instead of popping the back stack.
            if ((achievementFragment != null && achievementFragment.isVisible())
                    || (settingFragment != null && settingFragment.isVisible())
                    || (purchase != null && purchase.isVisible())) {

                MenuFragment fragment = new MenuFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_main, fragment);
                transaction.commit();

            } else {

                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                // Review screens also return to a new MenuFragment rather than popping.
                if (fragment instanceof ReviewWritingFragment || fragment instanceof ReviewReadingFragment
                        || fragment instanceof ReviewListeningFragment) {

                    MenuFragment newFragment = new MenuFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_main, newFragment);
                    transaction.commit();

                } else if (fragment instanceof StudyListsAlphaFragment || fragment instanceof StudyListsFragment) {

                    // The pop happens first, so the icon and the completion check see the progress
                    // made in the study list just left.
                    super.onBackPressed();
                    changeAchievementIcon();
                    checkIfFinish();

                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Shows achievement_empty when the medal count equals the expected count, and
     * achievement_empty2 otherwise.
     */
    private void changeAchievementIcon() {

        ImageView achievement = findViewById(R.id.achievement);

        int medalsHave = MedalsController.quantityMedals(this);
        int medalsShouldHave = MedalsController.quantityMedalsShouldHave(this);

        if (medalsHave == medalsShouldHave) {
            achievement.setImageResource(R.drawable.achievement_empty);
        } else {
            achievement.setImageResource(R.drawable.achievement_empty2);
        }
    }

    /**
     * Once the finish flag is stored, the star total is never queried again here. The celebration
     * runs only when the total exactly equals StarsController.totalStars.
     */
    private void checkIfFinish() {

        SharedPreferences shared = getSharedPreferences(PreferencesController.finish, Context.MODE_PRIVATE);

        boolean hasFinished = shared.getBoolean(PreferencesController.finish, false);
        if (!hasFinished) {

            FeedReaderStarsContract contract = new FeedReaderStarsContract(this);
            int stars = contract.getAllStars();

            if (stars == StarsController.totalStars) {

                KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Streams 300 confetti particles per second for 5000 ms. They come from a band 50
                // px above the top edge that reaches 50 px past each side, move in any direction
                // at speed 1 to 5, and fade out over 2000 ms each.
                viewKonfetti.build()
                        .addColors(getResources().getColor(R.color.colorRed), getResources().getColor(R.color.colorGreen),
                                getResources().getColor(R.color.colorYellow))
                        .setDirection(0.0, 359.0)
                        .setSpeed(1f, 5f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(2000L)
                        .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                        .addSizes(new Size(12, 5f))
                        .setPosition(-50f, displayMetrics.widthPixels + 50f, -50f, -50f)
                        .streamFor(300, 5000L);

                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog);
                dialog.setMessage(getResources().getString(R.string.finish))
                        .setPositiveButton(getResources().getString(R.string.awesome), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

                // The flag is saved right after the dialog is shown, without waiting for the
                // button, so the celebration appears only once.
                shared.edit().putBoolean(PreferencesController.finish, true).apply();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null checks cover the case where onCreate ended before these objects were created.
        if (adView != null)
            adView.destroy();

        if (billingManager != null)
            billingManager.closeConnection();
    }
}
