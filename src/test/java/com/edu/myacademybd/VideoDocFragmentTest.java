package com.edu.myacademybd;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.edu.myacademybd.Fragments.VideoDocFragment;
import com.edu.myacademybd.model.item.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.edu.myacademybd.ChildCornerFragmentTest.items;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDocFragmentTest {

    private HomeActivity home;
    private VideoDocFragment fragment;
    private Spinner classes, subjects;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        TestApp.signIn(TestApp.STUDENT, "Rahim Uddin", "1");
        home = Robolectric.setupActivity(HomeActivity.class);
        // Drawer position 6 shows VideoDocFragment, and the spinners and list are read from the
        // view of that fragment.
        fragment = TestApp.open(home, 6, VideoDocFragment.class);
        classes = fragment.getView().findViewById(R.id.classSpinner);
        subjects = fragment.getView().findViewById(R.id.subjectSpinner);
        list = fragment.getView().findViewById(R.id.videoDocRecyclerView);
        // No prompt entries: the first class and its first subject load their videos on their own.
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Class Six", "Class Seven"), items(classes));
        assertEquals(Arrays.asList("Mathematics", "Science"), items(subjects));
    }

    @Test
    public void pickedClassVideoOpensPlayer() throws Exception {
        // Choosing the second class reloads the subjects; the wait holds until its single video
        // row is bound.
        classes.setSelection(1);
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(Collections.singletonList("English"), items(subjects));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The Intent carries "2" as from and the whole VideoItem as vCode; assertPlays then starts
        // the player with it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("from"));
        assertEquals("engvid0001", ((VideoItem) intent.getSerializableExtra("vCode")).getVideoCode());
        TestApp.assertPlays(intent, "Tenses", "engvid0001");
    }

    @Test
    public void emptyAnswerChangesNothingAndSubjectWithoutVideosToasts() throws Exception {
        // An empty answer leaves both classes in place instead of clearing the spinner.
        fragment.onUrlReceived("", 1, "");
        assertEquals(2, classes.getAdapter().getCount());

        // The server has no subject without videos, so such an answer is handed to the callback.
        fragment.onUrlReceived("{\"status\":\"1\",\"msg\":\"\",\"class\":[{\"info\":\"{\\\"title\\\":\\\"Class Eight\\\"}\","
                + "\"books\":\"{\\\"301\\\":\\\"Bangla\\\"}\"}],\"vedios\":{}}", 1, "");
        TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This option is under construction. Data will get very soon.", ShadowToast.getTextOfLatestToast());
        // The subject spinner takes the new book, but the list keeps the two earlier videos while
        // the toast is shown.
        assertEquals(Collections.singletonList("Bangla"), items(subjects));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
