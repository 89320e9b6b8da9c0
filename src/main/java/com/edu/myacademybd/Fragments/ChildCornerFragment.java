/*
 * Shows a spinner of categories and, under it, a vertical list of the videos in the chosen
 * category, loaded in two steps through ApiClient. onCreate builds the client with this fragment
 * as both its result callback and its error callback. onCreateView starts the category fetch when
 * the network is up, or shows a retry dialog when it is not. Each spinner choice then starts a
 * video fetch for that category's id. Both answers come back through onChildCornerLoaded, told
 * apart by its type argument, while failures come through onError.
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

import com.edu.myacademybd.Adapter.VideoAdapter;
import com.edu.myacademybd.R;
import com.edu.myacademybd.model.category.Category;
import com.edu.myacademybd.model.category.Video;
import com.edu.myacademybd.data.ApiClient;
import com.edu.myacademybd.data.ErrorCallback;
import com.edu.myacademybd.data.AppState;
import com.edu.myacademybd.util.NetworkUtils;

import java.util.ArrayList;

public class ChildCornerFragment extends Fragment implements ErrorCallback, ApiClient.ChildCornerCallback
{
    /**
     * Created in onCreate, so it exists before onCreateView makes the first request; its answers
     * come back to onChildCornerLoaded and onError.
     */
    private ApiClient presenter;

    private Spinner cornerSpinner;
    /**
     * Holds the spinner and is made visible by populateSpinner once categories have arrived.
     */
    private LinearLayout cornerLayout;
    private RecyclerView cornerRecyclerView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(getActivity(),this,this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_child_corner,container,false);

        cornerLayout = view.findViewById(R.id.childCornerLayout);
        cornerSpinner = view.findViewById(R.id.childCornerSpinner);
        cornerRecyclerView =  view.findViewById(R.id.childCornerRecyclerView);
        progressBar =  view.findViewById(R.id.progressBar);

        // With no network, no request is made here; the dialog takes over until Retry finds a
        // connection.
        if(NetworkUtils.isNetworkAvailable(getActivity()))
        {
            progressBar.setVisibility(View.VISIBLE);
            presenter.fetchChildCorner();
        }
        else
        {
            showNoInternetDialog();
        }

        // Setting an adapter in populateSpinner makes the spinner select its first entry, so this
        // listener also runs once after categories load and fetches that category's videos without
        // a tap.
        cornerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if(NetworkUtils.isNetworkAvailable(getActivity()))
                {
                    // The spinner's items are the Category objects given to populateSpinner, so
                    // this cast holds.
                    Category category = (Category) parent.getItemAtPosition(position);
                    // The chosen name goes into static AppState before the request, so it outlives
                    // this fragment and other code can read it.
                    AppState.selectedVideo = category.getCatName();
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.fetchVideos(category.getId());
                }
                else
                {
                    // No fetch is made on this path, so the bar is hidden in case an earlier
                    // request left it showing.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"No internet! Connect and try again.",Toast.LENGTH_SHORT).show();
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
    public void onChildCornerLoaded(ArrayList<Category> categories, ArrayList<Video> videos, int type)
    {
        // 1: category list response, 2: video list response
        switch (type)
        {
            case 1:
                populateSpinner(categories);
                break;

            case 2:
                // An empty list leaves the previous adapter in place and shows the
                // R.string.construction toast instead.
                if(!videos.isEmpty())
                {
                    // A new layout manager and adapter are set on each result, which replaces the
                    // list shown for the previous category.
                    cornerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    VideoAdapter videoAdapter = new VideoAdapter(getActivity(), videos);
                    cornerRecyclerView.setAdapter(videoAdapter);
                    progressBar.setVisibility(View.GONE);
                }
                else
                {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.construction, Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    @Override
    public void onError(String errorMessage)
    {
        // Shows the message as given and ends the loading state; the spinner and list keep what
        // they last showed.
        Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    private void showNoInternetDialog()
    {
        // The dialog cannot be cancelled, so the user must pick Retry, which fetches again or,
        // still offline, opens a new dialog, or Cancel, which finishes the host activity.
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
                if(!NetworkUtils.isNetworkAvailable(getActivity()))
                {
                    showNoInternetDialog();
                }
                else
                {
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.fetchChildCorner();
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

    private void populateSpinner(ArrayList<Category> items)
    {
        // The same dropdown row layout is used for the closed spinner and its open list, and each
        // row shows the Category's toString.
        ArrayAdapter<Category> itemAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        itemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cornerLayout.setVisibility(View.VISIBLE);
        cornerSpinner.setAdapter(itemAdapter);
        progressBar.setVisibility(View.GONE);
    }

}
