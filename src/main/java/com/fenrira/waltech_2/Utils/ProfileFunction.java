/*
 * Reads and writes profile rows in SQLite through DBHelper. Each method opens its own database
 * handle and closes it before returning, so callers keep no connection open. Rows are read with an
 * unordered select of the whole table. Because of this, the position-based methods, getAllUsers
 * and getAllImages rely on the same row order, so a list position from one of them can be passed
 * to another.
 */
package com.fenrira.waltech_2.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrira.waltech_2.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileFunction {

    private DBHelper dbHelper;

    public ProfileFunction(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Inserts a new profile and returns its row id
     */
    public int insert(Profile profile) {


        //add profile in database
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Profile.KEY_name, profile._name); // Profile name
        values.put(Profile.KEY_phone, profile._phone_no); // Profile phone
        values.put(Profile.KEY_PIN, profile._pin); // Profile pin
        values.put(Profile.KEY_image, profile._image_name); // Profile Image

        // Inserting Row
        long row_ID = db.insert(Profile.TABLE, null, values);

        db.close(); // Closing database connection

        // SQLiteDatabase.insert returns -1 when the insert fails, and the cast keeps that as -1.
        return (int) row_ID;
    }

    /**
     * Walks the cursor from the first row to index i and deletes the row found there by its id, so
     * i must be below the row count. A table with no rows skips the loop and deletes nothing.
     */
    public void deleteProfileByPosition(int i) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select * from " + Profile.TABLE, null);
        if (c.moveToFirst()) {
            for (int k = 0; k <= i; k++) {
                if (k == i) {
                    db.delete(Profile.TABLE, Profile.KEY_ID + "= ?",
                            new String[]{c.getString(c
                                    .getColumnIndex(Profile.KEY_ID))});
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
    }

    /**
     * Delete profile
     */
    public void delete(int profile_id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An id with no matching row deletes nothing.
        db.delete(Profile.TABLE, Profile.KEY_ID + "= ?",
                new String[]{String.valueOf(profile_id)});
        db.close(); // Closing database connection
    }

    /**
     * Update details
     */
    public void update(Profile profile) {
        // Update profile details
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Profile.KEY_name, profile._name);
        values.put(Profile.KEY_phone, profile._phone_no);
        values.put(Profile.KEY_PIN, profile._pin);
        values.put(Profile.KEY_image, profile._image_name);

        // The row is matched on profile._profile_ID, so the Profile must carry the id; one built
        // with the four-argument constructor has id 0.
        db.update(Profile.TABLE, values, Profile.KEY_ID + "= ?",
                new String[]{String.valueOf(profile._profile_ID)});
        db.close(); // Closing database connection
    }

    public void myUpdate(Profile profile, int profile_id) {
        // Update profile details
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Profile.KEY_name, profile._name);
        values.put(Profile.KEY_phone, profile._phone_no);
        values.put(Profile.KEY_PIN, profile._pin);
        values.put(Profile.KEY_image, profile._image_name);

        // The row is matched on the profile_id argument, and any id stored in the Profile itself
        // is ignored.
        db.update(Profile.TABLE, values, Profile.KEY_ID + "= ?",
                new String[]{String.valueOf(profile_id)});
        db.close(); // Closing database connection
    }

    public void updateByName(Profile profile) {
        // Update profile details
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Profile.KEY_name, profile._name);
        values.put(Profile.KEY_phone, profile._phone_no);
        values.put(Profile.KEY_PIN, profile._pin);
        values.put(Profile.KEY_image, profile._image_name);

        // Rows are matched by name, so every row with that name is overwritten, and the name
        // itself cannot change this way.
        db.update(Profile.TABLE, values, Profile.KEY_name + "= ?",
                new String[]{profile._name});
        db.close(); // Closing database connection
    }

    /**
     * get datas from profile table return list
     */
    public ArrayList<HashMap<String, String>> getUserList() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        ArrayList<HashMap<String, String>> userList = new ArrayList<HashMap<String, String>>();

        // Each entry holds only "id" and "name", both as strings.
        Cursor c = db.rawQuery("select * from " + Profile.TABLE, null);
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                //Table Fields  && column names
                map.put("id", c.getString(c.getColumnIndex(Profile.KEY_ID)));
                map.put("name", c.getString(c.getColumnIndex(Profile.KEY_name)));

                userList.add(map);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return userList;
    }

    public ArrayList<String> getAllUsers() {
        ArrayList<String> users = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("select * from " + Profile.TABLE, null);// select Query
        if (c.moveToFirst()) {
            do {
                // Names come back in the same order as getAllImages, one per row.
                users.add(c.getString(c.getColumnIndex(Profile.KEY_name)));

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return users;
    }

    public ArrayList<Integer> getAllImages() {
        ArrayList<Integer> mImage = new ArrayList<Integer>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.rawQuery("select * from " + Profile.TABLE, null);// select Query
        if (c.moveToFirst()) {
            do {
                // Every row adds exactly one drawable, and unknown or missing image names fall back to p2.
                // This keeps the list the same length as getAllUsers.
                switch (String.valueOf(c.getString(c.getColumnIndex(Profile.KEY_image)))) {
                    case "p1":
                        mImage.add(R.drawable.p1);
                        break;
                    case "p2":
                        mImage.add(R.drawable.p2);
                        break;
                    case "p3":
                        mImage.add(R.drawable.p3);
                        break;
                    case "p4":
                        mImage.add(R.drawable.p4);
                        break;
                    case "p5":
                        mImage.add(R.drawable.p5);
                        break;
                    default:
                        mImage.add(R.drawable.p2);
                        break;
                }

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return mImage;
    }

    /**
     * An empty table, or an i past the last row, returns a blank Profile with id 0 and null
     * fields, because no row is copied.
     */
    public Profile getProfileByPosition(int i) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Profile profile = new Profile();
        Cursor c = db.rawQuery("select * from " + Profile.TABLE, null);
        if (c.moveToFirst()) {
            for (int k = 0; k <= i; k++) {
                if (k == i) {
                    profile._profile_ID = c.getInt(c
                            .getColumnIndex(Profile.KEY_ID));
                    profile._name = c.getString(c
                            .getColumnIndex(Profile.KEY_name));
                    profile._phone_no = c.getString(c
                            .getColumnIndex(Profile.KEY_phone));
                    profile._pin = c.getString(c
                            .getColumnIndex(Profile.KEY_PIN));
                    profile._image_name = c.getString(c.getColumnIndex(Profile.KEY_image));
                }
                c.moveToNext();
            }

        }
        c.close();
        db.close();
        return profile;
    }

    /**
     * The id is bound as a parameter; if no row matches, a blank Profile with id 0 comes back.
     */
    public Profile getProfileById(int iD) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Profile profile = new Profile();
        Cursor c = db.rawQuery("SELECT  " + Profile.KEY_ID + "," +
                Profile.KEY_name + "," + Profile.KEY_phone + "," + Profile.KEY_PIN + ","
                + Profile.KEY_image
                + " FROM " + Profile.TABLE
                + " WHERE " + Profile.KEY_ID + "=?", new String[]{String.valueOf(iD)});

        if (c.moveToFirst()) {
            do {
                profile._profile_ID = c.getInt(c
                        .getColumnIndex(Profile.KEY_ID));
                profile._name = c.getString(c
                        .getColumnIndex(Profile.KEY_name));
                profile._phone_no = c.getString(c
                        .getColumnIndex(Profile.KEY_phone));
                profile._pin = c.getString(c
                        .getColumnIndex(Profile.KEY_PIN));
                profile._image_name = c.getString(c.getColumnIndex(Profile.KEY_image));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return profile;
    }
}
