/*
 * Lets the user pick a class and then a subject, and lists that subject's video items, all parsed
 * from one answer fetched by ApiClient.fetchHomeBooks. The answer is saved through VideoDocDao and
 * read back into videoData. The class, subject and video lists are all parsed from that copy by
 * ResponseParser, with no further requests. Picking a class fills the subject spinner, and picking
 * a subject fills the RecyclerView through a DocVideosAdapter. Without network, a dialog that
 * cannot be cancelled offers Retry or closing the activity.
 */
package com.edu.myacademybd.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.edu.myacademybd.Adapter.DocVideosAdapter;
import com.edu.myacademybd.R;
import com.edu.myacademybd.parser.ResponseParser;
import com.edu.myacademybd.model.IndexedTitle;
import com.edu.myacademybd.model.chapter.Chapter;
import com.edu.myacademybd.model.chapter.SubTopic;
import com.edu.myacademybd.model.item.VideoItem;
import com.edu.myacademybd.model.item.BookItem;
import com.edu.myacademybd.data.DataCallback;
import com.edu.myacademybd.data.ApiClient;
import com.edu.myacademybd.data.ErrorCallback;
import com.edu.myacademybd.data.AppState;
import com.edu.myacademybd.database.VideoDocDao;
import com.edu.myacademybd.util.NetworkUtils;

import java.util.ArrayList;

public class VideoDocFragment extends Fragment implements DataCallback, ErrorCallback
{
    @BindView(R.id.classSpinner)
    Spinner classSpinner;
    @BindView(R.id.classLayout)
    LinearLayout classLayout;
    @BindView(R.id.subjectLayout)
    LinearLayout subjectLayout;
    @BindView(R.id.subjectSpinner)
    Spinner subjectSpinner;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.videoDocRecyclerView)
    RecyclerView videoDocRecyclerView;

    private VideoDocDao videoDocDao;
    private ResponseParser repository;
    private ApiClient presenter;

    private ArrayList<IndexedTitle> classes;
    private ArrayList<BookItem> subjects;
    private ArrayList<VideoItem> documents;

    /**
     * Set only by loadClasses, from the copy stored by VideoDocDao, and both spinner listeners
     * parse from it.
     */
    private String videoData = "";

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(getActivity(),this,this);
        videoDocDao = new VideoDocDao(getActivity());

        classes = new ArrayList<>();
        subjects = new ArrayList<>();
        documents = new ArrayList<>();

        repository = new ResponseParser(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_video_doc, container, false);
        unbinder = ButterKnife.bind(this,view);

        // With network the request starts at once; without it the dialog blocks until Retry finds
        // a connection or Cancel finishes the activity.
        if(NetworkUtils.isNetworkAvailable(getActivity()))
        {
            presenter.fetchHomeBooks();
        }
        else
        {
            showNoInternetDialog();
        }

        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // This also runs when the class spinner gets its adapter, because the spinner
                // selects its first entry, so loading the classes fills the subjects of the first
                // class too.
                IndexedTitle title = (IndexedTitle) parent.getItemAtPosition(position);
                // AppState is static, so this value outlives the fragment and is shared with
                // any other reader.
                AppState.selectedClass = title.getTitle();
                // Subjects are filtered by class id out of the stored answer; no request is made.
                subjects = repository.parseBooks(videoData,title.getId());
                populateSubjects(subjects);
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
                // populateSubjects sets a new adapter and the spinner selects its first entry, so
                // the first subject's videos are shown without a tap.
                BookItem item = (BookItem) parent.getItemAtPosition(position);

                // Like selectedClass, this static value outlives the fragment.
                AppState.selectedSubject = item.getTitle();
                showDocuments(videoData,item.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        return view;
    }

    @Override
    public void onUrlReceived(String response, int type, String extra)
    {
        // An empty answer is ignored: nothing is saved and the spinners keep what they had.
        if(!response.equals(""))
        {
            // The save must come first, because loadClasses takes videoData from the store, not
            // from response.
            videoDocDao.saveVideoData(response);
            loadClasses();
        }
    }

    @Override
    public void onError(String errorMessage)
    {
        // Only the bar and a long toast change; the spinners and list keep their last contents.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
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
    public void onDestroyView()
    {
        super.onDestroyView();
        // The binding is released when the view goes, which nulls the bound fields, while the
        // fragment object and its lists remain for a later onCreateView.
        unbinder.unbind();
    }

    private void showNoInternetDialog()
    {
        // The dialog cannot be cancelled: Retry either fetches again or, still offline, opens a
        // new dialog, and Cancel finishes the host activity.
        progressBar.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("No Internet");
        builder.setIcon(R.mipmap.app_logo);
        builder.setMessage("Connection To Internet !");
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (!NetworkUtils.isNetworkAvailable(getActivity()))
                {
                    showNoInternetDialog();
                }
                else
                {
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.fetchHomeBooks();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                getActivity().finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void loadClasses()
    {
        // Reads back what onUrlReceived has just saved; videoData changes only here.
        videoData = videoDocDao.getVideoData();
        classes = repository.parseTitles(videoData,"");
        populateClasses(classes);
    }

    private void populateClasses(ArrayList<IndexedTitle> classes)
    {
        ArrayAdapter<IndexedTitle> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, classes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        classLayout.setVisibility(View.VISIBLE);
        classSpinner.setAdapter(arrayAdapter);
        progressBar.setVisibility(View.GONE);
    }

    private void populateSubjects(ArrayList<BookItem> classes)
    {
        ArrayAdapter<BookItem> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, classes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        subjectLayout.setVisibility(View.VISIBLE);
        subjectSpinner.setAdapter(arrayAdapter);
        progressBar.setVisibility(View.GONE);
    }

    private void showDocuments(String videoData,String subjectId)
    {
        // Parses the videoData passed in, which callers take from the field, keeping only the
        // given subject's items.
        documents = repository.parseVideos(videoData,subjectId);

        // With no items the old adapter stays in place and a long toast says the option is under
        // construction.
        if (!documents.isEmpty())
        {
            // Nested scrolling is turned off for the list, and each call sets a new layout manager
            // and adapter that replace the previous subject's list.
            videoDocRecyclerView.setNestedScrollingEnabled(false);
            videoDocRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            DocVideosAdapter documentsAdapter = new DocVideosAdapter(getActivity(), documents);
            videoDocRecyclerView.setAdapter(documentsAdapter);
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "This option is under construction. Data will get very soon.", Toast.LENGTH_LONG).show();
        }
    }
}
