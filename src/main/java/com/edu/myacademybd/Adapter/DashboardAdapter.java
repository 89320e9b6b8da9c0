/*
 * Supplies dashboard item views from a list of IdName pairs: each item's id is used as the
 * drawable resource for its icon and its name as the label. getView reuses recycled views through
 * a holder kept in the view's tag, so the views are looked up by id only when a view is first
 * inflated.
 */
package com.edu.myacademybd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.myacademybd.R;
import com.edu.myacademybd.model.IdName;

import java.util.ArrayList;

public class DashboardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<IdName> items;

    public class DashboardViewHolder {
        private ImageView iconImageView;
        private TextView nameTextView;
    }

    public DashboardAdapter(Context context, ArrayList<IdName> arrayList) {
        this.context = context;
        this.items = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LayoutInflater getInflater() {
        return this.inflater;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        DashboardViewHolder dashboardViewHolder;
        // A row is inflated only when there is no view to recycle; recycled rows carry their
        // holder in the tag.
        if (view == null) {
            // With a null parent, the layout parameters declared on the item's root element in XML
            // are not applied.
            view2 = getInflater().inflate(R.layout.dashbord_item, null);
            dashboardViewHolder = new DashboardViewHolder();
            dashboardViewHolder.iconImageView = (ImageView) view2.findViewById(R.id.dashBordImageView);
            dashboardViewHolder.nameTextView = (TextView) view2.findViewById(R.id.itemNameTextView);
            view2.setTag(dashboardViewHolder);
        } else {
            view2 = view;
            dashboardViewHolder = (DashboardViewHolder) view2.getTag();
        }
        // The id is passed straight to setImageResource, so it must be a drawable resource id;
        // both views are reset on every call because a recycled view still shows the previous
        // item.
        dashboardViewHolder.iconImageView.setImageResource(this.items.get(i).getId());
        dashboardViewHolder.nameTextView.setText(this.items.get(i).getName());
        return view2;
    }
}
