/*
 * Leads the user through class, then subject, then model test, and opens QuizActivity with the
 * chosen ids. onCreateView binds the views through ButterKnife (released in onDestroyView) and,
 * when a network is present, asks for the quiz classes, which are handled under request code 5.
 * That raw class text is kept because the subjects for a chosen class are parsed from it locally.
 * Picking a subject calls fetchMcq, and the test list is handled under request code 7. Picking a
 * test shows the Start button, which sends the four stored ids to QuizActivity. The progress bar
 * shows during fetches and hides when a list is shown or an error arrives.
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
import com.edu.myacademybd.data.ApiClient;
import com.edu.myacademybd.data.DataCallback;
import com.edu.myacademybd.data.ErrorCallback;
import com.edu.myacademybd.model.IndexedTitle;
import com.edu.myacademybd.model.chapter.Chapter;
import com.edu.myacademybd.model.chapter.SubTopic;
import com.edu.myacademybd.model.mocktest.MockTestItem;
import com.edu.myacademybd.model.quiz.ModelSubject;
import com.edu.myacademybd.parser.ResponseParser;
import com.edu.myacademybd.util.NetworkUtils;

import java.util.ArrayList;

public class ModelTestFragment extends Fragment implements DataCallback, ErrorCallback {

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * views.
     */
    private Unbinder unbinder;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.classNameSpinner)
    Spinner classSpinner;
    @BindView(R.id.classLayout)
    LinearLayout classLayout;
    @BindView(R.id.subjectLayout)
    LinearLayout subjectLayout;
    @BindView(R.id.subjectSpinner)
    Spinner subjectSpinner;
    @BindView(R.id.quizLayout)
    LinearLayout quizLayout;
    @BindView(R.id.quizSpinner)
    Spinner quizSpinner;
    @BindView(R.id.startNowButton)
    Button startNowButton;

    private ApiClient contentLoader;
    private ResponseParser dataRepository;
    private ArrayList<IndexedTitle> classes;
    private ArrayList<ModelSubject> subjects;
    private ArrayList<MockTestItem> quizzes;
    /**
     * Raw text of the code-5 response. It stays null until that answer arrives, and parseSubjects
     * reads it on every class pick.
     */
    String classListResponse;
    /**
     * Each id is set by a spinner pick and stays null until then; start() passes all four to
     * QuizActivity.
     */
    private String classId, subjectId, schoolId, year;


    /**
     * The three show methods each fill their spinner, reveal its row and hide the progress bar;
     * none of them checks the list's size.
     */
    private void showClasses(ArrayList<IndexedTitle> classes) {
        ArrayAdapter<IndexedTitle> classArrayAdapter = new ArrayAdapter<IndexedTitle>(getActivity(), android.R.layout.simple_spinner_dropdown_item, classes);
        classArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classLayout.setVisibility(View.VISIBLE);
        classSpinner.setAdapter(classArrayAdapter);
        progressBar.setVisibility(View.GONE);

    }

    private void showSubjects(ArrayList<ModelSubject> subjects) {
        ArrayAdapter<ModelSubject> subjectArrayAdapter = new ArrayAdapter<ModelSubject>(getActivity(), android.R.layout.simple_spinner_dropdown_item, subjects);
        subjectArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subjectLayout.setVisibility(View.VISIBLE);
        subjectSpinner.setAdapter(subjectArrayAdapter);
        progressBar.setVisibility(View.GONE);

    }

    private void showQuizzes(ArrayList<MockTestItem> quizzes) {
        ArrayAdapter<MockTestItem> quizArrayAdapter = new ArrayAdapter<MockTestItem>(getActivity(), android.R.layout.simple_spinner_dropdown_item, quizzes);
        quizArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quizLayout.setVisibility(View.VISIBLE);
        quizSpinner.setAdapter(quizArrayAdapter);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_model_test, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without a network nothing is fetched and no message is shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            contentLoader.fetchQuizClasses();
        }

        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                IndexedTitle classInfo = (IndexedTitle) parent.getItemAtPosition(position);
                if (position != 0) {
                    // Subjects are parsed from the saved class list text, with no network call. This
                    // needs the request-code-5 response to have arrived first.
                    subjects = dataRepository.parseSubjects(classListResponse,"" + classInfo.getId());
                    classId = "" + classInfo.getId();
                    showSubjects(subjects);
                    // The earlier class's test row and Start are hidden; picking a subject and a test shows
                    // them again.
                    quizLayout.setVisibility(View.GONE);
                    startNowButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModelSubject modelSubject = (ModelSubject) parent.getItemAtPosition(position);
                if (position != 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    startNowButton.setVisibility(View.GONE);
                    subjectId = modelSubject.getId();
                    // classId comes from the last class pick; the test list returns under request
                    // code 7.
                    contentLoader.fetchMcq(classId, modelSubject.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        quizSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is never acted on, so the Start button appears only after a real test
                // is picked.
                MockTestItem mockTestItem = (MockTestItem) parent.getItemAtPosition(position);

                if (position != 0) {
                    startNowButton.setVisibility(View.VISIBLE);
                    schoolId = mockTestItem.getSchoolId();
                    year = mockTestItem.getYear();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        return view;
    }

    @Override
    public void onUrlReceived(String response, int requestCode, String extra) {
        // An answer that comes after the views are gone is dropped.
        if (getView() == null) return;
        // Codes other than 5 and 7 are ignored. An empty response is skipped, which also leaves
        // the progress bar visible.
        switch (requestCode) {
            case 5:
                if(!response.equals("")){
                    // Saved before parsing, so later class picks can build their subject lists
                    // from it.
                    classListResponse = response;
                    classes = dataRepository.parseClassMap(response);
                    showClasses(classes);
                }
                break;
            case 7:
                if(!response.equals("")){
                    quizzes = dataRepository.parseMockTests(response);
                    showQuizzes(quizzes);
                }

                break;
        }
    }

    /**
     * Chapter and sub-topic results are not used on this screen; both methods exist only to
     * satisfy DataCallback.
     */
    @Override
    public void onChaptersLoaded(ArrayList<Chapter> chapters) {

    }

    @Override
    public void onError(String error) {
        // After onDestroyView the bound views are null, so a late error would otherwise throw on
        // progressBar.
        if (getView() == null) return;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubTopicsLoaded(ArrayList<SubTopic> subTopics) {

    }



    /**
     * unbind nulls every bound view; the getView checks in the callbacks keep late network answers
     * away from them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The loader and parser must exist before onCreateView, which starts the first fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLoader = new ApiClient(getActivity(), this, this);
        dataRepository = new ResponseParser(getActivity());
        classes = new ArrayList<>();
        subjects = new ArrayList<>();
        quizzes = new ArrayList<>();

    }

    /**
     * The binding class attaches this to startNowButton through a debouncing click listener.
     */
    @OnClick
    void start() {
        Intent goToMockTest = new Intent(getActivity(), QuizActivity.class);
        goToMockTest.putExtra("source", "modelTest");
        goToMockTest.putExtra("classId", classId);
        goToMockTest.putExtra("subId", subjectId);
        goToMockTest.putExtra("schoolId", schoolId);
        goToMockTest.putExtra("year", year);
        startActivity(goToMockTest);

    }
}
