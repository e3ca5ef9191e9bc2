package com.garsaren.portuguesparaviajar.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads the interstitial shown by the finish screens and keeps the flag those screens leave for
 * the practice and review fragments.
 */
public class InterstitialManager {

    /**
     * Set by the finish screens when they end; the practice and review fragments read it in
     * onStart and clear it.
     */
    public static boolean open = false;

    /**
     * Static, so the ad outlives the activity that loaded it and is shared by every finish screen.
     */
    private static InterstitialAd mInterstitialAd;

    public static void setOpen(boolean open) {
        InterstitialManager.open = open;
    }

    /**
     * Drops the previous ad, which can be shown only once, and loads a new one unless the user
     * bought ad removal.
     */
    public static void loadInterstitial(Context context) {
        // Cleared first, so getInterstitial returns null until the new load finishes. It stays
        // null for good when ads are removed.
        mInterstitialAd = null;

        SharedPreferences bill = context.getSharedPreferences(PreferencesController.billing, Context.MODE_PRIVATE);
        if (bill.getBoolean(PreferencesController.billing_ads, false))
            return;

        InterstitialAd.load(context, PreferencesController.interstitialAd, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With no interstitial, the finish screens fall back to the native ad.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * The loaded ad, or null while none has loaded.
     */
    public static InterstitialAd getInterstitial() {
        return mInterstitialAd;
    }
}
