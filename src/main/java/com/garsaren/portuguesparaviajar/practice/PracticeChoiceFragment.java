/*
 * Shows a choice screen for one topic and opens a listening, reading or writing practice screen
 * for it. onStart reads an image id and a string-resource id from the fragment arguments and shows
 * both. It then switches on the string id to pick the topic's SubCategory list, its display title
 * and one database key per practice kind. The three click listeners pass those shared fields to
 * setupIntent, which bundles them into a new practice fragment added through a back-stack
 * transaction. setRate hands the keys to FeedReaderStarsContract to draw one star image per kind,
 * and onResume redraws them along with the total star count.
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

/**
 * Holds the state for one topic between onStart, which fills it from the arguments, and the click
 * handlers, which read it when a practice kind is chosen. It implements IOnBackPressed but keeps
 * no back-press logic of its own.
 */
public class PracticeChoiceFragment extends Fragment implements IOnBackPressed {

    /**
     * Items of the chosen topic, set by the switch in onStart and handed to whichever practice
     * fragment is opened; null until a matching titleId has been read.
     */
    private List<SubCategory> list;
    /**
     * Drawable resource id read from the "imageId" argument and shown in the header image;
     * Bundle.getInt gives 0 if the key is absent.
     */
    private int imageId;
    /**
     * String resource id from the "titleId" argument; it is both the header text and the switch
     * key that selects every other per-topic field.
     */
    private int titleId;
    /**
     * Database key for the listening result of the current topic; setRate passes it to getRate,
     * and it is sent as "dbString" to the listening practice fragment. The reading and writing
     * keys below play the same part for their practice kinds.
     */
    private String dbListeningStars;
    private String dbReadingStars;
    private String dbWritingStars;
    /**
     * Display text of the topic, resolved through getString in the switch and passed as "title" to
     * the practice fragment.
     */
    private String title;
    /**
     * Time of the last accepted tap on any of the three practice rows, in
     * SystemClock.elapsedRealtime milliseconds. One value is shared by all rows, so a tap on one
     * row also blocks the other two for a second.
     */
    private long lastClickTime = 0;

