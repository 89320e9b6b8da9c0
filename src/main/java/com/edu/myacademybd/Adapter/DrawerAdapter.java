/*
 * Builds navigation drawer rows from a list of IdName pairs: each row shows the item's id as an
 * icon resource and its name as text. Rows are reused through a DrawerViewHolder kept in the
 * view's tag, so views are looked up by id only when a row is first inflated.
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

public class DrawerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int selectedPosition;
    private Context context;
    private ArrayList<IdName> items;

    public class DrawerViewHolder {
        private ImageView iconImageView;
        private TextView nameTextView;
    }

    public DrawerAdapter(Context context, ArrayList<IdName> arrayList) {
        this.selectedPosition = -1;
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
        // The position doubles as the item id, so an item's id changes when items are added or
        // removed before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        DrawerViewHolder drawerViewHolder;
        if (view == null) {
            view2 = getInflater().inflate(R.layout.drawer_item, null);
            drawerViewHolder = new DrawerViewHolder();
            drawerViewHolder.iconImageView = (ImageView) view2.findViewById(R.id.drawerMenuIconImageView);
            drawerViewHolder.nameTextView = (TextView) view2.findViewById(R.id.menuNameTextView);
            view2.setTag(drawerViewHolder);
        } else {
            view2 = view;
            // A recycled row carries the holder that was set on it when it was first inflated.
            drawerViewHolder = (DrawerViewHolder) view.getTag();
        }
        // Both views are set on every call because a recycled row still shows the previous item's
        // icon and name.
        drawerViewHolder.iconImageView.setImageResource(this.items.get(i).getId());
        drawerViewHolder.nameTextView.setText(this.items.get(i).getName());
        return view2;
    }
}
