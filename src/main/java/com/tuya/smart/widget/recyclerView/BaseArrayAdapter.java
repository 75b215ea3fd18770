/*
 * Keeps a RecyclerView adapter's items in a list of its own and keeps the view in step with it.
 * insertData, deleteData and setData change that list and then send the matching insert, remove or
 * full-change notice, and getItemCount reports its size. Subclasses supply the view holders, using
 * the stored inflater, context and layout resource.
 */
package com.tuya.smart.widget.recyclerView;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseArrayAdapter<T, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<E> {

    public LayoutInflater mInflater;
    public Context mContext;
    /**
     * setData replaces this with a new ArrayList. getData hands out this same list, so edits made
     * through it reach the view only after a notify call.
     */
    public List<T> mData;
    public int mResource;

    static {
        fixHelper.fixfunc(new int[]{23677, 23678, 23679, 23680, 23681, 23682, 23683});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public BaseArrayAdapter(Context context, int resource, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        setData(data);
    }

    /**
     * index runs from 0 to the current size. Inserting at the size appends; any other index
     * outside that range throws from the list before any notice is sent.
     */
    public void insertData(T t, int index) {
        mData.add(index, t);
        notifyItemInserted(index);
    }

    /**
     * Removes the first item equal to t; nothing happens when there is none.
     */
    public void deleteData(T t) {
        int index = mData.indexOf(t);
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The adapter keeps its own copy of the list (none: empty) and redraws.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
