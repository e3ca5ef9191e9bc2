/*
 * Exercises the database through its contract classes: an upgrade from a hand-built version 5
 * file, star rows per lesson with their sums, and learned words found by prefix and deleted. Each
 * test reaches the helper only through a contract.
 */
package com.garsaren.portuguesparaviajar.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.bd.FeedReaderDbHelper.FeedEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void upgradeFromVersion5KeepsDataAndDropsListedIds() {
        // The version 5 file is written at the helper's own database path before any contract
        // opens it. The first contract opened below therefore runs the upgrade from 5.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(FeedReaderDbHelper.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE " + FeedEntry.TABLE_NAME_STARS + " (" + FeedEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FeedEntry.COLUMN_CATEGORY_STARS + " TEXT," + FeedEntry.COLUMN_QUATITY_STARS + " INT)");
        old.execSQL("CREATE TABLE " + FeedEntry.TABLE_NAME_LEARNED + " (" + FeedEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FeedEntry.COLUMN_ITEM_LEARNED + " TEXT)");
        // Of these four learned items, only animals_cat must survive the upgrade. The other three
        // must be dropped by it.
        for (String item : new String[]{"animals_bat", "shopping_luggage", "beach_wave", "animals_cat"}) {
            ContentValues values = new ContentValues();
            values.put(FeedEntry.COLUMN_ITEM_LEARNED, item);
            old.insert(FeedEntry.TABLE_NAME_LEARNED, null, values);
        }
        ContentValues stars = new ContentValues();
        stars.put(FeedEntry.COLUMN_CATEGORY_STARS, "ANIMALS_READING");
        stars.put(FeedEntry.COLUMN_QUATITY_STARS, 2);
        old.insert(FeedEntry.TABLE_NAME_STARS, null, stars);
        // setVersion writes SQLite's user_version, which SQLiteOpenHelper compares with its own
        // version to decide to upgrade.
        old.setVersion(5);
        old.close();

        assertEquals(Arrays.asList("animals_cat"), new FeedReaderLearnContract(context).getAll());
        // The star row written before the upgrade must keep its value of 2.
        assertEquals(2, new FeedReaderStarsContract(context).getRate("ANIMALS_READING"));
    }

    @Test
    public void starsUpsertAndSums() {
        FeedReaderStarsContract contract = new FeedReaderStarsContract(context);
        // A lesson with no row reads as -1.
        assertEquals(-1, contract.getRate("ANIMALS_READING"));

        contract.insert("ANIMALS_READING", 1);
        // A second insert for the same lesson replaces the value rather than adding to it, so
        // ANIMALS_READING ends at 2, not 3.
        contract.insert("ANIMALS_READING", 2);
        contract.insert("ANIMALS_WRITING", 3);
        contract.insert("ANIMALS_2_READING", 1);
        contract.insert("ALPHA_LISTENING", 3);

        assertEquals(2, contract.getRate("ANIMALS_READING"));
        // Summed over lessons ending in _READING: 2 for ANIMALS_READING plus 1 for
        // ANIMALS_2_READING gives 3.
        assertEquals(3, contract.getRateByLessonType("_READING"));
        // The animals category sums 2 + 3 = 5. ANIMALS_2_READING is not counted, or the sum would
        // be 6.
        assertEquals(5, contract.getAllStarsByCategory(R.string.menu_animals));
        assertEquals(3, contract.getAllStarsByCategory(R.string.menu_alpha));
        // All rows together: 2 + 3 + 1 + 3 = 9.
        assertEquals(9, contract.getAllStars());
    }

    @Test
    public void learnedWordsMatchByPrefixAndDelete() {
        FeedReaderLearnContract contract = new FeedReaderLearnContract(context);
        contract.insert("animals_cat");
        contract.insert("animals_dog");
        // A bare "animals" is stored so the check below can prove it is not returned for the
        // prefix "animals".
        contract.insert("animals");
        contract.insert("colors_red");
        contract.insert("animals_2_bat");

        // Compared as sets because the order is not part of the contract. Both "animals" and
        // "animals_2_bat" are left out.
        assertEquals(new HashSet<>(Arrays.asList("animals_cat", "animals_dog")), new HashSet<>(contract.getAll("animals")));
        assertEquals(Arrays.asList("animals_2_bat"), contract.getAll("animals_2"));
        assertTrue(contract.getAlreadyExists("colors_red"));

        contract.delete("animals_cat");
        assertFalse(contract.getAlreadyExists("animals_cat"));
        assertEquals(Arrays.asList("animals_dog"), contract.getAll("animals"));
    }
}
