/*
 * Backs the bottom action sheet list of a device panel with PanelMenuBean entries, using the
 * platform's simple_list_item_1 layout for each row.
 */
package com.syteno.stencil.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteno.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

/**
 * Rows of the bottom action sheet of a device panel: one text row per menu entry, showing the
 * entry's title string.
 */
public class ActionSheetAdapter extends BaseAdapter {

    private final ArrayList<PanelMenuBean> beans;
    private final Activity activity;

    public ActionSheetAdapter(ArrayList<PanelMenuBean> beans, Activity activity) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing. A given list
        // is kept by reference, so later changes to it appear after notifyDataSetChanged.
        this.beans = beans == null ? new ArrayList<PanelMenuBean>() : beans;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public PanelMenuBean getItem(int position) {
        return beans.get(position);
    }

    /**
     * The menu item id of the entry.
     */
    @Override
    public long getItemId(int position) {
        // The id lets a click handler tell which menu entry was chosen without depending on its
        // position.
        return beans.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows come only from simple_list_item_1, whose root is a TextView, so the cast
        // holds while no other layout is used.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) activity.getLayoutInflater()
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // getStringId is passed to setText(int), so it must be a string resource id or the lookup
        // throws.
        view.setText(beans.get(position).getStringId());
        return view;
    }
}
