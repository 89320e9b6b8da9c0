package com.edu.myacademybd.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.edu.myacademybd.Adapter.DashboardAdapter;
import com.edu.myacademybd.HomeActivity;
import com.edu.myacademybd.R;
import com.edu.myacademybd.model.IdName;

import java.util.ArrayList;

/**
 * Home's first screen: the drawer's items as a grid. A tap does what the drawer item at the same
 * position does, so the host must be HomeActivity.
 */
public class DashboardFragment extends Fragment
{
    private GridView dashboardGridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        dashboardGridView = view.findViewById(R.id.dashboardGridView);

        final HomeActivity home = (HomeActivity) getActivity();
        String[] titles = getResources().getStringArray(R.array.drawer_item);
        ArrayList<IdName> items = new ArrayList<>();
        // Same pairing as the drawer: each title takes the icon at its index.
        for (int i = 0; i < titles.length; i++)
        {
            items.add(new IdName(home.drawerIcons[i], titles[i]));
        }
        dashboardGridView.setAdapter(new DashboardAdapter(getActivity(), items));

        dashboardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                home.new DrawerItemClickListener().onItemClick(parent, view, position, id);
            }
        });

        return view;
    }
}
