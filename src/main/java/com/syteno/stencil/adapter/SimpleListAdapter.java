/*
 * Holds a list of row texts and one selected text. setData fills both and requests a redraw, and
 * getView checks a row exactly when its text equals the selected text.
 */
package com.syteno.stencil.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a bottom list dialog: one text row per item, the row whose text equals the default
 * value shown checked.
 */
public class SimpleListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<String> items = new ArrayList<>();
    private String selected;

    public SimpleListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the rows. Each item shows as its string form (null as ""); selected is the text of
     * the row to check, or null for none.
     */
    public void setData(List<?> data, String selected) {
        items.clear();
        if (data != null) {
            for (Object item : data) {
                // Items are kept only as text, so two objects with the same string form both show
                // checked when that text is selected. A null item becomes "", which an empty
                // selection would also check.
                items.add(item == null ? "" : String.valueOf(item));
            }
        }
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) convertView;
        // Recycled views are reused without a type check, which works because this adapter has
        // only one view type.
        if (view == null) {
            view = (CheckedTextView) activity.getLayoutInflater()
                    .inflate(android.R.layout.simple_list_item_checked, parent, false);
        }
        String text = items.get(position);
        view.setText(text);
        // TextUtils.equals would treat two nulls as equal, but no row text is ever null here, so a
        // null selection checks nothing.
        view.setChecked(TextUtils.equals(text, selected));
        return view;
    }
}
