/*
 * Shows the result screen after a review, counts the review in the statistics preferences and, on
 * the continue button, picks one of three exits. If an interstitial was loaded, a loading fragment
 * is shown and the ad follows after a delay. If only a native ad is loaded, a banner fragment is
 * shown. Otherwise the screen closes at once. The interstitial is read once in onCreate. The
 * Handler posts the delayed show, and onDestroy cancels it.
 */
package com.garsaren.portuguesparaviajar.review;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.garsaren.portuguesparaviajar.practice.FinishTestBannerNativeFragment;
import com.garsaren.portuguesparaviajar.practice.FinishTestLoadInterstitialFragment;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Result screen for a finished review. It counts the review in the statistics and then takes the
 * same ad step as FinishTestActivity; the open flag makes the review fragment leave the back stack.
 */
public class FinishReviewActivity extends AppCompatActivity {

    /**
     * Read once in onCreate, so an interstitial that finishes loading after this screen opens is
     * not used here. When null, the ad path is skipped.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the posted show runs on the UI thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAd = InterstitialManager.getInterstitial();

        setContentView(R.layout.fragment_finish);
        FrameLayout layout = findViewById(R.id.fragment);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The result view goes into the R.id.fragment container, which must happen before the
        // lookups below. The ad fragments are later added into the same container on top of it.
        layout.addView(vi.inflate(R.layout.fragment_finish_test, null));

        ImageView image = findViewById(R.id.grade);
        TextView textView = findViewById(R.id.textView);
        image.setImageResource(R.drawable.confetti);
        textView.setText(R.string.review_done);

        SharedPreferences statistics = getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        // Read-modify-write on the stored count, so a stored 4 becomes 5. A missing key counts as
        // 0. apply() updates the in-memory value at once and writes to disk in the background.
        int reviews = statistics.getInt(PreferencesController.statistics_review, 0);
        statistics.edit().putInt(PreferencesController.statistics_review, reviews + 1).apply();

        findViewById(R.id.cont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial takes priority. The native banner is tried only when no
                // interstitial was captured.
                if (mInterstitialAd != null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    // add, not replace, so the result view stays beneath the loading fragment.
                    fragmentTransaction.add(R.id.fragment, new FinishTestLoadInterstitialFragment());
                    fragmentTransaction.commit();

                    // The show runs 1100 ms after the loading fragment is committed, while that
                    // fragment is on screen.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInterstitialAd.show(FinishReviewActivity.this);
                            InterstitialManager.setOpen(true);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // On this path the screen closes only when the user dismisses
                                    // the ad.
                                    finish();
                                }
                            });
                        }
                    }, 1100);
                } else if (NativeBannerManager.getNativeAd() != null) {
                    // On this path the activity neither calls finish nor sets the open flag
                    // itself.
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    fragmentTransaction.add(R.id.fragment, new FinishTestBannerNativeFragment());
                    fragmentTransaction.commit();
                } else {
                    // With no ad at all, the flag is still set before closing, as on the
                    // interstitial path.
                    InterstitialManager.setOpen(true);
                    finish();
                }
            }
        });
    }

    /**
     * With an empty body and no super call, Back does nothing. The continue button is the only way
     * out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed before the ad opens drops the delayed show.
        mHandler.removeCallbacksAndMessages(null);
    }
}
