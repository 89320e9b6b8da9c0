/*
 * Leads the user through three linked spinners (class, then subject, then quiz) and opens
 * QuizActivity with the three chosen ids. The class list comes from one ApiClient request, and its
 * raw text is kept in classListResponse. Picking a class parses that class's subjects from the
 * stored text, while each subject choice needs a second request for its quizzes. Both answers come
 * back through onUrlReceived, told apart by type, and each populate method shows its row and hides
 * the progress bar. The chosen ids are stored in fields as the user goes; later steps and start
 * read them.
 */
package com.edu.myacademybd.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.edu.myacademybd.QuizActivity;
import com.edu.myacademybd.R;
import com.edu.myacademybd.parser.ResponseParser;
import com.edu.myacademybd.model.IndexedTitle;
import com.edu.myacademybd.model.chapter.Chapter;
import com.edu.myacademybd.model.chapter.SubTopic;
import com.edu.myacademybd.model.quiz.ModelSubject;
import com.edu.myacademybd.model.quiz.QuizItem;
import com.edu.myacademybd.data.DataCallback;
import com.edu.myacademybd.data.ApiClient;
import com.edu.myacademybd.data.ErrorCallback;

import java.util.ArrayList;

public class QuizFragment extends Fragment implements DataCallback, ErrorCallback
{
    @BindView(R.id.classNameSpinner) Spinner classSpinner;
    @BindView(R.id.classLayout) LinearLayout classLayout;
    @BindView(R.id.subjectLayout) LinearLayout subjectLayout;
    @BindView(R.id.subjectSpinner) Spinner subjectSpinner;
    @BindView(R.id.quizLayout) LinearLayout quizLayout;
    @BindView(R.id.quizSpinner) Spinner quizSpinner;
    @BindView(R.id.startNowButton) Button startNowButton;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    private ApiClient  presenter;
    private ResponseParser repository;

    /**
     * These stay null until their spinner gets a choice past position 0; the subject listener
     * needs selectedClassId for its quiz request, and start sends all three.
     */
    private String selectedClassId;
    private String selectedSubjectId;
    private String selectedQuizId;

    /**
     * The raw class-list answer, kept so parseSubjects can read any class's subjects without
     * another request; it is null until the type 5 answer arrives.
     */
    String classListResponse;

    private ArrayList<IndexedTitle> classes;
    private ArrayList<ModelSubject> subjects;
    private ArrayList<QuizItem> quizzes;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(getActivity(), this, this);
        repository = new ResponseParser(getActivity());

        classes = new ArrayList<>();
        subjects = new ArrayList<>();
        quizzes = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_quiz,container,false);
        unbinder = ButterKnife.bind(this, view);

        // Without network no request is made and no dialog is shown, so the screen stays empty
        // until it is created again.
        if(com.edu.myacademybd.util.NetworkUtils.isNetworkAvailable(getActivity()))
        {
            progressBar.setVisibility(View.VISIBLE);
            presenter.fetchQuizClasses();
        }

        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                IndexedTitle indexedTitle = (IndexedTitle) parent.getItemAtPosition(position);
                // Position 0 is ignored in all three spinners, so it never triggers parsing, a
                // request or the Start button; the automatic selection of position 0 after each
                // new adapter therefore does nothing.
                if (position != 0)
                {
                    // The subjects are parsed from the stored class answer instead of being
                    // fetched; concatenating with an empty string turns the id into the String the
                    // parser takes.
                    subjects = repository.parseSubjects(classListResponse,""+ indexedTitle.getId());
                    selectedClassId = ""+ indexedTitle.getId();
                    populateSubjects(subjects);
                    // The earlier class's quiz row and Start are hidden; picking a subject and a quiz shows
                    // them again.
                    quizLayout.setVisibility(View.GONE);
                    startNowButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                ModelSubject subject = (ModelSubject) parent.getItemAtPosition(position);
                if(position != 0)
                {
                    progressBar.setVisibility(View.VISIBLE);
                    // Start is hidden while the new quiz list loads, so the quiz id left over from
                    // the previous subject cannot be launched until a quiz is picked again.
                    startNowButton.setVisibility(View.GONE);
                    selectedSubjectId = subject.getId();

                    // The answer comes back to onUrlReceived as type 6.
                    presenter.fetchQuiz(selectedClassId, subject.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        quizSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                QuizItem item = (QuizItem) parent.getItemAtPosition(position);
                if(position != 0)
                {
                    // Only a real quiz choice shows Start, and the same call stores the id that
                    // start will send.
                    startNowButton.setVisibility(View.VISIBLE);
                    selectedQuizId = item.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        return view;
    }

    @Override
    public void onChaptersLoaded(ArrayList<Chapter> chapters)
    {

    }

    @Override
    public void onSubTopicsLoaded(ArrayList<SubTopic> subTopics)
    {

    }

    @Override
    public void onUrlReceived(String response, int type, String extra)
    {
        // An answer that comes after the views are gone (and unbound in onDestroy) is dropped.
        if (getView() == null) return;
        // 5: class list response, 6: quiz list response
        switch (type)
        {
            case 5:
                // An empty answer is ignored, which leaves the progress bar showing and the
                // spinners as they were.
                if(!response.equals(""))
                {
                    classListResponse = response;
                    classes = repository.parseClassMap(response);
                    populateClasses(classes);
                }
                break;

            case 6:
                if(!response.equals(""))
                {
                    quizzes = repository.parseQuizzes(response);
                    populateQuizzes(quizzes);
                }
                break;
        }

    }

    @Override
    public void onError(String errorMessage)
    {
        if (getView() == null) return;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // This nulls the bound view fields; the getView checks in onUrlReceived and onError keep a
        // late answer from touching them.
        unbinder.unbind();
    }

    private void populateClasses(ArrayList<IndexedTitle> classes)
    {
        // A new adapter replaces the whole class list, and the spinner's reselection of position 0
        // reaches the class listener as a no-op.
        ArrayAdapter<IndexedTitle> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, classes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        classLayout.setVisibility(View.VISIBLE);
        classSpinner.setAdapter(arrayAdapter);
        progressBar.setVisibility(View.GONE);
    }

    private void populateSubjects(ArrayList<ModelSubject> subjects)
    {
        ArrayAdapter<ModelSubject> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, subjects);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        subjectLayout.setVisibility(View.VISIBLE);
        subjectSpinner.setAdapter(arrayAdapter);
        progressBar.setVisibility(View.GONE);
    }

    private void populateQuizzes(ArrayList<QuizItem> quizzes)
    {
        ArrayAdapter<QuizItem> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, quizzes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        quizLayout.setVisibility(View.VISIBLE);
        quizSpinner.setAdapter(arrayAdapter);
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.startNowButton) void start()
    {
        // The extras sent to QuizActivity are a source tag of quiz and the three ids picked last.
        Intent intent = new Intent(getActivity(),QuizActivity.class);
        intent.putExtra("source","quiz");
        intent.putExtra("classId",selectedClassId);
        intent.putExtra("subId",selectedSubjectId);
        intent.putExtra("quizId",selectedQuizId);

        startActivity(intent);
    }
}
