/*
 * Checks, in Robolectric's in-process Android runtime, the two local SQLite stores: book rows kept
 * per class and a single row of video data. BookDao is filled and then read back by class id.
 * VideoDocDao's saves are read back, and the rows of the video_doc table are counted through a new
 * DbHelper.
 */
package com.edu.myacademybd;

import android.content.Context;
import android.database.DatabaseUtils;

import com.edu.myacademybd.database.BookDao;
import com.edu.myacademybd.database.DbHelper;
import com.edu.myacademybd.database.VideoDocDao;
import com.edu.myacademybd.model.chapter.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Application context shared by the DAOs and DbHelper. The row count read through a new
     * DbHelper sees the DAO's save, so both reach one database through this context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void booksStoredAndReadByClass() {
        BookDao dao = new BookDao(context);
        // hasBook answers with the string "0" or "1", keyed by book id rather than class. After
        // the inserts, id 3 reports "1", while 7, the class id of that book, still reports "0".
        assertEquals("0", dao.hasBook(3));
        dao.insertBook(new Book(3, 7, "Science", "বিজ্ঞান"));
        dao.insertBook(new Book(1, 6, "Mathematics", "গণিত"));
        assertEquals("1", dao.hasBook(3));
        assertEquals("0", dao.hasBook(7));

        // getBooks filters by class id. Of the two inserted books only the one with class 7 comes
        // back, placed after a placeholder at index 0, which gives a size of 2.
        ArrayList<Book> books = dao.getBooks(7);
        assertEquals(2, books.size());
        // The placeholder has id 0, and its toString is the same prompt text that
        // DigitalBookFragmentTest expects first in the book spinner.
        assertEquals(0, books.get(0).getId());
        assertEquals("\u09ac\u09bf\u09b7\u09df \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8", books.get(0).toString());
        Book science = books.get(1);
        assertEquals(3, science.getId());
        assertEquals(7, science.getClassId());
        assertEquals("Science", science.getNameEn());
        assertEquals("বিজ্ঞান", science.getNameBn());
        // A class with no rows: the placeholder only.
        assertEquals(1, dao.getBooks(9).size());
    }

    @Test
    public void videoDataKeptInOneRow() {
        VideoDocDao dao = new VideoDocDao(context);
        // Before any save the getter returns an empty string, not null.
        assertEquals("", dao.getVideoData());
        dao.saveVideoData("{\"v\":1}");
        assertEquals("{\"v\":1}", dao.getVideoData());
        // A second save replaces the first value instead of adding a row, as the row count of 1
        // confirms.
        dao.saveVideoData("{\"v\":2}");
        assertEquals("{\"v\":2}", dao.getVideoData());
        assertEquals(1, DatabaseUtils.queryNumEntries(new DbHelper(context).getReadableDatabase(), "video_doc"));
    }
}
