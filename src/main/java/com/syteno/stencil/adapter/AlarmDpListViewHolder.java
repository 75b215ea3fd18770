package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.widget.recyclerView.OnItemClickListener;

/**
 * Row holder that serves as its own click listener; a click goes to the row listener with the
 * row's position.
 */
public class AlarmDpListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * These public fields are also exposed through getters and setters. The constructor sets
     * neither.
     */
    public TextView settingTitle;
    public TextView settingContent;
    private OnItemClickListener mListener;

    static {
        fixHelper.fixfunc(new int[]{20204, 20205, 20206, 20207, 20208, 20209});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The listener is stored as given, with no null check.
     */
    public AlarmDpListViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
    }


    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public TextView getSettingTitle() {
        return settingTitle;
    }

    public void setSettingTitle(TextView settingTitle) {
        this.settingTitle = settingTitle;
    }

    public TextView getSettingContent() {
        return settingContent;
    }

    public void setSettingContent(TextView settingContent) {
        this.settingContent = settingContent;
    }

}
