/*
 * Shows an app-open ad each time the app returns to the foreground. It counts this application's
 * started activities through the lifecycle callbacks it registers for itself. A foreground return
 * calls showAdIfAvailable, which hands the one loaded ad to show and clears the field, and its
 * dismissal callback starts the next load. fetchAd runs again whenever no ad is ready, and every
 * load and show first checks the purchased ad-removal flag.
 */
package com.garsaren.portuguesparaviajar.help;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it when the app comes to the foreground, unless the user bought
 * ad removal.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * The one loaded ad not yet shown; null while none has loaded or once it has been handed to
     * show.
     */
    private AppOpenAd appOpenAd;
    /**
     * True from a load request until its callback, so fetchAd never starts a second request
     * meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Activities started and not yet stopped; going from 0 to 1 means the app came to the
     * foreground.
     */
    private int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private boolean adsRemoved() {
        return application.getSharedPreferences(PreferencesController.billing, Context.MODE_PRIVATE)
                .getBoolean(PreferencesController.billing_ads, false);
    }

    private void fetchAd() {
        // The flag is read from preferences on every call, so a purchase made while the app runs
        // stops later loads.
        if (isLoading || appOpenAd != null || adsRemoved())
            return;

        isLoading = true;
        AppOpenAd.load(application, PreferencesController.openAd, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        isLoading = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                    }
                });
    }

    private void showAdIfAvailable(Activity activity) {
        // fetchAd returns at once if a load is pending or ads were removed, so this costs nothing
        // then.
        if (appOpenAd == null || adsRemoved()) {
            fetchAd();
            return;
        }

        // Each ad is shown once; the next one is loaded after this one is closed.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                fetchAd();
            }
        });
        ad.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count: 0 means no activity was visible, so the ad shows.
        // Moving between screens starts the new activity before the old one stops, so the count
        // goes 1, 2, 1 and no ad shows.
        if (startedActivities++ == 0)
            showAdIfAvailable(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Back to 0 only when the last activity stops.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
