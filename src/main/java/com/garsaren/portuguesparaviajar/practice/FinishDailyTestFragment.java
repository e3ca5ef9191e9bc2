/*
 * Shows the daily goal reached screen, a fixed goal image and message, then on tap of the continue
 * view picks the closing step. A cached interstitial ad is shown after a short loading screen and
 * its dismissal closes the activity; without one, a native-ad screen is added if a native ad
 * exists, or else the activity is finished at once. Each next screen is added on top in the
 * R.id.fragment container, so this one stays attached below.
 */
package com.garsaren.portuguesparaviajar.practice;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class FinishDailyTestFragment extends Fragment {

    private ImageView image;
    private TextView textView;
    private LinearLayout next;

    /**
     * Taken once in onCreateView; an ad loaded after that is not used by this screen.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created with the looper of the thread that builds the fragment; onDestroy clears its pending
     * show.
     */
    private final Handler mHandler = new Handler();

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public FinishDailyTestFragment(){
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        mInterstitialAd = InterstitialManager.getInterstitial();
        View view = inflater.inflate(R.layout.fragment_finish_test,container,false);
        image = view.findViewById(R.id.grade);
        textView = view.findViewById(R.id.textView);
        next = view.findViewById(R.id.cont);

        // Must run after the views are found, since it sets them up and fills them.
        dailyFragment();

        return view;
    }

    private void dailyFragment(){
        // setPadding takes raw pixels, so the 15 on each side does not scale with screen density.
        image.setPadding(15,15,15,15);
        image.setImageResource(R.drawable.goal);

        textView.setText(getContext().getString(R.string.daily_goal_hit));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Unlike FinishCategoryTestFragment, there is no further screen to chain, so
                    // the ad choice comes first here.
                    if (mInterstitialAd != null) {

                        Fragment fragment = new FinishTestLoadInterstitialFragment();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                        fragmentTransaction.add(R.id.fragment, fragment);
                        fragmentTransaction.commit();

                        // The 1100 ms delay covers the loading screen, whose progress loop runs
                        // six passes of 180 ms, about 1080 ms.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mInterstitialAd.show(getActivity());
                                InterstitialManager.setOpen(true);
                                // Closing the ad finishes the whole activity, which ends the test
                                // result flow.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        getActivity().finish();
                                    }
                                });
                            }
                        },1100);
                    } else {
                        // Fallback when no interstitial is held: show the native ad screen if one
                        // is loaded.
                        if(NativeBannerManager.getNativeAd() != null){
                            Fragment fragment = new FinishTestBannerNativeFragment();
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                            fragmentTransaction.add(R.id.fragment, fragment);
                            fragmentTransaction.commit();
                        }else{
                            // The flag is set on both closing paths, so it ends true whether or
                            // not an ad was shown.
                            InterstitialManager.setOpen(true);
                            getActivity().finish();
                        }
                    }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen closed before the ad opens drops the delayed show.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
