package com.edu.myacademybd;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.edu.myacademybd.data.DataCallback;
import com.edu.myacademybd.data.ErrorCallback;
import com.edu.myacademybd.util.AppUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's quiz and model-test pickers, then QuizActivity from the Intent they send. */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    /**
     * Runs before each test: the server is started only on the first call and reused after that,
     * while the student account is saved again every time.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        TestApp.signIn(TestApp.STUDENT, "Rahim Uddin", "1");
    }

    @Test
    public void quizPickedAnsweredAndMarked() throws Exception {
        // Drawer position 7 opens the quiz picker; subject index 1 is the first real subject after
        // the placeholder, which on the server is subject 3 of class 6 with first quiz 301.
        Intent intent = pick(7, 1);
        assertEquals("quiz", intent.getStringExtra("source"));
        assertEquals("6", intent.getStringExtra("classId"));
        assertEquals("3", intent.getStringExtra("subId"));
        assertEquals("301", intent.getStringExtra("quizId"));

        // Waits until all three question rows are bound, so row() can reach each of them without
        // scrolling.
        QuizActivity quiz = load(intent, 3);
        RecyclerView list = quiz.findViewById(R.id.quizRecyclerView);
        // Question 1 (answer B) answered B, question 2 (answer C) answered A, question 3 left.
        row(list, 0).findViewById(R.id.rb2).performClick();
        row(list, 1).findViewById(R.id.rb1).performClick();
        // The clicks above must come before submit, which hides the button and then waits for the
        // marks.
        submit(quiz);

        // The answered-right row shows only its correct line, and its picked button stays checked
        // after marking.
        assertMarks(row(list, 0), null, "সঠিক উত্তর - খ)");
        assertTrue(((RadioButton) row(list, 0).findViewById(R.id.rb2)).isChecked());
        // B, C and A map to the Bengali letters shown in the correct-answer line.
        assertMarks(row(list, 1), "Wrong answer", "সঠিক উত্তর - গ)");
        assertMarks(row(list, 2), "No answer given", "সঠিক উত্তর - ক)");
    }

    @Test
    public void modelTestPickedLoadsItsQuestions() throws Exception {
        // Position 5 opens the model-test picker; subject index 2 is the second real subject, id
        // 4, and the Intent also carries the school id and year of the first model test.
        Intent intent = pick(5, 2);
        assertEquals("modelTest", intent.getStringExtra("source"));
        assertEquals("6", intent.getStringExtra("classId"));
        assertEquals("4", intent.getStringExtra("subId"));
        assertEquals("9", intent.getStringExtra("schoolId"));
        assertEquals("2020", intent.getStringExtra("year"));

        // Model test 502: questions 8 (answer D) and 9 (answer A).
        QuizActivity quiz = load(intent, 2);
        RecyclerView list = quiz.findViewById(R.id.quizRecyclerView);
        // The question text is checked before answering, which shows that the rows come from model
        // test 502 and not from a quiz.
        assertEquals("Water boils at ... °C", ((TextView) row(list, 0).findViewById(R.id.questionTV)).getText().toString());
        row(list, 0).findViewById(R.id.rb4).performClick();
        submit(quiz);
        // D is the right answer here, so only the correct line is shown.
        assertMarks(row(list, 0), null, "সঠিক উত্তর - ঘ)");
    }

    @Test
    public void pickersHideStartWhenAnEarlierPickChanges() throws Exception {
        // The same steps run once for the quiz picker (7) and once for the model-test picker (5),
        // each on a new Home.
        for (int position : new int[] {7, 5}) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ((ListView) home.findViewById(R.id.drawerListView)).performItemClick(null, position, position);
            TestApp.waitUntil(() -> visible(home, R.id.classLayout));
            select(home, R.id.classNameSpinner, 1, R.id.subjectLayout);
            select(home, R.id.subjectSpinner, 1, R.id.quizLayout);
            select(home, R.id.quizSpinner, 1, R.id.startNowButton);
            Spinner quizzes = home.findViewById(R.id.quizSpinner);
            // The adapter is kept so the wait below can tell when the subject change has loaded a
            // new quiz list: a new adapter replaces this one.
            Object before = quizzes.getAdapter();
            ((Spinner) home.findViewById(R.id.subjectSpinner)).setSelection(2, false);
            TestApp.waitUntil(() -> quizzes.getAdapter() != before);
            // Start stays hidden until a quiz is picked again from the new list.
            assertFalse(visible(home, R.id.startNowButton));
            select(home, R.id.quizSpinner, 1, R.id.startNowButton);
            // Class 7 has no quiz subjects.
            ((Spinner) home.findViewById(R.id.classNameSpinner)).setSelection(2, false);
            // Picking a class with no subjects has to hide Start and the quiz step, not only clear
            // the subject list.
            TestApp.waitUntil(() -> !visible(home, R.id.startNowButton));
            assertFalse(visible(home, R.id.quizLayout));
        }
    }

    @Test
    public void pickersShowFailedLoadAndIgnoreAnswersAfterClosing() throws Exception {
        // The real base URL is kept so that the finally block can restore it, even if the wait
        // times out, before later tests make their requests.
        String base = AppUrls.baseUrl;
        for (int position : new int[] {7, 5}) {
            ShadowToast.reset();
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            try {
                TestApp.useBaseUrl(base + "missing/");
                ((ListView) controller.get().findViewById(R.id.drawerListView)).performItemClick(null, position, position);
                TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
            } finally {
                TestApp.useBaseUrl(base);
            }
            assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
            // After the failure the progress bar has to be hidden again.
            assertFalse(visible(controller.get(), R.id.progressBar));
            // The picker is taken before Home is destroyed so that late callbacks can still be
            // sent to it directly.
            Fragment picker = controller.get().getSupportFragmentManager().findFragmentById(R.id.contentF);
            // An answer or error that comes after Home has closed changes nothing.
            controller.pause().stop().destroy();
            ((DataCallback) picker).onUrlReceived("{}", 5, "");
            ((ErrorCallback) picker).onError("late");
        }
    }

    /** Opens drawer item position, picks class 6, the given subject and the first quiz, taps Start. */
    private static Intent pick(int position, int subject) throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.drawerListView);
        // The view argument is null: the drawer's handler is expected to use only the position.
        drawer.performItemClick(null, position, position);
        TestApp.waitUntil(() -> visible(home, R.id.classLayout));
        select(home, R.id.classNameSpinner, 1, R.id.subjectLayout);
        select(home, R.id.subjectSpinner, subject, R.id.quizLayout);
        select(home, R.id.quizSpinner, 1, R.id.startNowButton);
        // Start is tapped only after the quiz wait has shown the button.
        home.findViewById(R.id.startNowButton).performClick();
        // Lets ButterKnife's click guard (static, shared by later tests) re-arm: it waits behind a frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Robolectric records the started Intent instead of launching the activity, and the
        // recorded Intent is what the tests check.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits for both an adapter and a bound holder at count - 1, for example position 2 when count
     * is 3, so that every expected row is on screen; then checks that no extra rows came back.
     */
    private static QuizActivity load(Intent intent, int count) throws Exception {
        final QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        final RecyclerView list = quiz.findViewById(R.id.quizRecyclerView);
        TestApp.waitUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(count - 1) != null);
        assertEquals(count, list.getAdapter().getItemCount());
        return quiz;
    }

    /**
     * The submit button must be GONE as soon as the click returns, while the marks show only after
     * a later layout pass, which is why the wait comes second.
     */
    private static void submit(QuizActivity quiz) throws Exception {
        final RecyclerView list = quiz.findViewById(R.id.quizRecyclerView);
        quiz.findViewById(R.id.submitButton).performClick();
        assertEquals(View.GONE, quiz.findViewById(R.id.submitButton).getVisibility());
        TestApp.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && row(list, 0).findViewById(R.id.ansLayout).getVisibility() == View.VISIBLE);
    }

    /** wrong null: the wrong line is hidden (a right answer). */
    private static void assertMarks(View row, String wrong, String right) {
        // The correct-answer line has to be visible with the right text in every case; only the
        // wrong-answer line depends on wrong.
        assertEquals(right, ((TextView) row.findViewById(R.id.rightTV)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rightLayout).getVisibility());
        if (wrong == null) {
            assertEquals(View.GONE, row.findViewById(R.id.wrongLayout).getVisibility());
        } else {
            assertEquals(View.VISIBLE, row.findViewById(R.id.wrongLayout).getVisibility());
            assertEquals(wrong, ((TextView) row.findViewById(R.id.wrongTV)).getText().toString());
        }
    }

    /**
     * Throws a NullPointerException if position i is not bound, so callers use it only after load
     * or submit has waited for the rows.
     */
    private static View row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * shows is the id of the next step's layout, which appears only once this pick has been
     * handled.
     */
    private static void select(HomeActivity home, int spinner, int i, int shows) throws Exception {
        // This form skips Robolectric's extra, immediate report: the pick is reported once, after
        // layout, as on a device.
        ((Spinner) home.findViewById(spinner)).setSelection(i, false);
        TestApp.waitUntil(() -> visible(home, shows));
    }

    /**
     * A view that is missing from the layout counts as not visible rather than failing.
     */
    private static boolean visible(HomeActivity home, int id) {
        View view = home.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
