/*
 * Shows a cascading picker of class, then book, then chapter, then sub-topic list for digital
 * books. onCreate builds the loader, parser, local book store and progress dialog, and
 * onCreateView needs them to exist already. onCreateView finds the views, wires the three spinners
 * and, when a network is present, asks for the class list, which comes back through onUrlReceived
 * under request code 1. Picking a class reads its books from the local store with no network call.
 * Picking a book or a chapter starts a fetch whose result comes back through onChaptersLoaded or
 * onSubTopicsLoaded. Each step shows its own row and hides the rows after it, and the one progress
 * dialog opens before a fetch and closes when a result or an error is shown.
 */
package com.edu.myacademybd.Fragments;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.myacademybd.Adapter.ChapterAdapter;
import com.edu.myacademybd.R;
import com.edu.myacademybd.data.ApiClient;
import com.edu.myacademybd.data.DataCallback;
import com.edu.myacademybd.data.ErrorCallback;
import com.edu.myacademybd.database.BookDao;
import com.edu.myacademybd.model.chapter.Book;
import com.edu.myacademybd.model.chapter.Chapter;
import com.edu.myacademybd.model.chapter.ClassInfo;
import com.edu.myacademybd.model.chapter.SubTopic;
import com.edu.myacademybd.parser.ResponseParser;
import com.edu.myacademybd.util.NetworkUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * The fragment passes itself to ApiClient as both the data and the error callback, so every answer
 * comes back through the overridden methods below.
 */
public class DigitalBookFragment extends Fragment implements DataCallback, ErrorCallback {

    /**
     * Set by DigitalBookFragment_ViewBinding from the classLayout id, the same view that
     * classLayout is looked up by in onCreateView.
     */
    @BindView(R.id.classLayout)
    LinearLayout linearLayout;

    private LinearLayout classLayout,bookLayout,chapterLayout;
    LinearLayout comingLayout;
    /**
     * One dialog serves all loads. It is built in onCreate, so onCreateView and the Retry handler
     * rely on onCreate having run first.
     */
    private AlertDialog progressDialog;
    Spinner classSpinner, bookSpinner, chapterSpinner;
    ArrayList<ClassInfo> classList;
    private RecyclerView booksRecyclerView;

    ApiClient contentLoader;
    ResponseParser dataRepository;
    BookDao localDatabase;
    /**
     * selectedClassId is parsed from the class's string id; selectedBookId goes to fetchChapters
     * as a string.
     */
    int selectedClassId,selectedBookId;
    private String mParam1;
    private String mParam2;
    /**
     * The host activity, captured in onCreate; onError's toast and the sub-topic list's adapter
     * and layout manager use it.
     */
    private Context context;

