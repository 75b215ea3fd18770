package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneDeviceTaskBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

import java.util.List;

/**
 * Recycler adapter for scene task rows. Both click callbacks receive the task wrapper, not the
 * inner task bean.
 */
public class SceneDeviceTaskAdapter extends RecyclerView.Adapter {

    private List<SceneDeviceTaskWapperBean> mData;
    private LayoutInflater mLayoutInflater;
    private OnSceneTaskItemClickListener mItemClickListener;
    private OnSceneTaskItemLongClickListener mOnItemLongClickListener;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{2781, 2782, 2783, 2784, 2785, 2786, 2787, 2788, 2789});
        // SDK_INT is at least 1 on any device, so this branch never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SceneDeviceTaskAdapter(Context context) {

    }

    public native SceneDeviceTaskViewHolder onCreateTaskViewHolder(ViewGroup parent, int viewType);

    /**
     * The raw Adapter supertype makes this the override RecyclerView calls; the typed creator
     * above is only an overload.
     */
    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    public native void onBindViewHolder(SceneDeviceTaskViewHolder holder, int position);

    /**
     * RecyclerView binds through this signature; the typed overload above is not an override.
     */
    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    @Override
    public native int getItemCount();

    public native void setData(List<SceneDeviceTaskWapperBean> data);

    static class SceneDeviceTaskViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvStatus;
        ImageView ivIcon;

        static {
            fixHelper.fixfunc(new int[]{16053, 16054});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public SceneDeviceTaskViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills the row's title, subtitle, status and icon from one task bean.
         */
        public native void update(SceneDeviceTaskBean bean);
    }

    public native void setmItemClickListener(OnSceneTaskItemClickListener itemClickListener);

    public native void setmOnItemLongClickListener(OnSceneTaskItemLongClickListener onItemLongClickListener);

    public interface OnSceneTaskItemClickListener {
        void onItemClick(SceneDeviceTaskWapperBean bean);
    }

    public interface OnSceneTaskItemLongClickListener {
        void onItemLongClick(SceneDeviceTaskWapperBean bean);
    }

}
