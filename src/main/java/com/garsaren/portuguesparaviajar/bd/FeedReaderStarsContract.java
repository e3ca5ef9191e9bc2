/*
 * Stores and sums star scores per lesson part in the stars table of the SQLite database reached
 * through FeedReaderDbHelper. Each row pairs a text key shaped TOPIC_SKILL, taken from the
 * constants below, with an integer star count. insert writes a key, updating it instead when
 * alreadyExists finds it, so that path keeps one row per key. The read methods return one key's
 * count, or totals across every key containing a text, the three keys of a menu entry, or the
 * whole table. getAllStarsByCategory turns a menu string resource id into its three keys through
 * getStringStar and getArrayStrings before querying.
 */
package com.garsaren.portuguesparaviajar.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsaren.portuguesparaviajar.R;

import java.util.ArrayList;

/**
 * Each public method opens the database through the shared helper when it runs, and closes every
 * cursor it opens before returning.
 */
public final class FeedReaderStarsContract {

    /**
     * Built once in the constructor and used by every query, so the class needs a Context before
     * any read or write.
     */
    private FeedReaderDbHelper dbHelper;
    public static int totalStars = 9;
    public static int totalStarsAlpha = 3;

    /**
     * Each key's text equals its constant name and is stored as-is in the category column, so
     * renaming a value orphans rows already saved under the old text. Every key ends in
     * _LISTENING, _READING or _WRITING, which getRateByLessonType depends on when it matches keys
     * by substring.
     */
    public static String ADJECTIVES_LISTENING = "ADJECTIVES_LISTENING";
    public static String ADJECTIVES_READING = "ADJECTIVES_READING";
    public static String ADJECTIVES_WRITING = "ADJECTIVES_WRITING";

    public static String ADJECTIVES_2_LISTENING = "ADJECTIVES_2_LISTENING";
    public static String ADJECTIVES_2_READING = "ADJECTIVES_2_READING";
    public static String ADJECTIVES_2_WRITING = "ADJECTIVES_2_WRITING";

    /**
     * The only key in its topic: there are no reading or writing constants for it, which is why
     * getStringStar pads its list.
     */
    public static String ALPHA_LISTENING = "ALPHA_LISTENING";

    public static String ANIMALS_LISTENING = "ANIMALS_LISTENING";
    public static String ANIMALS_READING = "ANIMALS_READING";
    public static String ANIMALS_WRITING = "ANIMALS_WRITING";

    public static String ANIMALS_2_LISTENING = "ANIMALS_2_LISTENING";
    public static String ANIMALS_2_READING = "ANIMALS_2_READING";
    public static String ANIMALS_2_WRITING = "ANIMALS_2_WRITING";

    public static String ART_LISTENING = "ART_LISTENING";
    public static String ART_READING = "ART_READING";
    public static String ART_WRITING = "ART_WRITING";

    public static String BEACH_LISTENING = "BEACH_LISTENING";
    public static String BEACH_READING = "BEACH_READING";
    public static String BEACH_WRITING = "BEACH_WRITING";

    public static String BEVERAGES_LISTENING = "BEVERAGES_LISTENING";
    public static String BEVERAGES_READING = "BEVERAGES_READING";
    public static String BEVERAGES_WRITING = "BEVERAGES_WRITING";

    public static String BODY_LISTENING = "BODY_LISTENING";
    public static String BODY_READING = "BODY_READING";
    public static String BODY_WRITING = "BODY_WRITING";

    public static String BUSINESS_LISTENING = "BUSINESS_LISTENING";
    public static String BUSINESS_READING = "BUSINESS_READING";
    public static String BUSINESS_WRITING = "BUSINESS_WRITING";

    public static String CAMPING_LISTENING = "CAMPING_LISTENING";
    public static String CAMPING_READING = "CAMPING_READING";
    public static String CAMPING_WRITING = "CAMPING_WRITING";

    public static String CAR_LISTENING = "CAR_LISTENING";
    public static String CAR_READING = "CAR_READING";
    public static String CAR_WRITING = "CAR_WRITING";

