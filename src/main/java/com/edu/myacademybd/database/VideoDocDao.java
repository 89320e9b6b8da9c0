/*
 * Caches a single JSON string in the video_doc table. saveVideoData inserts the first row and then
 * overwrites on later saves, so the table stays at one row as long as only this class writes to
 * it. getVideoData reads that row back, or gives an empty string.
 */
package com.edu.myacademybd.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VideoDocDao {
    private Context context;
    private DbHelper dbHelper;
    private SQLiteDatabase database;
    private Cursor cursor;

    public VideoDocDao(Context context) {
        this.context = context;
        dbHelper = new DbHelper(context);
    }


    /**
     * Counts as empty when the cursor is null, has no first row, or the count is zero, so a
     * missing result is treated as empty.
     */
    private boolean isVideoTableEmpty() {
        database = dbHelper.getReadableDatabase();
        String countQuery = "SELECT COUNT(*) FROM video_doc";
        Cursor cursor = database.rawQuery(countQuery, null);
        boolean isEmpty = cursor == null || !cursor.moveToFirst() || cursor.getInt(0) == 0;
        cursor.close();
        return isEmpty;
    }

    public String getVideoData() {
        // Stays empty when the table has no rows or the query throws. With several rows the loop
        // overwrites json each time, so the last row's data is returned.
        String json = "";
        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.query("video_doc", null,
                    null, null, null, null, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                     json= cursor.getString(cursor.getColumnIndex("data"));

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (database.isOpen()) {
                database.close();
            }
            cursor.close();
        }

        return json;
    }

    public void saveVideoData(String data) {
        ContentValues values = new ContentValues();
        values.put("data", data);
        try {
            database = dbHelper.getWritableDatabase();

            // The emptiness check picks insert for the first save and update for later ones;
            // update with a null where clause rewrites every row.
            if (isVideoTableEmpty()) {
                database.insert("video_doc", null, values);
            } else {
                database.update("video_doc", values, null, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (database.isOpen()) {
                database.close();
            }
        }
    }

}
