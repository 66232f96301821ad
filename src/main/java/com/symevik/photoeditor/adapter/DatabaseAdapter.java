/*
 * Reads the apps table through an SQLiteOpenHelper that creates the table on first open.
 * getTodayAppData and getAppdata both go through query and split the rows by whether added_on
 * equals today's date string.
 */
package com.symevik.photoeditor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.symevik.photoeditor.bean.AppDataBeans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The promoted apps of the more-apps grid: name, package and the day (yyyy-MM-dd) each was added.
 */
public class DatabaseAdapter {
    public static final String DATABASE_NAME = "apps.db";
    public static final String TABLE_APPS = "apps";
    private final DatabaseHelper helper;

    public DatabaseAdapter(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * The apps added today, in the order they were added.
     */
    public ArrayList<AppDataBeans> getTodayAppData() {
        return query("added_on = ?");
    }

    /**
     * The apps added on other days, in the order they were added.
     */
    public ArrayList<AppDataBeans> getAppdata() {
        return query("added_on <> ?");
    }

    private ArrayList<AppDataBeans> query(String selection) {
        // Locale.US keeps the digits ASCII, so the text compares equal to stored yyyy-MM-dd
        // values. The date is taken in the device's time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ArrayList<AppDataBeans> apps = new ArrayList<>();
        // Rows come back in _id order, which is the insertion order, and try-with-resources closes
        // the cursor. A row whose added_on is NULL matches neither = nor <> in SQL, so it appears
        // in neither list.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_APPS, new String[]{"name", "package"},
                selection, new String[]{today}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                AppDataBeans app = new AppDataBeans();
                // Indexes 0 and 1 follow the column array: name first, then package.
                app.appName = cursor.getString(0);
                app.packageName = cursor.getString(1);
                apps.add(app);
            }
        }
        return apps;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1 with a null cursor factory; onCreate runs when the database file is first
            // opened.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_APPS
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, package TEXT, added_on TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
