/*
 * Reads and writes the books table created by DbHelper. Each method opens the database into the
 * shared database field and closes it in its finally block, and the cursor is held in a shared
 * field too. Because of this, calls on one instance must not overlap.
 */
package com.edu.myacademybd.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.edu.myacademybd.model.chapter.Book;

import java.util.ArrayList;

public class BookDao {
    private Context context;
    private DbHelper dbHelper;
    private SQLiteDatabase database;
    private Cursor cursor;

    public BookDao(Context context) {
        this.context = context;
        dbHelper = new DbHelper(context);
    }

    /**
     * Returns a list of books for the class whose index 0 is a prompt entry with id 0 and class 0,
     * followed by the matching rows. A class with no rows still gives a list of size one.
     */
    public ArrayList<Book> getBooks(int class_id) {
        ArrayList<Book> books = null;
        try {
            books = new ArrayList<>();
            database = dbHelper.getReadableDatabase();
            cursor = database.query("books", null,
                    "class_id =? ", new String[]{String.valueOf(class_id)}, null, null, null);

            books.add(new Book(0, 0, "\u09ac\u09bf\u09b7\u09df \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8", ""));
            if (!cursor.isLast()) {
                // moveToNext starts before the first row and returns false after the last, so each
                // matching row is read once.
                while (cursor.moveToNext()) {
                    int bookId = cursor.getInt(cursor.getColumnIndex("id"));
                    int classId = cursor.getInt(cursor.getColumnIndex("class_id"));
                    String nameEn = cursor.getString(cursor.getColumnIndex("name_en"));
                    String nameBn = cursor.getString(cursor.getColumnIndex("name_bn"));
                    Book book = new Book(bookId, classId, nameEn, nameBn);
                    books.add(book);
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

        return books;
    }

    /**
     * Writes one row from the Book's getters. The table has no key or unique constraint, so
     * inserting the same id twice stores two rows.
     */
    public void insertBook(Book book) {
        ContentValues values = new ContentValues();
        values.put("id", book.getId());
        values.put("class_id", book.getClassId());
        values.put("name_en", book.getNameEn());
        values.put("name_bn", book.getNameBn());

        try {
            database = dbHelper.getWritableDatabase();
            database.insert("books", null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Returns "1" when at least one row has this id and "0" when none do or the query throws. The
     * finally block still closes the database and cursor after either return.
     */
    public String hasBook(int bookId){


        try{
            database = dbHelper.getReadableDatabase();
            String Query = "SELECT * FROM books  where  id="+bookId;
            cursor = database.rawQuery(Query, null);
         if(cursor.getCount() <= 0){

            return "0";
        }

        return "1";

        }catch(Exception e){
            e.printStackTrace();
            return "0";
        }
        finally
        {
            if(database.isOpen())
            {
                database.close();
            }
            cursor.close();
        }
    }

}
