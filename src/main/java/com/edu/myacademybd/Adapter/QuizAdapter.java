/*
 * Shows a list of multiple-choice questions, each with a number, the question, four options in a
 * radio group, and feedback that compares the stored answer with the correct one. Questions and
 * answers are parallel lists read at the same index, so the answers list needs an entry for every
 * question position. The question and each option are shown as HTML in a WebView when their format
 * flag is "1", and as parsed text otherwise. Binding writes the row's position, question, answer
 * and holder into adapter fields, and the next bind overwrites them.
 */
package com.edu.myacademybd.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.myacademybd.R;
import com.edu.myacademybd.model.quiz.Question;
import com.edu.myacademybd.model.quiz.QuizAnswer;

import java.util.ArrayList;

import worker8.com.github.radiogroupplus.RadioGroupPlus;

public class QuizAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<Question> questions;
    /**
     * Indexed in step with questions; the entry at a question's position is matched to that
     * question by id.
     */
    private ArrayList<QuizAnswer> answers;
    /**
     * Set on each bind from the holder; together with the question, answer and holder fields
     * below, it describes only the most recently bound row.
     */
    private int position;
    private String selectedLabel = "";
    private String correctLabel = "";
    private boolean checked = false;
    Question question;
    QuizAnswer answer;
    private QuizViewHolder holder;

    static class QuizViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check)
        Button checkBtn;
        private Context context;
        private ArrayList<Question> questions;
        @BindView(R.id.questionNoTV)
        TextView questionNoTV;
        @BindView(R.id.questionTV)
        TextView questionTV;
        @BindView(R.id.questionWV)
        WebView questionWV;
        /**
         * Not bound by ButterKnife; the constructor looks it up by id after ButterKnife.bind has
         * run.
         */
        RadioGroupPlus radioGroup;
        @BindView(R.id.rb1)
        RadioButton rb1;
        @BindView(R.id.rb2)
        RadioButton rb2;
        @BindView(R.id.rb3)
        RadioButton rb3;
        @BindView(R.id.rb4)
        RadioButton rb4;
        @BindView(R.id.rightLayout)
        LinearLayout rightLayout;
        @BindView(R.id.rightTV)
        TextView rightTV;
        @BindView(R.id.webView1)
        WebView webView1;
        @BindView(R.id.webView2)
        WebView webView2;
        @BindView(R.id.webView3)
        WebView webView3;
        @BindView(R.id.webView4)
        WebView webView4;
        @BindView(R.id.wrongLayout)
        LinearLayout wrongLayout;
        @BindView(R.id.wrongTV)
        TextView wrongTV;
        @BindView(R.id.ansLayout)
        LinearLayout ansLayout;

        public QuizViewHolder(View view, Context context, ArrayList<Question> questions) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class, which throws if
            // any bound view is missing from the row.
            ButterKnife.bind(this, view);
            this.context = context;
            this.questions = questions;
            this.radioGroup = (RadioGroupPlus) view.findViewById(R.id.radioGroup);
        }
    }

    public QuizAdapter(Context context, ArrayList<Question> questions, ArrayList<QuizAnswer> answers) {
        this.context = context;
        this.questions = questions;
        this.answers = answers;
    }

    @Override
    public int getItemCount() {
        return this.questions.isEmpty() ? 0 : this.questions.size();
    }

    public QuizViewHolder createQuizViewHolder(ViewGroup viewGroup, int i) {
        // Rows come from quiz_item, which must contain every id that the binding expects, plus
        // radioGroup.
        return new QuizViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quiz_item, viewGroup, false), this.context, this.questions);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindQuizViewHolder((QuizViewHolder) viewHolder, i);
    }

    public void bindQuizViewHolder(QuizViewHolder quizViewHolder, int i) {
        // Picks the question and answer by getAdapterPosition rather than by the passed index i.
        this.position = quizViewHolder.getAdapterPosition();
        this.question = this.questions.get(this.position);
        this.answer = this.answers.get(this.position);
        this.holder = quizViewHolder;
        // The displayed number is one-based, so position 0 shows "Q - 1".
        int no = this.position + 1;
        // All five WebViews get JavaScript and automatic image loading on every bind, whether or
        // not this question uses them.
        WebSettings settings = this.holder.questionWV.getSettings();
        WebSettings settings2 = this.holder.webView1.getSettings();
        WebSettings settings3 = this.holder.webView2.getSettings();
        WebSettings settings4 = this.holder.webView3.getSettings();
        WebSettings settings5 = this.holder.webView4.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings2.setJavaScriptEnabled(true);
        settings2.setLoadsImagesAutomatically(true);
        settings3.setJavaScriptEnabled(true);
        settings3.setLoadsImagesAutomatically(true);
        settings4.setJavaScriptEnabled(true);
        settings4.setLoadsImagesAutomatically(true);
        settings5.setJavaScriptEnabled(true);
        settings5.setLoadsImagesAutomatically(true);
        this.holder.questionNoTV.setText("Q - " + no);
        // "1" means the content is HTML and is shown in a WebView instead of the text view
        if (this.question.getQuestionFormat().equals("1")) {
            this.holder.questionWV.setVisibility(View.VISIBLE);
            this.holder.questionTV.setVisibility(View.GONE);
            this.holder.questionWV.loadDataWithBaseURL(null, this.question.getQuestion(), "text/html", "utf-8", null);
        } else {
            // Each branch sets the visibility of both views, so a recycled holder does not keep
            // the previous row's text or WebView mode.
            this.holder.questionWV.setVisibility(View.GONE);
            this.holder.questionTV.setVisibility(View.VISIBLE);
            this.holder.questionTV.setText(Html.fromHtml(this.question.getQuestion()));
        }
        if (this.question.getOptionAFormat().equals("1")) {
            this.holder.webView1.setVisibility(View.VISIBLE);
            // In HTML mode the radio button shows only the label, and the WebView beside it shows
            // the option's content.
            this.holder.rb1.setText(this.question.getLabelA() + ") ");
            this.holder.webView1.loadDataWithBaseURL(null, this.question.getOptionA(), "text/html", "utf-8", null);
        } else {
            this.holder.webView1.setVisibility(View.GONE);
            // Joining the parsed HTML to a String keeps its text but drops any styling spans.
            this.holder.rb1.setText(this.question.getLabelA() + ") " + Html.fromHtml(this.question.getOptionA()));
        }
        if (this.question.getOptionBFormat().equals("1")) {
            this.holder.webView2.setVisibility(View.VISIBLE);
            this.holder.rb2.setText(this.question.getLabelB() + ") ");
            this.holder.webView2.loadDataWithBaseURL(null, this.question.getOptionB(), "text/html", "utf-8", null);
        } else {
            this.holder.webView2.setVisibility(View.GONE);
            this.holder.rb2.setText(this.question.getLabelB() + ") " + Html.fromHtml(this.question.getOptionB()));
        }
        if (this.question.getOptionCFormat().equals("1")) {
            this.holder.webView3.setVisibility(View.VISIBLE);
            this.holder.rb3.setText(this.question.getLabelC() + ") ");
            this.holder.webView3.loadDataWithBaseURL(null, this.question.getOptionC(), "text/html", "utf-8", null);
        } else {
            this.holder.webView3.setVisibility(View.GONE);
            this.holder.rb3.setText(this.question.getLabelC() + ") " + Html.fromHtml(this.question.getOptionC()));
        }
        if (this.question.getOptionDFormat().equals("1")) {
            this.holder.webView4.setVisibility(View.VISIBLE);
            this.holder.rb4.setText(this.question.getLabelD() + ") ");
            this.holder.webView4.loadDataWithBaseURL(null, this.question.getOptionD(), "text/html", "utf-8", null);
        } else {
            this.holder.webView4.setVisibility(View.GONE);
            this.holder.rb4.setText(this.question.getLabelD() + ") " + Html.fromHtml(this.question.getOptionD()));
        }
        // Label of the correct option as shown to the user
        switch (this.question.getCorrectAnswer()) {
            case "A":
                this.correctLabel = "ক)";
                break;
            case "B":
                this.correctLabel = "খ)";
                break;
            case "C":
                this.correctLabel = "গ)";
                break;
            // Any value other than A, B or C, including D, selects the fourth label.
            default:
                this.correctLabel = "ঘ)";
                break;
        }
        // The answer area is shown for every row, whether or not the feedback below gets filled
        // in.
        this.holder.ansLayout.setVisibility(View.VISIBLE);
        // The selection and feedback are applied only when the answer at this index has this
        // question's id.
        if (this.question.getId().equals(this.answer.getQuestionId())) {
            // An empty or unrecognised selection clears the group, which a recycled holder may
            // have checked for an earlier row.
            switch (this.answer.getSelectedAnswer()) {
                case "A":
                    this.holder.radioGroup.check(this.holder.rb1.getId());
                    break;
                case "B":
                    this.holder.radioGroup.check(this.holder.rb2.getId());
                    break;
                case "C":
                    this.holder.radioGroup.check(this.holder.rb3.getId());
                    break;
                case "D":
                    this.holder.radioGroup.check(this.holder.rb4.getId());
                    break;
                default:
                    this.holder.radioGroup.check(View.NO_ID);
                    break;
            }
            // For an empty selection both layouts show: for example, selected "" with correct "B"
            // gives the no-answer message plus the correct-answer prefix followed by the second
            // label.
            if (this.answer.getSelectedAnswer().equals("")) {
                this.holder.wrongLayout.setVisibility(View.VISIBLE);
                this.holder.rightLayout.setVisibility(View.VISIBLE);
                this.holder.wrongTV.setText(this.context.getResources().getString(R.string.no_answer));
                this.holder.rightTV.setText("সঠিক উত্তর - " + this.correctLabel);
                return;
            } else if (this.answer.getSelectedAnswer().equals(this.question.getCorrectAnswer())) {
                this.holder.wrongLayout.setVisibility(View.GONE);
                this.holder.rightLayout.setVisibility(View.VISIBLE);
                this.holder.rightTV.setText("সঠিক উত্তর - " + this.correctLabel);
                return;
            } else {
                // Any other selection, for example "B" when the correct answer is "C", leaves rb2
                // checked and shows the wrong-answer message followed by the third label.
                this.holder.wrongLayout.setVisibility(View.VISIBLE);
                this.holder.rightLayout.setVisibility(View.VISIBLE);
                this.holder.wrongTV.setText(this.context.getResources().getString(R.string.wrong_ans));
                this.holder.rightTV.setText("সঠিক উত্তর - " + this.correctLabel);
                return;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createQuizViewHolder(viewGroup, i);
    }
}