    public static String CLOTHING_LISTENING = "CLOTHING_LISTENING";
    public static String CLOTHING_READING = "CLOTHING_READING";
    public static String CLOTHING_WRITING = "CLOTHING_WRITING";

    public static String COLORS_LISTENING = "COLORS_LISTENING";
    public static String COLORS_READING = "COLORS_READING";
    public static String COLORS_WRITING = "COLORS_WRITING";

    public static String COSMETICS_LISTENING = "COSMETICS_LISTENING";
    public static String COSMETICS_READING = "COSMETICS_READING";
    public static String COSMETICS_WRITING = "COSMETICS_WRITING";

    public static String DATES_LISTENING = "DATES_LISTENING";
    public static String DATES_READING = "DATES_READING";
    public static String DATES_WRITING = "DATES_WRITING";

    public static String DRUGSTORE_LISTENING = "DRUGSTORE_LISTENING";
    public static String DRUGSTORE_READING = "DRUGSTORE_READING";
    public static String DRUGSTORE_WRITING = "DRUGSTORE_WRITING";

    public static String EXERCISES_LISTENING = "EXERCISES_LISTENING";
    public static String EXERCISES_READING = "EXERCISES_READING";
    public static String EXERCISES_WRITING = "EXERCISES_WRITING";

    public static String FEELINGS_LISTENING = "FEELINGS_LISTENING";
    public static String FEELINGS_READING = "FEELINGS_READING";
    public static String FEELINGS_WRITING = "FEELINGS_WRITING";

    public static String FOOD_LISTENING = "FOOD_LISTENING";
    public static String FOOD_READING = "FOOD_READING";
    public static String FOOD_WRITING = "FOOD_WRITING";

    public static String FOOD_2_LISTENING = "FOOD_2_LISTENING";
    public static String FOOD_2_READING = "FOOD_2_READING";
    public static String FOOD_2_WRITING = "FOOD_2_WRITING";

    public static String FRUITS_LISTENING = "FRUITS_LISTENING";
    public static String FRUITS_READING = "FRUITS_READING";
    public static String FRUITS_WRITING = "FRUITS_WRITING";

    public static String GREETINGS_LISTENING = "GREETINGS_LISTENING";
    public static String GREETINGS_READING = "GREETINGS_READING";
    public static String GREETINGS_WRITING = "GREETINGS_WRITING";

    public static String HOSPITAL_LISTENING = "HOSPITAL_LISTENING";
    public static String HOSPITAL_READING = "HOSPITAL_READING";
    public static String HOSPITAL_WRITING = "HOSPITAL_WRITING";

    public static String HOUSE_LISTENING = "HOUSE_LISTENING";
    public static String HOUSE_READING = "HOUSE_READING";
    public static String HOUSE_WRITING = "HOUSE_WRITING";

    public static String KIDS_LISTENING = "KIDS_LISTENING";
    public static String KIDS_READING = "KIDS_READING";
    public static String KIDS_WRITING = "KIDS_WRITING";

    public static String MATERIALS_LISTENING = "MATERIALS_LISTENING";
    public static String MATERIALS_READING = "MATERIALS_READING";
    public static String MATERIALS_WRITING = "MATERIALS_WRITING";

    public static String MATH_LISTENING = "MATH_LISTENING";
    public static String MATH_READING = "MATH_READING";
    public static String MATH_WRITING = "MATH_WRITING";

    public static String NATURE_LISTENING = "NATURE_LISTENING";
    public static String NATURE_READING = "NATURE_READING";
    public static String NATURE_WRITING = "NATURE_WRITING";

    public static String NUMBER_LISTENING = "NUMBER_LISTENING";
    public static String NUMBER_READING = "NUMBER_READING";
    public static String NUMBER_WRITING = "NUMBER_WRITING";

    public static String OBJECTS_LISTENING = "OBJECTS_LISTENING";
    public static String OBJECTS_READING = "OBJECTS_READING";
    public static String OBJECTS_WRITING = "OBJECTS_WRITING";

