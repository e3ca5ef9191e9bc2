/*
 * Shows the home menu as a vertical list of rows, each pairing two study categories with a title
 * string, an icon and the category and word data from Lists, plus a final rating row until a
 * rating flag is stored. onCreateView inflates the layout and opens the rating preferences.
 * onStart then rebuilds the list, adapter and layout manager, and reapplies any scroll position
 * captured in onSaveInstanceState. Row clicks are routed back to this fragment, which takes no
 * action on them.
 */
package com.garsaren.portuguesparaviajar.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.RecyclerViewMenuAdapter;
import com.garsaren.portuguesparaviajar.model.ItemMenu;
import com.garsaren.portuguesparaviajar.model.Lists;

import java.util.ArrayList;
import java.util.List;

public class MenuHomeFragment extends Fragment implements RecyclerViewMenuAdapter.ItemClickListener {

    /**
     * Replaced with a new adapter on every onStart, because setupList builds a new one each time.
     */
    private RecyclerViewMenuAdapter adapter;
    /**
     * Assigned only in setupList, so it stays null until the first onStart.
     */
    private RecyclerView recyclerView;
    /**
     * Layout manager state captured when instance state is saved. It is kept in this field rather
     * than in the Bundle, so it only applies when this same fragment instance starts again.
     */
    private Parcelable recyclerViewState;
    /**
     * Opened in onCreateView and read by getListMenu to decide whether the rating row is shown.
     */
    private SharedPreferences preferencesRate;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public MenuHomeFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_menu_home, container, false);

        // This must be set before onStart runs getListMenu, which dereferences it. onCreateView
        // always runs before onStart, so that order holds.
        preferencesRate = getContext().getSharedPreferences(PreferencesController.rate, Context.MODE_PRIVATE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The list is rebuilt from scratch on every start, with a fresh layout manager that begins
        // at the top.
        setupList();

        // Restoring happens after setupList so the saved position lands on the new layout manager;
        // the other order would be undone by the replacement.
        if (recyclerViewState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }
    }

    /**
     * Wires the RecyclerView in order: the data, a new vertical layout manager, an adapter over
     * that data, this fragment as the click listener, and then the adapter on the view.
     */
    private void setupList() {

        List<ItemMenu> listMenu = getListMenu();

        // getView returns the view inflated in onCreateView, which is available from onStart
        // onward.
        recyclerView = getView().findViewById(R.id.recycleView_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the list built just above, so rows appear in exactly the order
        // getListMenu adds them.
        adapter = new RecyclerViewMenuAdapter(getContext(), listMenu);

        // Row taps are delivered to onItemClick in this class.
        adapter.setClickListener(this);

        recyclerView.setAdapter(adapter);

    }

    /**
     * Builds 25 paired rows in a fixed order. Each row passes two groups of (title string,
     * drawable, category data, word list) to ItemMenu. A rating row is added last only while the
     * stored flag is false, so the list holds 26 items before rating and 25 after.
     */
    private List<ItemMenu> getListMenu() {

        // A new list on each call keeps rows from piling up across repeated onStart calls.
        List<ItemMenu> listMenu = new ArrayList<>();

        //Alphabet and greetings
        listMenu.add(new ItemMenu(R.string.menu_alpha, R.drawable.alpha, Lists.getAlphaCategory(),
                Lists.getAlpha(), R.string.menu_greetings, R.drawable.greetings,
                Lists.getGreetingsCategory(), Lists.getGreetings()));
        //Colors and people
        listMenu.add(new ItemMenu(R.string.menu_colors, R.drawable.colors,
                Lists.getColorsCategory(), Lists.getColors(), R.string.menu_people,
                R.drawable.people, Lists.getPeopleCategory(), Lists.getPeople()));
        //Numbers and dates
        listMenu.add(new ItemMenu(R.string.menu_number, R.drawable.number,
                Lists.getNumberCategory(), Lists.getNumbers(), R.string.menu_dates, R.drawable.dates,
                Lists.getDaysCategory(), Lists.getDates()));
        //Clothing and house
        listMenu.add(new ItemMenu(R.string.menu_clothing, R.drawable.clothing,
                Lists.getClothingCategory(), Lists.getClothing(), R.string.menu_house, R.drawable.house,
                Lists.getHouseCategory(), Lists.getHouse()));
        //Beverages and animals
        listMenu.add(new ItemMenu(R.string.menu_beverages, R.drawable.beverages,
                Lists.getBeveragesCategory(), Lists.getBeverages(), R.string.menu_animals,
                R.drawable.animals, Lists.getAnimalsCategory(), Lists.getAnimals()));
        //Animals 2 and objects
        listMenu.add(new ItemMenu(R.string.menu_animals_2, R.drawable.animals_2,
                Lists.getAnimals2Category(), Lists.getAnimals2(), R.string.menu_objects,
                R.drawable.objects, Lists.getObjectsCategory(), Lists.getObjects()));
        //Transport and places
        listMenu.add(new ItemMenu(R.string.menu_transport, R.drawable.transport,
                Lists.getTransportCategory(), Lists.getTransport(), R.string.menu_place,
                R.drawable.place, Lists.getPlaceCategory(), Lists.getPlace()));
        //Food and food2
        listMenu.add(new ItemMenu(R.string.menu_food, R.drawable.food,
                Lists.getFoodCategory(), Lists.getFood(), R.string.menu_food_2, R.drawable.food_2,
                Lists.getFood2Category(), Lists.getFood2()));
        //Objects 2 and sports
        listMenu.add(new ItemMenu(R.string.menu_objects_2, R.drawable.objects_2,
                Lists.getObjects2Category(), Lists.getObjects2(), R.string.menu_sports,
                R.drawable.sports, Lists.getSportsCategory(), Lists.getSports()));
        //Body and profissions
        listMenu.add(new ItemMenu(R.string.menu_body, R.drawable.body, Lists.getBodyCategory(), Lists.getBody(),
                R.string.menu_professions, R.drawable.professions, Lists.getProfissionCategory(), Lists.getProfission()));
        //Kids and fruits
        listMenu.add(new ItemMenu(R.string.menu_kids, R.drawable.kids, Lists.getKidsCategory(), Lists.getKids(),
                R.string.menu_fruits, R.drawable.fruits, Lists.getFruitsCategory(), Lists.getFruits()));
        //Nature and weather
        listMenu.add(new ItemMenu(R.string.menu_nature, R.drawable.nature, Lists.getNatureCategory(), Lists.getNature(),
                R.string.menu_weather, R.drawable.weather, Lists.getWeatherCategory(), Lists.getWeather()));
        //Verbs and verbs2
        listMenu.add(new ItemMenu(R.string.menu_verbs, R.drawable.verbs, Lists.getVerbsCategory(), Lists.getVerbs(),
                R.string.menu_verbs_2, R.drawable.verbs_2, Lists.getVerbs2Category(), Lists.getVerbs2()));
        //Signs and vegetables
        listMenu.add(new ItemMenu(R.string.menu_signs, R.drawable.signs, Lists.getSignsCategory(), Lists.getSigns(),
                R.string.menu_vegetables, R.drawable.vegetables, Lists.getVegetablesCategory(), Lists.getVegetables()));
        //Adjective and feelings
        listMenu.add(new ItemMenu(R.string.menu_adjectives, R.drawable.adjectives, Lists.getAdjectiveCategory(), Lists.getAdjectives(),
                R.string.menu_feelings, R.drawable.feelings, Lists.getFeelingsCategory(), Lists.getFeelings()));
        //Adjectives2 and travel items
        listMenu.add(new ItemMenu(R.string.menu_adjectives_2, R.drawable.adjectives_2, Lists.getAdjective2Category(), Lists.getAdjectives2(),
                R.string.menu_travel_items, R.drawable.travel_items, Lists.getTravelItemsCategory(), Lists.getTravelItems()));
        //Plants and materials
        listMenu.add(new ItemMenu(R.string.menu_plants, R.drawable.plants, Lists.getPlantsCategory(), Lists.getPlants(),
                R.string.menu_materials, R.drawable.materials, Lists.getMaterialsCategory(), Lists.getMaterials()));
        //supermarket and shopping
        listMenu.add(new ItemMenu(R.string.menu_supermarket, R.drawable.supermarket, Lists.getSupermarketCategory(), Lists.getSupermarket(),
                R.string.menu_shopping, R.drawable.shopping, Lists.getShoppingCategory(), Lists.getShopping()));
        //arts and politics
        listMenu.add(new ItemMenu(R.string.menu_art, R.drawable.art, Lists.getArtCategory(), Lists.getArt(),
                R.string.menu_politic, R.drawable.politic, Lists.getPoliticCategory(), Lists.getPolitic()));
        //business and organs
        listMenu.add(new ItemMenu(R.string.menu_business, R.drawable.business, Lists.getBusinessCategory(), Lists.getBusiness(),
                R.string.menu_organs, R.drawable.organs, Lists.getOrgansCategory(), Lists.getOrgans()));
        //hospital and drugstore
        listMenu.add(new ItemMenu(R.string.menu_hospital, R.drawable.hospital, Lists.getHospitalCategory(), Lists.getHospital(),
                R.string.menu_drugstore, R.drawable.drugstore, Lists.getDrugstoreCategory(), Lists.getDrugstore()));
        //math and space
        listMenu.add(new ItemMenu(R.string.menu_math, R.drawable.math, Lists.getMathCategory(), Lists.getMath(),
                R.string.menu_space, R.drawable.space, Lists.getSpaceCategory(), Lists.getSpace()));
        //beach and camping
        listMenu.add(new ItemMenu(R.string.menu_beach, R.drawable.beach, Lists.getBeachCategory(), Lists.getBeach(),
                R.string.menu_camping, R.drawable.camping, Lists.getCampingCategory(), Lists.getCamping()));
        //exercises and cosmetics
        listMenu.add(new ItemMenu(R.string.menu_exercises, R.drawable.exercises, Lists.getExercisesCategory(), Lists.getExercises(),
                R.string.menu_cosmetics, R.drawable.cosmetics, Lists.getCosmeticsCategory(), Lists.getCosmetics()));
        //car and tools
        listMenu.add(new ItemMenu(R.string.menu_car, R.drawable.car, Lists.getCarCategory(), Lists.getCar(), R.string.menu_tools,
                R.drawable.tools, Lists.getToolsCategory(), Lists.getTools()));

        //Rate
        if (!preferencesRate.getBoolean(PreferencesController.rate, false)) {
            // This row uses the one-argument ItemMenu with only an icon. The lookup default is
            // false, so a user who has never stored the flag sees this row.
            listMenu.add(new ItemMenu(R.drawable.rate));
        }

        return listMenu;
    }

    /**
     * Clicks delivered by the adapter are accepted here and do nothing further.
     */
    @Override public void onItemClick(View view, int position) { }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) { super.onSaveInstanceState(savedInstanceState);
        // Captures the layout manager state, including the scroll position, so that onStart can
        // reapply it after rebuilding the list.
        recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
    }
}
