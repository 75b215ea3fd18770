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
import com.syteno.stencil.bean.DevConfigFacadeBean;

import java.util.List;

/**
 * RecyclerView adapter with one row per DevConfigFacadeBean, each row offering a rename action.
 */
public class DevConfigSuccessAdapter extends RecyclerView.Adapter <DevConfigSuccessAdapter.DevConfigSuccessViewHolder>{

    private List<DevConfigFacadeBean> mFacadeBeans;
    private OnItemRenameOnClickLisenter mOnItemClickListener;
    private Context mContext;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{25738, 25739, 25740, 25741, 25742, 25743, 25744, 25745, 25746});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DevConfigSuccessAdapter(Context context, List<DevConfigFacadeBean> facadeBeans){
        
    }

    /**
     * Static nested so a holder keeps no hidden reference to an adapter instance; the row's views
     * are held as fields.
     */
    static class DevConfigSuccessViewHolder extends RecyclerView.ViewHolder{

        TextView deviceName;
        TextView mRenameDev;
        ImageView mDevIcon;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{13233, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        DevConfigSuccessViewHolder(View itemView) {
            super(itemView);
        }
    }

    public native void setData(List<DevConfigFacadeBean> data);

    public native List<DevConfigFacadeBean> getData();

    @Override
    public native DevConfigSuccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(DevConfigSuccessAdapter.DevConfigSuccessViewHolder holder, int position);

    /**
     * Must agree with the list onBindViewHolder reads, or positions run past its end.
     */
    @Override
    public native int getItemCount();

    /**
     * 自定义设备item的点击事件
     */
    public interface OnItemRenameOnClickLisenter{
        /**
         * Passes the tapped rename view together with its bean.
         */
        void onRenameClick(TextView item_dev_rename,DevConfigFacadeBean facadeBean);
    }

    public native void setmOnItemClickListener(OnItemRenameOnClickLisenter listener);
}
