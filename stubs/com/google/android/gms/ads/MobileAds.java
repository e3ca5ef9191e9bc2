// Stand-in for Google Mobile Ads (MobileAds): serves no ads; every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static boolean testFill = false;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() { });
            }
        });
    }

    /**
     * Test only: true makes every later load answer with an ad instead of "no fill".
     */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /**
     * Read by the stand-in loads when they start.
     */
    public static boolean isTestFill() {
        return testFill;
    }
}
