package com.garsaren.portuguesparaviajar.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/*
 * SQLite db to store the learned categories
 */
public final class FeedReaderLearnContract {

    private FeedReaderDbHelper dbHelper;

    public FeedReaderLearnContract(Context context) {
        dbHelper = new FeedReaderDbHelper(context);
    }

    /**
     * Does not check for duplicates, so inserting the same category twice stores two rows; callers
     * can use getAlreadyExists first.
     */
    public void insert(String category) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED, category);
        db.insert(FeedReaderDbHelper.FeedEntry.TABLE_NAME_LEARNED, null, values);
    }

    /**
     * True when at least one row matches the category exactly; only the first row is read.
     */
    public boolean getAlreadyExists(String category) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED};
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED + " = ?";
        // Bound as a parameter, so quotes in the category cannot change the SQL. A null category
        // becomes the text "null" through String.valueOf.
        String[] selectionArgs = {String.valueOf(category)};

        Cursor cursor = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_LEARNED,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                  // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );

        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public List<String> getAll(String prefix) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED};
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED + " LIKE ? AND "
                + FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED + " NOT LIKE ? ESCAPE '\\'";
        // Matches the prefix, an underscore, then at least one more character; for example
        // "animals" matches "animals_bat" but not "animals". In LIKE the underscore is itself a
        // one-character wildcard, so "animals-x" also matches. Items of the second set, such as
        // "animals_2_bat", belong to the category "animals_2" and are left out.
        String[] selectionArgs = {prefix + "_%", prefix + "\\_2\\_%"};

        Cursor cursor = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_LEARNED,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                  // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        // Returns an empty list when nothing matches; duplicate rows appear once per row.
        List<String> itens = new ArrayList<>();
        while (cursor.moveToNext()) {
            itens.add(cursor.getString(cursor.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED)));
        }
        cursor.close();
        return itens;
    }

    public List<String> getAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED};

        Cursor cursor = db.query(
                FeedReaderDbHelper.FeedEntry.TABLE_NAME_LEARNED,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                  // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        List<String> itens = new ArrayList<>();
        while (cursor.moveToNext()) {
            itens.add(cursor.getString(cursor.getColumnIndex(FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED)));
        }
        cursor.close();
        return itens;
    }

    /**
     * Deletes every row with this exact category, including any duplicates left by repeated
     * inserts.
     */
    public void delete(String category) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Define 'where' part of query.
        String selection = FeedReaderDbHelper.FeedEntry.COLUMN_ITEM_LEARNED + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = {category};
        db.delete(FeedReaderDbHelper.FeedEntry.TABLE_NAME_LEARNED, selection, selectionArgs);
    }
}
