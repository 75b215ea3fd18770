package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneTaskExecuteWrapper;

import java.util.List;

/**
 * Recycler adapter for the per-device rows shown while a scene executes; each row has a progress
 * bar next to its status.
 */
public class SceneExecuteAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private List<SceneTaskExecuteWrapper> mData;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{14087, 14088, 14089, 14090, 14091, 14092, 14093});
        // SDK_INT is at least 1 on any device, so this branch never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SceneExecuteAdapter(Context context) {

    }

    public native SceneExecuteViewHolder onCreateExecuteViewHolder(ViewGroup parent, int viewType);

    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    public native void onBindViewHolder(SceneExecuteViewHolder holder, int position);

    /**
     * RecyclerView calls only this raw signature; the typed overload above is a helper.
     */
    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    @Override
    public native int getItemCount();

    /**
     * Replaces the rows shown with the given execution results.
     */
    public native void updateData(List<SceneTaskExecuteWrapper> data);

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    class SceneExecuteViewHolder extends RecyclerView.ViewHolder {
        TextView tvDevName;
        TextView tvStatus;
        TextView tvTaskOperate;
        ImageView ivDevIcon;
        ProgressBar pbLoading;

        static {
            fixHelper.fixfunc(new int[]{23758, 23759});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public SceneExecuteViewHolder(View itemView) {
            super(itemView);
        }

        public native void update(SceneTaskExecuteWrapper bean);
    }
}