    public static String OBJECTS_2_LISTENING = "OBJECTS_2_LISTENING";
    public static String OBJECTS_2_READING = "OBJECTS_2_READING";
    public static String OBJECTS_2_WRITING = "OBJECTS_2_WRITING";

    public static String ORGANS_LISTENING = "ORGANS_LISTENING";
    public static String ORGANS_READING = "ORGANS_READING";
    public static String ORGANS_WRITING = "ORGANS_WRITING";

    public static String PEOPLE_LISTENING = "PEOPLE_LISTENING";
    public static String PEOPLE_READING = "PEOPLE_READING";
    public static String PEOPLE_WRITING = "PEOPLE_WRITING";

    public static String PLACE_LISTENING = "PLACE_LISTENING";
    public static String PLACE_READING = "PLACE_READING";
    public static String PLACE_WRITING = "PLACE_WRITING";

    public static String PLANTS_LISTENING = "PLANTS_LISTENING";
    public static String PLANTS_READING = "PLANTS_READING";
    public static String PLANTS_WRITING = "PLANTS_WRITING";

    public static String POLITIC_LISTENING = "POLITIC_LISTENING";
    public static String POLITIC_READING = "POLITIC_READING";
    public static String POLITIC_WRITING = "POLITIC_WRITING";


    public static String PROFESSIONS_LISTENING = "PROFESSIONS_LISTENING";
    public static String PROFESSIONS_READING = "PROFESSIONS_READING";
    public static String PROFESSIONS_WRITING = "PROFESSIONS_WRITING";

    public static String SHOPPING_LISTENING = "SHOPPING_LISTENING";
    public static String SHOPPING_READING = "SHOPPING_READING";
    public static String SHOPPING_WRITING = "SHOPPING_WRITING";

    public static String SIGNS_LISTENING = "SIGNS_LISTENING";
    public static String SIGNS_READING = "SIGNS_READING";
    public static String SIGNS_WRITING = "SIGNS_WRITING";

    public static String SPACE_LISTENING = "SPACE_LISTENING";
    public static String SPACE_READING = "SPACE_READING";
    public static String SPACE_WRITING = "SPACE_WRITING";

    public static String SPORTS_LISTENING = "SPORTS_LISTENING";
    public static String SPORTS_READING = "SPORTS_READING";
    public static String SPORTS_WRITING = "SPORTS_WRITING";

    public static String SUPERMARKET_LISTENING = "SUPERMARKET_LISTENING";
    public static String SUPERMARKET_READING = "SUPERMARKET_READING";
    public static String SUPERMARKET_WRITING = "SUPERMARKET_WRITING";

    public static String TOOLS_LISTENING = "TOOLS_LISTENING";
    public static String TOOLS_READING = "TOOLS_READING";
    public static String TOOLS_WRITING = "TOOLS_WRITING";

    public static String TRANSPORT_LISTENING = "TRANSPORT_LISTENING";
    public static String TRANSPORT_READING = "TRANSPORT_READING";
    public static String TRANSPORT_WRITING = "TRANSPORT_WRITING";

    public static String TRAVEL_ITEMS_LISTENING = "TRAVEL_ITEMS_LISTENING";
    public static String TRAVEL_ITEMS_READING = "TRAVEL_ITEMS_READING";
    public static String TRAVEL_ITEMS_WRITING = "TRAVEL_ITEMS_WRITING";

    public static String VEGETABLES_LISTENING = "VEGETABLES_LISTENING";
    public static String VEGETABLES_READING = "VEGETABLES_READING";
    public static String VEGETABLES_WRITING = "VEGETABLES_WRITING";

    public static String VERBS_LISTENING = "VERBS_LISTENING";
    public static String VERBS_READING = "VERBS_READING";
    public static String VERBS_WRITING = "VERBS_WRITING";

    public static String VERBS_2_LISTENING = "VERBS_2_LISTENING";
    public static String VERBS_2_READING = "VERBS_2_READING";
    public static String VERBS_2_WRITING = "VERBS_2_WRITING";