    /**
     * Closes the progress dialog before asking. Retry checks the network again and either builds
     * this dialog anew or restarts the class fetch; Cancel finishes the host activity.
     */
    private void showNoInternetDialog() {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("No Internet");
        builder.setIcon(R.mipmap.app_logo);
        builder.setMessage("Connection To Internet !");
        // Back presses and outside taps cannot close it, so Retry or Cancel is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Retry",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(!NetworkUtils.isNetworkAvailable(getActivity())) {
                            // While there is still no network, each Retry tap opens a fresh copy
                            // of this dialog.
                            showNoInternetDialog();
                        } else {
                            progressDialog.show();
                            // Retry always restarts from the class list, because onCreateView's
                            // first fetch is the only caller besides this dialog.
                            contentLoader.fetchDigitalBooks();
                        }
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        getActivity().finish();
                    }
                });
        // Create the AlertDialog object and show it
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The spinner listener never acts on position 0, so a list needs more than one entry to offer
     * a real pick. With one chapter, size 1 fails the check and the else branch shows the coming
     * layout instead.
     */
    private void showChapters(ArrayList<Chapter> chapters) {
        if(chapters.size() > 1) {
            ArrayAdapter<Chapter> chapterArrayAdapter = new ArrayAdapter<Chapter>(getActivity(), android.R.layout.simple_spinner_dropdown_item, chapters);
            chapterArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            chapterLayout.setVisibility(View.VISIBLE);
            // A sub-topic list left from an earlier chapter is hidden, because it no longer
            // matches the new chapter list.
            booksRecyclerView.setVisibility(View.GONE);
            if(comingLayout.getVisibility() == View.VISIBLE){
                comingLayout.setVisibility(View.GONE);
            }
            // The listener ignores position 0, so putting in the new adapter does not by itself
            // start a sub-topic fetch.
            chapterSpinner.setAdapter(chapterArrayAdapter);
            progressDialog.dismiss();
        }else {
            // The chapters and sub-topics of an earlier book go too.
            chapterLayout.setVisibility(View.GONE);
            booksRecyclerView.setVisibility(View.GONE);
            comingLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
        }
    }

    /**
     * Applies the same more-than-one rule as showChapters. A new book list also hides the chapter
     * row and sub-topic list, since they belong to the earlier class.
     */
    private void showBooks(ArrayList<Book> books) {
        if(books.size() > 1) {
            ArrayAdapter<Book> bookArrayAdapter = new ArrayAdapter<Book>(getActivity(), android.R.layout.simple_spinner_dropdown_item, books);
            bookArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bookLayout.setVisibility(View.VISIBLE);
            chapterLayout.setVisibility(View.GONE);
            booksRecyclerView.setVisibility(View.GONE);
            comingLayout.setVisibility(View.GONE);
            bookSpinner.setAdapter(bookArrayAdapter);
            progressDialog.dismiss();
        }else {
            // The books, chapters and sub-topics of an earlier class go too.
            bookLayout.setVisibility(View.GONE);
            chapterLayout.setVisibility(View.GONE);
            booksRecyclerView.setVisibility(View.GONE);
            comingLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
        }

    }

    /**
     * Unlike books and chapters, classes have no size check; an empty list just gives an empty
     * spinner.
     */
    private void showClasses(ArrayList<ClassInfo> classList) {
        ArrayAdapter<ClassInfo> classArrayAdapter = new ArrayAdapter<ClassInfo>(getActivity(), android.R.layout.simple_spinner_dropdown_item, classList);
        classArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classLayout.setVisibility(View.VISIBLE);
        classSpinner.setAdapter(classArrayAdapter);
        progressDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_digital_book, container, false);
        ButterKnife.bind(getActivity(),view);

        classSpinner = (Spinner) view.findViewById(R.id.classNameSpinner);
        bookSpinner = (Spinner) view.findViewById(R.id.bookNameSpinner);
        chapterSpinner = (Spinner) view.findViewById(R.id.chapterSpinner);
        classLayout = (LinearLayout) view.findViewById(R.id.classLayout);
        bookLayout = (LinearLayout) view.findViewById(R.id.bookLayout);
        chapterLayout = (LinearLayout) view.findViewById(R.id.chapterLayout);
        comingLayout = (LinearLayout) view.findViewById(R.id.comingLayout);

        booksRecyclerView = (RecyclerView) view.findViewById(R.id.booksRecyclerView);
        booksRecyclerView.setNestedScrollingEnabled(false);

        // The class list comes back in onUrlReceived with request code 1. Without a network, the
        // blocking dialog above is shown instead.
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            progressDialog.show();
            contentLoader.fetchDigitalBooks();
        }else {
            showNoInternetDialog();
        }
        chapterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Chapter chapterInfo = (Chapter) parent.getItemAtPosition(position);
                // Position 0 is never acted on, so landing on the first entry starts no fetch.
                if (position != 0) {
                    if(NetworkUtils.isNetworkAvailable(getActivity())){
                        progressDialog.show();
                        // The result arrives in onSubTopicsLoaded.
                        contentLoader.fetchSubTopics(chapterInfo.getId());
                    }else {
                        // No fetch is made, so the earlier sub-topic list stays on screen.
                        Toast.makeText(getActivity(), "No Internet! Connect & retry.", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClassInfo classInfo = (ClassInfo) parent.getItemAtPosition(position);
                if (position != 0) {
                    // The class id is a string here, and parseInt throws NumberFormatException if
                    // it is not numeric.
                    selectedClassId = Integer.parseInt(classInfo.getId());
                    // Books come straight back from the local store in this call, so this step
                    // needs no network check or progress dialog.
                    ArrayList<Book> books = localDatabase.getBooks(selectedClassId);
                    showBooks(books);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bookSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Book bookInfo = (Book) parent.getItemAtPosition(position);
                if (position != 0) {
                    if(NetworkUtils.isNetworkAvailable(getActivity())){
                        progressDialog.show();
                        // The book id is stored only when a fetch actually starts.
                        selectedBookId = bookInfo.getId();
                        // The result arrives in onChaptersLoaded.
                        contentLoader.fetchChapters(String.valueOf(selectedBookId));

                    }else {
                        Toast.makeText(getActivity(), "No Internet! Connect & retry.", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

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
        // Only request code 1, the class list, is handled; any other code leaves the screen
        // unchanged.
        switch (requestCode) {
            case 1:
                classList = dataRepository.parseClasses(response);
                showClasses(classList);
                break;
        }
    }

    /**
     * An empty list shows the coming layout but leaves the chapter row and any sub-topic list as
     * they were. A non-empty list still goes through showChapters' more-than-one rule, so a single
     * chapter also ends on the coming layout.
     */
    @Override
    public void onChaptersLoaded(ArrayList<Chapter> chapters) {
        if(!chapters.isEmpty())showChapters(chapters);
        else{
            if(comingLayout.getVisibility() == View.GONE){
                comingLayout.setVisibility(View.VISIBLE);
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Uses the activity captured in onCreate. Closing the dialog keeps the visible rows as they
     * were, so the user can pick again.
     */
    @Override
    public void onError(String error) {
        Toast.makeText(context, error,Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }

    /**
     * Each load builds a new layout manager and adapter, replacing any earlier list. There is no
     * more-than-one rule here, so a single sub-topic is shown.
     */
    @Override
    public void onSubTopicsLoaded(ArrayList<SubTopic> subTopics) {

        if(!subTopics.isEmpty()) {
            booksRecyclerView.setVisibility(View.VISIBLE);
            booksRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ChapterAdapter chapterAdapter = new ChapterAdapter(context, subTopics);
            comingLayout.setVisibility(View.GONE);
            booksRecyclerView.setAdapter(chapterAdapter);
            progressDialog.dismiss();
        }else {
            booksRecyclerView.setVisibility(View.GONE);
            comingLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
        }
    }

    /**
     * Everything onCreateView and the callbacks use is built here. The two argument strings are
     * read under the keys "param1" and "param2" and only stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        localDatabase = new BookDao(context);
        contentLoader = new ApiClient(context, this,this);
        dataRepository = new ResponseParser(context);
        classList = new ArrayList<>();
        progressDialog = new SpotsDialog(context, R.style.Custom);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

}
