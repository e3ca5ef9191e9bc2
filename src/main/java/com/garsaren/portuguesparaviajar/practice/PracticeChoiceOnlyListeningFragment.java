/*
 * Shows a practice menu entry for listening. It fills the header image and title from the
 * arguments, shows the listening lesson's star rating and the total star count, and opens the
 * alphabet listening quiz when the listening row is tapped. Only the alphabet title sets a lesson
 * key and enables that tap, and the rating and star count are refreshed on every resume.
 */
package com.garsaren.portuguesparaviajar.practice;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.portuguesparaviajar.help.IOnBackPressed;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.garsaren.portuguesparaviajar.model.Lists;
import com.garsaren.portuguesparaviajar.model.SubCategory;

import java.io.Serializable;
import java.util.List;

public class PracticeChoiceOnlyListeningFragment extends Fragment implements IOnBackPressed {

    private String dbListeningStars;
    private String title;
    /**
     * Set in onStart when the title is the alphabet entry; the tap handler opens a lesson only
     * when this is true.
     */
    private boolean alpha = false;
    /**
     * Time of the last accepted tap on the listening row, in elapsedRealtime milliseconds, used to
     * drop taps that come less than one second apart.
     */
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_practice_choice_one, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle args = getArguments();
        if (args != null) {
            int image_id = args.getInt("imageId");
            ((ImageView)getView().findViewById(R.id.imageView)).setImageResource(image_id);

            int title_id = args.getInt("titleId");
            ((TextView)getView().findViewById(R.id.title)).setText(getString(title_id));

            // Reset on every start, while dbListeningStars keeps its last value; only the alphabet
            // title sets both.
            alpha = false;
            if(title_id == R.string.menu_alpha) {
                dbListeningStars = FeedReaderStarsContract.ALPHA_LISTENING;
                alpha = true;
                title = getString(R.string.menu_alpha);
            }

            ((LinearLayout) getView().findViewById(R.id.layout_listening)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // elapsedRealtime keeps counting while the device sleeps and is not affected
                    // by wall-clock changes. A tap 400 ms after the last accepted one is ignored.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    if(alpha) {
                        setupIntentAlpha(title, dbListeningStars, new ListeningPracticeAlphaFragment());
                    }
                }
            });
        }

        setRate();

        setupBack();
    }

    /**
     * Shows the total star count from the database, displaying 0 for any negative value.
     */
    public void optionsMenu() {
        FeedReaderStarsContract readerStars = new FeedReaderStarsContract(getContext());
        int stars = readerStars.getAllStars();

        if(stars < 0) stars = 0;

        ((TextView)getView().findViewById(R.id.startMenu)).setText("" + stars);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void setupBack() {
        getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both displays are read from the database again each time the screen comes back.
        setRate();
        optionsMenu();
    }

    /**
     * Loads an interstitial and a native banner, then adds the given fragment over
     * R.id.fragment_main with the alphabet list, title and lesson key as arguments. Using add
     * rather than replace keeps this fragment underneath, and the back stack entry named choice
     * lets Back remove the lesson.
     */
    private void setupIntentAlpha(String title, String dbString, Fragment fragment) {

        InterstitialManager.loadInterstitial(getContext());
        NativeBannerManager.loadNativeBanner(getContext());

        List<SubCategory> list = Lists.getAlpha();

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        args.putString("title", title);
        args.putString("dbString", dbString);

        fragment.setArguments(args);
        transaction.add(R.id.fragment_main, fragment);
        transaction.addToBackStack("choice");
        transaction.commit();
    }

    private void setRate() {
        FeedReaderStarsContract readerStars = new FeedReaderStarsContract(getContext());
        int rate = readerStars.getRate(dbListeningStars);
        // Ratings 1 to 3 select the matching star image; any other value, including 0, shows the
        // empty one.
        if (rate == 1) {
            ((ImageView)getView().findViewById(R.id.rate_listening)).setImageResource(R.drawable.star_1);
        } else if (rate == 2) {
            ((ImageView)getView().findViewById(R.id.rate_listening)).setImageResource(R.drawable.star_2);
        } else if (rate == 3) {
            ((ImageView)getView().findViewById(R.id.rate_listening)).setImageResource(R.drawable.star_3);
        } else {
            ((ImageView)getView().findViewById(R.id.rate_listening)).setImageResource(R.drawable.star_0);
        }
    }
}
