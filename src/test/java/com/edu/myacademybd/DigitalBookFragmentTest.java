/*
 * Drives the digital-book screen against the local test server that TestApp starts. Three spinners
 * are chosen in turn (class, then book, then chapter) to fill a sub-topic list, whose rows open
 * ChapterDetailsActivity and then PdfViewActivity. Before each test the student signs in, drawer
 * item 4 is opened in HomeActivity, and the test waits until the class spinner has an adapter, so
 * every later pick starts from a loaded list. Offline behaviour is forced by clearing the shadow
 * ConnectivityManager's active network. The visibility of the book, chapter, list and coming-soon
 * rows is the main state the tests observe.
 */
package com.edu.myacademybd;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.edu.myacademybd.Fragments.DigitalBookFragment;
import com.edu.myacademybd.model.chapter.SubTopic;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.edu.myacademybd.ChildCornerFragmentTest.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DigitalBookFragmentTest {

    /**
     * Expected first entries of the book and chapter spinners; both are prompts, not selectable
     * books or chapters.
     */
    private static final String BOOK_PROMPT = "\u09ac\u09bf\u09b7\u09df \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8";
    private static final String CHAPTER_PROMPT = "\u0985\u09a7\u09cd\u09af\u09be\u09df \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8";

    private HomeActivity home;
    private DigitalBookFragment fragment;
    private Spinner classes, books, chapters;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        TestApp.signIn(TestApp.STUDENT, "Rahim Uddin", "1");
        home = Robolectric.setupActivity(HomeActivity.class);
        // Drawer position 4 is the digital-book item, which HomeActivityTest also checks by its
        // title.
        fragment = TestApp.open(home, 4, DigitalBookFragment.class);
        classes = view(R.id.classNameSpinner);
        books = view(R.id.bookNameSpinner);
        chapters = view(R.id.chapterSpinner);
        list = view(R.id.booksRecyclerView);
        // The class list arrives asynchronously from the server, and picking before its adapter is
        // set would have nothing to select.
        TestApp.waitUntil(() -> classes.getAdapter() != null);
    }

    private <T extends View> T view(int id) {
        return fragment.getView().findViewById(id);
    }

    /** Picks a spinner item and waits until the next level's spinner holds a new list. */
    private void pick(Spinner spinner, int position, Spinner next) throws Exception {
        // The next spinner gets a new adapter object for each answer. Reference inequality with
        // the old one therefore shows that the new list has arrived, even when the old adapter was
        // null.
        Object before = next.getAdapter();
        // This form skips Robolectric's extra, immediate report: the pick is reported once, after
        // layout, as on a device.
        spinner.setSelection(position, false);
        TestApp.waitUntil(() -> next.getAdapter() != before);
    }

    @Test
    public void subTopicOpensChapterAndItsPdf() throws Exception {
        assertEquals(Arrays.asList("\u0995\u09cd\u09b2\u09be\u09b8 \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8",
                "\u09b7\u09b7\u09cd\u09a0 \u09b6\u09cd\u09b0\u09c7\u09a3\u09bf", "\u09b8\u09aa\u09cd\u09a4\u09ae \u09b6\u09cd\u09b0\u09c7\u09a3\u09bf",
                "\u0985\u09b7\u09cd\u099f\u09ae \u09b6\u09cd\u09b0\u09c7\u09a3\u09bf"), items(classes));
        // Position 1 is the first class after the prompt, and its books are expected in the
        // server's order.
        pick(classes, 1, books);
        assertEquals(Arrays.asList(BOOK_PROMPT, "Mathematics", "English for Today"), items(books));
        pick(books, 1, chapters);
        assertEquals(Arrays.asList(CHAPTER_PROMPT, "Natural Numbers", "Fractions"), items(chapters));
        // The chapter pick has no following spinner, so the test waits on the sub-topic list
        // instead. It needs both an adapter and a bound row at position 1, so both rows are laid
        // out before one is clicked.
        chapters.setSelection(1);
        TestApp.waitUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking the first row starts ChapterDetailsActivity with the SubTopic serialized under
        // the "subTopic" extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("Counting numbers", ((SubTopic) intent.getSerializableExtra("subTopic")).getSubTopicTitle());
        // The intent is replayed into a real activity. The PDF button is visible because this
        // sub-topic has a pdf path.
        ChapterDetailsActivity details = Robolectric.buildActivity(ChapterDetailsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.pdfButton).getVisibility());
        details.findViewById(R.id.pdfButton).performClick();

        // The PDF address travels under the "pdf" extra and is loaded unchanged into the viewer's
        // WebView.
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        String url = "https://learning-portal.example/maap/math6/natural-numbers.pdf";
        assertEquals(url, pdf.getStringExtra("pdf"));
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, pdf).setup().get();
        assertEquals(url, shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void promptsDoNothingAndOfflineBooksComeFromStore() throws Exception {
        // The prompt at position 0, selected on its own, opens no book row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second of main-looper time lets the spinner's initial selection report run, and
        // still neither the book row nor the coming-soon row appears.
        assertEquals(View.GONE, view(R.id.bookLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.comingLayout).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the fragment treats the device as offline for the rest of
        // this test.
        shadowOf(cm).setActiveNetworkInfo(null);
        pick(classes, 2, books);
        // The books list still fills while offline, so it comes from the local store rather than
        // the server.
        assertEquals(Arrays.asList(BOOK_PROMPT, "Science", "ICT"), items(books));
        books.setSelection(1);
        // Picking a book offline fetches no chapters: it shows a toast and leaves the chapter row
        // hidden.
        TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Internet! Connect & retry.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.chapterLayout).getVisibility());
    }

    @Test
    public void newPickHidesRowsOfEarlierPicksAndEmptyListShowsComingSoon() throws Exception {
        pick(classes, 1, books);
        pick(books, 2, chapters);
        // Called with animate false, for the same reason as in pick. The list becoming visible
        // means the sub-topics for that chapter have arrived.
        chapters.setSelection(1, false);
        TestApp.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // Changing the class resets everything below it, so the sub-topic list and the chapter row
        // are hidden again.
        pick(classes, 2, books);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, view(R.id.chapterLayout).getVisibility());

        pick(books, 1, chapters);
        chapters.setSelection(1, false);
        TestApp.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // The server has no chapter without sub-topics, so its empty answer is handed over.
        fragment.onSubTopicsLoaded(new ArrayList<SubTopic>());
        // An empty sub-topic answer replaces the list with the coming-soon row.
        assertEquals(View.VISIBLE, view(R.id.comingLayout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Class 7's ICT has no chapters, and class 8 no books.
        books.setSelection(2, false);
        // Picking a book with no chapters hides the chapter row; picking a class with no books
        // hides the book row.
        TestApp.waitUntil(() -> view(R.id.chapterLayout).getVisibility() == View.GONE);
        classes.setSelection(3, false);
        TestApp.waitUntil(() -> view(R.id.bookLayout).getVisibility() == View.GONE);
    }

    @Test
    public void subTopicWithoutPdfHidesPdfButton() {
        // Hand-built JSON with an empty pdf_path. The HTML tags in the title are stripped when the
        // title is shown.
        SubTopic subTopic = new Gson().fromJson("{\"sub_topic_title\":\"<b>Even and odd</b>\",\"sub_topic\":\"<p>Even</p>\",\"pdf_path\":\"\",\"i\":1}", SubTopic.class);
        Intent intent = new Intent(home, ChapterDetailsActivity.class).putExtra("subTopic", subTopic);
        ChapterDetailsActivity details = Robolectric.buildActivity(ChapterDetailsActivity.class, intent).setup().get();
        assertEquals("Even and odd", ((TextView) details.findViewById(R.id.topicTitleTV)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.pdfButton).getVisibility());
        // pdfRead, the button's handler, is called directly with a null view and starts nothing
        // when there is no pdf.
        details.pdfRead(null);
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
