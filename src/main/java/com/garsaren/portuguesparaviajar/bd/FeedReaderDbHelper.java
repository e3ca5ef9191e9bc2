/*
 * Creates and migrates the SQLite database that holds a favorites table, star counts per category
 * and learned items, with every table and column name prefixed by PreferencesController.lang. A
 * fresh install runs onCreate and gets all three tables. An existing database runs onUpgrade,
 * which applies each version step in order, from just above the stored version up to
 * DATABASE_VERSION. Steps 6 to 8 delete learned items by fixed name rather than changing the
 * schema.
 */
package com.garsaren.portuguesparaviajar.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.garsaren.portuguesparaviajar.controller.PreferencesController;

public class FeedReaderDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs; a new step
     * needs a matching case in upgradeTo.
     */
    public static final int DATABASE_VERSION = 8;
    public static final String DATABASE_NAME = "FeedReader.db";
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + FeedEntry.TABLE_NAME + " (" +
                    FeedEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    FeedEntry.COLUMN_LANGUAGE_SELECTED + " TEXT," +
                    FeedEntry.COLUMN_LANGUAGE_CELL + " TEXT," +
                    FeedEntry.COLUMN_TXT + " TEXT)";
    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + FeedEntry.TABLE_NAME;
    private static final String SQL_CREATE_ENTRIES_2 =
            "CREATE TABLE " + FeedEntry.TABLE_NAME_STARS + " (" +
                    FeedEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    FeedEntry.COLUMN_CATEGORY_STARS + " TEXT," +
                    FeedEntry.COLUMN_QUATITY_STARS + " INT)";
    private static final String SQL_DELETE_ENTRIES_2 =
            "DROP TABLE IF EXISTS " + FeedEntry.TABLE_NAME_STARS;
    private static final String SQL_CREATE_ENTRIES_3 =
            "CREATE TABLE " + FeedEntry.TABLE_NAME_LEARNED + " (" +
                    FeedEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    FeedEntry.COLUMN_ITEM_LEARNED + " TEXT)";

    public FeedReaderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when no database file exists. It creates the tables directly at the current
     * schema, and no upgrade step runs afterwards.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
        db.execSQL(SQL_CREATE_ENTRIES_2);
        db.execSQL(SQL_CREATE_ENTRIES_3);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step from oldVersion + 1 through newVersion runs once, in order. From version 2 to
        // 8 this creates the stars table at 3, drops and recreates it at 4, drops the favorites
        // table and creates the learned table at 5, then deletes learned rows at 6, 7 and 8.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            upgradeTo(db, i);
        }
    }

    private void upgradeTo(SQLiteDatabase sqLiteDatabase, int version) {
        // Versions with no case, such as 2, do nothing.
        switch (version) {
            case 3:
                sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES_2);
                break;
            case 4:
                sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES_2);
                sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES_2);
                break;
            case 5:
                sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
                sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES_3);
                break;
            case 6:
                removeOldIds(sqLiteDatabase);
                break;
            case 7:
                removeOldIds2(sqLiteDatabase);
                break;
            case 8:
                removeOldIds3(sqLiteDatabase);
                break;
        }
    }

    /**
     * Version 8 step: removes these learned-item names from the learned table; rows with other
     * names stay.
     */
    private void removeOldIds3(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DELETE FROM " + FeedEntry.TABLE_NAME_LEARNED + " WHERE " +
                FeedEntry.COLUMN_ITEM_LEARNED + " IN (" +
                "'adjectives_boring'," +
                "'adjectives_nice'," +
                "'beach_wave'," +
                "'adjectives_2_careful'," +
                "'adjectives_insecure'," +
                "'people_parents'," +
                "'adjectives_confident'" +
                ")");
    }

    /**
     * Version 6 step. The IN list matches exactly, so a row is removed only when its whole value
     * equals one of these names.
     */
    private void removeOldIds(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DELETE FROM " + FeedEntry.TABLE_NAME_LEARNED + " WHERE " +
                FeedEntry.COLUMN_ITEM_LEARNED + " IN (" +
                "'animals_bat'," +
                "'animals_bee'," +
                "'animals_beetle'," +
                "'animals_bird'," +
                "'animals_butterfly'," +
                "'animals_chicken'," +
                "'animals_dolphin'," +
                "'animals_duck'," +
                "'animals_fish'," +
                "'animals_shark'," +
                "'animals_snake'," +
                "'animals_turtle'," +
                "'animals_whale'," +
                "'animals_rooster'," +
                "'animals_parrot'," +
                "'animals_owl'," +
                "'nature_tree'," +
                "'nature_flower'," +
                "'nature_grass'," +
                "'hospital_mask'," +
                "'hospital_ointment'," +
                "'hospital_serum'," +
                "'hospital_medication'" +
                ")");
    }

    /**
     * Version 7 step, removing two learned-item names.
     */
    private void removeOldIds2(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DELETE FROM " + FeedEntry.TABLE_NAME_LEARNED + " WHERE " +
                FeedEntry.COLUMN_ITEM_LEARNED + " IN (" +
                "'shopping_stationery'," +
                "'shopping_luggage')");
    }

    /**
     * With oldVersion above newVersion the loop in onUpgrade runs zero times, so a downgrade
     * leaves the tables and rows unchanged while the helper records the lower version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Names the tables and columns. Each is built from PreferencesController values, so the SQL
     * strings above follow whatever those hold.
     */
    public static class FeedEntry implements BaseColumns {
        public static final String TABLE_NAME = PreferencesController.lang + "_favorite";
        public static final String COLUMN_LANGUAGE_SELECTED = PreferencesController.lang_selected;
        public static final String COLUMN_LANGUAGE_CELL = PreferencesController.lang_cel;
        public static final String COLUMN_TXT = PreferencesController.lang + "_txt";
        public static final String TABLE_NAME_STARS = PreferencesController.lang + "_stars";
        public static final String COLUMN_CATEGORY_STARS = PreferencesController.lang + "_stars_category";
        public static final String COLUMN_QUATITY_STARS = PreferencesController.lang + "_stars_quatity";
        public static final String TABLE_NAME_LEARNED = PreferencesController.lang + "_learned";
        public static final String COLUMN_ITEM_LEARNED = PreferencesController.lang + "_learned_category";
    }
}
