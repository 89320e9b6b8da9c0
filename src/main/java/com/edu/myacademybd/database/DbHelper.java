/*
 * Opens the myacademy.sqlite file at schema version 1. When a higher version is passed to super,
 * onUpgrade drops both tables and calls onCreate, so all cached books and video data are lost and
 * must be fetched again.
 */
package com.edu.myacademybd.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * sqlite helper class for creating the books and video_doc tables.
 *
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context){
        super(context, "myacademy.sqlite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onCreate run again from onUpgrade after the drops without failing on
        // a table that still exists.
        String CREATE_BOOK_TABLE= " CREATE TABLE IF NOT EXISTS " +
                "books(" +
                "id INTEGER NOT NULL," +
                "class_id INTEGER NOT NULL," +
                "name_en VARCHAR NOT NULL, name_bn INTEGER NOT NULL);";
        db.execSQL(CREATE_BOOK_TABLE);

        // video_doc has one text column holding a whole JSON document; VideoDocDao keeps it to one
        // row.
        String CREATE_HOME_BOOKS_TABLE  = " CREATE TABLE IF NOT EXISTS " +
                "video_doc" +
                "(" +
                "data VARCHAR NOT NULL);";
        db.execSQL(CREATE_HOME_BOOKS_TABLE);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS 'books'");
        db.execSQL("DROP TABLE IF EXISTS 'video_doc'");
        onCreate(db);
    }
}
