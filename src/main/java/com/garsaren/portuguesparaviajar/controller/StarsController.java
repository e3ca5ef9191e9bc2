/*
 * Controls how categories unlock by stars and builds the resource ids shown when stars or
 * categories are earned. Two parallel lists of 50 entries, holding category names and the star
 * total each one needs, are built lazily and cached in static fields; the first six thresholds are
 * zero, so those categories start open. Most methods compare the total from
 * FeedReaderStarsContract.getAllStars against these thresholds. newStar instead raises a group's
 * rating up to 3. Results for dialogs are returned as lists of a drawable id followed by a string
 * id.
 */
package com.garsaren.portuguesparaviajar.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderStarsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StarsController {

    /**
     * Index of the first category with a non-zero threshold; methods use it to skip or subtract
     * the six open categories.
     */
    public static int indexStartClose = 6;

    //stars needed to open each category; zero means open from the start
    public static ArrayList<Integer> stars;
    /**
     * Parallel to stars: the name at each index is the drawable name and, prefixed by menu_, the
     * string name used by setupDialogNewCategory.
     */
    public static ArrayList<String> categories;
    public static int totalStars = 444;

    /**
     * The order of this list is the unlock order and must stay aligned, index by index, with
     * getStars.
     */
    public static ArrayList<String> getCategoriesOrder(){
        if (categories==null) {
            categories = new ArrayList<String>();
            categories.add("alpha");
            categories.add("greetings");
            categories.add("colors");
            categories.add("people");
            categories.add("number");
            categories.add("dates");
            categories.add("clothing");

            categories.add("house");
            categories.add("beverages");
            categories.add("animals");
            categories.add("animals_2");
            categories.add("objects");

            categories.add("transport");
            categories.add("place");
            categories.add("food");
            categories.add("food_2");
            categories.add("objects_2");

            categories.add("sports");
            categories.add("body");
            categories.add("professions");

            categories.add("kids");

            categories.add("fruits");
            categories.add("nature");
            categories.add("weather");

            categories.add("verbs");
            categories.add("verbs_2");
            categories.add("signs");

            categories.add("vegetables");
            categories.add("adjectives");
            categories.add("feelings");

            categories.add("adjectives_2");
            categories.add("travel_items");
            categories.add("plants");

            categories.add("materials");
            categories.add("supermarket");
            categories.add("shopping");

            categories.add("art");
            categories.add("politic");
            categories.add("business");

            categories.add("organs");
            categories.add("hospital");
            categories.add("drugstore");

            categories.add("math");

            categories.add("space");

            categories.add("beach");
            categories.add("camping");
            categories.add("exercises");

            categories.add("cosmetics");
            categories.add("car");
            categories.add("tools");
        }
        return categories;
    }

    /**
     * Thresholds strictly increase, which lets the loops in howManyCategoriesOpened and
     * layoutController stop at the first one above the total.
     */
    public static ArrayList<Integer> getStars(){

        if (stars==null) {
            stars = new ArrayList<Integer>();
            stars.add(0);
            stars.add(0);
            stars.add(0);
            stars.add(0);
            stars.add(0);
            stars.add(0);
            stars.add(21);
            stars.add(24);
            stars.add(27);
            stars.add(30);
            stars.add(36);
            stars.add(42);
            stars.add(48);
            stars.add(54);
            stars.add(60);
            stars.add(69);
            stars.add(78);
            stars.add(87);
            stars.add(93);
            stars.add(102);
            stars.add(111);
            stars.add(117);
            stars.add(126);
            stars.add(132);
            stars.add(141);
            stars.add(150);
            stars.add(156);
            stars.add(165);
            stars.add(174);
            stars.add(183);
            stars.add(192);
            stars.add(201);
            stars.add(210);
            stars.add(219);
            stars.add(228);
            stars.add(237);
            stars.add(246);
            stars.add(255);
            stars.add(264);
            stars.add(273);
            stars.add(282);
            stars.add(291);
            stars.add(300);
            stars.add(309);
            stars.add(318);
            stars.add(327);
            stars.add(336);
            stars.add(345);
            stars.add(354);
            stars.add(363);
        }
        return stars;
    }

    /**
     * Returns how many of the 44 locked categories are open: the index of the first threshold
     * above the total minus 6, or 44 when all are reached. E.g. with 25 stars, 21 and 24 are met
     * but 27 at index 8 is not, giving 2; under 21 stars gives 0.
     */
    public static int howManyCategoriesOpened(Context pContext){
        FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(pContext);
        int starsNumber = feedReaderStarsContract.getAllStars();

        int open = 0;
        stars = getStars();
        for (int i = 0; i< stars.size(); i++){
            // Zero thresholds are skipped, so the six open categories never count here.
            if (stars.get(i)==0)
                continue;
            if (starsNumber<stars.get(i)) {
                return (i- indexStartClose);
            }
            else{
                if (i==stars.size()-1)
                    return (i- indexStartClose) + 1;
            }
        }

        return open;
    }

    /**
     * Works like howManyCategoriesOpened but counts the six open categories too, so the result is
     * that value plus 6: 25 stars give 8, and reaching every threshold gives 50.
     */
    public static int layoutController(Context pContext){
        FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(pContext);
        int starsNumber = feedReaderStarsContract.getAllStars();

        int open = 0;
        stars = getStars();
        for (int i = StarsController.indexStartClose; i< stars.size(); i++){
            if (starsNumber<stars.get(i)) {
                return i;
            }
            else{
                if (i==stars.size()-1)
                    return stars.size();
            }
        }

        return open;
    }

    /**
     * Returns true only when the total equals a threshold exactly and differs from the value last
     * stored under newCategory, and then stores it, so each unlock is reported once. A total that
     * steps past a threshold without landing on it returns false, and so does 0 stars, which
     * matches the stored default.
     */
    public static boolean openedNewCategory(Context pContext){
        //See if opened a new category after update value of stars
        FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(pContext);
        SharedPreferences sharedPreferences = pContext.getSharedPreferences("newCategory", Context.MODE_PRIVATE);
        int starsNumber = feedReaderStarsContract.getAllStars();
        stars = getStars();
        if (stars.contains(starsNumber)&&sharedPreferences.getInt("newCategory", 0)!=starsNumber){
            sharedPreferences.edit().putInt("newCategory", starsNumber).apply();
            return true;
        }
        else
            return false;
    }

    /**
     * Returns the star threshold of the category index, not a difference from the current total;
     * indexes below 6 or past the end give 0. E.g. index 8 gives 27.
     */
    public static int howManyStarsMissing(int category){
        stars = getStars();
        int missing = 0;
        for (int pos = StarsController.indexStartClose; pos< stars.size(); pos++){
            if (category==pos)
                missing = stars.get(pos);
        }
        return missing;
    }

    /**
     * Returns the ids for the category whose threshold equals the total, falling back to the
     * category at indexStartClose when none matches. E.g. 24 stars give house at index 7, and 0
     * stars match index 0.
     */
    public static List<Integer> newCategory(Context pContext){
        FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(pContext);
        int starsNumber = feedReaderStarsContract.getAllStars();
        categories = getCategoriesOrder();
        stars = getStars();
        for (int pos = 0; pos< stars.size(); pos++){
            if (starsNumber==stars.get(pos)){
                return setupDialogNewCategory(pContext, categories.get(pos));
            }
        }

        int pos_update = indexStartClose;
        return setupDialogNewCategory(pContext, categories.get(pos_update));
    }

    /**
     * Raises the group's rating by one, up to 3, and returns a drawable id and a string id chosen
     * by the rating before the raise. A rating of 0, 1 or 2 gives the star with one of three
     * random phrases; 3 or more gives confetti and the congratulations text without writing
     * anything.
     */
    public static List<Integer> newStar(Context pContext, String groupID){
        FeedReaderStarsContract feedReaderStarsContract = new FeedReaderStarsContract(pContext);

        List<Integer> values = new ArrayList<>();

        int rate = feedReaderStarsContract.getRate(groupID);
        // A negative rating is treated as 0, so the first insert writes 1.
        if (rate<=0)
            rate = 0;
        if (rate<3){
            feedReaderStarsContract.insert(groupID, rate+1);
        }

        Random rand = new Random();
        // The value is 0 to 2, an index into the three phrases of each branch.
        int pos = rand.nextInt(3);

        if (rate==0){
            values.add(R.drawable.star);

            List<Integer> frases = new ArrayList<>();
            frases.add(R.string.stars_1);
            frases.add(R.string.stars_1_2);
            frases.add(R.string.stars_1_3);

            values.add(frases.get(pos));
        }
        else if (rate==1){
            values.add(R.drawable.star);

            List<Integer> frases = new ArrayList<>();
            frases.add(R.string.stars_2);
            frases.add(R.string.stars_2_2);
            frases.add(R.string.stars_2_3);

            values.add(frases.get(pos));
        }
        else if (rate==2){
            values.add(R.drawable.star);

            List<Integer> frases = new ArrayList<>();
            frases.add(R.string.stars_3);
            frases.add(R.string.stars_3_2);
            frases.add(R.string.stars_3_3);

            values.add(frases.get(pos));
        }
        else{
            values.add(R.drawable.confetti);
            values.add(R.string.stars_congratulations);
        }

        return values;
    }

    /**
     * getIdentifier returns 0 when no resource has that name, so a category without a matching
     * drawable or menu_ string yields a 0 id in the list.
     */
    private static List<Integer> setupDialogNewCategory(Context pContext, String category){
        int image = pContext.getResources().getIdentifier(category, "drawable",
                pContext.getPackageName());

        int title = pContext.getResources().getIdentifier("menu_"+category, "string",
                pContext.getPackageName());

        List<Integer> values = new ArrayList<>();
        values.add(image);
        values.add(title);

        return values;
    }


}
