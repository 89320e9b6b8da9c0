/*
 * Renders a multiple-choice quiz as RecyclerView rows and records the chosen option for each
 * question in the static list QuizViewHolder.ansAyy. The constructor resets ansAyy to one blank
 * QuizAnswer per question. bindQuiz fills a row from the question at its position and re-checks
 * the saved option from ansAyy. The holder's onCheckedChanged writes the letter A to D, or "" for
 * none, back into ansAyy at the row's adapter position. ansAyy and questions share indexes, so the
 * constructor must run before any row is bound, and questions must keep its order and size while
 * the quiz is shown.
 */
package com.edu.myacademybd.Adapter;

import android.content.Context;
import android.os.Build;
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
import com.edu.myacademybd.model.quiz.QuizAnswer;
import com.edu.myacademybd.model.quiz.Question;

import java.util.ArrayList;

import worker8.com.github.radiogroupplus.RadioGroupPlus;

public class QZAdap extends RecyclerView.Adapter {

    private String selectedAnswer = "";
    public static boolean submitted = false;
    private Context context;
    private ArrayList<Question> questions;
    /**
     * These three fields are overwritten on every bind, so they describe the most recently bound
     * row, not necessarily one that is on screen.
     */
    private QuizViewHolder currentHolder;
    private Question currentQuestion;
    private int position;

    public QZAdap(Context context, ArrayList<Question> questions) {
        this.context = context;
        this.questions = questions;
        // Resets ansAyy to one empty answer per question, in list order, once per quiz. After
        // clear, add(i, ...) behaves like an append.
        QuizViewHolder.ansAyy.clear();
        for(int i=0;i<questions.size();i++){
            QuizViewHolder.ansAyy.add(i,new QuizAnswer(questions.get(i).getId(),""));
        }
    }

    @Override
    public int getItemCount() {
        // Returns the same value as questions.size(); questions must not be null.
        return questions.isEmpty() ? 0 : questions.size();
    }

