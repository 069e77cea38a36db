/*
 * Stores the readings in one SQLite table through static methods. Each call builds its own helper
 * on the application context, does one insert or one query, and closes the helper in a finally
 * block, so no open database outlives a call. The constructor is private, so outside code reaches
 * the database only through these static methods.
 */
package com.lorsavo.bloodpressureapp.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the readings in the app's SQLite database, one row each.
 */
public class LocalDBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "bloodpressure.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with the older
     * number.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_HISTORY = "history";

    private LocalDBManager(Context context) {
        // Using the application context keeps the helper from holding on to the activity or
        // fragment's context that was passed in.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrementing _id follows insertion order and serves as the tie-breaker when two
        // readings share the same time.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "systolic INTEGER NOT NULL, diastolic INTEGER NOT NULL, pulse INTEGER NOT NULL, "
                + "time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void addHistoryItem(Context context, HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("systolic", item.getSystolic());
        values.put("diastolic", item.getDiastolic());
        values.put("pulse", item.getPulse());
        values.put("time", item.getTime());
        LocalDBManager helper = new LocalDBManager(context);
        try {
            // insertOrThrow throws SQLException when the row can't be inserted, rather than
            // returning -1; the finally block still closes the helper.
            helper.getWritableDatabase().insertOrThrow(TABLE_HISTORY, null, values);
        } finally {
            helper.close();
        }
    }

    /**
     * Returns the readings taken at or after fromTime (milliseconds); ascending gives the oldest
     * first, otherwise the newest first.
     */
    public static ArrayList<HistoryItem> getHistoryItems(Context context, long fromTime, boolean ascending) {
        ArrayList<HistoryItem> items = new ArrayList<>();
        LocalDBManager helper = new LocalDBManager(context);
        // fromTime is bound as text, and SQLite converts it to a number when comparing it with the
        // INTEGER column.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_HISTORY,
                new String[]{"systolic", "diastolic", "pulse", "time"}, "time >= ?",
                new String[]{String.valueOf(fromTime)}, null, null,
                ascending ? "time ASC, _id ASC" : "time DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 systolic, 1 diastolic, 2 pulse, 3
                // time.
                items.add(new HistoryItem(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getLong(3)));
            }
        } finally {
            helper.close();
        }
        return items;
    }
}
