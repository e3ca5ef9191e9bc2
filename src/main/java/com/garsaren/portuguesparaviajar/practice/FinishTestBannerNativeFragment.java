/*
 * Builds the end-of-test screen from whatever native ad NativeBannerManager holds when the view is
 * created. Its headline, body and call to action are bound into a NativeAdView, which is hidden if
 * no ad is loaded. The continue control raises InterstitialManager's open flag and then finishes
 * the hosting activity, so the practice underneath sees the flag when it starts again.
 */
package com.garsaren.portuguesparaviajar.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows the loaded native ad at the end of a test, with a continue control that closes the
 * finish screen.
 */
public class FinishTestBannerNativeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finish_test_native, container, false);

        NativeAd nativeAd = NativeBannerManager.getNativeAd();
        NativeAdView adView = view.findViewById(R.id.native_ad);
        TextView headline = view.findViewById(R.id.ad_headline);
        TextView body = view.findViewById(R.id.ad_body);
        TextView callToAction = view.findViewById(R.id.ad_call_to_action);
        // A screen rebuilt after the ad was replaced shows only the continue control.
        if (nativeAd == null) {
            adView.setVisibility(View.GONE);
        } else {
            headline.setText(nativeAd.getHeadline());
            body.setText(nativeAd.getBody());
            callToAction.setText(nativeAd.getCallToAction());
            // The text views are registered as the ad's asset views before setNativeAd is called,
            // so the ad view knows which views belong to the ad.
            adView.setHeadlineView(headline);
            adView.setBodyView(body);
            adView.setCallToActionView(callToAction);
            adView.setNativeAd(nativeAd);
        }

        view.findViewById(R.id.cont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before finish so the flag is already up when the practice fragment below
                // runs onStart.
                InterstitialManager.setOpen(true);
                getActivity().finish();
            }
        });
        return view;
    }
}
