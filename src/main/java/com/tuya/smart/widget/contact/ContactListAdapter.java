package com.tuya.smart.widget.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapter of an indexed contact list: each row is inflated from one layout and filled by
 * {@link #populateDataForRow(View, ContactItemInterface, int)}.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> {

    private final int resource;

    public ContactListAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        populateDataForRow(view, getItem(position), position);
        return view;
    }

    /**
     * Fills {@code convertView} with {@code item}.
     */
    public abstract void populateDataForRow(View convertView, ContactItemInterface item, int position);
}
