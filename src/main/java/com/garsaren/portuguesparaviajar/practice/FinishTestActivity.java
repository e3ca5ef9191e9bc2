/*
 * Ends a test: it shows the star result for the test named by the "dbString" extra, counts one
 * more test toward the daily goal, then on tap of the continue view picks the next screen. The
 * order is a new category screen first (passed whether the daily goal was just hit), then the
 * daily goal screen, then an interstitial ad after a loading screen, a native ad screen, or
 * finishing. All follow-up screens are fragments added on top in the R.id.fragment container. The
 * back key does nothing, so the flow only leaves through finish.
 */
package com.garsaren.portuguesparaviajar.practice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.DailyGoalController;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.controller.StarsController;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public class FinishTestActivity extends AppCompatActivity {

    private ImageView image;
    private TextView textView;
    private LinearLayout next;

    /**
     * Key of the finished test, read from the "dbString" extra and passed to
     * StarsController.newStar; stays null without extras.
     */
    private String dbString;
    /**
     * True only when this test made the done count equal the goal; it is handed to the category
     * screen so the daily screen still follows it.
     */
    private boolean newDaily;

    private InterstitialAd mInterstitialAd;
    /**
     * Its pending ad show is dropped in onDestroy.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAd = InterstitialManager.getInterstitial();

        // The test result view is inflated into the R.id.fragment container, the same one the
        // later fragments are added to, so they stack over it.
        setContentView(R.layout.fragment_finish);
        FrameLayout layout = findViewById(R.id.fragment);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the root layout params from the XML are not applied when the view is
        // added.
        View v = vi.inflate(R.layout.fragment_finish_test, null);
        layout.addView(v);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dbString = bundle.getString("dbString");
        }

        // Looked up after addView, so the views inside the inflated layout are found from the
        // activity.
        image = findViewById(R.id.grade);
        textView = findViewById(R.id.textView);
        next = findViewById(R.id.cont);
        starFragment();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed before the ad opens drops the delayed show.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Not calling super is what keeps the back key from closing the screen.
     */
    @Override
    public void onBackPressed() {
        //desabilita o botão de voltar
    }


    private void starFragment(){

        // Entry 0 is a drawable id and entry 1 a string id for the title, so the list needs two
        // entries.
        List<Integer> title_star = StarsController.newStar(this,dbString);

        textView.setText(title_star.get(1));
        image.setImageResource(title_star.get(0));

        // The preferences file and the goal key share the same name.
        SharedPreferences sharedPreferences = getSharedPreferences( PreferencesController.daily_goal , Context.MODE_PRIVATE);
        // A goal of 0 means no daily goal is set, and then nothing is counted.
        int daily_goal_number = sharedPreferences.getInt(PreferencesController.daily_goal, 0);

        newDaily = false;
        // Each finished test adds one to the done count; for goal 3 and done 2, done becomes 3,
        // equals the goal, so the goal is stored and newDaily set. At done 4 the equality fails,
        // so the goal is only marked once, on the exact hit.
        if(daily_goal_number != 0){
            DailyGoalController.loadingInitial(this);
            int daily_goal_done = sharedPreferences.getInt(PreferencesController.daily_goal_done, 0);
            daily_goal_done = daily_goal_done + 1;
            sharedPreferences.edit().putInt(PreferencesController.daily_goal_done, daily_goal_done).apply();
            if(daily_goal_number == daily_goal_done){
                DailyGoalController.insert(this);
                newDaily = true;
            }
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new category screen takes priority; it gets the daily flag so the daily screen
                // can follow it.
                if(StarsController.openedNewCategory(FinishTestActivity.this)){
                    Fragment fragment = new FinishCategoryTestFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("daily", newDaily);
                    fragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment, fragment);
                    fragmentTransaction.commit();

                }else{
                    // Without a new category, the daily goal screen comes next if the goal was
                    // just hit.
                    if(newDaily){
                        Fragment fragment = new FinishDailyTestFragment();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                        Bundle bundle = new Bundle();
                        fragment.setArguments(bundle);
                        fragmentTransaction.add(R.id.fragment, fragment);
                        fragmentTransaction.commit();

                    }else {
                        // Ad choice runs only when neither new category nor daily goal applies;
                        // those screens make the same choice themselves.
                        if (mInterstitialAd != null) {

                            Fragment fragment = new FinishTestLoadInterstitialFragment();
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                            fragmentTransaction.add(R.id.fragment, fragment);
                            fragmentTransaction.commit();

                            // 1100 ms lets the loading screen run its six passes of 180 ms, about
                            // 1080 ms, before the ad opens.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mInterstitialAd.show(FinishTestActivity.this);
                                    InterstitialManager.setOpen(true);
                                    // Dismissing the ad finishes this activity.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            finish();
                                        }
                                    });
                                }
                            }, 1100);
                        } else {
                            if (NativeBannerManager.getNativeAd() != null) {
                                Fragment fragment = new FinishTestBannerNativeFragment();
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                                fragmentTransaction.add(R.id.fragment, fragment);
                                fragmentTransaction.commit();

                            }else {
                                // Same flag as the ad path is set before closing with no ad shown.
                                InterstitialManager.setOpen(true);
                                finish();
                            }
                        }
                    }
                }
            }
        });
    }

}
