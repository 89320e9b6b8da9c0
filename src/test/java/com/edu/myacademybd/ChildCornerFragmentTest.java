/*
 * Robolectric tests of the child-corner screen, run against a local server that TestApp starts.
 * setUp signs a student in, opens ChildCornerFragment inside HomeActivity and waits until the
 * first category's two videos are shown, so each test starts from that list. The tests cover
 * picking a category and opening its player, a pick made offline, an empty answer, and requests
 * that fail by HTTP status or by connection.
 */
package com.edu.myacademybd;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.edu.myacademybd.Fragments.ChildCornerFragment;
import com.edu.myacademybd.data.ApiClient;
import com.edu.myacademybd.util.AppUrls;
import com.edu.myacademybd.model.category.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChildCornerFragmentTest {

    private HomeActivity home;
    private Spinner spinner;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // This must come first, because the fragment fetches the first category's videos as soon
        // as it opens.
        TestApp.startServer();
        TestApp.signIn(TestApp.STUDENT, "Rahim Uddin", "1");
        // setupActivity drives HomeActivity through create, start and resume, so the fragment can
        // be opened into it.
        home = Robolectric.setupActivity(HomeActivity.class);
        View view = TestApp.open(home, 1, ChildCornerFragment.class).getView();
        spinner = view.findViewById(R.id.childCornerSpinner);
        list = view.findViewById(R.id.childCornerRecyclerView);
        // The first category is selected on its own, so its videos load without a pick.
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    /**
     * This collects each entry's toString, the text a spinner shows, so the tests compare the
     * visible labels.
     */
    static List<String> items(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            names.add(spinner.getAdapter().getItem(i).toString());
        }
        return names;
    }

    @Test
    public void pickedCategoryVideoOpensPlayer() throws Exception {
        assertEquals(Arrays.asList("Rhymes", "Stories"), items(spinner));
        // Selecting position 1, "Stories", fetches that category. The wait also needs a bound view
        // holder, because the click needs a laid-out row.
        spinner.setSelection(1);
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // getNextStartedActivity returns the recorded intent without launching it, so assertPlays
        // checks the player separately.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("from"));
        assertEquals("story0001c", ((Video) intent.getSerializableExtra("vCode")).getVideoId());
        TestApp.assertPlays(intent, "The Thirsty Crow", "story0001c");
    }

    @Test
    public void offlinePickOrEmptyAnswerKeepsShownVideos() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the pick shows the offline toast, and the first category's two
        // videos stay in the list.
        shadowOf(cm).setActiveNetworkInfo(null);
        spinner.setSelection(1);
        TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No internet! Connect and try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());

        // The server has no empty category, so its answer is handed to the callback.
        ChildCornerFragment fragment = (ChildCornerFragment) home.getSupportFragmentManager().findFragmentById(R.id.contentF);
        // This is called directly with an empty list. The assertions check that it shows the
        // construction toast and leaves the current adapter untouched.
        fragment.onChildCornerLoaded(null, new ArrayList<Video>(), 2);
        assertEquals(home.getString(R.string.construction), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void failedVideoRequestShowsItsError() throws Exception {
        ChildCornerFragment fragment = (ChildCornerFragment) home.getSupportFragmentManager().findFragmentById(R.id.contentF);
        String base = AppUrls.baseUrl;
        int closedPort;
        // Binding port 0 gets a free port from the system. Closing the socket at once leaves a
        // port with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            // A path the server doesn't hold answers 404.
            TestApp.useBaseUrl(base + "missing/");
            // The fragment serves as both the data and the error callback, so the failure reaches
            // its toast.
            new ApiClient(home, fragment, fragment).fetchVideos("2");
            TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
            // A closed port fails the request itself.
            TestApp.useBaseUrl("http://127.0.0.1:" + closedPort + "/");
            new ApiClient(home, fragment, fragment).fetchVideos("2");
            // The second toast comes from the refused connection; only its arrival is checked, not
            // its text.
            TestApp.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            // finally restores the base URL, so other tests reach the server even if an assertion
            // here fails.
            TestApp.useBaseUrl(base);
        }
        // Neither failed request replaces the list already shown.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
