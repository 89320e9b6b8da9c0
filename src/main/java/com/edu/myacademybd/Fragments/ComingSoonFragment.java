/*
 * Inflates the fragment_comming_soon layout and returns it as a fixed screen; it keeps no state,
 * makes no requests and handles no input.
 */
package com.edu.myacademybd.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.myacademybd.R;

public class ComingSoonFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_comming_soon, container, false);
        return view;
    }
}
