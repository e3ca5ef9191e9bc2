/*
 * Shows the screen for a newly unlocked category after a test, with image and name taken from
 * StarsController.newCategory, then decides what follows when the continue view is tapped. If the
 * "daily" argument is set, the daily-goal screen comes next; otherwise a cached interstitial ad is
 * shown after a short loading screen, or a native-ad screen is shown, or the activity is closed.
 * Each next screen is added on top of this one in the R.id.fragment container, not swapped in, so
 * this fragment stays attached below it.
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
import com.garsaren.portuguesparaviajar.controller.StarsController;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public class FinishCategoryTestFragment extends Fragment {

    private ImageView image;
    private TextView textView;
    private LinearLayout next;

    /**
     * Set from the "daily" argument, which FinishTestActivity fills when the daily goal was hit;
     * stays false when no arguments are given.
     */
    private boolean newDaily;

    /**
     * Read once in onCreateView, so an ad that becomes available later is not seen by this screen.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * fragment.
     */
    private final Handler mHandler = new Handler();


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        mInterstitialAd = InterstitialManager.getInterstitial();
        View view = inflater.inflate(R.layout.fragment_finish_test,container,false);

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            newDaily = bundle.getBoolean("daily");
        }

        image = view.findViewById(R.id.grade);
        textView = view.findViewById(R.id.textView);
        next = view.findViewById(R.id.cont);
        // Must run after the three views are found, since categoryFragment uses them directly.
        categoryFragment();

        return view;
    }

    private void categoryFragment(){

        // Entry 0 is used as a drawable id and entry 1 as a string id for the category name, so
        // the list needs at least two entries.
        List<Integer> newCategoryList = StarsController.newCategory(getContext());

        image.setImageResource(newCategoryList.get(0));
        textView.setText(getContext().getString(R.string.new_category, getContext().getString(newCategoryList.get(1))));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The daily-goal screen takes priority over any ad; that screen then runs the same
                // ad choice itself.
                if(newDaily){
                    Fragment fragment = new FinishDailyTestFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    // Added on top, not replaced, so this screen stays under the daily-goal screen
                    // in the same container.
                    fragmentTransaction.add(R.id.fragment, fragment);
                    fragmentTransaction.commit();

                }else{
                    if (mInterstitialAd != null) {

                        Fragment fragment = new FinishTestLoadInterstitialFragment();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                        fragmentTransaction.add(R.id.fragment, fragment);
                        fragmentTransaction.commit();

                        // The 1100 ms delay lets the loading screen run first; its progress loop
                        // takes six passes of 180 ms, about 1080 ms.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the delay, unless the fragment has been destroyed by
                                // then (onDestroy drops it).
                                mInterstitialAd.show(getActivity());
                                InterstitialManager.setOpen(true);
                                // Dismissing the ad finishes the whole activity, not just this
                                // fragment.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        getActivity().finish();
                                    }
                                });
                            }
                        },1100);

                    } else {
                        // With no interstitial, a native ad screen is the fallback.
                        if(NativeBannerManager.getNativeAd() != null){
                            Fragment fragment = new FinishTestBannerNativeFragment();
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                            fragmentTransaction.add(R.id.fragment, fragment);
                            fragmentTransaction.commit();
                        }else{
                            // Same flag as the ad branch is set before the activity closes, so
                            // both end paths leave it true.
                            InterstitialManager.setOpen(true);
                            getActivity().finish();
                        }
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