    public QuizViewHolder createQuizHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View receivedMessageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_item, parent, false);
        // The holder receives the same questions list so it can look up a question's id by adapter
        // position when an option is checked.
        return new QuizViewHolder(receivedMessageView, context,questions);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindQuiz((QuizViewHolder) holder, position);
    }

    // Parts whose format flag is "1" are shown as HTML in a WebView, others as text.
    public void bindQuiz(final QuizViewHolder holder, int position) {

        currentHolder = holder;
        currentQuestion = questions.get(position);
        this.position = position;

        // Numbers shown to the user are 1-based: position 0 is labelled "Q - 1".
        int no = position+1;

        WebSettings quesSettings = holder.questionWV.getSettings();
        WebSettings answSettings1 = holder.webView1.getSettings();
        WebSettings answSettings2 = holder.webView2.getSettings();
        WebSettings answSettings3 = holder.webView3.getSettings();
        WebSettings answSettings4 = holder.webView4.getSettings();

        // JavaScript and automatic image loading are switched on for all five WebViews on every
        // bind, so scripted or image-bearing HTML content renders in any row.
        quesSettings.setJavaScriptEnabled(true);
        quesSettings.setLoadsImagesAutomatically(true);

        answSettings1.setJavaScriptEnabled(true);
        answSettings1.setLoadsImagesAutomatically(true);

        answSettings2.setJavaScriptEnabled(true);
        answSettings2.setLoadsImagesAutomatically(true);

        answSettings3.setJavaScriptEnabled(true);
        answSettings3.setLoadsImagesAutomatically(true);

        answSettings4.setJavaScriptEnabled(true);
        answSettings4.setLoadsImagesAutomatically(true);

        currentHolder.questionNoTV.setText("Q - "+no);


        // From API 24 the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used; the else
        // branch uses the one-argument form. Apart from that call, both branches are identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                // Each format getter must return a non-null value, because equals is called on it.
                // Both outcomes set the visibility of both the WebView and the TextView, so a
                // recycled row never keeps the previous question's display mode.
                if (currentQuestion.getQuestionFormat().equals("1")) {
                    holder.questionWV.setVisibility(View.VISIBLE);
                    holder.questionTV.setVisibility(View.GONE);
                    // The HTML string is loaded with no base URL, so only absolute image or
                    // resource addresses inside it can resolve.
                    holder.questionWV.loadDataWithBaseURL(null, currentQuestion.getQuestion(), "text/html", "utf-8", null);
                } else {
                    holder.questionWV.setVisibility(View.GONE);
                    holder.questionTV.setVisibility(View.VISIBLE);
                    currentHolder.questionTV.setText(Html.fromHtml(currentQuestion.getQuestion(),Html.FROM_HTML_MODE_LEGACY));
            }

            // In HTML mode the radio button shows only the label, such as "A) ", and the WebView
            // next to it shows the option. In text mode the WebView is hidden and the label and
            // option share the button text.
            if (currentQuestion.getOptionAFormat().equals("1")) {
                    holder.webView1.setVisibility(View.VISIBLE);
                    currentHolder.rb1.setText(currentQuestion.getLabelA()+") ");
                    holder.webView1.loadDataWithBaseURL(null, currentQuestion.getOptionA(), "text/html", "utf-8", null);
                } else {
                    holder.webView1.setVisibility(View.GONE);
                    // Concatenating the parsed Spanned with a String turns it into plain text, so
                    // entities are decoded but styling such as bold is lost.
                    currentHolder.rb1.setText(currentQuestion.getLabelA()+") "+Html.fromHtml(currentQuestion.getOptionA(),Html.FROM_HTML_MODE_LEGACY));
            }

            if (currentQuestion.getOptionBFormat().equals("1")) {
                    holder.webView2.setVisibility(View.VISIBLE);
                    currentHolder.rb2.setText(currentQuestion.getLabelB()+") ");
                    holder.webView2.loadDataWithBaseURL(null, currentQuestion.getOptionB(), "text/html", "utf-8", null);
                } else {
                    holder.webView2.setVisibility(View.GONE);
                    currentHolder.rb2.setText(currentQuestion.getLabelB()+") "+Html.fromHtml(currentQuestion.getOptionB(),Html.FROM_HTML_MODE_LEGACY));
            }

            if (currentQuestion.getOptionCFormat().equals("1")) {
                    holder.webView3.setVisibility(View.VISIBLE);
                    currentHolder.rb3.setText(currentQuestion.getLabelC()+") ");
                    holder.webView3.loadDataWithBaseURL(null, currentQuestion.getOptionC(), "text/html", "utf-8", null);
                } else {
                    holder.webView3.setVisibility(View.GONE);
                    currentHolder.rb3.setText(currentQuestion.getLabelC()+") "+Html.fromHtml(currentQuestion.getOptionC(),Html.FROM_HTML_MODE_LEGACY));
            }

            if (currentQuestion.getOptionDFormat().equals("1")) {
                    holder.webView4.setVisibility(View.VISIBLE);
                    currentHolder.rb4.setText(currentQuestion.getLabelD()+") ");
                    holder.webView4.loadDataWithBaseURL(null, currentQuestion.getOptionD(), "text/html", "utf-8", null);
                } else {
                    holder.webView4.setVisibility(View.GONE);
                    currentHolder.rb4.setText(currentQuestion.getLabelD()+") "+Html.fromHtml(currentQuestion.getOptionD(),Html.FROM_HTML_MODE_LEGACY));
            }
        }else{

                // Before API 24 the deprecated one-argument fromHtml is used; otherwise this
                // branch mirrors the one above.
                if (currentQuestion.getQuestionFormat().equals("1")) {
                    holder.questionWV.setVisibility(View.VISIBLE);
                    holder.questionTV.setVisibility(View.GONE);
                    holder.questionWV.loadDataWithBaseURL(null, currentQuestion.getQuestion(), "text/html", "utf-8", null);

                } else {
                    holder.questionWV.setVisibility(View.GONE);
                    holder.questionTV.setVisibility(View.VISIBLE);
                    currentHolder.questionTV.setText(Html.fromHtml(currentQuestion.getQuestion()));
            }

            if (currentQuestion.getOptionAFormat().equals("1")) {
                    holder.webView1.setVisibility(View.VISIBLE);
                    currentHolder.rb1.setText(currentQuestion.getLabelA()+") ");
                    holder.webView1.loadDataWithBaseURL(null, currentQuestion.getOptionA(), "text/html", "utf-8", null);
                } else {
                    holder.webView1.setVisibility(View.GONE);
                    currentHolder.rb1.setText(currentQuestion.getLabelA()+") "+Html.fromHtml(currentQuestion.getOptionA()));
            }

            if (currentQuestion.getOptionBFormat().equals("1")) {
                    holder.webView2.setVisibility(View.VISIBLE);
                    currentHolder.rb2.setText(currentQuestion.getLabelB()+") ");
                    holder.webView2.loadDataWithBaseURL(null, currentQuestion.getOptionB(), "text/html", "utf-8", null);
                } else {
                    holder.webView2.setVisibility(View.GONE);
                    currentHolder.rb2.setText(currentQuestion.getLabelB()+") "+Html.fromHtml(currentQuestion.getOptionB()));
            }

            if (currentQuestion.getOptionCFormat().equals("1")) {
                    holder.webView3.setVisibility(View.VISIBLE);
                    currentHolder.rb3.setText(currentQuestion.getLabelC()+") ");
                    holder.webView3.loadDataWithBaseURL(null, currentQuestion.getOptionC(), "text/html", "utf-8", null);
                } else {
                    holder.webView3.setVisibility(View.GONE);
                    currentHolder.rb3.setText(currentQuestion.getLabelC()+") "+Html.fromHtml(currentQuestion.getOptionC()));
            }

            if (currentQuestion.getOptionDFormat().equals("1")) {
                    holder.webView4.setVisibility(View.VISIBLE);
                    currentHolder.rb4.setText(currentQuestion.getLabelD()+") ");
                    holder.webView4.loadDataWithBaseURL(null, currentQuestion.getOptionD(), "text/html", "utf-8", null);
                } else {
                    holder.webView4.setVisibility(View.GONE);
                    currentHolder.rb4.setText(currentQuestion.getLabelD()+") "+Html.fromHtml(currentQuestion.getOptionD()));
            }
        }

        // The correct answer is copied into the holder on each bind, because rightTV was given
        // only an empty answer when the holder was built.
        holder.correctAnswer = currentQuestion.getCorrectAnswer();
        holder.rightTV.setText("সঠিক উত্তর - "+holder.correctAnswer);

        // A recycled holder still shows the check of the row it held before, so the answer
        // recorded for this row is checked again, and an unanswered row is cleared.
        String recorded = QuizViewHolder.ansAyy.get(position).getSelectedAnswer();
        if(recorded.equals("A")){
            holder.radioGroup.check(holder.rb1.getId());
        }else if(recorded.equals("B")){
            holder.radioGroup.check(holder.rb2.getId());
        }else if(recorded.equals("C")){
            holder.radioGroup.check(holder.rb3.getId());
        }else if(recorded.equals("D")){
            holder.radioGroup.check(holder.rb4.getId());
        }else{
            holder.radioGroup.check(View.NO_ID);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuizHolder(parent, viewType);
    }



    /**
     * Holds one quiz row's views and turns radio checks into recorded answers. ansAyy is static,
     * so all holders, and any code that reads the answers, share one list indexed by adapter
     * position.
     */
    public static class QuizViewHolder extends RecyclerView.ViewHolder implements RadioGroupPlus.OnCheckedChangeListener {
        @BindView(R.id.questionNoTV)  TextView questionNoTV;
        @BindView(R.id.questionTV)  TextView questionTV;

        @BindView(R.id.rb1)  RadioButton rb1;
        @BindView(R.id.rb2)  RadioButton rb2;
        @BindView(R.id.rb3)  RadioButton rb3;
        @BindView(R.id.rb4)  RadioButton rb4;

        @BindView(R.id.ansLayout)  LinearLayout ansLayout;
        @BindView(R.id.wrongLayout)  LinearLayout wrongLayout;
        @BindView(R.id.rightLayout)  LinearLayout rightLayout;

        @BindView(R.id.wrongTV)  TextView wrongTV;
        @BindView(R.id.rightTV)  TextView rightTV;

        @BindView(R.id.check)  Button checkBtn;

        @BindView(R.id.questionWV)  WebView questionWV;
        @BindView(R.id.webView1)  WebView webView1;
        @BindView(R.id.webView2)  WebView webView2;
        @BindView(R.id.webView3)  WebView webView3;
        @BindView(R.id.webView4)  WebView webView4;

        /**
         * currentQuestion and position are refreshed on every check change, from the row's current
         * adapter position.
         */
        private Question currentQuestion;
        private int position;

        /**
         * Found by id in the constructor rather than bound through the view binding, so unbind
         * does not clear it.
         */
        RadioGroupPlus radioGroup;

        private Context context;
        private ArrayList<Question> questions;
        /**
         * correctAnswer is filled in by bindQuiz. selectedAnswer holds the last letter recorded by
         * this holder.
         */
        private String correctAnswer="", selectedAnswer="";

        /**
         * A single list shared by every holder and adapter instance. Its size stays equal to the
         * question count because the constructor fills it and onCheckedChanged only uses set.
         */
        public static ArrayList<QuizAnswer> ansAyy=new ArrayList<>();

        public QuizViewHolder(View itemView, Context context, ArrayList<Question> questions) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.questions = questions;

            radioGroup = (RadioGroupPlus) itemView.findViewById(R.id.radioGroup);
            // The holder listens to its own radio group, so every check change in the row goes to
            // onCheckedChanged.
            radioGroup.setOnCheckedChangeListener(this);

            // correctAnswer is still "" at this point; bindQuiz sets it and rightTV for each row.
            wrongLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            // Both result layouts start visible, with wrongTV showing the no_answer string until
            // other code changes it.
            wrongTV.setText(context.getResources().getString(R.string.no_answer));

            rightTV.setText("সঠিক উত্তর - "+correctAnswer);
        }

        @Override
        public void onCheckedChanged(RadioGroupPlus radioGroupPlus, int i) {

                // The position is read when the check changes, so the answer lands at the row's
                // current index rather than the index it had when it was bound.
                position = getAdapterPosition();
                currentQuestion = questions.get(getAdapterPosition());

                // i is the id of the newly checked button. An id matching none of the four
                // buttons, such as View.NO_ID after the group is cleared, records "". For example,
                // checking rb3 stores "C".
                if(i==rb1.getId()){
                    selectedAnswer = "A";
                }else if(i==rb2.getId()){
                    selectedAnswer = "B";
                }else if(i==rb3.getId()){
                    selectedAnswer = "C";
                }else if(i==rb4.getId()){
                    selectedAnswer = "D";
                }else{
                    selectedAnswer = "";
                }


                // The entry is replaced with a new QuizAnswer rather than modified, and set keeps
                // the list's size and order unchanged.
                ansAyy.set(position,new QuizAnswer(currentQuestion.getId(),selectedAnswer));
        }
    }
}
