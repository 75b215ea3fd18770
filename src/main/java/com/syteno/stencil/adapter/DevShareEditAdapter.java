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
import com.tuya.smart.sdk.bean.DevShareUserBean;

import java.util.List;

/**
 * RecyclerView adapter over DevShareUserBean rows, reporting taps and long presses through two
 * separate listeners.
 */
public class DevShareEditAdapter extends RecyclerView.Adapter <DevShareEditAdapter.DevShareEditViewHolder>{

    private List<DevShareUserBean> mPersonList;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private Context mContext;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{22103, 22104, 22105, 22106, 22107, 22108, 22109, 22110, 22111, 22112});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DevShareEditAdapter(Context context, List<DevShareUserBean> personList){

        
    }

    /**
     * Static nested so a holder keeps no hidden reference to an adapter instance; the row's views
     * are held as fields.
     */
    static class DevShareEditViewHolder extends RecyclerView.ViewHolder{

        View view;
        TextView mUsernameView;
        TextView mPhoneNumberView;
        ImageView mUserIconView;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{17210, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        DevShareEditViewHolder(View itemView) {
            super(itemView);
        }
    }

    public native void setData(List<DevShareUserBean> data);

    public native List<DevShareUserBean> getData();

    @Override
    public native DevShareEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(DevShareEditAdapter.DevShareEditViewHolder holder, int position);

    /**
     * Must agree with the list onBindViewHolder reads, or positions run past its end.
     */
    @Override
    public native int getItemCount();

    /**
     * 自定义设备item的点击事件
     */
    public interface OnItemClickListener{
        void onItemClick(View v,DevShareUserBean personBean);
    }

    public native void setmOnItemClickListener(OnItemClickListener listener);

    /**
     * 自定义设备item的长点击事件
     */
    public interface OnItemLongClickListener{
        void onItemLongClick(View v,DevShareUserBean personBean);
    }

    public native void setmOnItemLongClickListener(OnItemLongClickListener longClickListener);
}
