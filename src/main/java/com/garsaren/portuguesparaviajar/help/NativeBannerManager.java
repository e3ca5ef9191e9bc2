package com.garsaren.portuguesparaviajar.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads the native ad the finish screens show when no interstitial is ready.
 */
public class NativeBannerManager {

    /**
     * Static, so the ad outlives the activity that loaded it and is shared by every finish screen.
     */
    private static NativeAd mNativeAd;

    /**
     * Destroys the previous ad and loads a new one unless the user bought ad removal.
     */
    public static void loadNativeBanner(Context context) {
        // The replaced ad is destroyed to free its resources before the reference is overwritten.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }

        SharedPreferences bill = context.getSharedPreferences(PreferencesController.billing, Context.MODE_PRIVATE);
        // With ad removal bought, getNativeAd returns null until a later load.
        if (bill.getBoolean(PreferencesController.billing_ads, false))
            return;

        AdLoader adLoader = new AdLoader.Builder(context, PreferencesController.nativeAd)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Only the latest ad delivered is kept.
                        mNativeAd = nativeAd;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mNativeAd = null;
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The loaded ad, or null while none has loaded.
     */
    public static NativeAd getNativeAd() {
        return mNativeAd;
    }
}
