package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.tuya.smart.widget.recyclerView.BaseArrayAdapter;
import com.tuya.smart.widget.recyclerView.OnItemClickListener;

import java.util.List;

/**
 * Recycler adapter over a raw List. The layout id and data pass straight to BaseArrayAdapter.
 */
public class AlarmDpListAdapter extends BaseArrayAdapter {

    /**
     * No shown Java code assigns this, so it stays null unless native code sets it.
     */
    private OnItemClickListener mOnItemClickListener;

    static {
        fixHelper.fixfunc(new int[]{26258, 26259, 26260, 26261, 26262});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public AlarmDpListAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }


    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public native AlarmDpListViewHolder createAlarmDpViewHolder(ViewGroup parent, int viewType);

    /**
     * This overload is chosen by the holder's static type. A call made with a
     * RecyclerView.ViewHolder reference reaches the override above, not this one.
     */
    public native void onBindViewHolder(AlarmDpListViewHolder holder, int position);
}
