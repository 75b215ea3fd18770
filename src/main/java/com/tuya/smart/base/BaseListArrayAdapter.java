/*
 * Gives ArrayList rows a reusable holder. getView inflates a row only when none is recycled, and
 * each row then goes to bindView with the item at its position.
 */
package com.tuya.smart.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import unnamed.BaseViewHolder;

/**
 * ArrayAdapter whose rows are inflated from one layout and filled through a BaseViewHolder kept
 * in the row's tag. Subclasses make the holder (view2Holder) and fill it (bindView).
 */
public abstract class BaseListArrayAdapter<T> extends ArrayAdapter<T> {

    protected final LayoutInflater mInflater;
    protected final int mResource;

    public BaseListArrayAdapter(Context context, int resource, List<T> data) {
        super(context, resource, data);
        mInflater = LayoutInflater.from(context);
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params but leaves
            // adding the row to the list itself.
            convertView = mInflater.inflate(mResource, parent, false);
            holder = view2Holder(convertView);
            convertView.setTag(holder);
        } else {
            // This cast holds only if every recycled row came from this adapter and carries the
            // holder from view2Holder.
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Runs for fresh and recycled rows alike, so bindView must overwrite every field a reused
        // row may still show.
        bindView(holder, getItem(position));
        return convertView;
    }

    protected abstract void bindView(BaseViewHolder holder, T item);

    protected abstract BaseViewHolder view2Holder(View view);
}
