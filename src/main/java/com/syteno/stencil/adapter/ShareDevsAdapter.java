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
import com.kyleduo.switchbutton.SwitchButton;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;

import java.util.List;

/**
 * Recycler adapter for devices that can be shared. Each row's switch reports its check changes
 * through the listener.
 */
public class ShareDevsAdapter extends RecyclerView.Adapter {
    private OnItemShareDevCheckChangedListener mListener;
    private List<ShareDevsFacadeBean> mFacadeBeanList;
    private Context mContext;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{11393, 11394, 11395, 11396, 11397, 11398, 11399, 11400, 11401});
        // SDK_INT is at least 1 on any device, so this branch never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ShareDevsAdapter(Context context, List<ShareDevsFacadeBean> facadeBeans) {

    }

    public native DevShareViewHolder onCreateShareViewHolder(ViewGroup parent, int viewType);

    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    public native void onBindViewHolder(DevShareViewHolder holder, int position);

    /**
     * RecyclerView calls only this raw signature; the typed overload above is an ordinary method.
     */
    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    @Override
    public native int getItemCount();

    public native List<ShareDevsFacadeBean> getData();

    public native void setData(List<ShareDevsFacadeBean> data);

    /**
     * One shareable device row: icon, name, a share switch, and a separate group icon view.
     */
    static class DevShareViewHolder extends RecyclerView.ViewHolder {
        ImageView mIconView;
        TextView mNameView;
        private SwitchButton mSwitchButton;
        View mGroupIcon;

        static {
            fixHelper.fixfunc(new int[]{10184, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        DevShareViewHolder(View itemView) {
            super(itemView);
        }
    }

    public native void setmListener(OnItemShareDevCheckChangedListener listener);

    public interface OnItemShareDevCheckChangedListener {
        /**
         * Fires on user toggles and also when a bound row's switch is set in code, so callers may
         * see changes they did not make.
         */
        void onDevCheckChanged(View v, ShareDevsFacadeBean bean, boolean isChecked);
    }
}
