package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneDeviceConditionBean;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

import java.util.List;

/**
 * Recycler adapter for scene condition rows. The list holds wrapper beans, and both click
 * callbacks report the wrapper for the row.
 */
public class SceneConditionAdpater extends RecyclerView.Adapter {

    private Context mContext;

    private List<SceneDeviceConditionWapperBean> mSceneConditionBeen;

    private OnSceneConditionItemClickListener mItemClickListener;
    private OnSceneConditionItemLongClickListener mOnItemLongClickListener;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{20594, 20595, 20596, 20597, 20598, 20599, 20600, 20601, 20602});
        // SDK_INT is at least 1 on any device, so this branch never runs; it only keeps a
        // reference to Exists0 in the class.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SceneConditionAdpater(Context context) {

    }

    public native SceneDeviceConditionViewHolder onCreateConditionViewHolder(ViewGroup parent, int viewType);

    /**
     * Because the class extends the raw Adapter, RecyclerView calls only this override; the typed
     * creator above is a plain helper.
     */
    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    public native void onBindViewHolder(SceneDeviceConditionViewHolder holder, int position);

    /**
     * RecyclerView binds through this signature only; the typed overload above is never called by
     * RecyclerView itself.
     */
    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    @Override
    public native int getItemCount();

    public native void setData(List<SceneDeviceConditionWapperBean> data);

    static class SceneDeviceConditionViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvStatus;
        ImageView ivIcon;

        static {
            fixHelper.fixfunc(new int[]{1998, 1999});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        SceneDeviceConditionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills the row's title, subtitle, status and icon from one condition bean.
         */
        public native void update(SceneDeviceConditionBean bean);
    }

    public native void setmItemClickListener(OnSceneConditionItemClickListener itemClickListener);

    public native void setmOnItemLongClickListener(OnSceneConditionItemLongClickListener onItemLongClickListener);

    public interface OnSceneConditionItemClickListener {
        void onItemClick(SceneDeviceConditionWapperBean bean);
    }

    public interface OnSceneConditionItemLongClickListener {
        void onItemLongClick(SceneDeviceConditionWapperBean bean);
    }
}
