// Stand-in for Google Mobile Ads (AppOpenAd): loads answer "no fill"; with test fill, show() is dismissed at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private FullScreenContentCallback callback;

    private AppOpenAd() { }

    /**
     * adUnitId and orientation are ignored, and no request is sent.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, final AppOpenAdLoadCallback loadCallback) {
        final boolean fill = MobileAds.isTestFill();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill)
                    loadCallback.onAdLoaded(new AppOpenAd());
                else
                    loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /**
     * Posts the dismissal, as the ad would be closed after it showed.
     */
    public void show(Activity activity) {
        // Nothing is displayed; the library shows the ad full screen and reports dismissal only
        // once the user closes it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd appOpenAd) { }

        public void onAdFailedToLoad(LoadAdError loadAdError) { }
    }
}
