/*
 * Holds a fixed vocabulary catalogue built entirely in code. Each list getter assembles a fresh
 * List of SubCategory groups and returns it; each group pairs a title string with an ArrayList of
 * SubCategoryItem objects made from underscore-separated key strings. Nothing is cached or shared
 * between calls, so every call allocates new lists, and a caller may add, remove or reorder
 * entries without affecting later calls. The two flattening helpers turn a group list, or a plain
 * item list, into an ArrayList of the strings that getText yields, keeping insertion order. A
 * separate set of category getters returns constant strings, most of them equal to the leading
 * segment of the keys in the matching list, for example "transport" for "transport_car".
 */
package com.garsaren.portuguesparaviajar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so the class holds no state, and the order in which its
 * methods are called never changes what they return.
 */
public class Lists {

    /************ Custom Lists *************/

    public static List<SubCategory> getTransport(){

        // Builds one untitled group of 21 transport keys. The returned list has size 1, so
        // getOnlyItems on it yields 21 strings in exactly the order of the adds below. A fresh
        // ArrayList is created on every call, so edits a caller makes to the result are not seen
        // by the next call.
        List<SubCategory> subCategoryList = new ArrayList<>();

        // ArrayList keeps insertion order, and that order is what getOnlyItems later reports, so
        // moving an add line moves that entry in any flattened output.
        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("transport_car"));
        items.add(new SubCategoryItem("transport_rented_car"));
        items.add(new SubCategoryItem("transport_ambulance"));
        items.add(new SubCategoryItem("transport_bus"));
        items.add(new SubCategoryItem("transport_taxi"));
        items.add(new SubCategoryItem("transport_subway"));
        items.add(new SubCategoryItem("transport_train"));
        items.add(new SubCategoryItem("transport_bullet_train"));
        items.add(new SubCategoryItem("transport_truck"));
        items.add(new SubCategoryItem("transport_airplane"));
        items.add(new SubCategoryItem("transport_helicopter"));
        items.add(new SubCategoryItem("transport_motorcycle"));
        items.add(new SubCategoryItem("transport_bicycle"));
        items.add(new SubCategoryItem("transport_boat"));
        items.add(new SubCategoryItem("transport_ship"));
        items.add(new SubCategoryItem("transport_speedboat"));
        items.add(new SubCategoryItem("transport_yacht"));
        items.add(new SubCategoryItem("transport_jet"));
        items.add(new SubCategoryItem("transport_rocket"));
        items.add(new SubCategoryItem("transport_spaceship"));
        items.add(new SubCategoryItem("transport_hot_air_balloon"));

        // The title is the empty string, not null, so calling String methods on it cannot throw.
        subCategoryList.add(new SubCategory("", items));

