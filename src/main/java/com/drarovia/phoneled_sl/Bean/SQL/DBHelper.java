/*
 * Holds one process-wide SQLiteOpenHelper for phoneled.db at schema version 1; init creates it and
 * the package-private get hands it to the table helpers. onCreate runs when the database file does
 * not exist yet. It creates both tables, each with an autoincrementing id that the helpers sort
 * on.
 */
package com.drarovia.phoneled_sl.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app database: saved texts and saved drawings.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper sHelper;

    private DBHelper(Context context) {
        super(context, "phoneled.db", null, 1);
    }

    /** Called from MyApplication.onCreate; replaces any earlier helper. */
    public static void init(Context context) {
        sHelper = new DBHelper(context);
    }

    /**
     * Returns null until init has run, and both table helpers call it on every operation.
     */
    static DBHelper get() {
        return sHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE text_bean(id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT)");
        db.execSQL("CREATE TABLE word_bean(id INTEGER PRIMARY KEY AUTOINCREMENT, word_id TEXT, img TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
