/*
 * Shows a short loading screen while an interstitial ad is about to open: one of four ad message
 * strings is picked at random, and a progress bar is filled step by step on a background thread.
 * The fill takes about 1080 ms, just under the 1100 ms delay the callers wait before showing the
 * ad. The loop stops early once the fragment is destroyed.
 */
package com.garsaren.portuguesparaviajar.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsaren.portuguesparaviajar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FinishTestLoadInterstitialFragment extends Fragment {

    private View view;

    ProgressBar progressBar;
    /**
     * Cleared in onDestroy so the progress thread leaves its loop.
     */
    private boolean isPlaying = true;
    public FinishTestLoadInterstitialFragment(){ }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_finish_test_load,container,false);

        progressBar = view.findViewById(R.id.progressLoad);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPlaying = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        List<Integer> listAd = new ArrayList<>();
        listAd.add(R.string.ads1);
        listAd.add(R.string.ads2);
        listAd.add(R.string.ads3);
        listAd.add(R.string.ads4);

        Random rand = new Random();
        // nextInt(4) gives 0 to 3, one index for each of the four strings.
        int randNumber = rand.nextInt(4);
        TextView textView = view.findViewById(R.id.txt_ad);
        textView.setText(listAd.get(randNumber));

        new Thread(new Runnable() {
            int progressStatus = 0;
            @Override
            public void run() {
                // A max of 5 means the last pass, with progressStatus 5, shows the bar full.
                progressBar.setMax(5);
                progressBar.setProgress(0);
                // Runs for progressStatus 0 to 5, six passes of 180 ms each, about 1080 ms in
                // total, unless isPlaying turns false first.
                while (progressStatus <= 5 && isPlaying) {
                    // Try to sleep the thread for 180 milliseconds
                    try {
                        Thread.sleep(180);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Update the progress bar
                    progressBar.setProgress(progressStatus);
                    // Incremented after setProgress, so the first pass shows 0 and the sixth shows
                    // 5.
                    progressStatus++;
                }
            }
        }).start(); // Start the operation
    }

}