        return  subCategoryList;
    }

    /**
     * Returns two groups: an untitled one of 11 general hospital keys, then one titled
     * "symptoms_and_diseases" with 25 keys. getOnlyItems therefore yields 11 + 25 = 36 strings,
     * with the general keys first.
     */
    public static List<SubCategory> getHospital(){

        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("hospital_health"));
        items1.add(new SubCategoryItem("hospital_illness"));
        items1.add(new SubCategoryItem("hospital_sick"));
        items1.add(new SubCategoryItem("hospital_pregnancy"));
        items1.add(new SubCategoryItem("hospital_injection"));
        items1.add(new SubCategoryItem("hospital_surgery"));

        // Blank lines inside a list do not affect its structure. These three keys still land in
        // the same untitled group as the six above, at indexes 6 to 8.
        items1.add(new SubCategoryItem("hospital_wheelchair"));
        items1.add(new SubCategoryItem("hospital_crutch"));
        items1.add(new SubCategoryItem("hospital_stretcher"));

        items1.add(new SubCategoryItem("hospital_virus"));
        items1.add(new SubCategoryItem("hospital_bacteria"));

        // The first group is appended before items2 is built, which fixes it at index 0 of the
        // result.
        subCategoryList.add(new SubCategory("", items1));

        // A separate list keeps the second group's items apart. Adding these keys to items1
        // instead would grow the untitled group and leave the titled group empty.
        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("hospital_pain"));
        items2.add(new SubCategoryItem("hospital_stomachache"));
        items2.add(new SubCategoryItem("hospital_headache"));
        items2.add(new SubCategoryItem("hospital_earache"));
        items2.add(new SubCategoryItem("hospital_toothache"));
        items2.add(new SubCategoryItem("hospital_sore_throat"));
        items2.add(new SubCategoryItem("hospital_cough"));
        items2.add(new SubCategoryItem("hospital_fever"));
        items2.add(new SubCategoryItem("hospital_vomit"));
        items2.add(new SubCategoryItem("hospital_fainting"));
        items2.add(new SubCategoryItem("hospital_infection"));
        items2.add(new SubCategoryItem("hospital_burn"));
        items2.add(new SubCategoryItem("hospital_wound"));
        items2.add(new SubCategoryItem("hospital_fracture"));
        items2.add(new SubCategoryItem("hospital_colic"));
        items2.add(new SubCategoryItem("hospital_flu"));
        items2.add(new SubCategoryItem("hospital_cold"));
        items2.add(new SubCategoryItem("hospital_allergy"));
        items2.add(new SubCategoryItem("hospital_food_poisoning"));
        items2.add(new SubCategoryItem("hospital_asthma"));
        items2.add(new SubCategoryItem("hospital_diabetes"));
        items2.add(new SubCategoryItem("hospital_aneurism"));
        items2.add(new SubCategoryItem("hospital_appendicitis"));
        items2.add(new SubCategoryItem("hospital_pneumonia"));
        items2.add(new SubCategoryItem("hospital_cancer"));

        // The title follows the key style of the items but lacks their "hospital_" prefix, so it
        // is not among the strings getOnlyItems returns; titles are dropped there.
        subCategoryList.add(new SubCategory("symptoms_and_diseases", items2));

        return  subCategoryList;
    }

    /**
     * A single untitled group of 13 keys, all starting with "drugstore_", the string
     * getDrugstoreCategory returns.
     */
    public static List<SubCategory> getDrugstore(){

        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("drugstore_medication"));
        items1.add(new SubCategoryItem("drugstore_aspirin"));
        items1.add(new SubCategoryItem("drugstore_tablet"));
        items1.add(new SubCategoryItem("drugstore_capsule"));
        items1.add(new SubCategoryItem("drugstore_cough_syrup"));
        items1.add(new SubCategoryItem("drugstore_anti_inflammatory"));
        items1.add(new SubCategoryItem("drugstore_vitamins"));
        items1.add(new SubCategoryItem("drugstore_band_aid"));
        items1.add(new SubCategoryItem("drugstore_nasal_spray"));
        items1.add(new SubCategoryItem("drugstore_ointment"));
        items1.add(new SubCategoryItem("drugstore_mask"));
        items1.add(new SubCategoryItem("drugstore_alcohol_gel"));
        items1.add(new SubCategoryItem("drugstore_serum"));

        subCategoryList.add(new SubCategory("", items1));

        return  subCategoryList;
    }

    /**
     * One untitled group of 17 keys sharing the "politic_" prefix that getPoliticCategory returns.
     * getOnlyItems on the result gives those 17 strings in insertion order.
     */
    public static List<SubCategory> getPolitic(){

        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("politic_mayor"));
        items1.add(new SubCategoryItem("politic_governor"));
        items1.add(new SubCategoryItem("politic_president"));
        items1.add(new SubCategoryItem("politic_prime_minister"));
        items1.add(new SubCategoryItem("politic_king"));
        items1.add(new SubCategoryItem("politic_queen"));
        items1.add(new SubCategoryItem("politic_prince"));
        items1.add(new SubCategoryItem("politic_princess"));
        items1.add(new SubCategoryItem("politic_election"));
        items1.add(new SubCategoryItem("politic_vote"));
        items1.add(new SubCategoryItem("politic_law"));
        items1.add(new SubCategoryItem("politic_government"));
        items1.add(new SubCategoryItem("politic_legislation"));
        items1.add(new SubCategoryItem("politic_constitution"));
        items1.add(new SubCategoryItem("politic_congress"));
        items1.add(new SubCategoryItem("politic_judge"));
        items1.add(new SubCategoryItem("politic_society"));

        subCategoryList.add(new SubCategory("", items1));

        return  subCategoryList;
    }

    /**
     * All 34 art keys go into one untitled group. The blank-line runs of 7, 5, 3, 5, 13 and 1 keys
     * are layout only and create no extra SubCategory.
     */
    public static List<SubCategory> getArt() {

        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("art_movie"));
        items.add(new SubCategoryItem("art_clapperboard"));
        items.add(new SubCategoryItem("art_megaphone"));
        items.add(new SubCategoryItem("art_thriller"));
        items.add(new SubCategoryItem("art_comedy"));
        items.add(new SubCategoryItem("art_romance"));
        items.add(new SubCategoryItem("art_animation"));

        // This run continues the same list, starting at index 7 after the seven keys above.
        items.add(new SubCategoryItem("art_painting"));
        items.add(new SubCategoryItem("art_easel"));
        items.add(new SubCategoryItem("art_drawing"));
        items.add(new SubCategoryItem("art_sketch"));
        items.add(new SubCategoryItem("art_sculpture"));

        items.add(new SubCategoryItem("art_photography"));
        items.add(new SubCategoryItem("art_camera"));
        items.add(new SubCategoryItem("art_lens"));

        items.add(new SubCategoryItem("art_theater_play"));
        items.add(new SubCategoryItem("art_stage"));
        items.add(new SubCategoryItem("art_cast"));
        items.add(new SubCategoryItem("art_audience"));
        items.add(new SubCategoryItem("art_applause"));

        // These 13 keys occupy indexes 20 to 32, because 7 + 5 + 3 + 5 = 20 entries come before
        // them. "art_circus" after them is index 33, the last.
        items.add(new SubCategoryItem("art_music"));
        items.add(new SubCategoryItem("art_microphone"));
        items.add(new SubCategoryItem("art_orchestra"));
        items.add(new SubCategoryItem("art_conductor"));
        items.add(new SubCategoryItem("art_piano"));
        items.add(new SubCategoryItem("art_guitar"));
        items.add(new SubCategoryItem("art_violin"));
        items.add(new SubCategoryItem("art_cello"));
        items.add(new SubCategoryItem("art_saxophone"));
        items.add(new SubCategoryItem("art_trumpet"));
        items.add(new SubCategoryItem("art_flute"));
        items.add(new SubCategoryItem("art_drums"));
        items.add(new SubCategoryItem("art_accordion"));

        items.add(new SubCategoryItem("art_circus"));

        // subCategoryList gets only this one add, so code that reads group 0 sees every art key.
        subCategoryList.add(new SubCategory("", items));


        return  subCategoryList;
    }

    /**
     * One untitled group of 28 keys added in opposite pairs (good and bad, beautiful and ugly, and
     * so on). Even indexes hold the first word of each pair and odd indexes the second; for
     * example, index 4 is "adjectives_expensive" and index 5 is "adjectives_cheap".
     */
    public static List<SubCategory> getAdjectives(){

        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("adjectives_good"));
        items.add(new SubCategoryItem("adjectives_bad"));
        items.add(new SubCategoryItem("adjectives_beautiful"));
        items.add(new SubCategoryItem("adjectives_ugly"));
        items.add(new SubCategoryItem("adjectives_expensive"));
        items.add(new SubCategoryItem("adjectives_cheap"));
        items.add(new SubCategoryItem("adjectives_small"));
        items.add(new SubCategoryItem("adjectives_big"));
        items.add(new SubCategoryItem("adjectives_dry"));
        items.add(new SubCategoryItem("adjectives_wet"));
        items.add(new SubCategoryItem("adjectives_new"));
        items.add(new SubCategoryItem("adjectives_old"));
        items.add(new SubCategoryItem("adjectives_happy"));
        items.add(new SubCategoryItem("adjectives_sad"));
        items.add(new SubCategoryItem("adjectives_clean"));
        items.add(new SubCategoryItem("adjectives_dirty"));
        items.add(new SubCategoryItem("adjectives_easy"));
        items.add(new SubCategoryItem("adjectives_hard"));
        items.add(new SubCategoryItem("adjectives_fat"));
        items.add(new SubCategoryItem("adjectives_skinny"));
        items.add(new SubCategoryItem("adjectives_light"));
        items.add(new SubCategoryItem("adjectives_heavy"));
        items.add(new SubCategoryItem("adjectives_poor"));
        items.add(new SubCategoryItem("adjectives_rich"));
        items.add(new SubCategoryItem("adjectives_weak"));
        items.add(new SubCategoryItem("adjectives_strong"));
        items.add(new SubCategoryItem("adjectives_slow"));
        items.add(new SubCategoryItem("adjectives_fast"));
        // This is the only group, so the returned list has size 1.
        subCategoryList.add(new SubCategory("", items));


        return  subCategoryList;
    }

    /**
     * Builds one untitled group of 33 keys with the "adjectives_2_" prefix. As plain text,
     * "adjectives" (from getAdjectiveCategory) is also the start of these keys, so a bare
     * startsWith test on it matches keys from both this list and getAdjectives.
     */
    public static List<SubCategory> getAdjectives2(){

        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("adjectives_2_hard_working"));
        items.add(new SubCategoryItem("adjectives_2_lazy"));
        items.add(new SubCategoryItem("adjectives_2_adorable"));
        items.add(new SubCategoryItem("adjectives_2_kind"));
        items.add(new SubCategoryItem("adjectives_2_awful"));
        items.add(new SubCategoryItem("adjectives_2_honest"));
        items.add(new SubCategoryItem("adjectives_2_dishonest"));
        items.add(new SubCategoryItem("adjectives_2_charming"));
        items.add(new SubCategoryItem("adjectives_2_mean"));
        items.add(new SubCategoryItem("adjectives_2_calm"));
        items.add(new SubCategoryItem("adjectives_2_anxious"));
        items.add(new SubCategoryItem("adjectives_2_nervous"));
        items.add(new SubCategoryItem("adjectives_2_gorgeous"));
        items.add(new SubCategoryItem("adjectives_2_disgusting"));
        items.add(new SubCategoryItem("adjectives_2_funny"));
        items.add(new SubCategoryItem("adjectives_2_silly"));
        items.add(new SubCategoryItem("adjectives_2_smart"));
        items.add(new SubCategoryItem("adjectives_2_stubborn"));
        items.add(new SubCategoryItem("adjectives_2_optimistic"));
        items.add(new SubCategoryItem("adjectives_2_pessimistic"));
        items.add(new SubCategoryItem("adjectives_2_curious"));
        items.add(new SubCategoryItem("adjectives_2_confused"));
        items.add(new SubCategoryItem("adjectives_2_friendly"));
        items.add(new SubCategoryItem("adjectives_2_envious"));
        items.add(new SubCategoryItem("adjectives_2_daring"));
        items.add(new SubCategoryItem("adjectives_2_shy"));
        items.add(new SubCategoryItem("adjectives_2_fancy"));
        items.add(new SubCategoryItem("adjectives_2_useful"));
        items.add(new SubCategoryItem("adjectives_2_sleepy"));
        items.add(new SubCategoryItem("adjectives_2_tired"));
        items.add(new SubCategoryItem("adjectives_2_excited"));
        items.add(new SubCategoryItem("adjectives_2_noisy"));
        items.add(new SubCategoryItem("adjectives_2_silent"));
        subCategoryList.add(new SubCategory("", items));


        return  subCategoryList;
    }

    /**
     * One untitled group of 30 keys with no titled subgroups, so getOnlyItems(getFruits()) and
     * group 0's items hold the same 30 entries in the same order.
     */
    public static List<SubCategory> getFruits(){
        List<SubCategory> subCategoryList = new ArrayList<>();
        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("fruits_apple"));
        items.add(new SubCategoryItem("fruits_banana"));
        items.add(new SubCategoryItem("fruits_grape"));
        items.add(new SubCategoryItem("fruits_avocado"));
        items.add(new SubCategoryItem("fruits_lemon"));
        items.add(new SubCategoryItem("fruits_orange"));
        items.add(new SubCategoryItem("fruits_peach"));
        items.add(new SubCategoryItem("fruits_pear"));
        items.add(new SubCategoryItem("fruits_pineapple"));
        items.add(new SubCategoryItem("fruits_watermelon"));
        items.add(new SubCategoryItem("fruits_strawberry"));
        items.add(new SubCategoryItem("fruits_blackberry"));
        items.add(new SubCategoryItem("fruits_blueberry"));
        items.add(new SubCategoryItem("fruits_raspberry"));
        items.add(new SubCategoryItem("fruits_passion"));
        items.add(new SubCategoryItem("fruits_coconut"));
        items.add(new SubCategoryItem("fruits_kiwi"));
        items.add(new SubCategoryItem("fruits_guava"));
        items.add(new SubCategoryItem("fruits_honeydew_melon"));
        items.add(new SubCategoryItem("fruits_papaya"));
        items.add(new SubCategoryItem("fruits_tangerine"));
        items.add(new SubCategoryItem("fruits_mango"));
        items.add(new SubCategoryItem("fruits_plum"));
        items.add(new SubCategoryItem("fruits_fig"));
        items.add(new SubCategoryItem("fruits_cherry"));
        items.add(new SubCategoryItem("fruits_cashew"));
        items.add(new SubCategoryItem("fruits_pistachio"));
        items.add(new SubCategoryItem("fruits_walnut"));
        items.add(new SubCategoryItem("fruits_hazelnut"));
        items.add(new SubCategoryItem("fruits_peanut"));

        subCategoryList.add(new SubCategory("", items));

        return subCategoryList;
    }

    /**
     * Returns 28 keys in one untitled group, all with the "vegetables_" prefix that
     * getVegetablesCategory returns.
     */
    public static List<SubCategory> getVegetables(){
        List<SubCategory> subCategoryList = new ArrayList<>();
        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("vegetables_onion"));
        items.add(new SubCategoryItem("vegetables_garlic"));
        items.add(new SubCategoryItem("vegetables_ginger"));
        items.add(new SubCategoryItem("vegetables_tomato"));
        items.add(new SubCategoryItem("vegetables_carrot"));
        items.add(new SubCategoryItem("vegetables_chayote"));
        items.add(new SubCategoryItem("vegetables_potato"));
        items.add(new SubCategoryItem("vegetables_beet"));
        items.add(new SubCategoryItem("vegetables_cucumber"));
        items.add(new SubCategoryItem("vegetables_eggplant"));
        items.add(new SubCategoryItem("vegetables_pea"));
        items.add(new SubCategoryItem("vegetables_corn"));
        items.add(new SubCategoryItem("vegetables_lettuce"));
        items.add(new SubCategoryItem("vegetables_arugula"));
        items.add(new SubCategoryItem("vegetables_cabbage"));
        items.add(new SubCategoryItem("vegetables_broccoli"));
        items.add(new SubCategoryItem("vegetables_cauliflower"));
        items.add(new SubCategoryItem("vegetables_green_beans"));
        items.add(new SubCategoryItem("vegetables_chickpeas"));
        items.add(new SubCategoryItem("vegetables_zucchini"));
        items.add(new SubCategoryItem("vegetables_pumpkin"));
        items.add(new SubCategoryItem("vegetables_okra"));
        items.add(new SubCategoryItem("vegetables_mushroom"));
        items.add(new SubCategoryItem("vegetables_artichoke"));
        items.add(new SubCategoryItem("vegetables_asparagus"));
        items.add(new SubCategoryItem("vegetables_celery"));
        items.add(new SubCategoryItem("vegetables_watercress"));
        items.add(new SubCategoryItem("vegetables_spinach"));

        subCategoryList.add(new SubCategory("", items));

        return subCategoryList;
    }

    /**
     * Returns three groups in order: an untitled one with 5 keys, "food_breakfast" with 14 keys
     * and "food_meat" with 19 keys, so getOnlyItems on the result yields 5 + 14 + 19 = 38 strings.
     * The second group's title is the same string as the first group's first item key.
     */
    public static List<SubCategory> getFood(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("food_breakfast"));
        items.add(new SubCategoryItem("food_lunch"));
        items.add(new SubCategoryItem("food_dinner"));
        items.add(new SubCategoryItem("food_vegetarian"));
        items.add(new SubCategoryItem("food_vegan"));
        // The untitled group is added before the breakfast list is built, so it stays at index 0.
        subCategoryList.add(new SubCategory("", items));

        // A new list rather than reusing items, so the five keys above stay only in the untitled
        // group.
        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("food_bread"));
        items1.add(new SubCategoryItem("food_toast"));
        items1.add(new SubCategoryItem("food_pancake"));
        items1.add(new SubCategoryItem("food_cheese"));
        items1.add(new SubCategoryItem("food_ham"));
        items1.add(new SubCategoryItem("food_butter"));
        items1.add(new SubCategoryItem("food_egg"));
        items1.add(new SubCategoryItem("food_jam"));
        items1.add(new SubCategoryItem("food_peanut_butter"));
        items1.add(new SubCategoryItem("food_cereal"));
        items1.add(new SubCategoryItem("food_oats"));
        items1.add(new SubCategoryItem("food_porridge"));
        items1.add(new SubCategoryItem("food_fruits"));
        items1.add(new SubCategoryItem("food_yogurt"));

        // Index 1 of the result. Its title is the same string as the key at index 0 of group 0.
        subCategoryList.add(new SubCategory("food_breakfast", items1));

        // A third, empty list for the "food_meat" group, so none of the 14 breakfast keys carry
        // over.
        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("food_barbecue"));
        items2.add(new SubCategoryItem("food_ground_beef"));
        items2.add(new SubCategoryItem("food_hamburger"));
        items2.add(new SubCategoryItem("food_meatball"));
        items2.add(new SubCategoryItem("food_rib_cuts"));
        items2.add(new SubCategoryItem("food_steak"));
        items2.add(new SubCategoryItem("food_chicken_breast"));
        items2.add(new SubCategoryItem("food_chicken_legs"));
        items2.add(new SubCategoryItem("food_chicken_wings"));
        items2.add(new SubCategoryItem("food_roast_chicken"));
        items2.add(new SubCategoryItem("food_pork"));
        items2.add(new SubCategoryItem("food_bacon"));
        items2.add(new SubCategoryItem("food_sausage"));
        items2.add(new SubCategoryItem("food_seafood"));
        items2.add(new SubCategoryItem("food_grilled_fish"));
        items2.add(new SubCategoryItem("food_shrimp"));
        items2.add(new SubCategoryItem("food_lobster"));
        items2.add(new SubCategoryItem("food_octopus"));
        items2.add(new SubCategoryItem("food_oyster"));

        subCategoryList.add(new SubCategory("food_meat", items2));

        return  subCategoryList;
    }

    /**
     * Returns five titled groups and no untitled one: "food_2_dessert" (13 keys), "food_2_pasta"
     * (9), "food_2_meal" (5), "food_2_snack" (5) and "food_2_condiments" (9). getOnlyItems
     * therefore returns 13 + 9 + 5 + 5 + 9 = 41 strings. The titles "food_2_pasta" and
     * "food_2_snack" are also item keys inside their own groups.
     */
    public static List<SubCategory> getFood2(){
        List<SubCategory> subCategoryList = new ArrayList<>();


        //Dessert

        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("food_2_cake"));
        items1.add(new SubCategoryItem("food_2_chocolate"));
        items1.add(new SubCategoryItem("food_2_cookie"));
        items1.add(new SubCategoryItem("food_2_fruit_salad"));
        items1.add(new SubCategoryItem("food_2_ice_cream"));
        items1.add(new SubCategoryItem("food_2_jello"));
        items1.add(new SubCategoryItem("food_2_popsicle"));
        items1.add(new SubCategoryItem("food_2_pie"));
        items1.add(new SubCategoryItem("food_2_cheesecake"));
        items1.add(new SubCategoryItem("foods_2_donut"));
        items1.add(new SubCategoryItem("food_2_candies"));
        items1.add(new SubCategoryItem("foods_2_marshmallow"));
        items1.add(new SubCategoryItem("foods_2_lollipop"));


        // Unlike getFood, there is no untitled leading group here, so group 0 already carries a
        // title.
        subCategoryList.add(new SubCategory("food_2_dessert", items1));

        //Pasta

        ArrayList<SubCategoryItem> items3 = new ArrayList<SubCategoryItem>();

        items3.add(new SubCategoryItem("food_2_pizza"));
        items3.add(new SubCategoryItem("food_2_lasagna"));
        items3.add(new SubCategoryItem("food_2_mac_and_cheese"));
        items3.add(new SubCategoryItem("food_2_pasta"));
        items3.add(new SubCategoryItem("food_2_spaghetti"));
        items3.add(new SubCategoryItem("food_2_gnocchi"));
        items3.add(new SubCategoryItem("food_2_cannelloni"));
        items3.add(new SubCategoryItem("food_2_tagliatelle"));
        items3.add(new SubCategoryItem("food_2_ravioli"));


        // Index 1 of the result. "food_2_pasta" is both this title and the fourth key of the
        // group.
        subCategoryList.add(new SubCategory("food_2_pasta", items3));

        //Foods

        ArrayList<SubCategoryItem> items4 = new ArrayList<SubCategoryItem>();

        items4.add(new SubCategoryItem("food_2_bean"));
        items4.add(new SubCategoryItem("food_2_mashed_potatoes"));
        items4.add(new SubCategoryItem("food_2_rice"));
        items4.add(new SubCategoryItem("food_2_soup"));
        items4.add(new SubCategoryItem("food_2_salad"));

        // The third group, at index 2, holds five keys.
        subCategoryList.add(new SubCategory("food_2_meal", items4));

        //Snacks

        ArrayList<SubCategoryItem> items5 = new ArrayList<SubCategoryItem>();

        items5.add(new SubCategoryItem("food_2_cereal_bar"));
        items5.add(new SubCategoryItem("food_2_french_fries"));
        items5.add(new SubCategoryItem("food_2_snack"));
        items5.add(new SubCategoryItem("food_2_sandwich"));
        items5.add(new SubCategoryItem("food_2_hot_dog"));


        // The snack group sits at index 3. Its title equals the key at its own index 2.
        subCategoryList.add(new SubCategory("food_2_snack", items5));

        //Condiments

        ArrayList<SubCategoryItem> items6 = new ArrayList<SubCategoryItem>();

        // These five keys and the four after the blank line all go into items6, giving the last
        // group 9 entries.
        items6.add(new SubCategoryItem("foods_2_pepper"));
        items6.add(new SubCategoryItem("foods_2_salt"));
        items6.add(new SubCategoryItem("foods_2_sugar"));
        items6.add(new SubCategoryItem("foods_2_olive_oil"));
        items6.add(new SubCategoryItem("foods_2_vinegar"));

        items6.add(new SubCategoryItem("foods_2_sauce"));
        items6.add(new SubCategoryItem("foods_2_ketchup"));
        items6.add(new SubCategoryItem("foods_2_mustard"));
        items6.add(new SubCategoryItem("foods_2_mayonnaise"));

        // The last group, at index 4.
        subCategoryList.add(new SubCategory("food_2_condiments", items6));

        return  subCategoryList;
    }

    /**
     * Returns 12 keys in a single untitled group, with the "beverages_" prefix that
     * getBeveragesCategory returns.
     */
    public static List<SubCategory> getBeverages(){
        List<SubCategory> subCategoryList = new ArrayList<>();


        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("beverages_water"));
        items1.add(new SubCategoryItem("beverages_coffee"));
        items1.add(new SubCategoryItem("beverages_tea"));
        items1.add(new SubCategoryItem("beverages_milk"));
        items1.add(new SubCategoryItem("beverages_juice"));
        items1.add(new SubCategoryItem("beverages_lemonade"));
        items1.add(new SubCategoryItem("beverages_soda"));
        items1.add(new SubCategoryItem("beverages_hot_chocolate"));
        items1.add(new SubCategoryItem("beverages_milkshake"));
        items1.add(new SubCategoryItem("beverages_energetic_drink"));
        items1.add(new SubCategoryItem("beverages_beer"));
        items1.add(new SubCategoryItem("beverages_wine"));

        subCategoryList.add(new SubCategory("", items1));

        return  subCategoryList;
    }


    /**
     * Returns an untitled group of 34 place keys followed by "place_localization" with 8 keys, so
     * getOnlyItems returns 42 strings. The second group holds direction and distance words rather
     * than places.
     */
    public static List<SubCategory> getPlace(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("place_pub"));
        items.add(new SubCategoryItem("place_hospital"));
        items.add(new SubCategoryItem("place_drugstore"));
        items.add(new SubCategoryItem("place_bank"));
        items.add(new SubCategoryItem("place_park"));
        items.add(new SubCategoryItem("place_museum"));
        items.add(new SubCategoryItem("place_city_hall"));
        items.add(new SubCategoryItem("place_restaurant"));
        items.add(new SubCategoryItem("place_hotel"));
        items.add(new SubCategoryItem("place_beach"));
        items.add(new SubCategoryItem("place_church"));
        items.add(new SubCategoryItem("place_airport"));
        items.add(new SubCategoryItem("place_square"));
        items.add(new SubCategoryItem("place_library"));
        items.add(new SubCategoryItem("place_zoo"));
        items.add(new SubCategoryItem("place_castle"));
        items.add(new SubCategoryItem("place_police_station"));
        items.add(new SubCategoryItem("place_gas_station"));
        items.add(new SubCategoryItem("place_supermarket"));
        items.add(new SubCategoryItem("place_bookstore"));
        items.add(new SubCategoryItem("place_movie_theater"));
        items.add(new SubCategoryItem("place_gym"));
        items.add(new SubCategoryItem("place_university"));
        items.add(new SubCategoryItem("place_school"));
        items.add(new SubCategoryItem("place_factory"));
        items.add(new SubCategoryItem("place_cemetery"));
        items.add(new SubCategoryItem("place_house"));
        items.add(new SubCategoryItem("place_building"));
        items.add(new SubCategoryItem("place_bridge"));
        items.add(new SubCategoryItem("place_city"));
        items.add(new SubCategoryItem("place_state"));
        items.add(new SubCategoryItem("place_country"));
        items.add(new SubCategoryItem("place_street"));
        items.add(new SubCategoryItem("place_corner"));

        // The place group is added first, so it is index 0.
        subCategoryList.add(new SubCategory("", items));


        // Built after the first group is already added, so it becomes index 1 of the result.
        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("place_right"));
        items1.add(new SubCategoryItem("place_left"));
        items1.add(new SubCategoryItem("place_far"));
        items1.add(new SubCategoryItem("place_near"));
        items1.add(new SubCategoryItem("place_north"));
        items1.add(new SubCategoryItem("place_south"));
        items1.add(new SubCategoryItem("place_west"));
        items1.add(new SubCategoryItem("place_east"));

        // The title carries the "place_" prefix like the items, so getPlaceCategory prefixes it as
        // well.
        subCategoryList.add(new SubCategory("place_localization", items1));

        return subCategoryList;
    }

    /**
     * Returns 29 keys in one untitled group. The six blank-line runs of 4, 6, 5, 3, 6 and 5 keys
     * create no subgroups.
     */
    public static List<SubCategory> getNature(){
        List<SubCategory> subCategoryList = new ArrayList<>();
        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("nature_river"));
        items.add(new SubCategoryItem("nature_lake"));
        items.add(new SubCategoryItem("nature_ocean"));
        items.add(new SubCategoryItem("nature_waterfall"));

        items.add(new SubCategoryItem("nature_sky"));
        items.add(new SubCategoryItem("nature_sun"));
        items.add(new SubCategoryItem("nature_moon"));
        items.add(new SubCategoryItem("nature_star"));
        items.add(new SubCategoryItem("nature_cloud"));
        items.add(new SubCategoryItem("nature_rainbow"));

        items.add(new SubCategoryItem("nature_mountain"));
        items.add(new SubCategoryItem("nature_desert"));
        items.add(new SubCategoryItem("nature_forest"));
        items.add(new SubCategoryItem("nature_island"));
        items.add(new SubCategoryItem("nature_cliff"));

        items.add(new SubCategoryItem("nature_water"));
        items.add(new SubCategoryItem("nature_sand"));
        items.add(new SubCategoryItem("nature_fire"));

        items.add(new SubCategoryItem("nature_air"));
        items.add(new SubCategoryItem("nature_wind"));
        items.add(new SubCategoryItem("nature_stone"));
        items.add(new SubCategoryItem("nature_ice"));
        items.add(new SubCategoryItem("nature_rain"));
        items.add(new SubCategoryItem("nature_snow"));

        items.add(new SubCategoryItem("nature_volcano"));
        items.add(new SubCategoryItem("nature_earthquake"));
        items.add(new SubCategoryItem("nature_hurricane"));
        items.add(new SubCategoryItem("nature_thunder"));
        items.add(new SubCategoryItem("nature_lightning"));

        subCategoryList.add(new SubCategory("", items));
        return subCategoryList;
    }

    /**
     * Returns one untitled group of 12 keys prefixed "weather_", the string getWeatherCategory
     * returns.
     */
    public static List<SubCategory> getWeather(){
        List<SubCategory> subCategoryList = new ArrayList<>();
        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("weather_sunny"));
        items.add(new SubCategoryItem("weather_cloudy"));
        items.add(new SubCategoryItem("weather_rainy"));
        items.add(new SubCategoryItem("weather_snowy"));
        items.add(new SubCategoryItem("weather_foggy"));
        items.add(new SubCategoryItem("weather_windy"));
        items.add(new SubCategoryItem("weather_dry"));
        items.add(new SubCategoryItem("weather_hot"));
        items.add(new SubCategoryItem("weather_cold"));
        items.add(new SubCategoryItem("weather_humid"));
        items.add(new SubCategoryItem("weather_warm"));
        items.add(new SubCategoryItem("weather_temperature"));

        subCategoryList.add(new SubCategory("", items));
        return subCategoryList;
    }

    /**
     * Returns one untitled group of 36 keys. The keys use "professions_", and
     * getProfissionCategory returns "professions", so the prefix follows the key text, not the
     * method name.
     */
    public static List<SubCategory> getProfission(){
        List<SubCategory> subCategoryList = new ArrayList<>();
        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("professions_doctor"));
        items.add(new SubCategoryItem("professions_lawyer"));
        items.add(new SubCategoryItem("professions_nurse"));
        items.add(new SubCategoryItem("professions_dentist"));

        items.add(new SubCategoryItem("professions_engineer"));
        items.add(new SubCategoryItem("professions_bank_officer"));
        items.add(new SubCategoryItem("professions_teacher"));
        items.add(new SubCategoryItem("professions_architect"));
        items.add(new SubCategoryItem("professions_programmer"));
        items.add(new SubCategoryItem("professions_astronaut"));

        items.add(new SubCategoryItem("professions_gardener"));
        items.add(new SubCategoryItem("professions_electrician"));
        items.add(new SubCategoryItem("professions_plumber"));
        items.add(new SubCategoryItem("professions_concierge"));
        items.add(new SubCategoryItem("professions_receptionist"));
        items.add(new SubCategoryItem("professions_driver"));
        items.add(new SubCategoryItem("professions_pilot"));
        items.add(new SubCategoryItem("professions_salesman"));
        items.add(new SubCategoryItem("professions_photographer"));
        items.add(new SubCategoryItem("professions_bricklayer"));
        items.add(new SubCategoryItem("professions_painter"));
        items.add(new SubCategoryItem("professions_veterinary"));
        items.add(new SubCategoryItem("professions_secretary"));
        items.add(new SubCategoryItem("professions_waiter"));
        items.add(new SubCategoryItem("professions_manager"));
        items.add(new SubCategoryItem("professions_actor"));
        items.add(new SubCategoryItem("professions_reporter"));
        items.add(new SubCategoryItem("professions_baby_sitter"));
        items.add(new SubCategoryItem("professions_cook"));
        items.add(new SubCategoryItem("professions_barber"));
        items.add(new SubCategoryItem("professions_policeman"));
        items.add(new SubCategoryItem("professions_firefighter"));
        items.add(new SubCategoryItem("professions_dancer"));
        items.add(new SubCategoryItem("professions_singer"));
        items.add(new SubCategoryItem("professions_magician"));
        items.add(new SubCategoryItem("professions_clown"));

        subCategoryList.add(new SubCategory("", items));
        return subCategoryList;
    }


    /**
     * Returns four groups: an untitled one (7 keys), "people_pronouns" (8),
     * "people_family_friends" (27) and a final untitled group with an empty item list.
     * getOnlyItems therefore yields 7 + 8 + 27 + 0 = 42 strings, while size() on the result is 4.
     */
    public static List<SubCategory> getPeople(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("people_girl"));
        items.add(new SubCategoryItem("people_boy"));
        items.add(new SubCategoryItem("people_kids"));
        items.add(new SubCategoryItem("people_woman"));
        items.add(new SubCategoryItem("people_man"));
        items.add(new SubCategoryItem("people_women"));
        items.add(new SubCategoryItem("people_men"));

        subCategoryList.add(new SubCategory("", items));

        // A separate list so the pronoun keys form their own group at index 1.
        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("people_i"));
        items1.add(new SubCategoryItem("people_you"));
        items1.add(new SubCategoryItem("people_he"));
        items1.add(new SubCategoryItem("people_she"));
        items1.add(new SubCategoryItem("people_we"));
        items1.add(new SubCategoryItem("people_you_plural"));
        items1.add(new SubCategoryItem("people_they"));
        items1.add(new SubCategoryItem("people_they_women"));

        subCategoryList.add(new SubCategory("people_pronouns", items1));

        // The family group collects six blank-line runs (8, 4, 5, 6, 2 and 2 keys) into one list
        // of 27.
        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("people_husband"));
        items2.add(new SubCategoryItem("people_wife"));
        items2.add(new SubCategoryItem("people_son"));
        items2.add(new SubCategoryItem("people_daughter"));
        items2.add(new SubCategoryItem("people_father"));
        items2.add(new SubCategoryItem("people_mother"));
        items2.add(new SubCategoryItem("people_brother"));
        items2.add(new SubCategoryItem("people_sister"));

        items2.add(new SubCategoryItem("people_grandfather"));
        items2.add(new SubCategoryItem("people_grandmother"));
        items2.add(new SubCategoryItem("people_grandson"));
        items2.add(new SubCategoryItem("people_granddaughter"));

        items2.add(new SubCategoryItem("people_uncle"));
        items2.add(new SubCategoryItem("people_aunt"));
        items2.add(new SubCategoryItem("people_cousin"));
        items2.add(new SubCategoryItem("people_nephew"));
        items2.add(new SubCategoryItem("people_niece"));

        items2.add(new SubCategoryItem("people_father_law"));
        items2.add(new SubCategoryItem("people_mother_law"));
        items2.add(new SubCategoryItem("people_brother_law"));
        items2.add(new SubCategoryItem("people_sister_law"));
        items2.add(new SubCategoryItem("people_son_law"));
        items2.add(new SubCategoryItem("people_daughter_law"));

        items2.add(new SubCategoryItem("people_stepfather"));
        items2.add(new SubCategoryItem("people_stepmother"));

        items2.add(new SubCategoryItem("people_friend"));
        items2.add(new SubCategoryItem("people_neighbor"));

        subCategoryList.add(new SubCategory("people_family_friends", items2));

        // Reassigning items2 to a new list, instead of clearing it, leaves the 27 keys already
        // passed to the third group untouched whether or not SubCategory keeps the list it is
        // given.
        items2 = new ArrayList<SubCategoryItem>();

        // This group has no items. getOnlyItems adds nothing for it, but code that walks the
        // groups directly still sees a fourth, empty entry at index 3.
        subCategoryList.add(new SubCategory("", items2));

        return  subCategoryList;
    }

    /**
     * Returns one untitled group of 42 number keys: every value from 1 to 30, the tens from 40 to
     * 90, then 100, 115, 500, 1000, 5000 and 1000000, in ascending order. The number exists only
     * as text inside each key and nothing here parses it, so any ordering by value comes from this
     * insertion order.
     */
    public static List<SubCategory> getNumbers(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("number_1"));
        items.add(new SubCategoryItem("number_2"));
        items.add(new SubCategoryItem("number_3"));
        items.add(new SubCategoryItem("number_4"));
        items.add(new SubCategoryItem("number_5"));
        items.add(new SubCategoryItem("number_6"));
        items.add(new SubCategoryItem("number_7"));
        items.add(new SubCategoryItem("number_8"));
        items.add(new SubCategoryItem("number_9"));
        items.add(new SubCategoryItem("number_10"));
        items.add(new SubCategoryItem("number_11"));
        items.add(new SubCategoryItem("number_12"));
        items.add(new SubCategoryItem("number_13"));
        items.add(new SubCategoryItem("number_14"));
        items.add(new SubCategoryItem("number_15"));
        items.add(new SubCategoryItem("number_16"));
        items.add(new SubCategoryItem("number_17"));
        items.add(new SubCategoryItem("number_18"));
        items.add(new SubCategoryItem("number_19"));
        items.add(new SubCategoryItem("number_20"));
        items.add(new SubCategoryItem("number_21"));
        items.add(new SubCategoryItem("number_22"));
        items.add(new SubCategoryItem("number_23"));
        items.add(new SubCategoryItem("number_24"));
        items.add(new SubCategoryItem("number_25"));
        items.add(new SubCategoryItem("number_26"));
        items.add(new SubCategoryItem("number_27"));
        items.add(new SubCategoryItem("number_28"));
        items.add(new SubCategoryItem("number_29"));
        items.add(new SubCategoryItem("number_30"));
        // From here the step changes from 1 to 10, so index 29 is "number_30" and index 30 is
        // "number_40".
        items.add(new SubCategoryItem("number_40"));
        items.add(new SubCategoryItem("number_50"));
        items.add(new SubCategoryItem("number_60"));
        items.add(new SubCategoryItem("number_70"));
        items.add(new SubCategoryItem("number_80"));
        items.add(new SubCategoryItem("number_90"));
        // The last six keys start at index 36 with "number_100" and end at index 41.
        items.add(new SubCategoryItem("number_100"));
        items.add(new SubCategoryItem("number_115"));
        items.add(new SubCategoryItem("number_500"));
        items.add(new SubCategoryItem("number_1000"));
        items.add(new SubCategoryItem("number_5000"));
        items.add(new SubCategoryItem("number_1000000"));

        subCategoryList.add(new SubCategory("", items));
        return subCategoryList;
    }

    /**
     * Returns 19 color keys in one untitled group. "colors_light" and "colors_dark", at indexes 17
     * and 18, close the list.
     */
    public static List<SubCategory> getColors(){
        List<SubCategory> subCategoryList = new ArrayList<>();


        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("colors_white"));
        items1.add(new SubCategoryItem("colors_black"));
        items1.add(new SubCategoryItem("colors_yellow"));
        items1.add(new SubCategoryItem("colors_green"));
        items1.add(new SubCategoryItem("colors_red"));
        items1.add(new SubCategoryItem("colors_blue"));
        items1.add(new SubCategoryItem("colors_pink"));
        items1.add(new SubCategoryItem("colors_purple"));
        items1.add(new SubCategoryItem("colors_orange"));
        items1.add(new SubCategoryItem("colors_lilac"));
        items1.add(new SubCategoryItem("colors_grey"));
        items1.add(new SubCategoryItem("colors_brown"));
        items1.add(new SubCategoryItem("colors_beige"));
        items1.add(new SubCategoryItem("colors_navy"));
        items1.add(new SubCategoryItem("colors_turquoise"));
        items1.add(new SubCategoryItem("colors_golden"));
        items1.add(new SubCategoryItem("colors_silver"));
        items1.add(new SubCategoryItem("colors_light"));
        items1.add(new SubCategoryItem("colors_dark"));

        subCategoryList.add(new SubCategory("", items1));


        return  subCategoryList;
    }

    /**
     * Returns two groups: an untitled one with 20 garment and footwear keys and
     * "clothing_accessories" with 14, so getOnlyItems returns 34 strings.
     */
    public static List<SubCategory> getClothing(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        items1.add(new SubCategoryItem("clothing_blouse"));
        items1.add(new SubCategoryItem("clothing_shirt"));
        items1.add(new SubCategoryItem("clothing_pants"));
        items1.add(new SubCategoryItem("clothing_skirt"));
        items1.add(new SubCategoryItem("clothing_shorts"));
        items1.add(new SubCategoryItem("clothing_dress"));
        items1.add(new SubCategoryItem("clothing_suit"));
        items1.add(new SubCategoryItem("clothing_tie"));
        items1.add(new SubCategoryItem("clothing_jacket"));
        items1.add(new SubCategoryItem("clothing_coat"));
        items1.add(new SubCategoryItem("clothing_sweater"));
        items1.add(new SubCategoryItem("clothing_pajamas"));
        items1.add(new SubCategoryItem("clothing_bra"));
        items1.add(new SubCategoryItem("clothing_panties"));
        items1.add(new SubCategoryItem("clothing_underpants"));
        items1.add(new SubCategoryItem("clothing_bikini"));
        items1.add(new SubCategoryItem("clothing_socks"));
        items1.add(new SubCategoryItem("clothing_shoe"));
        items1.add(new SubCategoryItem("clothing_boots"));
        items1.add(new SubCategoryItem("clothing_sandals"));

        subCategoryList.add(new SubCategory("", items1));

        // A new list, so the accessories stay out of the untitled group at index 0.
        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("clothing_belt"));
        items2.add(new SubCategoryItem("clothing_hat"));
        items2.add(new SubCategoryItem("clothing_scarf"));
        items2.add(new SubCategoryItem("clothing_gloves"));
        items2.add(new SubCategoryItem("clothing_beanie"));
        items2.add(new SubCategoryItem("clothing_glasses"));
        items2.add(new SubCategoryItem("clothing_handbags"));
        items2.add(new SubCategoryItem("clothing_briefcase"));
        items2.add(new SubCategoryItem("clothing_earrings"));
        items2.add(new SubCategoryItem("clothing_bracelet"));
        items2.add(new SubCategoryItem("clothing_ring"));
        items2.add(new SubCategoryItem("clothing_necklace"));
        items2.add(new SubCategoryItem("clothing_watch"));
        items2.add(new SubCategoryItem("clothing_wallet"));

        subCategoryList.add(new SubCategory("clothing_accessories", items2));

        return  subCategoryList;
    }

    /**
     * Returns five groups: an untitled one (11 keys), "menu_days" (7), "menu_month" (12),
     * "menu_seasons" (4) and "dates_holidays" (5), giving 41 strings through getOnlyItems. Three
     * titles start with "menu_" rather than the "dates_" prefix used by every item and returned by
     * getDaysCategory.
     */
    public static List<SubCategory> getDates(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();


        items.add(new SubCategoryItem("dates_yesterday"));
        items.add(new SubCategoryItem("dates_today"));
        items.add(new SubCategoryItem("dates_tomorrow"));
        items.add(new SubCategoryItem("dates_morning"));
        items.add(new SubCategoryItem("dates_afternoon"));
        items.add(new SubCategoryItem("dates_night"));


        // The second run continues the same untitled list at index 6.
        items.add(new SubCategoryItem("dates_day"));
        items.add(new SubCategoryItem("dates_night"));
        items.add(new SubCategoryItem("dates_week"));
        items.add(new SubCategoryItem("dates_month"));
        items.add(new SubCategoryItem("dates_year"));

        subCategoryList.add(new SubCategory("", items));

        ArrayList<SubCategoryItem> items1 = new ArrayList<SubCategoryItem>();

        // Days start on Sunday, so index 0 of this group is "dates_sunday" and index 6 is
        // "dates_saturday".
        items1.add(new SubCategoryItem("dates_sunday"));
        items1.add(new SubCategoryItem("dates_monday"));
        items1.add(new SubCategoryItem("dates_tuesday"));
        items1.add(new SubCategoryItem("dates_wednesday"));
        items1.add(new SubCategoryItem("dates_thursday"));
        items1.add(new SubCategoryItem("dates_friday"));
        items1.add(new SubCategoryItem("dates_saturday"));

        subCategoryList.add(new SubCategory("menu_days", items1));

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        // Month keys in calendar order, from index 0 "dates_jan" to index 11 "dates_dec".
        items2.add(new SubCategoryItem("dates_jan"));
        items2.add(new SubCategoryItem("dates_feb"));
        items2.add(new SubCategoryItem("dates_mar"));
        items2.add(new SubCategoryItem("dates_apr"));
        items2.add(new SubCategoryItem("dates_may"));
        items2.add(new SubCategoryItem("dates_jun"));
        items2.add(new SubCategoryItem("dates_jul"));
        items2.add(new SubCategoryItem("dates_aug"));
        items2.add(new SubCategoryItem("dates_sep"));
        items2.add(new SubCategoryItem("dates_oct"));
        items2.add(new SubCategoryItem("dates_nov"));
        items2.add(new SubCategoryItem("dates_dec"));

        subCategoryList.add(new SubCategory("menu_month", items2));

        ArrayList<SubCategoryItem> items3 = new ArrayList<SubCategoryItem>();

        // Seasons start with summer, at index 0 of this group.
        items3.add(new SubCategoryItem("dates_summer"));
        items3.add(new SubCategoryItem("dates_fall"));
        items3.add(new SubCategoryItem("dates_winter"));
        items3.add(new SubCategoryItem("dates_spring"));

        subCategoryList.add(new SubCategory("menu_seasons", items3));

        ArrayList<SubCategoryItem> items4 = new ArrayList<SubCategoryItem>();

        items4.add(new SubCategoryItem("dates_easter"));
        items4.add(new SubCategoryItem("dates_thanksgiving"));
        items4.add(new SubCategoryItem("dates_halloween"));
        items4.add(new SubCategoryItem("dates_christmas"));
        items4.add(new SubCategoryItem("dates_new_year"));

        // This is the only group title here that begins with "dates_".
        subCategoryList.add(new SubCategory("dates_holidays", items4));



        return  subCategoryList;
    }


    /**
     * Returns one untitled group of 16 keys with the "travel_items_" prefix.
     * getTravelItemsCategory returns "travel_items", which itself contains an underscore, so
     * splitting a key at its first underscore gives "travel" rather than the category.
     */
    public static List<SubCategory> getTravelItems(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("travel_items_plug"));
        items.add(new SubCategoryItem("travel_items_charger"));
        items.add(new SubCategoryItem("travel_items_pillow"));
        items.add(new SubCategoryItem("travel_items_airfare"));
        items.add(new SubCategoryItem("travel_items_passport"));
        items.add(new SubCategoryItem("travel_items_visa"));
        items.add(new SubCategoryItem("travel_items_headphones"));
        items.add(new SubCategoryItem("travel_items_suitcase"));
        items.add(new SubCategoryItem("travel_items_luggage"));
        items.add(new SubCategoryItem("travel_items_lock"));
        items.add(new SubCategoryItem("travel_items_scale"));
        items.add(new SubCategoryItem("travel_items_camera"));
        items.add(new SubCategoryItem("travel_items_case"));
        items.add(new SubCategoryItem("travel_items_clothes"));
        items.add(new SubCategoryItem("travel_items_health_insurance"));
        items.add(new SubCategoryItem("travel_items_medicines"));


        subCategoryList.add(new SubCategory("", items));

        return  subCategoryList;

    }

    /**
     * Returns 11 sign keys in one untitled group. "signs_fitting_room" and "signs_food_court"
     * share their trailing words with "shopping_fitting_room" and "shopping_food_court" in
     * getShopping, and only the prefixes keep the keys distinct.
     */
    public static List<SubCategory> getSigns(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("signs_open"));
        items.add(new SubCategoryItem("signs_closed"));
        items.add(new SubCategoryItem("signs_entrance"));
        items.add(new SubCategoryItem("signs_exit"));
        items.add(new SubCategoryItem("signs_arrivals"));
        items.add(new SubCategoryItem("signs_departures"));
        items.add(new SubCategoryItem("signs_cashier"));
        items.add(new SubCategoryItem("signs_fitting_room"));
        items.add(new SubCategoryItem("signs_washrooms"));
        items.add(new SubCategoryItem("signs_elevators"));
        items.add(new SubCategoryItem("signs_food_court"));

        subCategoryList.add(new SubCategory("", items));

        return  subCategoryList;

    }

    /**
     * Returns one untitled group of 35 verb keys with the "verbs_" prefix and no titled subgroups.
     */
    public static List<SubCategory> getVerbs(){
        List<SubCategory> subCategoryList = new ArrayList<>();


        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("verbs_eat"));
        items.add(new SubCategoryItem("verbs_drink"));
        items.add(new SubCategoryItem("verbs_sleep"));
        items.add(new SubCategoryItem("verbs_wake_up"));
        items.add(new SubCategoryItem("verbs_shower"));
        items.add(new SubCategoryItem("verbs_sit"));
        items.add(new SubCategoryItem("verbs_walk"));
        items.add(new SubCategoryItem("verbs_go"));
        items.add(new SubCategoryItem("verbs_come_back"));
        items.add(new SubCategoryItem("verbs_arrive"));
        items.add(new SubCategoryItem("verbs_leave"));
        items.add(new SubCategoryItem("verbs_have"));
        items.add(new SubCategoryItem("verbs_buy"));
        items.add(new SubCategoryItem("verbs_pay"));
        items.add(new SubCategoryItem("verbs_sell"));
        items.add(new SubCategoryItem("verbs_travel"));
        items.add(new SubCategoryItem("verbs_drive"));
        items.add(new SubCategoryItem("verbs_speak"));
        items.add(new SubCategoryItem("verbs_listen"));
        items.add(new SubCategoryItem("verbs_ask"));
        items.add(new SubCategoryItem("verbs_answer"));
        items.add(new SubCategoryItem("verbs_help"));
        items.add(new SubCategoryItem("verbs_want"));
        items.add(new SubCategoryItem("verbs_give"));
        items.add(new SubCategoryItem("verbs_receive"));
        items.add(new SubCategoryItem("verbs_write"));
        items.add(new SubCategoryItem("verbs_read"));
        items.add(new SubCategoryItem("verbs_find"));
        items.add(new SubCategoryItem("verbs_lose"));
        items.add(new SubCategoryItem("verbs_win"));
        items.add(new SubCategoryItem("verbs_show"));
        items.add(new SubCategoryItem("verbs_look"));
        items.add(new SubCategoryItem("verbs_like"));
        items.add(new SubCategoryItem("verbs_need"));
        items.add(new SubCategoryItem("verbs_feel"));

        subCategoryList.add(new SubCategory("", items));


        return  subCategoryList;
    }
    /**
     * Returns 35 keys in one untitled group, added in runs of 8, 4 and 3 keys followed by ten
     * pairs. The runs do not become separate SubCategory objects.
     */
    public static List<SubCategory> getVerbs2(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("verbs_2_teach"));
        items.add(new SubCategoryItem("verbs_2_learn"));
        items.add(new SubCategoryItem("verbs_2_study"));
        items.add(new SubCategoryItem("verbs_2_know"));
        items.add(new SubCategoryItem("verbs_2_remember"));
        items.add(new SubCategoryItem("verbs_2_think"));
        items.add(new SubCategoryItem("verbs_2_believe"));
        items.add(new SubCategoryItem("verbs_2_keep"));

        items.add(new SubCategoryItem("verbs_2_throw"));
        items.add(new SubCategoryItem("verbs_2_kill"));
        items.add(new SubCategoryItem("verbs_2_die"));
        items.add(new SubCategoryItem("verbs_2_live"));

        items.add(new SubCategoryItem("verbs_2_jump"));
        items.add(new SubCategoryItem("verbs_2_fall"));
        items.add(new SubCategoryItem("verbs_2_run"));

        items.add(new SubCategoryItem("verbs_2_start"));
        items.add(new SubCategoryItem("verbs_2_stop"));

        items.add(new SubCategoryItem("verbs_2_sing"));
        items.add(new SubCategoryItem("verbs_2_dance"));

        items.add(new SubCategoryItem("verbs_2_open"));
        items.add(new SubCategoryItem("verbs_2_close"));

        items.add(new SubCategoryItem("verbs_2_use"));
        items.add(new SubCategoryItem("verbs_2_change"));

        items.add(new SubCategoryItem("verbs_2_understand"));
        items.add(new SubCategoryItem("verbs_2_agree"));

        items.add(new SubCategoryItem("verbs_2_put"));
        items.add(new SubCategoryItem("verbs_2_remove"));

        items.add(new SubCategoryItem("verbs_2_try"));
        items.add(new SubCategoryItem("verbs_2_give_up"));

        items.add(new SubCategoryItem("verbs_2_move"));
        items.add(new SubCategoryItem("verbs_2_turn"));

        items.add(new SubCategoryItem("verbs_2_call"));
        items.add(new SubCategoryItem("verbs_2_appear"));

        items.add(new SubCategoryItem("verbs_2_cut"));
        items.add(new SubCategoryItem("verbs_2_draw"));


        // The single group, at index 0, holds all 35 keys.
        subCategoryList.add(new SubCategory("", items));


        return  subCategoryList;
    }

    /**
     * Returns one untitled group of 22 keys in runs of 4, 7, 7, 2 and 2. "materials_stone" here
     * and "nature_stone" in getNature differ only in their prefix.
     */
    public static List<SubCategory> getMaterials(){
        List<SubCategory> subCategoryList = new ArrayList<>();
        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("materials_leather"));
        items.add(new SubCategoryItem("materials_cotton"));
        items.add(new SubCategoryItem("materials_silk"));
        items.add(new SubCategoryItem("materials_wool"));

        items.add(new SubCategoryItem("materials_metal"));
        items.add(new SubCategoryItem("materials_iron"));
        items.add(new SubCategoryItem("materials_steel"));
        items.add(new SubCategoryItem("materials_copper"));
        items.add(new SubCategoryItem("materials_aluminium"));
        items.add(new SubCategoryItem("materials_gold"));
        items.add(new SubCategoryItem("materials_diamond"));

        items.add(new SubCategoryItem("materials_paper"));
        items.add(new SubCategoryItem("materials_plastic"));
        items.add(new SubCategoryItem("materials_rubber"));
        items.add(new SubCategoryItem("materials_wood"));
        items.add(new SubCategoryItem("materials_stone"));
        items.add(new SubCategoryItem("materials_porcelain"));
        items.add(new SubCategoryItem("materials_glass"));

        items.add(new SubCategoryItem("materials_styrofoam"));
        items.add(new SubCategoryItem("materials_foam"));

        items.add(new SubCategoryItem("materials_cement"));
        items.add(new SubCategoryItem("materials_clay"));

        subCategoryList.add(new SubCategory("", items));
        return  subCategoryList;
    }

    /**
     * Returns 20 room and structure keys in one untitled group. Five of these keys
     * ("house_bedroom", "house_kitchen", "house_bathroom", "house_living_room" and
     * "house_study_room") reappear as group titles in getObjects and getObjects2.
     */
    public static List<SubCategory> getHouse(){
        List<SubCategory> subCategoryList = new ArrayList<>();
        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("house_living_room"));
        items2.add(new SubCategoryItem("house_kitchen"));
        items2.add(new SubCategoryItem("house_dining_room"));
        items2.add(new SubCategoryItem("house_bathroom"));
        items2.add(new SubCategoryItem("house_bedroom"));
        items2.add(new SubCategoryItem("house_yard"));
        items2.add(new SubCategoryItem("house_backyard"));
        items2.add(new SubCategoryItem("house_balcony"));
        items2.add(new SubCategoryItem("house_garage"));
        items2.add(new SubCategoryItem("house_study_room"));
        items2.add(new SubCategoryItem("house_laundry"));
        items2.add(new SubCategoryItem("house_roof"));
        items2.add(new SubCategoryItem("house_basement"));
        items2.add(new SubCategoryItem("house_attic"));
        items2.add(new SubCategoryItem("house_ceiling"));
        items2.add(new SubCategoryItem("house_floor"));
        items2.add(new SubCategoryItem("house_wall"));
        items2.add(new SubCategoryItem("house_door"));
        items2.add(new SubCategoryItem("house_door_handle"));
        items2.add(new SubCategoryItem("house_window"));

        subCategoryList.add(new SubCategory("", items2));

        return  subCategoryList;
    }

    /**
     * Returns three titled groups, each named by a getHouse key: "house_bedroom" (12 keys),
     * "house_kitchen" (22) and "house_bathroom" (18), giving 52 strings via getOnlyItems. The same
     * items2 variable is reused for all three by assigning a new ArrayList each time.
     */
    public static List<SubCategory> getObjects(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("objects_alarm_clock"));
        items2.add(new SubCategoryItem("objects_bed"));
        items2.add(new SubCategoryItem("objects_bedside_table"));
        items2.add(new SubCategoryItem("objects_blanket"));
        items2.add(new SubCategoryItem("objects_mattress"));
        items2.add(new SubCategoryItem("objects_pillow"));
        items2.add(new SubCategoryItem("objects_pillowcase"));
        items2.add(new SubCategoryItem("objects_bed_sheet"));
        items2.add(new SubCategoryItem("objects_wardrobe"));
        items2.add(new SubCategoryItem("objects_bedside_lamp"));
        items2.add(new SubCategoryItem("objects_headboard"));
        items2.add(new SubCategoryItem("objects_fan"));

        // The title is the same string getHouse uses as an item key, so a house key can be matched
        // against this group title directly.
        subCategoryList.add(new SubCategory("house_bedroom", items2));

        // A new list is needed here. Calling clear() on items2 instead would empty the list just
        // given to the bedroom group if SubCategory keeps that reference.
        items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("objects_stove"));
        items2.add(new SubCategoryItem("objects_fridge"));
        items2.add(new SubCategoryItem("objects_oven"));
        items2.add(new SubCategoryItem("objects_microwave"));
        items2.add(new SubCategoryItem("objects_blender"));
        items2.add(new SubCategoryItem("objects_toaster"));
        items2.add(new SubCategoryItem("objects_coffee_machine"));

        items2.add(new SubCategoryItem("objects_bowl"));
        items2.add(new SubCategoryItem("objects_glass"));
        items2.add(new SubCategoryItem("objects_cup"));
        items2.add(new SubCategoryItem("objects_plate"));


        items2.add(new SubCategoryItem("objects_fork"));
        items2.add(new SubCategoryItem("objects_spoon"));
        items2.add(new SubCategoryItem("objects_knife"));

        items2.add(new SubCategoryItem("objects_pan"));
        items2.add(new SubCategoryItem("objects_lid"));

        items2.add(new SubCategoryItem("objects_bottle"));
        items2.add(new SubCategoryItem("objects_sink"));
        items2.add(new SubCategoryItem("objects_dishwasher"));
        items2.add(new SubCategoryItem("objects_bottle_opener"));
        items2.add(new SubCategoryItem("objects_sieve"));
        items2.add(new SubCategoryItem("objects_napkin"));


        // The kitchen group gathers five runs (7, 4, 3, 2 and 6 keys) into 22 entries at index 1.
        subCategoryList.add(new SubCategory("house_kitchen", items2));

        // A third fresh list, so the 22 kitchen keys stay with the "house_kitchen" group.
        items2 = new ArrayList<SubCategoryItem>();
        items2.add(new SubCategoryItem("objects_bathtub"));
        items2.add(new SubCategoryItem("objects_shower"));
        items2.add(new SubCategoryItem("objects_toilet"));
        items2.add(new SubCategoryItem("objects_hairbrush"));
        items2.add(new SubCategoryItem("objects_toothbrush"));
        items2.add(new SubCategoryItem("objects_towel"));
        items2.add(new SubCategoryItem("objects_mirror"));
        items2.add(new SubCategoryItem("objects_soap"));
        items2.add(new SubCategoryItem("objects_toothpaste"));
        items2.add(new SubCategoryItem("objects_shampoo"));
        items2.add(new SubCategoryItem("objects_conditioner"));
        items2.add(new SubCategoryItem("objects_toilet_paper"));
        items2.add(new SubCategoryItem("objects_hand_towel"));
        items2.add(new SubCategoryItem("objects_tampons"));
        items2.add(new SubCategoryItem("objects_razor_blade"));
        items2.add(new SubCategoryItem("objects_perfume"));
        items2.add(new SubCategoryItem("objects_deodorant"));
        items2.add(new SubCategoryItem("objects_hair_dryer"));

        subCategoryList.add(new SubCategory("house_bathroom", items2));

        return  subCategoryList;
    }

    /**
     * Returns three titled groups: "house_living_room" (16 keys), "house_study_room" (22) and
     * "house_laundry_room" (11), giving 49 strings via getOnlyItems. The first two titles are also
     * item keys in getHouse.
     */
    public static List<SubCategory> getObjects2(){
        List<SubCategory> subCategoryList = new ArrayList<>();
//living room

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("objects_2_tv"));
        items2.add(new SubCategoryItem("objects_2_sofa"));
        items2.add(new SubCategoryItem("objects_2_armchair"));
        items2.add(new SubCategoryItem("objects_2_rug"));
        items2.add(new SubCategoryItem("objects_2_table"));
        items2.add(new SubCategoryItem("objects_2_chair"));
        items2.add(new SubCategoryItem("objects_2_curtains"));
        items2.add(new SubCategoryItem("objects_2_cushions"));
        items2.add(new SubCategoryItem("objects_2_painting"));
        items2.add(new SubCategoryItem("objects_2_frame"));
        items2.add(new SubCategoryItem("objects_2_fireplace"));
        items2.add(new SubCategoryItem("objects_2_vase"));
        items2.add(new SubCategoryItem("objects_2_stool"));
        items2.add(new SubCategoryItem("objects_2_shelf"));
        items2.add(new SubCategoryItem("objects_2_keys"));
        items2.add(new SubCategoryItem("objects_2_remote_control"));

        // Added before items2 is replaced, so this group keeps its 16 keys.
        subCategoryList.add(new SubCategory("house_living_room", items2));

        //office

        items2 = new ArrayList<SubCategoryItem>();
        items2.add(new SubCategoryItem("objects_2_desk"));
        items2.add(new SubCategoryItem("objects_2_drawer"));
        items2.add(new SubCategoryItem("objects_2_lamp"));
        items2.add(new SubCategoryItem("objects_2_computer"));
        items2.add(new SubCategoryItem("objects_2_screen"));
        items2.add(new SubCategoryItem("objects_2_printer"));
        items2.add(new SubCategoryItem("objects_2_cell_phone"));
        items2.add(new SubCategoryItem("objects_2_keyboard"));
        items2.add(new SubCategoryItem("objects_2_book"));
        items2.add(new SubCategoryItem("objects_2_pen"));
        items2.add(new SubCategoryItem("objects_2_pencil"));
        items2.add(new SubCategoryItem("objects_2_backpack"));
        items2.add(new SubCategoryItem("objects_2_scissors"));
        items2.add(new SubCategoryItem("objects_2_eraser"));
        items2.add(new SubCategoryItem("objects_2_stapler"));
        items2.add(new SubCategoryItem("objects_2_calendar"));
        items2.add(new SubCategoryItem("objects_2_calculator"));
        items2.add(new SubCategoryItem("objects_2_map"));
        items2.add(new SubCategoryItem("objects_2_ruler"));
        items2.add(new SubCategoryItem("objects_2_folder"));
        items2.add(new SubCategoryItem("objects_2_paintbrush"));
        items2.add(new SubCategoryItem("objects_2_ink"));

        // The second group sits at index 1 with 22 keys.
        subCategoryList.add(new SubCategory("house_study_room", items2));

        //laundry

        items2 = new ArrayList<SubCategoryItem>();
        items2.add(new SubCategoryItem("objects_2_broom"));
        items2.add(new SubCategoryItem("objects_2_bucket"));
        items2.add(new SubCategoryItem("objects_2_squeegee"));
        items2.add(new SubCategoryItem("objects_2_dustpan"));
        items2.add(new SubCategoryItem("objects_2_washing_machine"));
        items2.add(new SubCategoryItem("objects_2_laundry_detergent"));
        items2.add(new SubCategoryItem("objects_2_vacuum_cleaner"));
        items2.add(new SubCategoryItem("objects_2_iron"));
        items2.add(new SubCategoryItem("objects_2_plunger"));
        items2.add(new SubCategoryItem("objects_2_garbage_can"));
        items2.add(new SubCategoryItem("objects_2_stepladder"));

        // The third group, at index 2, closes the list.
        subCategoryList.add(new SubCategory("house_laundry_room", items2));

        return  subCategoryList;
    }

    /**
     * Returns 30 body-part keys in one untitled group. The five blank-line runs of 10, 4, 3, 8 and
     * 5 keys are layout only.
     */
    public static List<SubCategory> getBody(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("body_head"));
        items2.add(new SubCategoryItem("body_forehead"));
        items2.add(new SubCategoryItem("body_eyes"));
        items2.add(new SubCategoryItem("body_ear"));
        items2.add(new SubCategoryItem("body_nose"));
        items2.add(new SubCategoryItem("body_mouth"));
        items2.add(new SubCategoryItem("body_teeth"));
        items2.add(new SubCategoryItem("body_chin"));
        items2.add(new SubCategoryItem("body_lips"));
        items2.add(new SubCategoryItem("body_tongue"));

        items2.add(new SubCategoryItem("body_neck"));
        items2.add(new SubCategoryItem("body_shoulder"));
        items2.add(new SubCategoryItem("body_arms"));
        items2.add(new SubCategoryItem("body_elbow"));

        items2.add(new SubCategoryItem("body_chest"));
        items2.add(new SubCategoryItem("body_belly"));
        items2.add(new SubCategoryItem("body_navel"));

        items2.add(new SubCategoryItem("body_hand"));
        items2.add(new SubCategoryItem("body_leg"));
        items2.add(new SubCategoryItem("body_knee"));
        items2.add(new SubCategoryItem("body_ass"));
        items2.add(new SubCategoryItem("body_back"));
        items2.add(new SubCategoryItem("body_foot"));
        items2.add(new SubCategoryItem("body_finger"));
        items2.add(new SubCategoryItem("body_toe"));

        items2.add(new SubCategoryItem("body_nail"));
        items2.add(new SubCategoryItem("body_hair"));
        items2.add(new SubCategoryItem("body_eyebrow"));
        items2.add(new SubCategoryItem("body_mustache"));
        items2.add(new SubCategoryItem("body_beard"));

        subCategoryList.add(new SubCategory("", items2));
        return  subCategoryList;
    }

    /**
     * Returns one untitled group of 18 keys prefixed "sports_".
     */
    public static List<SubCategory> getSports(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("sports_baseball"));
        items.add(new SubCategoryItem("sports_boxing"));
        items.add(new SubCategoryItem("sports_cycling"));
        items.add(new SubCategoryItem("sports_running"));
        items.add(new SubCategoryItem("sports_soccer"));
        items.add(new SubCategoryItem("sports_football"));
        items.add(new SubCategoryItem("sports_golf"));
        items.add(new SubCategoryItem("sports_handball"));
        items.add(new SubCategoryItem("sports_equestrianism"));
        items.add(new SubCategoryItem("sports_judo"));
        items.add(new SubCategoryItem("sports_marathon"));
        items.add(new SubCategoryItem("sports_swimming"));
        items.add(new SubCategoryItem("sports_skating"));
        items.add(new SubCategoryItem("sports_rowing"));
        items.add(new SubCategoryItem("sports_hockey"));
        items.add(new SubCategoryItem("sports_tennis"));
        items.add(new SubCategoryItem("sports_volleyball"));
        items.add(new SubCategoryItem("sports_chess"));

        subCategoryList.add(new SubCategory("", items));
        return  subCategoryList;
    }

    /**
     * Returns 25 keys in one untitled group: 8 in the first run and 17 after it. Aquatic animals,
     * birds and insects are in getAnimals2 instead, under the "animals_2_" prefix.
     */
    public static List<SubCategory> getAnimals(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("animals_dog"));
        items.add(new SubCategoryItem("animals_cat"));
        items.add(new SubCategoryItem("animals_mouse"));
        items.add(new SubCategoryItem("animals_horse"));
        items.add(new SubCategoryItem("animals_donkey"));
        items.add(new SubCategoryItem("animals_cow"));
        items.add(new SubCategoryItem("animals_sheep"));
        items.add(new SubCategoryItem("animals_pig"));

        items.add(new SubCategoryItem("animals_giraffe"));
        items.add(new SubCategoryItem("animals_tiger"));
        items.add(new SubCategoryItem("animals_lion"));
        items.add(new SubCategoryItem("animals_jaguar"));
        items.add(new SubCategoryItem("animals_elephant"));
        items.add(new SubCategoryItem("animals_zebra"));
        items.add(new SubCategoryItem("animals_monkey"));
        items.add(new SubCategoryItem("animals_bear"));
        items.add(new SubCategoryItem("animals_hippopotamus"));
        items.add(new SubCategoryItem("animals_kangaroo"));
        items.add(new SubCategoryItem("animals_wolf"));
        items.add(new SubCategoryItem("animals_rabbit"));
        items.add(new SubCategoryItem("animals_squirrel"));
        items.add(new SubCategoryItem("animals_bat"));
        items.add(new SubCategoryItem("animals_frog"));
        items.add(new SubCategoryItem("animals_snake"));
        items.add(new SubCategoryItem("animals_crocodile"));

        subCategoryList.add(new SubCategory("", items));
        return  subCategoryList;
    }

    /**
     * Returns three titled groups and no untitled one: "animals_2_aquatic_animals" (8 keys),
     * "animals_2_birds" (11) and "animals_2_insects" (9), giving 28 strings via getOnlyItems.
     * items is given a new list before each later group, so the earlier groups keep their own
     * keys.
     */
    public static List<SubCategory> getAnimals2(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("animals_2_fish"));
        items.add(new SubCategoryItem("animals_2_turtle"));
        items.add(new SubCategoryItem("animals_2_whale"));
        items.add(new SubCategoryItem("animals_2_shark"));
        items.add(new SubCategoryItem("animals_2_dolphin"));
        items.add(new SubCategoryItem("animals_2_ray"));
        items.add(new SubCategoryItem("animals_2_jellyfish"));
        items.add(new SubCategoryItem("animals_2_seahorse"));

        // This group becomes index 0 before the variable is pointed at a new list.
        subCategoryList.add(new SubCategory("animals_2_aquatic_animals", items));
