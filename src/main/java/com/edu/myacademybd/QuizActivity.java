package com.edu.myacademybd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.edu.myacademybd.Adapter.QZAdap;
import com.edu.myacademybd.Adapter.QuizAdapter;
import com.edu.myacademybd.data.ApiClient;
import com.edu.myacademybd.data.DataCallback;
import com.edu.myacademybd.data.ErrorCallback;
import com.edu.myacademybd.model.chapter.Chapter;
import com.edu.myacademybd.model.chapter.SubTopic;
import com.edu.myacademybd.model.quiz.Question;
import com.edu.myacademybd.parser.ResponseParser;

import java.util.ArrayList;

/**
 * Runs one quiz (source "quiz", from QuizFragment) or one model test (source "modelTest", from
 * ModelTestFragment). The questions are answered through QZAdap; Submit shows them again through
 * QuizAdapter, each marked right, wrong or unanswered.
 */
public class QuizActivity extends AppCompatActivity implements DataCallback, ErrorCallback {
    private Toolbar        toolbar;
    private RecyclerView   quizRecyclerView;
    private Button         submitButton;
    private ProgressBar    progressBar;
    private Context        context;

    private ApiClient      apiClient;
    private ResponseParser parser;
    private ArrayList<Question> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        quizRecyclerView = (RecyclerView) findViewById(R.id.quizRecyclerView);
        submitButton     = (Button) findViewById(R.id.submitButton);
        progressBar      = (ProgressBar) findViewById(R.id.progressBar);
        // The scroll view around it does the scrolling.
        quizRecyclerView.setNestedScrollingEnabled(false);

        apiClient = new ApiClient(context, this, this);
        parser = new ResponseParser(context);
        questions = new ArrayList<>();

        // A quiz uses quizId, a model test schoolId and year; the extras of the other kind are
        // absent and stay null.
        Intent intent = getIntent();
        progressBar.setVisibility(View.VISIBLE);
        apiClient.fetchQuizOrMcq(intent.getStringExtra("classId"), intent.getStringExtra("subId"),
                intent.getStringExtra("quizId"), intent.getStringExtra("schoolId"),
                intent.getStringExtra("year"), intent.getStringExtra("source"));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    public void onUrlReceived(String json, int type, String extra) {
        // 8: the questions of a quiz or a model test
        if (type == 8) {
            progressBar.setVisibility(View.GONE);
            questions = parser.parseQuestions(json);
            if (questions.isEmpty()) {
                Toast.makeText(context, R.string.construction, Toast.LENGTH_SHORT).show();
            } else {
                quizRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                quizRecyclerView.setAdapter(new QZAdap(context, questions));
                submitButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * QZAdap.QuizViewHolder.ansAyy holds the answers of the QZAdap made for these questions.
     */
    private void submit() {
        QZAdap.submitted = true;
        quizRecyclerView.setAdapter(new QuizAdapter(context, questions, QZAdap.QuizViewHolder.ansAyy));
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void onChaptersLoaded(ArrayList<Chapter> chapters) {

    }

    @Override
    public void onSubTopicsLoaded(ArrayList<SubTopic> subTopics) {

    }

    @Override
    public void onError(String errorMessage) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