    /**
     * The framework recreates fragments through this no-argument constructor, so topic data must
     * arrive through setArguments rather than through constructor parameters.
     */
    public PracticeChoiceFragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout. All view lookups and listeners are done in onStart, which runs
     * after the view exists, so getView() there returns this inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_practice_choice_three, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Reads the arguments, fills the per-topic fields, wires the three practice rows and the close
     * button, and draws the stars. It runs on every start, so the listeners are set again each
     * time, each call replacing the previous listener on the same view.
     */
    @Override
    public void onStart() {
        // Fragment lifecycle callbacks must call through to super before doing their own work.
        super.onStart();

        // Returns the Bundle given through setArguments by whoever created this fragment, or null
        // when none was set.
        Bundle bundle = this.getArguments();
        // Without arguments, nothing is bound and the fields keep whatever they held, yet setRate
        // and setupBack below still run.
        if (bundle != null) {
            imageId = bundle.getInt("imageId");
            ImageView imageView = getView().findViewById(R.id.imageView);
            imageView.setImageResource(imageId);

            // Read before the switch because this one value sets the header text and also selects
            // the topic.
            titleId = bundle.getInt("titleId");
            TextView textView = getView().findViewById(R.id.title);
            textView.setText(getString(titleId));


            // Maps the title resource to its topic data. Each case sets the same five fields:
            // three star keys from FeedReaderStarsContract, the title text, and the Lists getter
            // for that topic. For example, R.string.menu_beach gives BEACH_LISTENING,
            // BEACH_READING, BEACH_WRITING, the beach title and Lists.getBeach(). A titleId with
            // no case leaves all five unchanged, which on a fresh instance means null. Adding a
            // topic needs a new case here with matching contract keys and a list getter.
            switch (titleId) {
                case R.string.menu_animals:
                    dbListeningStars = FeedReaderStarsContract.ANIMALS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.ANIMALS_READING;
                    dbWritingStars = FeedReaderStarsContract.ANIMALS_WRITING;
                    // Taken from the same resource that titleId matched, so the title passed on
                    // matches the header text set above.
                    title = getString(R.string.menu_animals);
                    list = Lists.getAnimals();
                    break;
                case R.string.menu_animals_2:
                    dbListeningStars = FeedReaderStarsContract.ANIMALS_2_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.ANIMALS_2_READING;
                    dbWritingStars = FeedReaderStarsContract.ANIMALS_2_WRITING;
                    title = getString(R.string.menu_animals_2);
                    list = Lists.getAnimals2();
                    break;
                case R.string.menu_art:
                    dbListeningStars = FeedReaderStarsContract.ART_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.ART_READING;
                    dbWritingStars = FeedReaderStarsContract.ART_WRITING;
                    title = getString(R.string.menu_art);
                    list = Lists.getArt();
                    break;
                case R.string.menu_beach:
                    dbListeningStars = FeedReaderStarsContract.BEACH_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.BEACH_READING;
                    dbWritingStars = FeedReaderStarsContract.BEACH_WRITING;
                    title = getString(R.string.menu_beach);
                    list = Lists.getBeach();
                    break;
                case R.string.menu_beverages:
                    dbListeningStars = FeedReaderStarsContract.BEVERAGES_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.BEVERAGES_READING;
                    dbWritingStars = FeedReaderStarsContract.BEVERAGES_WRITING;
                    title = getString(R.string.menu_beverages);
                    list = Lists.getBeverages();
                    break;
                case R.string.menu_body:
                    dbListeningStars = FeedReaderStarsContract.BODY_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.BODY_READING;
                    dbWritingStars = FeedReaderStarsContract.BODY_WRITING;
                    title = getString(R.string.menu_body);
                    list = Lists.getBody();
                    break;
                case R.string.menu_business:
                    dbListeningStars = FeedReaderStarsContract.BUSINESS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.BUSINESS_READING;
                    dbWritingStars = FeedReaderStarsContract.BUSINESS_WRITING;
                    title = getString(R.string.menu_business);
                    list = Lists.getBusiness();
                    break;
                case R.string.menu_camping:
                    dbListeningStars = FeedReaderStarsContract.CAMPING_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.CAMPING_READING;
                    dbWritingStars = FeedReaderStarsContract.CAMPING_WRITING;
                    title = getString(R.string.menu_camping);
                    list = Lists.getCamping();
                    break;
                case R.string.menu_car:
                    dbListeningStars = FeedReaderStarsContract.CAR_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.CAR_READING;
                    dbWritingStars = FeedReaderStarsContract.CAR_WRITING;
                    title = getString(R.string.menu_car);
                    list = Lists.getCar();
                    break;
                case R.string.menu_clothing:
                    dbListeningStars = FeedReaderStarsContract.CLOTHING_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.CLOTHING_READING;
                    dbWritingStars = FeedReaderStarsContract.CLOTHING_WRITING;
                    title = getString(R.string.menu_clothing);
                    list = Lists.getClothing();
                    break;
                case R.string.menu_colors:
                    dbListeningStars = FeedReaderStarsContract.COLORS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.COLORS_READING;
                    dbWritingStars = FeedReaderStarsContract.COLORS_WRITING;
                    title = getString(R.string.menu_colors);
                    list = Lists.getColors();
                    break;
                case R.string.menu_cosmetics:
                    dbListeningStars = FeedReaderStarsContract.COSMETICS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.COSMETICS_READING;
                    dbWritingStars = FeedReaderStarsContract.COSMETICS_WRITING;
                    title = getString(R.string.menu_cosmetics);
                    list = Lists.getCosmetics();
                    break;
                case R.string.menu_dates:
                    dbListeningStars = FeedReaderStarsContract.DATES_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.DATES_READING;
                    dbWritingStars = FeedReaderStarsContract.DATES_WRITING;
                    title = getString(R.string.menu_dates);
                    list = Lists.getDates();
                    break;
                case R.string.menu_drugstore:
                    dbListeningStars = FeedReaderStarsContract.DRUGSTORE_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.DRUGSTORE_READING;
                    dbWritingStars = FeedReaderStarsContract.DRUGSTORE_WRITING;
                    title = getString(R.string.menu_drugstore);
                    list = Lists.getDrugstore();
                    break;
                case R.string.menu_exercises:
                    dbListeningStars = FeedReaderStarsContract.EXERCISES_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.EXERCISES_READING;
                    dbWritingStars = FeedReaderStarsContract.EXERCISES_WRITING;
                    title = getString(R.string.menu_exercises);
                    list = Lists.getExercises();
                    break;
                case R.string.menu_feelings:
                    dbListeningStars = FeedReaderStarsContract.FEELINGS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.FEELINGS_READING;
                    dbWritingStars = FeedReaderStarsContract.FEELINGS_WRITING;
                    title = getString(R.string.menu_feelings);
                    list = Lists.getFeelings();
                    break;
                case R.string.menu_food:
                    dbListeningStars = FeedReaderStarsContract.FOOD_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.FOOD_READING;
                    dbWritingStars = FeedReaderStarsContract.FOOD_WRITING;
                    title = getString(R.string.menu_food);
                    list = Lists.getFood();
                    break;
                case R.string.menu_food_2:
                    dbListeningStars = FeedReaderStarsContract.FOOD_2_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.FOOD_2_READING;
                    dbWritingStars = FeedReaderStarsContract.FOOD_2_WRITING;
                    title = getString(R.string.menu_food_2);
                    list = Lists.getFood2();
                    break;
                case R.string.menu_fruits:
                    dbListeningStars = FeedReaderStarsContract.FRUITS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.FRUITS_READING;
                    dbWritingStars = FeedReaderStarsContract.FRUITS_WRITING;
                    title = getString(R.string.menu_fruits);
                    list = Lists.getFruits();
                    break;
                case R.string.menu_greetings:
                    dbListeningStars = FeedReaderStarsContract.GREETINGS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.GREETINGS_READING;
                    dbWritingStars = FeedReaderStarsContract.GREETINGS_WRITING;
                    title = getString(R.string.menu_greetings);
                    list = Lists.getGreetings();
                    break;
                case R.string.menu_hospital:
                    dbListeningStars = FeedReaderStarsContract.HOSPITAL_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.HOSPITAL_READING;
                    dbWritingStars = FeedReaderStarsContract.HOSPITAL_WRITING;
                    title = getString(R.string.menu_hospital);
                    list = Lists.getHospital();
                    break;
                case R.string.menu_house:
                    dbListeningStars = FeedReaderStarsContract.HOUSE_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.HOUSE_READING;
                    dbWritingStars = FeedReaderStarsContract.HOUSE_WRITING;
                    title = getString(R.string.menu_house);
                    list = Lists.getHouse();
                    break;
                case R.string.menu_kids:
                    dbListeningStars = FeedReaderStarsContract.KIDS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.KIDS_READING;
                    dbWritingStars = FeedReaderStarsContract.KIDS_WRITING;
                    title = getString(R.string.menu_kids);
                    list = Lists.getKids();
                    break;
                case R.string.menu_materials:
                    dbListeningStars = FeedReaderStarsContract.MATERIALS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.MATERIALS_READING;
                    dbWritingStars = FeedReaderStarsContract.MATERIALS_WRITING;
                    title = getString(R.string.menu_materials);
                    list = Lists.getMaterials();
                    break;
                case R.string.menu_math:
                    dbListeningStars = FeedReaderStarsContract.MATH_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.MATH_READING;
                    dbWritingStars = FeedReaderStarsContract.MATH_WRITING;
                    title = getString(R.string.menu_math);
                    list = Lists.getMath();
                    break;
                case R.string.menu_nature:
                    dbListeningStars = FeedReaderStarsContract.NATURE_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.NATURE_READING;
                    dbWritingStars = FeedReaderStarsContract.NATURE_WRITING;
                    title = getString(R.string.menu_nature);
                    list = Lists.getNature();
                    break;
                case R.string.menu_number:
                    dbListeningStars = FeedReaderStarsContract.NUMBER_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.NUMBER_READING;
                    dbWritingStars = FeedReaderStarsContract.NUMBER_WRITING;
                    title = getString(R.string.menu_number);
                    list = Lists.getNumbers();
                    break;
                case R.string.menu_objects:
                    dbListeningStars = FeedReaderStarsContract.OBJECTS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.OBJECTS_READING;
                    dbWritingStars = FeedReaderStarsContract.OBJECTS_WRITING;
                    title = getString(R.string.menu_objects);
                    list = Lists.getObjects();
                    break;
                case R.string.menu_objects_2:
                    dbListeningStars = FeedReaderStarsContract.OBJECTS_2_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.OBJECTS_2_READING;
                    dbWritingStars = FeedReaderStarsContract.OBJECTS_2_WRITING;
                    title = getString(R.string.menu_objects_2);
                    list = Lists.getObjects2();
                    break;
                case R.string.menu_organs:
                    dbListeningStars = FeedReaderStarsContract.ORGANS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.ORGANS_READING;
                    dbWritingStars = FeedReaderStarsContract.ORGANS_WRITING;
                    title = getString(R.string.menu_organs);
                    list = Lists.getOrgans();
                    break;
                case R.string.menu_people:
                    dbListeningStars = FeedReaderStarsContract.PEOPLE_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.PEOPLE_READING;
                    dbWritingStars = FeedReaderStarsContract.PEOPLE_WRITING;
                    title = getString(R.string.menu_people);
                    list = Lists.getPeople();
                    break;
                case R.string.menu_place:
                    dbListeningStars = FeedReaderStarsContract.PLACE_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.PLACE_READING;
                    dbWritingStars = FeedReaderStarsContract.PLACE_WRITING;
                    title = getString(R.string.menu_place);
                    list = Lists.getPlace();
                    break;
                case R.string.menu_plants:
                    dbListeningStars = FeedReaderStarsContract.PLANTS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.PLANTS_READING;
                    dbWritingStars = FeedReaderStarsContract.PLANTS_WRITING;
                    title = getString(R.string.menu_plants);
                    list = Lists.getPlants();
                    break;
                case R.string.menu_politic:
                    dbListeningStars = FeedReaderStarsContract.POLITIC_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.POLITIC_READING;
                    dbWritingStars = FeedReaderStarsContract.POLITIC_WRITING;
                    title = getString(R.string.menu_politic);
                    list = Lists.getPolitic();
                    break;
                case R.string.menu_professions:
                    dbListeningStars = FeedReaderStarsContract.PROFESSIONS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.PROFESSIONS_READING;
                    dbWritingStars = FeedReaderStarsContract.PROFESSIONS_WRITING;
                    title = getString(R.string.menu_professions);
                    list = Lists.getProfission();
                    break;
                case R.string.menu_shopping:
                    dbListeningStars = FeedReaderStarsContract.SHOPPING_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.SHOPPING_READING;
                    dbWritingStars = FeedReaderStarsContract.SHOPPING_WRITING;
                    title = getString(R.string.menu_shopping);
                    list = Lists.getShopping();
                    break;
                case R.string.menu_signs:
                    dbListeningStars = FeedReaderStarsContract.SIGNS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.SIGNS_READING;
                    dbWritingStars = FeedReaderStarsContract.SIGNS_WRITING;
                    title = getString(R.string.menu_signs);
                    list = Lists.getSigns();
                    break;
                case R.string.menu_space:
                    dbListeningStars = FeedReaderStarsContract.SPACE_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.SPACE_READING;
                    dbWritingStars = FeedReaderStarsContract.SPACE_WRITING;
                    title = getString(R.string.menu_space);
                    list = Lists.getSpace();
                    break;
                case R.string.menu_sports:
                    dbListeningStars = FeedReaderStarsContract.SPORTS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.SPORTS_READING;
                    dbWritingStars = FeedReaderStarsContract.SPORTS_WRITING;
                    title = getString(R.string.menu_sports);
                    list = Lists.getSports();
                    break;
                case R.string.menu_supermarket:
                    dbListeningStars = FeedReaderStarsContract.SUPERMARKET_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.SUPERMARKET_READING;
                    dbWritingStars = FeedReaderStarsContract.SUPERMARKET_WRITING;
                    title = getString(R.string.menu_supermarket);
                    list = Lists.getSupermarket();
                    break;
                case R.string.menu_tools:
                    dbListeningStars = FeedReaderStarsContract.TOOLS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.TOOLS_READING;
                    dbWritingStars = FeedReaderStarsContract.TOOLS_WRITING;
                    title = getString(R.string.menu_tools);
                    list = Lists.getTools();
                    break;
                case R.string.menu_transport:
                    dbListeningStars = FeedReaderStarsContract.TRANSPORT_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.TRANSPORT_READING;
                    dbWritingStars = FeedReaderStarsContract.TRANSPORT_WRITING;
                    title = getString(R.string.menu_transport);
                    list = Lists.getTransport();
                    break;
                case R.string.menu_travel_items:
                    dbListeningStars = FeedReaderStarsContract.TRAVEL_ITEMS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.TRAVEL_ITEMS_READING;
                    dbWritingStars = FeedReaderStarsContract.TRAVEL_ITEMS_WRITING;
                    title = getString(R.string.menu_travel_items);
                    list = Lists.getTravelItems();
                    break;
                case R.string.menu_vegetables:
                    dbListeningStars = FeedReaderStarsContract.VEGETABLES_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.VEGETABLES_READING;
                    dbWritingStars = FeedReaderStarsContract.VEGETABLES_WRITING;
                    title = getString(R.string.menu_vegetables);
                    list = Lists.getVegetables();
                    break;
                case R.string.menu_verbs:
                    dbListeningStars = FeedReaderStarsContract.VERBS_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.VERBS_READING;
                    dbWritingStars = FeedReaderStarsContract.VERBS_WRITING;
                    title = getString(R.string.menu_verbs);
                    list = Lists.getVerbs();
                    break;
                case R.string.menu_verbs_2:
                    dbListeningStars = FeedReaderStarsContract.VERBS_2_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.VERBS_2_READING;
                    dbWritingStars = FeedReaderStarsContract.VERBS_2_WRITING;
                    title = getString(R.string.menu_verbs_2);
                    list = Lists.getVerbs2();
                    break;
                case R.string.menu_weather:
                    dbListeningStars = FeedReaderStarsContract.WEATHER_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.WEATHER_READING;
                    dbWritingStars = FeedReaderStarsContract.WEATHER_WRITING;
                    title = getString(R.string.menu_weather);
                    list = Lists.getWeather();
                    break;
                case R.string.menu_adjectives:
                    dbListeningStars = FeedReaderStarsContract.ADJECTIVES_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.ADJECTIVES_READING;
                    dbWritingStars = FeedReaderStarsContract.ADJECTIVES_WRITING;
                    title = getString(R.string.menu_adjectives);
                    list = Lists.getAdjectives();
                    break;
                case R.string.menu_adjectives_2:
                    dbListeningStars = FeedReaderStarsContract.ADJECTIVES_2_LISTENING;
                    dbReadingStars = FeedReaderStarsContract.ADJECTIVES_2_READING;
                    dbWritingStars = FeedReaderStarsContract.ADJECTIVES_2_WRITING;
                    title = getString(R.string.menu_adjectives_2);
                    list = Lists.getAdjectives2();
                    break;
            }

            // Each row opens its own practice fragment with the topic's list and title and the
            // star key for that practice kind.
            LinearLayout layoutListening = getView().findViewById(R.id.layout_listening);
            layoutListening.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap within 1000 ms of the last accepted tap is dropped without updating
                    // lastClickTime. Example: an accepted tap at 5000 sets lastClickTime to 5000;
                    // a tap at 5600 gives 600 < 1000 and is ignored; a tap at 6100 gives 1100 and
                    // is accepted, setting lastClickTime to 6100. This keeps a double tap from
                    // adding two practice fragments.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    // A new ListeningPracticeFragment is made for each accepted tap, and
                    // setupIntent gives it its arguments.
                    setupIntent(title, dbListeningStars, list, new ListeningPracticeFragment());
                }
            });
            // Wired like the listening row, but sends the reading key and a
            // ReadingPracticeFragment.
            LinearLayout layoutReading = getView().findViewById(R.id.layout_reading);
            layoutReading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same one-second guard as the listening row. Because lastClickTime is shared,
                    // taps on different rows count against each other.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    setupIntent(title, dbReadingStars, list, new ReadingPracticeFragment());
                }
            });
            // Wired like the other rows, but sends the writing key and a WritingPracticeFragment.
            LinearLayout layoutWriting = getView().findViewById(R.id.layout_writing);
            layoutWriting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard again; all three rows share lastClickTime.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    // The anonymous listener reads title, dbWritingStars and list from the
                    // fragment when the tap happens, so it uses whatever the fields hold then, not
                    // their values when the listener was created.
                    setupIntent(title, dbWritingStars, list, new WritingPracticeFragment());
                }
            });
        }
        // Draws the star images once the keys have been set. This runs outside the argument check,
        // so it also runs when no arguments were given.
        setRate();
        setupBack();
    }

    /**
     * Shows the total star count from FeedReaderStarsContract.getAllStars in the startMenu text
     * view, with negative totals shown as 0. It is public and is called from onResume.
     */
    public void optionsMenu() {
        FeedReaderStarsContract feedReaderStarsContract =
                new FeedReaderStarsContract(getContext());
        int stars = feedReaderStarsContract.getAllStars();

        // A total of -2 is displayed as 0; zero and positive values pass unchanged.
        if (stars < 0)
            stars = 0;

        TextView textView = getView().findViewById(R.id.startMenu);
        // Joining with "" turns the number into text. Passing the int to setText directly would
        // select the overload that treats it as a string resource id.
        textView.setText(stars + "");
    }

    /**
     * The close button goes through the activity's onBackPressed, so closing does whatever the
     * activity does for a back press.
     */
    private void setupBack() {
        LinearLayout layoutiButton = getView().findViewById(R.id.close);
        layoutiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Redraws the three star images and the total each time the fragment resumes, so results
     * stored by a practice screen appear here when this fragment resumes again. The keys used by
     * setRate come from onStart, which runs before onResume in the lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        setRate();
        optionsMenu();
    }

    /**
     * Builds the practice screen. It first starts loading an interstitial and a native banner
     * through the help managers. It then passes the topic title, the star key for the chosen
     * practice kind and the topic list as arguments to the new fragment, and adds that fragment to
     * R.id.fragment_main.
     */
    private void setupIntent(String title, String stars, List<SubCategory> list, Fragment fragment) {
        // Runs on each accepted tap, before the transaction. What loading involves is left to
        // InterstitialManager and NativeBannerManager.
        InterstitialManager.loadInterstitial(getContext());
        NativeBannerManager.loadNativeBanner(getContext());

        // getActivity() is the hosting activity; the transaction goes to its support fragment
        // manager, the same one that holds this fragment's container.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        // The cast needs the list from Lists to implement Serializable; otherwise it throws
        // ClassCastException at tap time. The receiving fragment finds the data under "list",
        // "title" and "dbString".
        bundle.putSerializable("list", (Serializable) list);
        bundle.putString("title", title);
        bundle.putString("dbString", stars);
        fragment.setArguments(bundle);
        // Uses add, not replace, so this fragment stays in the container underneath the practice
        // fragment instead of being removed.
        ft.add(R.id.fragment_main, fragment);
        // Putting the transaction on the back stack under "choice" lets a back press pop the
        // practice fragment and show this screen again.
        ft.addToBackStack("choice");
        ft.commit();
    }

    /**
     * Reads each practice kind's rating through getRate with its key and sets the matching star
     * drawable. Values 1, 2 and 3 map to star_1, star_2 and star_3; any other value, such as 0, -1
     * or 4, shows star_0. Example: if getRate returns 2 for the reading key, rate_reading shows
     * star_2.
     */
    private void setRate() {
        FeedReaderStarsContract feedReaderStarsContract =
                new FeedReaderStarsContract(getContext());
        // A new FeedReaderStarsContract is made from the current context on every call, here and
        // in optionsMenu.
        int listening = feedReaderStarsContract.getRate(dbListeningStars);

        if (listening == 1) {
            ImageView imageView = getView().findViewById(R.id.rate_listening);
            imageView.setImageResource(R.drawable.star_1);
        } else if (listening == 2) {
            ImageView imageView = getView().findViewById(R.id.rate_listening);
            imageView.setImageResource(R.drawable.star_2);
        } else if (listening == 3) {
            ImageView imageView = getView().findViewById(R.id.rate_listening);
            imageView.setImageResource(R.drawable.star_3);
        } else {
            ImageView imageView = getView().findViewById(R.id.rate_listening);
            imageView.setImageResource(R.drawable.star_0);
        }

        // Same mapping for the reading row, using dbReadingStars and rate_reading.
        int reading = feedReaderStarsContract.getRate(dbReadingStars);

        if (reading == 1) {
            ImageView imageView = getView().findViewById(R.id.rate_reading);
            imageView.setImageResource(R.drawable.star_1);
        } else if (reading == 2) {
            ImageView imageView = getView().findViewById(R.id.rate_reading);
            imageView.setImageResource(R.drawable.star_2);
        } else if (reading == 3) {
            ImageView imageView = getView().findViewById(R.id.rate_reading);
            imageView.setImageResource(R.drawable.star_3);
        } else {
            ImageView imageView = getView().findViewById(R.id.rate_reading);
            imageView.setImageResource(R.drawable.star_0);
        }

        // Same mapping for the writing row, using dbWritingStars and rate_writing.
        int writing = feedReaderStarsContract.getRate(dbWritingStars);

        if (writing == 1) {
            ImageView imageView = getView().findViewById(R.id.rate_writing);
            imageView.setImageResource(R.drawable.star_1);
        } else if (writing == 2) {
            ImageView imageView = getView().findViewById(R.id.rate_writing);
            imageView.setImageResource(R.drawable.star_2);
        } else if (writing == 3) {
            ImageView imageView = getView().findViewById(R.id.rate_writing);
            imageView.setImageResource(R.drawable.star_3);
        } else {
            ImageView imageView = getView().findViewById(R.id.rate_writing);
            imageView.setImageResource(R.drawable.star_0);
        }
    }

    /**
     * Returns false on every call. The fragment does no back handling of its own, and the close
     * button reaches the activity through setupBack instead.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

}