    public static String WEATHER_LISTENING = "WEATHER_LISTENING";
    public static String WEATHER_READING = "WEATHER_READING";
    public static String WEATHER_WRITING = "WEATHER_WRITING";

    /**
     * The helper built here is the only database access the other methods use.
     */
    public FeedReaderStarsContract(Context context) {
        dbHelper = new FeedReaderDbHelper(context);
    }

    /**
     * Upsert by key: the first call for a key adds a row, later calls overwrite its count. For
     * example, insert("ART_READING", 2) adds a row, and a later insert("ART_READING", 3) leaves
     * that same row at 3 rather than adding a second one.
     */
    public void insert(String category_stars, int quatity_stars) {
        // Checking first keeps a single row per key, which getRate needs because it returns the
        // count of the last matching row it reads.
        if (alreadyExists(category_stars)) {
            update(category_stars, quatity_stars);
        } else {
            // Only the key and the count are supplied; the row's other columns take whatever the
            // helper's table definition gives them.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS, category_stars);
            values.put(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS, quatity_stars);
            // The null second argument is the nullColumnHack, only used when the values are empty,
            // which never happens here because both columns are always put.
            db.insert(FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS, null, values);
        }

    }

    /**
     * Reports whether any row holds exactly this key; only the first cursor row is needed, so
     * duplicates don't change the answer.
     */
    public boolean alreadyExists(String categoryStars) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS};
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        // String.valueOf turns a null key into the text "null", so a null argument searches for
        // that literal rather than failing.
        String[] selectionArgs = {String.valueOf(categoryStars)};
        // Binding the key as a ? argument compares it literally with =, so characters like % or _
        // in a key carry no pattern meaning here.
        Cursor cursor = db.query(FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS, projection, selection, selectionArgs, null, null, null);
        // moveToNext is true only when at least one row matched; the cursor is closed on both
        // branches before returning.
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Sets the count on every row whose key matches exactly; if none matches, the table is left
     * unchanged and no row is created, which is why new keys go through insert.
     */
    public void update(String category_stars, int quatity_stars) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS, quatity_stars);
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        String[] selectionArgs = {category_stars};
        // The row count returned by update is discarded, so callers can't tell whether any row
        // changed.
        db.update(FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS, values, selection, selectionArgs);
    }

    /**
     * Removes every row with exactly this key; afterwards getRate for that key returns -1 and the
     * totals drop by its count.
     */
    public void delete(String category_stars) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        String[] selectionArgs = {category_stars};
        // Deleting a key that has no row is not an error; nothing is removed.
        db.delete(FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS, selection, selectionArgs);
    }

    /**
     * Returns the stored count for one exact key, or -1 when the key has no row.
     */
    public int getRate(String categoryStars) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS};
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        String[] selectionArgs = {String.valueOf(categoryStars)};
        // -1 is kept when the cursor is empty, letting callers tell a key that was never saved
        // apart from one saved with 0 stars.
        int quantity = -1;
        Cursor cursor = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,            // The table to query
                projection,                               // The array of columns to return (pass null to get all)
                selection,                             // The columns for the WHERE clause
                selectionArgs,                          // The values for the WHERE clause
                null,                            // don't group the rows
                null,                             // don't filter by row groups
                null                               // The sort order
        );

        // Each matching row overwrites quantity, so with several rows for one key the last row
        // read wins; insert keeps a key to a single row.
        while (cursor.moveToNext()) {
            quantity = cursor.getInt(cursor.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS));
        }
        cursor.close();
        return quantity;
    }


    /**
     * Sums the counts of every row whose key contains the given text anywhere. Passing "LISTENING"
     * totals every listening key, ALPHA_LISTENING included. Passing "ADJECTIVES" totals both the
     * ADJECTIVES_ and ADJECTIVES_2_ keys. With no match the result is 0, not -1.
     */
    public int getRateByLessonType(String categoryStars) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS};
        // SQLite's LIKE ignores ASCII case by default, so "listening" matches the same rows as
        // "LISTENING".
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " Like ?";
        // Wrapping the argument in % gives substring matching. An _ inside the argument is itself
        // a one-character wildcard in LIKE, and a % inside it also acts as a wildcard, because
        // neither is escaped.
        String[] selectionArgs = {"%" + categoryStars + "%"};
        // Starts at 0, so a text that matches no row gives the same result as matching rows that
        // all hold 0.
        int resultStars = 0;
        Cursor cursor = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // Totals are plain int additions over however many rows match, one per matching key when
        // rows come from insert.
        while (cursor.moveToNext()) {
            resultStars += cursor.getInt(cursor.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS));
        }
        cursor.close();
        return resultStars;
    }


    /**
     * Returns the sum of the stored listening, reading and writing counts for one menu entry. For
     * R.string.menu_animals it queries ANIMALS_LISTENING, ANIMALS_READING and ANIMALS_WRITING;
     * rows holding 2, 3 and 1 give 6, and a part with no row adds nothing, so 0 if none were
     * saved.
     */
    public int getAllStarsByCategory(int idCategory) {
        // The id must be one of the cases getStringStar handles: for any other id the list is
        // empty, and the get(0) below throws IndexOutOfBoundsException.
        ArrayList<String> stringStars = getStringStar(idCategory);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS};
        // Three exact-match alternatives joined with OR, one per list entry, so the list must have
        // at least three elements.
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?" +
                " OR " + FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?" +
                " OR " + FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS + " = ?";
        // Order of the arguments doesn't matter for the sum; it only has to match the three ?
        // placeholders.
        String[] selectionArgs = {
                String.valueOf(stringStars.get(0)),
                String.valueOf(stringStars.get(1)),
                String.valueOf(stringStars.get(2))
        };
        int resultStars = 0;
        Cursor cursor = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // Each matching row adds its count, so a key stored twice would be counted twice.
        while (cursor.moveToNext()) {
            resultStars += cursor.getInt(cursor.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS));
        }
        cursor.close();
        return resultStars;
    }

    /**
     * Sums the star counts of every row in the table, across all topics and parts; an empty table
     * gives 0. For example, rows of 3, 2 and 1 give 6.
     */
    public int getAllStars() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The category column is fetched as well, though only the count is read in the loop below.
        String[] projection = {
                FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS,
                FeedReaderDbHelper.FeedEntry.COLUMN_CATEGORY_STARS
        };
        int resultStars = 0;
        Cursor cursor = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_STARS,
                projection,
                null,
                null,
                null,
                null,
                null
        );
        // No WHERE clause was given, so every row is visited, including the single-part alphabet
        // row.
        while (cursor.moveToNext()) {
            resultStars += cursor.getInt(cursor.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_QUATITY_STARS));
        }
        cursor.close();
        return resultStars;
    }

    /**
     * Maps a menu string resource id to its three keys, listening first, reading second and
     * writing third, by a switch on the id.
     */
    private ArrayList<String> getStringStar(int idCategory) {
        // An unmatched id falls through the switch and returns this empty list rather than null.
        ArrayList<String> starts = new ArrayList<>();
        // Case labels must be compile-time constants, so this switch compiles only where the
        // R.string fields are final constants, as in an application module.
        switch (idCategory) {
            case R.string.menu_adjectives:
                starts = getArrayStrings(ADJECTIVES_LISTENING, ADJECTIVES_READING, ADJECTIVES_WRITING);
                break;
            case R.string.menu_adjectives_2:
                starts = getArrayStrings(ADJECTIVES_2_LISTENING, ADJECTIVES_2_READING, ADJECTIVES_2_WRITING);
                break;
            // The padding entries keep the list at three elements, so getAllStarsByCategory can
            // read indexes 0 to 2 without special handling for this lesson.
            case R.string.menu_alpha:
                // The alphabet lesson only has a listening part
                starts = new ArrayList<>();
                // The real key goes first, matching the listening-first order that getArrayStrings
                // gives the other topics.
                starts.add(ALPHA_LISTENING);
                starts.add("");
                starts.add("");
                break;
            case R.string.menu_animals:
                starts = getArrayStrings(ANIMALS_LISTENING, ANIMALS_READING, ANIMALS_WRITING);
                break;
            case R.string.menu_animals_2:
                starts = getArrayStrings(ANIMALS_2_LISTENING, ANIMALS_2_READING, ANIMALS_2_WRITING);
                break;
            case R.string.menu_art:
                starts = getArrayStrings(ART_LISTENING, ART_READING, ART_WRITING);
                break;
            case R.string.menu_beach:
                starts = getArrayStrings(BEACH_LISTENING, BEACH_READING, BEACH_WRITING);
                break;
            case R.string.menu_beverages:
                starts = getArrayStrings(BEVERAGES_LISTENING, BEVERAGES_READING, BEVERAGES_WRITING);
                break;
            case R.string.menu_body:
                starts = getArrayStrings(BODY_LISTENING, BODY_READING, BODY_WRITING);
                break;
            case R.string.menu_business:
                starts = getArrayStrings(BUSINESS_LISTENING, BUSINESS_READING, BUSINESS_WRITING);
                break;
            case R.string.menu_camping:
                starts = getArrayStrings(CAMPING_LISTENING, CAMPING_READING, CAMPING_WRITING);
                break;
            case R.string.menu_car:
                starts = getArrayStrings(CAR_LISTENING, CAR_READING, CAR_WRITING);
                break;
            case R.string.menu_clothing:
                starts = getArrayStrings(CLOTHING_LISTENING, CLOTHING_READING, CLOTHING_WRITING);
                break;
            case R.string.menu_colors:
                starts = getArrayStrings(COLORS_LISTENING, COLORS_READING, COLORS_WRITING);
                break;
            case R.string.menu_cosmetics:
                starts = getArrayStrings(COSMETICS_LISTENING, COSMETICS_READING, COSMETICS_WRITING);
                break;
            case R.string.menu_dates:
                starts = getArrayStrings(DATES_LISTENING, DATES_READING, DATES_WRITING);
                break;
            case R.string.menu_drugstore:
                starts = getArrayStrings(DRUGSTORE_LISTENING, DRUGSTORE_READING, DRUGSTORE_WRITING);
                break;
            case R.string.menu_exercises:
                starts = getArrayStrings(EXERCISES_LISTENING, EXERCISES_READING, EXERCISES_WRITING);
                break;
            case R.string.menu_feelings:
                starts = getArrayStrings(FEELINGS_LISTENING, FEELINGS_READING, FEELINGS_WRITING);
                break;
            case R.string.menu_food:
                starts = getArrayStrings(FOOD_LISTENING, FOOD_READING, FOOD_WRITING);
                break;
            case R.string.menu_food_2:
                starts = getArrayStrings(FOOD_2_LISTENING, FOOD_2_READING, FOOD_2_WRITING);
                break;
            case R.string.menu_fruits:
                starts = getArrayStrings(FRUITS_LISTENING, FRUITS_READING, FRUITS_WRITING);
                break;
            case R.string.menu_greetings:
                starts = getArrayStrings(GREETINGS_LISTENING, GREETINGS_READING, GREETINGS_WRITING);
                break;
            case R.string.menu_hospital:
                starts = getArrayStrings(HOSPITAL_LISTENING, HOSPITAL_READING, HOSPITAL_WRITING);
                break;
            case R.string.menu_house:
                starts = getArrayStrings(HOUSE_LISTENING, HOUSE_READING, HOUSE_WRITING);
                break;
            case R.string.menu_kids:
                starts = getArrayStrings(KIDS_LISTENING, KIDS_READING, KIDS_WRITING);
                break;
            case R.string.menu_materials:
                starts = getArrayStrings(MATERIALS_LISTENING, MATERIALS_READING, MATERIALS_WRITING);
                break;
            case R.string.menu_math:
                starts = getArrayStrings(MATH_LISTENING, MATH_READING, MATH_WRITING);
                break;
            case R.string.menu_nature:
                starts = getArrayStrings(NATURE_LISTENING, NATURE_READING, NATURE_WRITING);
                break;
            case R.string.menu_number:
                starts = getArrayStrings(NUMBER_LISTENING, NUMBER_READING, NUMBER_WRITING);
                break;
            case R.string.menu_objects:
                starts = getArrayStrings(OBJECTS_LISTENING, OBJECTS_READING, OBJECTS_WRITING);
                break;
            case R.string.menu_objects_2:
                starts = getArrayStrings(OBJECTS_2_LISTENING, OBJECTS_2_READING, OBJECTS_2_WRITING);
                break;
            case R.string.menu_organs:
                starts = getArrayStrings(ORGANS_LISTENING, ORGANS_READING, ORGANS_WRITING);
                break;
            case R.string.menu_people:
                starts = getArrayStrings(PEOPLE_LISTENING, PEOPLE_READING, PEOPLE_WRITING);
                break;
            case R.string.menu_place:
                starts = getArrayStrings(PLACE_LISTENING, PLACE_READING, PLACE_WRITING);
                break;
            case R.string.menu_plants:
                starts = getArrayStrings(PLANTS_LISTENING, PLANTS_READING, PLANTS_WRITING);
                break;
            case R.string.menu_politic:
                starts = getArrayStrings(POLITIC_LISTENING, POLITIC_READING, POLITIC_WRITING);
                break;
            case R.string.menu_professions:
                starts = getArrayStrings(PROFESSIONS_LISTENING, PROFESSIONS_READING, PROFESSIONS_WRITING);
                break;
            case R.string.menu_shopping:
                starts = getArrayStrings(SHOPPING_LISTENING, SHOPPING_READING, SHOPPING_WRITING);
                break;
            case R.string.menu_signs:
                starts = getArrayStrings(SIGNS_LISTENING, SIGNS_READING, SIGNS_WRITING);
                break;
            case R.string.menu_space:
                starts = getArrayStrings(SPACE_LISTENING, SPACE_READING, SPACE_WRITING);
                break;
            case R.string.menu_sports:
                starts = getArrayStrings(SPORTS_LISTENING, SPORTS_READING, SPORTS_WRITING);
                break;
            case R.string.menu_supermarket:
                starts = getArrayStrings(SUPERMARKET_LISTENING, SUPERMARKET_READING, SUPERMARKET_WRITING);
                break;
            case R.string.menu_tools:
                starts = getArrayStrings(TOOLS_LISTENING, TOOLS_READING, TOOLS_WRITING);
                break;
            case R.string.menu_transport:
                starts = getArrayStrings(TRANSPORT_LISTENING, TRANSPORT_READING, TRANSPORT_WRITING);
                break;
            case R.string.menu_travel_items:
                starts = getArrayStrings(TRAVEL_ITEMS_LISTENING, TRAVEL_ITEMS_READING, TRAVEL_ITEMS_WRITING);
                break;
            case R.string.menu_vegetables:
                starts = getArrayStrings(VEGETABLES_LISTENING, VEGETABLES_READING, VEGETABLES_WRITING);
                break;
            case R.string.menu_verbs:
                starts = getArrayStrings(VERBS_LISTENING, VERBS_READING, VERBS_WRITING);
                break;
            case R.string.menu_verbs_2:
                starts = getArrayStrings(VERBS_2_LISTENING, VERBS_2_READING, VERBS_2_WRITING);
                break;
            case R.string.menu_weather:
                starts = getArrayStrings(WEATHER_LISTENING, WEATHER_READING, WEATHER_WRITING);
                break;

        }
        // For a handled id the list always has exactly three elements; otherwise it is empty.
        return starts;
    }

    /**
     * Packs the three keys in a fixed order, listening then reading then writing, into a new list
     * of three; a null argument is stored as null.
     */
    public ArrayList<String> getArrayStrings(String listening, String reading, String writing) {
        ArrayList<String> list = new ArrayList<>();
        list.add(listening);
        list.add(reading);
        list.add(writing);
        return list;
    }
}
