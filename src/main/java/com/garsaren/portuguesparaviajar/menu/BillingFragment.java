/*
 * Builds the billing menu screen: it inflates a layout, fills a list of other apps to download
 * each time the fragment starts, and on each resume asks the host activity's billingManager for a
 * price and wires the remove-ads card to a purchase. The inflated root kept in view is shared by
 * onStart, onResume and setupDownload. Fragment lifecycle order (onCreateView, then onStart, then
 * onResume) makes sure it is set before they read it. The host must be a SecondMainActivity, since
 * onResume casts getActivity() to that type.
 */
package com.garsaren.portuguesparaviajar.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.help.RecyclerViewAppsDownloadAdapter;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class BillingFragment extends Fragment implements IOnBackPressed, RecyclerViewAppsDownloadAdapter.ItemClickListener {
    /**
     * Root of the inflated layout, assigned in onCreateView; every findViewById call in this class
     * goes through it.
     */
    private View view;

    public BillingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_menu_billing, container, false);

        return view;
    }

    @Override
    public void onStart() {
        // Runs on every start, so coming back to the fragment builds a fresh row list and a new
        // adapter rather than reusing the old ones.
        setupDownload();
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((SecondMainActivity)getActivity()).billingManager.initializeGetPrice(view);

        // Right after the price request, the price label is hidden and a progress indicator is
        // shown; initializeGetPrice is handed the same view, and nothing in this class shows the
        // label again.
        view.findViewById(R.id.ads_value).setVisibility(View.GONE);
        view.findViewById(R.id.progress_ads).setVisibility(View.VISIBLE);


        MaterialCardView removeAds = view.findViewById(R.id.removeAds);
        removeAds.setVisibility(View.VISIBLE);
        // Visibility and full opacity are set again on every resume, whatever state the card was
        // left in.
        removeAds.setAlpha(1.0f);
        // A tap starts the purchase of the fixed product id "portugues.removead1" through the host
        // activity's billingManager.
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SecondMainActivity)getActivity()).billingManager.purchase("portugues.removead1");
            }
        });
    }

    private void setupDownload()
    {
        // Each row is a three-element array: the drawable id as a decimal string (String.valueOf
        // on the int resource id), the localized label, then a plain identifier string, in the
        // order the adapter receives them.
        List<String[]> arrayList = new ArrayList<>();

        arrayList.add(new String[]{String.valueOf(R.drawable.english_icon), getContext().getResources().getString(R.string.settings_download_english), "inglesparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.french_icon), getContext().getResources().getString(R.string.settings_download_french), "francesparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.german_icon), getContext().getResources().getString(R.string.settings_download_german), "alemaoparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.italy_icon), getContext().getResources().getString(R.string.settings_download_italian), "italianoparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.spanish_icon), getContext().getResources().getString(R.string.settings_download_spanish), "espanholparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.japanese_icon), getContext().getResources().getString(R.string.settings_download_japanese), "japonesparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.korean_icon), getContext().getResources().getString(R.string.settings_download_korean), "coreanoparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.chinese_icon), getContext().getResources().getString(R.string.settings_download_chinese), "chinesparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.russia_icon), getContext().getResources().getString(R.string.settings_download_russian), "russoparaviajar"});
        arrayList.add(new String[]{String.valueOf(R.drawable.english_game_icon), getContext().getResources().getString(R.string.settings_download_english_game), "englishgame"});

        RecyclerView recyclerView = view.findViewById(R.id.recycleView_downloads);
        // A LinearLayoutManager with the context alone lays the rows out in a single vertical
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewAppsDownloadAdapter adapter = new RecyclerViewAppsDownloadAdapter(getContext(), arrayList);

        // Registers this fragment as the adapter's click callback, so row taps arrive in
        // onItemClick below.
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false on every call.
        return false;
    }
}
