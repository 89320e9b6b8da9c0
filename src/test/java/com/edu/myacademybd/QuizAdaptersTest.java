/*
 * Tests two RecyclerView adapters for quiz questions. QZAdap's view holder records the choice for
 * each question in the static list ansAyy. QuizAdapter shows a given list of saved answers against
 * each question's correct option. show lays the list out either at unlimited height, so every row
 * is bound at once, or at 10 pixels, so only one row shows and scrolling rebinds recycled views.
 * The checks confirm that checked radio buttons and mark texts follow the answer data rather than
 * what a reused view last held.
 */
package com.edu.myacademybd;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.edu.myacademybd.Adapter.QZAdap;
import com.edu.myacademybd.Adapter.QuizAdapter;
import com.edu.myacademybd.model.quiz.Question;
import com.edu.myacademybd.model.quiz.QuizAnswer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The quiz rows: QZAdap records answers, QuizAdapter shows them with their marks. */
@RunWith(RobolectricTestRunner.class)
public class QuizAdaptersTest {

    private static Question question(String id, String ans, String aFormat) {
        // Option A is "<b>4</b>" with format aFormat. With "0" it appears stripped of tags after
        // its label; with "1" the radio button keeps only the label and the option shows in a
        // WebView. The other three options are plain with format "0", and the last four arguments
        // are the option labels.
        return new Question(id, "Q" + id, "0", ans, "<b>4</b>", aFormat, "5", "0", "6", "0", "7", "0", "ক", "খ", "গ", "ঘ");
    }

    /**
     * Shared by all tests; only the middle question uses the WebView format for option A.
     */
    private static final ArrayList<Question> QUESTIONS = new ArrayList<>(Arrays.asList(
            question("1", "B", "0"), question("2", "C", "1"), question("3", "D", "0")));

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Height 0: a full-height list holding every row, as QuizActivity's scroll view does. Else a
     * list that short shows one row, and reuses the views of a row that scrolls off for the next.
     */
    private RecyclerView show(RecyclerView.Adapter adapter, int height) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no view cache, a row that scrolls off goes straight to the pool and its views are
        // bound to the next position.
        list.setItemViewCacheSize(0);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list, height);
        return list;
    }

    private static void layOut(RecyclerView list, int height) {
        // Width is fixed at 480. A height of 0 is measured UNSPECIFIED so the list grows to fit
        // all rows; any other height is measured EXACTLY.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, height == 0 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, list.getMeasuredHeight());
    }

    private static RadioButton scrollTo(RecyclerView list, int position, int button) {
        list.scrollToPosition(position);
        // Lays the list out again at 10 px after scrolling, so the target row is bound, possibly
        // into another row's recycled views.
        layOut(list, 10);
        return row(list, position).findViewById(button);
    }

    private static View row(RecyclerView list, int i) {
        // Throws NullPointerException if that position is not currently bound.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void qzAdapKeepsOneAnswerPerQuestion() {
        RecyclerView list = show(new QZAdap(activity, QUESTIONS), 0);
        // After binding, the static list holds one entry per question, in order, each with an
        // empty choice.
        ArrayList<QuizAnswer> answers = QZAdap.QuizViewHolder.ansAyy;
        assertEquals(3, answers.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(QUESTIONS.get(i).getId(), answers.get(i).getQuestionId());
            assertEquals("", answers.get(i).getSelectedAnswer());
        }
        // rb3 records C, and a later click on rb1 in the same row overwrites it with A rather than
        // adding an entry.
        row(list, 1).findViewById(R.id.rb3).performClick();
        assertEquals("C", answers.get(1).getSelectedAnswer());
        row(list, 1).findViewById(R.id.rb1).performClick();
        assertEquals("A", answers.get(1).getSelectedAnswer());
        row(list, 2).findViewById(R.id.rb4).performClick();
        assertEquals("D", answers.get(2).getSelectedAnswer());
        assertEquals("3", answers.get(2).getQuestionId());
        assertEquals("", answers.get(0).getSelectedAnswer());

        // Row text: plain options after their label, an HTML option beside its WebView.
        assertEquals("Q - 2", text(row(list, 1), R.id.questionNoTV));
        // The option text follows its label, with the tags of "<b>4</b>" removed.
        assertEquals("ক) 4", text(row(list, 0), R.id.rb1));
        assertEquals("ক) ", text(row(list, 1), R.id.rb1));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.webView1).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.webView1).getVisibility());
        // QZAdap shows the correct answer as the raw letter, while QuizAdapter shows the matching
        // label.
        assertEquals("সঠিক উত্তর - C", text(row(list, 1), R.id.rightTV));
    }

    @Test
    public void rowsMadeOrReusedWhileScrollingShowTheirOwnAnswers() {
        RecyclerView list = show(new QZAdap(activity, QUESTIONS), 10);
        // Row 0's second button records B before any scrolling.
        row(list, 0).findViewById(R.id.rb2).performClick();
        // Row 1 gets new views, row 2 those of row 0, row 0 those of row 1.
        scrollTo(list, 1, R.id.rb1);
        assertEquals("B", QZAdap.QuizViewHolder.ansAyy.get(0).getSelectedAnswer());
        // The row that reuses row 0's views must not inherit its checked rb2.
        assertFalse(scrollTo(list, 2, R.id.rb2).isChecked());
        assertTrue(scrollTo(list, 0, R.id.rb2).isChecked());
        assertEquals("B", QZAdap.QuizViewHolder.ansAyy.get(0).getSelectedAnswer());
        assertEquals("", QZAdap.QuizViewHolder.ansAyy.get(2).getSelectedAnswer());

        ArrayList<QuizAnswer> answers = new ArrayList<>(Arrays.asList(
                new QuizAnswer("1", "B"), new QuizAnswer("2", ""), new QuizAnswer("3", "")));
        // The same scroll sequence on QuizAdapter, where the saved B for question 1 is the only
        // answer.
        list = show(new QuizAdapter(activity, QUESTIONS, answers), 10);
        scrollTo(list, 1, R.id.rb1);
        assertFalse(scrollTo(list, 2, R.id.rb2).isChecked());
        assertTrue(scrollTo(list, 0, R.id.rb2).isChecked());
    }

    @Test
    public void quizAdapterRestoresAnswerAndSkipsOtherQuestionsAnswer() {
        ArrayList<QuizAnswer> answers = new ArrayList<>(Arrays.asList(
                new QuizAnswer("1", "B"), new QuizAnswer("9", "A"), new QuizAnswer("3", "D")));
        // Answers are matched by question id, not by position. The entry at index 1 has id 9, so
        // question 2 gets no answer.
        RecyclerView list = show(new QuizAdapter(activity, QUESTIONS, answers), 0);
        // Saved D on a D question: rb4 checked, right mark with the fourth label.
        View d = row(list, 2);
        assertTrue(((RadioButton) d.findViewById(R.id.rb4)).isChecked());
        assertEquals(View.GONE, d.findViewById(R.id.wrongLayout).getVisibility());
        // The correct answer D maps to the fourth label followed by ")".
        assertEquals("সঠিক উত্তর - ঘ)", text(d, R.id.rightTV));
        // An answer of another question marks nothing and checks nothing.
        View other = row(list, 1);
        // The answer layout stays visible, with both mark texts empty.
        assertEquals(View.VISIBLE, other.findViewById(R.id.ansLayout).getVisibility());
        assertEquals("", text(other, R.id.rightTV));
        assertEquals("", text(other, R.id.wrongTV));
        assertFalse(((RadioButton) other.findViewById(R.id.rb1)).isChecked());
    }
}