///////////birds
        items = new ArrayList<SubCategoryItem>();
        items.add(new SubCategoryItem("animals_2_bird"));
        items.add(new SubCategoryItem("animals_2_chicken"));
        items.add(new SubCategoryItem("animals_2_rooster"));
        items.add(new SubCategoryItem("animals_2_duck"));
        items.add(new SubCategoryItem("animals_2_turkey"));
        items.add(new SubCategoryItem("animals_2_parrot"));
        items.add(new SubCategoryItem("animals_2_eagle"));
        items.add(new SubCategoryItem("animals_2_owl"));
        items.add(new SubCategoryItem("animals_2_goose"));
        items.add(new SubCategoryItem("animals_2_swan"));
        items.add(new SubCategoryItem("animals_2_penguin"));

        // Index 1 of the result.
        subCategoryList.add(new SubCategory("animals_2_birds", items));
        /////////insects
        items = new ArrayList<SubCategoryItem>();
        items.add(new SubCategoryItem("animals_2_bee"));
        items.add(new SubCategoryItem("animals_2_beetle"));
        items.add(new SubCategoryItem("animals_2_butterfly"));
        items.add(new SubCategoryItem("animals_2_spider"));
        items.add(new SubCategoryItem("animals_2_ant"));
        items.add(new SubCategoryItem("animals_2_cockroach"));
        items.add(new SubCategoryItem("animals_2_scorpion"));
        items.add(new SubCategoryItem("animals_2_flea"));
        items.add(new SubCategoryItem("animals_2_ladybug"));

        // Index 2, the last group.
        subCategoryList.add(new SubCategory("animals_2_insects", items));


        return  subCategoryList;
    }

    /**
     * Returns an untitled group of 11 keys and then "space_planets" with 9 keys, 20 strings in
     * all. The title "space_planets" differs from the item key "space_planet" in the first group
     * by its final letter, so they are distinct strings.
     */
    public static List<SubCategory> getSpace(){
        List<SubCategory> subCategoryList = new ArrayList<>();


        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("space_galaxy"));
        items.add(new SubCategoryItem("space_comet"));
        items.add(new SubCategoryItem("space_meteor"));
        items.add(new SubCategoryItem("space_asteroid"));
        items.add(new SubCategoryItem("space_constellation"));
        items.add(new SubCategoryItem("space_eclipse"));
        items.add(new SubCategoryItem("space_satellite"));
        items.add(new SubCategoryItem("space_universe"));
        items.add(new SubCategoryItem("space_world"));
        items.add(new SubCategoryItem("space_infinite"));
        items.add(new SubCategoryItem("space_planet"));

        subCategoryList.add(new SubCategory("", items));

        // A new list, so the nine planet keys are kept out of the untitled group.
        items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("space_mercury"));
        items.add(new SubCategoryItem("space_venus"));
        items.add(new SubCategoryItem("space_earth"));
        items.add(new SubCategoryItem("space_mars"));
        items.add(new SubCategoryItem("space_jupiter"));
        items.add(new SubCategoryItem("space_saturn"));
        items.add(new SubCategoryItem("space_uranus"));
        items.add(new SubCategoryItem("space_neptune"));
        items.add(new SubCategoryItem("space_pluto"));

        subCategoryList.add(new SubCategory("space_planets", items));

        return  subCategoryList;
    }

    /**
     * Returns 14 tool keys in one untitled group, which is the only element of the result.
     */
    public static List<SubCategory> getTools(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();


        items2.add(new SubCategoryItem("tools_saw"));
        items2.add(new SubCategoryItem("tools_extension_cord"));
        items2.add(new SubCategoryItem("tools_wrench"));
        items2.add(new SubCategoryItem("tools_hammer"));
        items2.add(new SubCategoryItem("tools_scraper"));
        items2.add(new SubCategoryItem("tools_hatchet"));
        items2.add(new SubCategoryItem("tools_pliers"));
        items2.add(new SubCategoryItem("tools_tape_measure"));
        items2.add(new SubCategoryItem("tools_screwdriver"));
        items2.add(new SubCategoryItem("tools_screw"));
        items2.add(new SubCategoryItem("tools_wire"));
        items2.add(new SubCategoryItem("tools_screw_nut"));
        items2.add(new SubCategoryItem("tools_electric_drill"));
        items2.add(new SubCategoryItem("tools_sandpaper"));

        subCategoryList.add(new SubCategory("", items2));
        return  subCategoryList;
    }

    /**
     * Returns 17 keys in one untitled group: 9 operation and measurement keys, then 8 shape and
     * angle keys starting at index 9.
     */
    public static List<SubCategory> getMath(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("math_plus"));
        items.add(new SubCategoryItem("math_minus"));
        items.add(new SubCategoryItem("math_addition"));
        items.add(new SubCategoryItem("math_subtraction"));
        items.add(new SubCategoryItem("math_division"));
        items.add(new SubCategoryItem("math_multiplication"));
        items.add(new SubCategoryItem("math_height"));
        items.add(new SubCategoryItem("math_width"));
        items.add(new SubCategoryItem("math_depth"));

        items.add(new SubCategoryItem("math_triangle"));
        items.add(new SubCategoryItem("math_square"));
        items.add(new SubCategoryItem("math_circle"));
        items.add(new SubCategoryItem("math_rectangle"));
        items.add(new SubCategoryItem("math_cylinder"));
        items.add(new SubCategoryItem("math_cube"));
        items.add(new SubCategoryItem("math_cone"));
        items.add(new SubCategoryItem("math_angle"));

        subCategoryList.add(new SubCategory("", items));
        return  subCategoryList;
    }

    /**
     * Returns one untitled group of 17 keys with the "organs_" prefix that getOrgansCategory
     * returns.
     */
    public static List<SubCategory> getOrgans(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("organs_brain"));
        items.add(new SubCategoryItem("organs_skull"));
        items.add(new SubCategoryItem("organs_heart"));
        items.add(new SubCategoryItem("organs_lung"));
        items.add(new SubCategoryItem("organs_stomach"));
        items.add(new SubCategoryItem("organs_liver"));
        items.add(new SubCategoryItem("organs_pancreas"));
        items.add(new SubCategoryItem("organs_intestine"));
        items.add(new SubCategoryItem("organs_kidney"));
        items.add(new SubCategoryItem("organs_bladder"));
        items.add(new SubCategoryItem("organs_uterus"));
        items.add(new SubCategoryItem("organs_ovary"));
        items.add(new SubCategoryItem("organs_skeleton"));
        items.add(new SubCategoryItem("organs_muscle"));
        items.add(new SubCategoryItem("organs_skin"));
        items.add(new SubCategoryItem("organs_artery"));
        items.add(new SubCategoryItem("organs_vein"));

        subCategoryList.add(new SubCategory("", items));
        return  subCategoryList;
    }

    /**
     * Returns 26 car-part keys in one untitled group, all prefixed "car_".
     */
    public static List<SubCategory> getCar(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("car_trunk"));
        items2.add(new SubCategoryItem("car_brake"));
        items2.add(new SubCategoryItem("car_hand_brake"));
        items2.add(new SubCategoryItem("car_accelerator"));
        items2.add(new SubCategoryItem("car_clutch"));
        items2.add(new SubCategoryItem("car_wheel"));
        items2.add(new SubCategoryItem("car_steering_wheel"));
        items2.add(new SubCategoryItem("car_tire"));
        items2.add(new SubCategoryItem("car_spare_tire"));
        items2.add(new SubCategoryItem("car_gearshift"));
        items2.add(new SubCategoryItem("car_seat"));
        items2.add(new SubCategoryItem("car_battery"));
        items2.add(new SubCategoryItem("car_horn"));
        items2.add(new SubCategoryItem("car_windshield"));
        items2.add(new SubCategoryItem("car_windshield_wiper"));
        items2.add(new SubCategoryItem("car_bumper"));
        items2.add(new SubCategoryItem("car_wheel_cover"));
        items2.add(new SubCategoryItem("car_hood"));
        items2.add(new SubCategoryItem("car_engine"));
        items2.add(new SubCategoryItem("car_sunroof"));
        items2.add(new SubCategoryItem("car_rear_view_mirror"));
        items2.add(new SubCategoryItem("car_headlight"));
        items2.add(new SubCategoryItem("car_tail_light"));
        items2.add(new SubCategoryItem("car_gas_tank"));
        items2.add(new SubCategoryItem("car_gas_cap"));
        items2.add(new SubCategoryItem("car_mudflap"));

        subCategoryList.add(new SubCategory("", items2));


        return subCategoryList;
    }

    /**
     * Returns 22 keys in one untitled group. Four keys begin with "beach_beach_" because the item
     * text after the prefix itself starts with beach.
     */
    public static List<SubCategory> getBeach(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("beach_beach_umbrella"));
        items2.add(new SubCategoryItem("beach_beach_ball"));
        items2.add(new SubCategoryItem("beach_beach_chair"));
        items2.add(new SubCategoryItem("beach_beach_towel"));
        items2.add(new SubCategoryItem("beach_cooler"));
        items2.add(new SubCategoryItem("beach_binoculars"));
        items2.add(new SubCategoryItem("beach_swimfins"));
        items2.add(new SubCategoryItem("beach_frisbee"));
        items2.add(new SubCategoryItem("beach_sandcastle"));
        items2.add(new SubCategoryItem("beach_shell"));
        items2.add(new SubCategoryItem("beach_diving_glasses"));
        items2.add(new SubCategoryItem("beach_sunscreen"));
        items2.add(new SubCategoryItem("beach_sunglasses"));
        items2.add(new SubCategoryItem("beach_surfboard"));
        items2.add(new SubCategoryItem("beach_pool_float"));
        items2.add(new SubCategoryItem("beach_wetsuit"));
        items2.add(new SubCategoryItem("beach_starfish"));
        items2.add(new SubCategoryItem("beach_lifeguard"));
        items2.add(new SubCategoryItem("beach_lifeguard_chair"));
        items2.add(new SubCategoryItem("beach_kite"));
        items2.add(new SubCategoryItem("beach_kick_board"));
        items2.add(new SubCategoryItem("beach_air_mattress"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;
    }

    /**
     * Returns 18 keys in one untitled group. Several keys name whole phrases rather than single
     * words, such as "greetings_how_are_you".
     */
    public static List<SubCategory> getGreetings(){
        List<SubCategory> subCategoryList = new ArrayList<>();


        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("greetings_hi"));
        items2.add(new SubCategoryItem("greetings_good_morning"));
        items2.add(new SubCategoryItem("greetings_good_afternoon"));
        items2.add(new SubCategoryItem("greetings_good_evening"));
        items2.add(new SubCategoryItem("greetings_how_are_you"));
        items2.add(new SubCategoryItem("greetings_fine"));
        items2.add(new SubCategoryItem("greetings_what_your_name"));
        items2.add(new SubCategoryItem("greetings_my_name"));
        items2.add(new SubCategoryItem("greetings_nice_meet_you"));
        items2.add(new SubCategoryItem("greetings_bye"));
        items2.add(new SubCategoryItem("greetings_thank_you"));
        items2.add(new SubCategoryItem("greetings_excuse"));
        items2.add(new SubCategoryItem("greetings_please"));
        items2.add(new SubCategoryItem("greetings_sorry"));
        items2.add(new SubCategoryItem("greetings_yes"));
        items2.add(new SubCategoryItem("greetings_no"));
        items2.add(new SubCategoryItem("greetings_maybe"));
        items2.add(new SubCategoryItem("greetings_i_do_not_know"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;
    }

    /**
     * Returns 19 keys in one untitled group, all prefixed "kids_".
     */
    public static List<SubCategory> getKids(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("kids_baby_crib"));
        items2.add(new SubCategoryItem("kids_baby_stroller"));
        items2.add(new SubCategoryItem("kids_diaper"));
        items2.add(new SubCategoryItem("kids_baby_powder"));
        items2.add(new SubCategoryItem("kids_wet_wipes"));
        items2.add(new SubCategoryItem("kids_baby_bottle"));
        items2.add(new SubCategoryItem("kids_rattle"));
        items2.add(new SubCategoryItem("kids_pacifier"));
        items2.add(new SubCategoryItem("kids_playground"));
        items2.add(new SubCategoryItem("kids_toys"));
        items2.add(new SubCategoryItem("kids_doll"));
        items2.add(new SubCategoryItem("kids_toy_car"));
        items2.add(new SubCategoryItem("kids_water_gun"));
        items2.add(new SubCategoryItem("kids_teddy_bear"));
        items2.add(new SubCategoryItem("kids_building_blocks"));
        items2.add(new SubCategoryItem("kids_crayons"));
        items2.add(new SubCategoryItem("kids_modeling_clay"));
        items2.add(new SubCategoryItem("kids_puzzle"));
        items2.add(new SubCategoryItem("kids_childrens_games"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;

    }

    /**
     * Returns 20 keys in one untitled group. The last two, hunger and thirst, sit at indexes 18
     * and 19.
     */
    public static List<SubCategory> getFeelings(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("feelings_love"));
        items2.add(new SubCategoryItem("feelings_happiness"));
        items2.add(new SubCategoryItem("feelings_dream"));
        items2.add(new SubCategoryItem("feelings_success"));
        items2.add(new SubCategoryItem("feelings_beauty"));
        items2.add(new SubCategoryItem("feelings_wisdom"));
        items2.add(new SubCategoryItem("feelings_kindness"));
        items2.add(new SubCategoryItem("feelings_peace"));
        items2.add(new SubCategoryItem("feelings_hope"));
        items2.add(new SubCategoryItem("feelings_luck"));
        items2.add(new SubCategoryItem("feelings_life"));
        items2.add(new SubCategoryItem("feelings_friendship"));
        items2.add(new SubCategoryItem("feelings_family"));
        items2.add(new SubCategoryItem("feelings_anger"));
        items2.add(new SubCategoryItem("feelings_fear"));
        items2.add(new SubCategoryItem("feelings_envy"));
        items2.add(new SubCategoryItem("feelings_sadness"));
        items2.add(new SubCategoryItem("feelings_anxiety"));
        items2.add(new SubCategoryItem("feelings_hunger"));
        items2.add(new SubCategoryItem("feelings_thirst"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;
    }

    /**
     * Returns three groups: an untitled one (9 keys), "plants_tree" (7) and "plants_flower" (7),
     * giving 23 strings via getOnlyItems. Both titles are also keys in the untitled group, at
     * indexes 0 and 1.
     */
    public static List<SubCategory> getPlants(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("plants_tree"));
        items.add(new SubCategoryItem("plants_flower"));
        items.add(new SubCategoryItem("plants_grass"));
        items.add(new SubCategoryItem("plants_herbs"));
        items.add(new SubCategoryItem("plants_leaf"));
        items.add(new SubCategoryItem("plants_trunk"));
        items.add(new SubCategoryItem("plants_branch"));
        items.add(new SubCategoryItem("plants_seed"));
        items.add(new SubCategoryItem("plants_root"));

        subCategoryList.add(new SubCategory("", items));

        // A new list before the tree group, so the 9 general keys stay only in group 0.
        items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("plants_bamboo"));
        items.add(new SubCategoryItem("plants_palm_tree"));
        items.add(new SubCategoryItem("plants_pine"));
        items.add(new SubCategoryItem("plants_cactus"));
        items.add(new SubCategoryItem("plants_coconut_tree"));
        items.add(new SubCategoryItem("plants_eucalyptus"));
        items.add(new SubCategoryItem("plants_bush"));

        subCategoryList.add(new SubCategory("plants_tree", items));

        //flower
        items = new ArrayList<SubCategoryItem>();
        items.add(new SubCategoryItem("plants_rose"));
        items.add(new SubCategoryItem("plants_lily"));
        items.add(new SubCategoryItem("plants_daisy"));
        items.add(new SubCategoryItem("plants_sunflower"));
        items.add(new SubCategoryItem("plants_tulip"));
        items.add(new SubCategoryItem("plants_carnation"));
        items.add(new SubCategoryItem("plants_orchid"));

        // The flower group closes the list at index 2.
        subCategoryList.add(new SubCategory("plants_flower", items));

        return subCategoryList;
    }

    /**
     * Returns 19 keys in one untitled group. "supermarket_scale" and "travel_items_scale" differ
     * only in their prefix.
     */
    public static List<SubCategory> getSupermarket(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("supermarket_shopping_basket"));
        items.add(new SubCategoryItem("supermarket_shopping_cart"));
        items.add(new SubCategoryItem("supermarket_shelf"));
        items.add(new SubCategoryItem("supermarket_paper_bag"));
        items.add(new SubCategoryItem("supermarket_plastic_bag"));
        items.add(new SubCategoryItem("supermarket_debit_card"));
        items.add(new SubCategoryItem("supermarket_credit_card"));
        items.add(new SubCategoryItem("supermarket_cash"));
        items.add(new SubCategoryItem("supermarket_receipt"));
        items.add(new SubCategoryItem("supermarket_scale"));
        items.add(new SubCategoryItem("supermarket_aisle"));
        items.add(new SubCategoryItem("supermarket_produce"));
        items.add(new SubCategoryItem("supermarket_baked_goods"));
        items.add(new SubCategoryItem("supermarket_canned_goods"));
        items.add(new SubCategoryItem("supermarket_dairy_products"));
        items.add(new SubCategoryItem("supermarket_frozen_food"));
        items.add(new SubCategoryItem("supermarket_snacks"));
        items.add(new SubCategoryItem("supermarket_beverage"));
        items.add(new SubCategoryItem("supermarket_household_items"));

        subCategoryList.add(new SubCategory("", items));

        return subCategoryList;
    }

    /**
     * Returns 21 keys in one untitled group, with the "shopping_" prefix returned by
     * getShoppingCategory.
     */
    public static List<SubCategory> getShopping(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("shopping_childrenswear"));
        items2.add(new SubCategoryItem("shopping_womenswear"));
        items2.add(new SubCategoryItem("shopping_menswear"));
        items2.add(new SubCategoryItem("shopping_department_store"));
        items2.add(new SubCategoryItem("shopping_accessories"));
        items2.add(new SubCategoryItem("shopping_footwear"));
        items2.add(new SubCategoryItem("shopping_jewellery"));
        items2.add(new SubCategoryItem("shopping_health_and_beauty"));
        items2.add(new SubCategoryItem("shopping_perfumery"));
        items2.add(new SubCategoryItem("shopping_sporting_goods"));
        items2.add(new SubCategoryItem("shopping_toy_shop"));
        items2.add(new SubCategoryItem("shopping_books_and_magazines"));
        items2.add(new SubCategoryItem("shopping_electronics"));
        items2.add(new SubCategoryItem("shopping_cards_and_gifts"));
        items2.add(new SubCategoryItem("shopping_furniture_and_decor"));
        items2.add(new SubCategoryItem("shopping_electrical_goods"));
        items2.add(new SubCategoryItem("shopping_food_court"));
        items2.add(new SubCategoryItem("shopping_service"));
        items2.add(new SubCategoryItem("shopping_others"));
        items2.add(new SubCategoryItem("shopping_fitting_room"));
        items2.add(new SubCategoryItem("shopping_escalator"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;
    }

    /**
     * Returns 18 keys in one untitled group. "business_manager" and "professions_manager" from
     * getProfission are distinct keys that share their final word.
     */
    public static List<SubCategory> getBusiness(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items = new ArrayList<SubCategoryItem>();

        items.add(new SubCategoryItem("business_owner"));
        items.add(new SubCategoryItem("business_entrepreneur"));
        items.add(new SubCategoryItem("business_boss"));
        items.add(new SubCategoryItem("business_employee"));
        items.add(new SubCategoryItem("business_manager"));
        items.add(new SubCategoryItem("business_company"));
        items.add(new SubCategoryItem("business_client"));
        items.add(new SubCategoryItem("business_head_office"));
        items.add(new SubCategoryItem("business_branch"));
        items.add(new SubCategoryItem("business_department"));
        items.add(new SubCategoryItem("business_meeting"));
        items.add(new SubCategoryItem("business_presentation"));
        items.add(new SubCategoryItem("business_money"));
        items.add(new SubCategoryItem("business_profit"));
        items.add(new SubCategoryItem("business_expense"));
        items.add(new SubCategoryItem("business_promotion"));
        items.add(new SubCategoryItem("business_salary"));
        items.add(new SubCategoryItem("business_working_hours"));

        subCategoryList.add(new SubCategory("", items));
        return subCategoryList;
    }

    /**
     * Returns 15 keys in one untitled group. Removing the "camping_" prefix from
     * "camping_camping_backpack" leaves "camping_backpack", not "backpack".
     */
    public static List<SubCategory> getCamping(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("camping_camping_backpack"));
        items2.add(new SubCategoryItem("camping_campfire"));
        items2.add(new SubCategoryItem("camping_sleeping_bag"));
        items2.add(new SubCategoryItem("camping_tent"));
        items2.add(new SubCategoryItem("camping_hammock"));
        items2.add(new SubCategoryItem("camping_compass"));
        items2.add(new SubCategoryItem("camping_fishing_rod"));
        items2.add(new SubCategoryItem("camping_fishing_line"));
        items2.add(new SubCategoryItem("camping_fish_bait"));
        items2.add(new SubCategoryItem("camping_lantern"));
        items2.add(new SubCategoryItem("camping_rope"));
        items2.add(new SubCategoryItem("camping_thermos"));
        items2.add(new SubCategoryItem("camping_switchblade"));
        items2.add(new SubCategoryItem("camping_lighter"));
        items2.add(new SubCategoryItem("camping_repellent"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;
    }

    /**
     * Returns 15 keys in one untitled group with the "exercises_" prefix.
     * "exercises_exercise_bike" keeps the word exercise after the prefix.
     */
    public static List<SubCategory> getExercises(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("exercises_cardio_exercise"));
        items2.add(new SubCategoryItem("exercises_push_ups"));
        items2.add(new SubCategoryItem("exercises_sit_ups"));
        items2.add(new SubCategoryItem("exercises_squats"));
        items2.add(new SubCategoryItem("exercises_stretching"));
        items2.add(new SubCategoryItem("exercises_weightlifting"));
        items2.add(new SubCategoryItem("exercises_weight_training"));
        items2.add(new SubCategoryItem("exercises_workout"));
        items2.add(new SubCategoryItem("exercises_treadmill"));
        items2.add(new SubCategoryItem("exercises_exercise_bike"));
        items2.add(new SubCategoryItem("exercises_elliptical"));
        items2.add(new SubCategoryItem("exercises_jump_rope"));
        items2.add(new SubCategoryItem("exercises_dumbbells"));
        items2.add(new SubCategoryItem("exercises_weight_plates"));
        items2.add(new SubCategoryItem("exercises_mat"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;
    }

    /**
     * Returns 19 keys in one untitled group, each prefixed "cosmetics_".
     */
    public static List<SubCategory> getCosmetics(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("cosmetics_eyeshadow"));
        items2.add(new SubCategoryItem("cosmetics_concealer"));
        items2.add(new SubCategoryItem("cosmetics_foundation"));
        items2.add(new SubCategoryItem("cosmetics_compact_powder"));
        items2.add(new SubCategoryItem("cosmetics_blush"));
        items2.add(new SubCategoryItem("cosmetics_lipstick"));
        items2.add(new SubCategoryItem("cosmetics_eyelash_mascara"));
        items2.add(new SubCategoryItem("cosmetics_eyeliner"));
        items2.add(new SubCategoryItem("cosmetics_eyebrow_pencil"));
        items2.add(new SubCategoryItem("cosmetics_makeup_remover"));
        items2.add(new SubCategoryItem("cosmetics_false_eyelashes"));
        items2.add(new SubCategoryItem("cosmetics_makeup_brush"));
        items2.add(new SubCategoryItem("cosmetics_nail_file"));
        items2.add(new SubCategoryItem("cosmetics_nail_clippers"));
        items2.add(new SubCategoryItem("cosmetics_tweezers"));
        items2.add(new SubCategoryItem("cosmetics_hand_cream"));
        items2.add(new SubCategoryItem("cosmetics_hair_extension"));
        items2.add(new SubCategoryItem("cosmetics_nail_polish"));
        items2.add(new SubCategoryItem("cosmetics_body_moisturizer"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;
    }

    /**
     * Unlike every other list getter, these 26 item strings are not prefixed keys. Each is an
     * upper-case letter, a space and the same letter in lower case, such as "A a", so the string
     * "alpha" from getAlphaCategory appears in none of them.
     */
    public static List<SubCategory> getAlpha(){
        List<SubCategory> subCategoryList = new ArrayList<>();

        ArrayList<SubCategoryItem> items2 = new ArrayList<SubCategoryItem>();

        items2.add(new SubCategoryItem("A a"));
        items2.add(new SubCategoryItem("B b"));
        items2.add(new SubCategoryItem("C c"));
        items2.add(new SubCategoryItem("D d"));
        items2.add(new SubCategoryItem("E e"));
        items2.add(new SubCategoryItem("F f"));
        items2.add(new SubCategoryItem("G g"));
        items2.add(new SubCategoryItem("H h"));
        items2.add(new SubCategoryItem("I i"));
        items2.add(new SubCategoryItem("J j"));
        items2.add(new SubCategoryItem("K k"));
        items2.add(new SubCategoryItem("L l"));
        items2.add(new SubCategoryItem("M m"));
        items2.add(new SubCategoryItem("N n"));
        items2.add(new SubCategoryItem("O o"));
        items2.add(new SubCategoryItem("P p"));
        items2.add(new SubCategoryItem("Q q"));
        items2.add(new SubCategoryItem("R r"));
        items2.add(new SubCategoryItem("S s"));
        items2.add(new SubCategoryItem("T t"));
        items2.add(new SubCategoryItem("U u"));
        items2.add(new SubCategoryItem("V v"));
        items2.add(new SubCategoryItem("W w"));
        items2.add(new SubCategoryItem("X x"));
        items2.add(new SubCategoryItem("Y y"));
        items2.add(new SubCategoryItem("Z z"));

        subCategoryList.add(new SubCategory("", items2));
        return subCategoryList;
    }

    /**
     * Flattens groups into a new ArrayList of getText values, walking groups in list order and
     * items in each group's order; group titles are dropped. A group whose getItems is null or
     * empty adds nothing, so getOnlyItems(getPeople()) gives 42 strings even though the last of
     * its 4 groups is empty. A null subCategoryList, or a null element in it, throws
     * NullPointerException. Duplicates are kept: an item added twice appears twice.
     */
    public static ArrayList<String> getOnlyItems(List<SubCategory> subCategoryList){
        ArrayList<String> items = new ArrayList<String>();

        for (SubCategory element: subCategoryList) {
            // The null test comes first, and && short-circuits, so size() is never called on a
            // null list.
            if(element.getItems() != null && element.getItems().size() > 0){
                for (SubCategoryItem elementItem : element.getItems()){
                    items.add(elementItem.getText());
                }
            }
        }

        // An empty input list returns an empty, non-null ArrayList.
        return items;
    }

    /**
     * Applies the same flattening to one plain item list, putting each item's getText into a new
     * ArrayList in order. An empty list gives an empty result, while a null list or a null item
     * throws NullPointerException because nothing is checked. For example, the 21 transport items
     * produce 21 strings.
     */
    public static ArrayList<String> getOnlyItemsFromSubCategoryItem(List<SubCategoryItem> subCategoryItemList){
        ArrayList<String> items = new ArrayList<String>();

        for (SubCategoryItem elementItem : subCategoryItemList){
            items.add(elementItem.getText());
        }

        return items;
    }


    /**************** Custom Categories ********************/



    public static String getOrgansCategory(){
        // Returns the constant "organs", the prefix of every key built in getOrgans.
        return "organs";
    }

    public static String getCarCategory(){
        // "car" is the leading segment of each of the 26 keys in getCar.
        return "car";
    }

    public static String getBeachCategory(){
        // "beach" matches the "beach_" keys of getBeach, including the four that begin with
        // "beach_beach_".
        return "beach";
    }

    public static String getGreetingsCategory(){
        // "greetings" is the prefix of the 18 keys in getGreetings.
        return "greetings";
    }

    public static String getKidsCategory(){
        // "kids" is shared by the 19 keys in getKids.
        return "kids";
    }

    public static String getFeelingsCategory(){
        // "feelings" prefixes each of the 20 getFeelings keys.
        return "feelings";
    }

    public static String getPlantsCategory(){
        // "plants" prefixes both the items and the two group titles built in getPlants.
        return "plants";
    }


    public static String getSupermarketCategory(){
        // "supermarket" is the prefix of each of the 19 getSupermarket keys.
        return "supermarket";
    }

    public static String getShoppingCategory(){
        // "shopping" is the prefix of the 21 getShopping keys.
        return "shopping";
    }

    public static String getCampingCategory(){
        // "camping" is the prefix of the 15 getCamping keys.
        return "camping";
    }

    public static String getBusinessCategory(){
        // "business" matches the 18 getBusiness keys.
        return "business";
    }

    public static String getExercisesCategory(){
        // "exercises" prefixes the 15 getExercises keys.
        return "exercises";
    }

    public static String getCosmeticsCategory(){
        // "cosmetics" is the prefix of the 19 getCosmetics keys.
        return "cosmetics";
    }

    public static String getAlphaCategory(){
        // Returns "alpha", although the getAlpha items are letter pairs with no such prefix, so
        // this string cannot be found by scanning those items.
        return "alpha";
    }

    public static String getAdjectiveCategory(){
        // "adjectives" is the prefix of the getAdjectives keys and, as plain text, also the start
        // of every "adjectives_2_" key, so a bare startsWith test on it matches both lists.
        // getAdjective2Category returns the longer "adjectives_2".
        return "adjectives";
    }

    public static String getFruitsCategory(){
        // "fruits" prefixes all 30 getFruits keys.
        return "fruits";
    }

    public static String getVegetablesCategory(){
        // "vegetables" prefixes all 28 getVegetables keys.
        return "vegetables";
    }

    public static String getFoodCategory(){
        // "food" begins every key in getFood and also every key in getFood2, so on its own it
        // cannot tell the two lists apart. getFood2Category supplies "food_2".
        return "food";
    }

    public static String getBeveragesCategory(){
        // "beverages" prefixes the 12 getBeverages keys.
        return "beverages";
    }

    public static String getPlaceCategory(){
        // "place" prefixes the keys of both groups in getPlace and the "place_localization" title.
        return "place";
    }

    public static String getNatureCategory(){
        // "nature" prefixes the 29 getNature keys.
        return "nature";
    }

    public static String getWeatherCategory(){
        // "weather" prefixes the 12 getWeather keys.
        return "weather";
    }

    public static String getProfissionCategory(){
        // Returns "professions", the prefix of the getProfission keys, which is spelled
        // differently from this method's name.
        return "professions";
    }

    public static String getPeopleCategory(){
        // "people" prefixes every item key and both non-empty titles in getPeople.
        return "people";
    }

    public static String getNumberCategory(){
        // "number" is the segment before the digits in keys such as "number_1".
        return "number";
    }

    public static String getColorsCategory(){
        // "colors" prefixes the 19 getColors keys.
        return "colors";
    }

    public static String getClothingCategory(){
        // "clothing" prefixes the 34 keys and the "clothing_accessories" title in getClothing.
        return "clothing";
    }

    public static String getDaysCategory(){
        // Returns "dates", the prefix of every item key in getDates. Three of its group titles
        // begin with "menu_", so they do not carry this prefix.
        return "dates";
    }

    public static String getTravelItemsCategory(){
        // "travel_items" contains an underscore, so it matches "travel_items_plug" only as a whole
        // prefix, not as the text before the first underscore.
        return "travel_items";
    }

    public static String getSignsCategory(){
        // "signs" prefixes the 11 getSigns keys.
        return "signs";
    }


    public static String getVerbsCategory(){
        // "verbs" is also the leading text of every "verbs_2_" key in getVerbs2. getVerbs2Category
        // returns "verbs_2".
        return "verbs";
    }

    public static String getMaterialsCategory(){
        // "materials" prefixes the 22 getMaterials keys.
        return "materials";
    }

    public static String getHouseCategory(){
        // "house" prefixes the getHouse keys and the titles of every group in getObjects and
        // getObjects2.
        return "house";
    }

    public static String getObjectsCategory(){
        // "objects" is also the start of every "objects_2_" key. getObjects2Category returns
        // "objects_2".
        return "objects";
    }

    public static String getBodyCategory(){
        // "body" prefixes the 30 getBody keys.
        return "body";
    }

    public static String getSportsCategory(){
        // "sports" prefixes the 18 getSports keys.
        return "sports";
    }

    public static String getAnimalsCategory(){
        // "animals" begins the getAnimals keys and, as text, every "animals_2_" key too.
        return "animals";
    }

    public static String getSpaceCategory(){
        // "space" prefixes the keys of both groups and the "space_planets" title of getSpace.
        return "space";
    }

    public static String getToolsCategory(){
        // "tools" prefixes the 14 getTools keys.
        return "tools";
    }

    public static String getMathCategory(){
        // "math" prefixes the 17 getMath keys.
        return "math";
    }

    public static String getDrugstoreCategory(){
        // "drugstore" prefixes the 13 getDrugstore keys.
        return "drugstore";
    }

    public static String getHospitalCategory(){
        // "hospital" prefixes every item of both getHospital groups, but not the
        // "symptoms_and_diseases" title.
        return "hospital";
    }

    public static String getArtCategory(){
        // "art" prefixes the 34 getArt keys.
        return "art";
    }

    public static String getAnimals2Category() {
        // "animals_2" is the full prefix of the getAnimals2 items and titles, including the
        // trailing digit that separates it from getAnimalsCategory.
        return "animals_2";
    }

    public static String getObjects2Category() {
        // "objects_2" prefixes every getObjects2 item key; the group titles there use "house_"
        // instead.
        return "objects_2";
    }

    public static String getFood2Category() {
        // "food_2" begins every group title in getFood2 and the item keys written with "food_2_".
        return "food_2";
    }

    public static String getVerbs2Category() {
        // "verbs_2" prefixes the 35 getVerbs2 keys.
        return "verbs_2";
    }

    public static String getAdjective2Category() {
        // "adjectives_2" prefixes the 33 getAdjectives2 keys.
        return "adjectives_2";
    }

    public static String getPoliticCategory() {
        // "politic" prefixes the 17 getPolitic keys.
        return "politic";
    }

    public static String getTransportCategory() {
        // "transport" prefixes the 21 getTransport keys.
        return "transport";
    }
}
