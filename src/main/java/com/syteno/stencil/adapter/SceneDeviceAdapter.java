package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.android.base.ViewHolder;
import com.syteno.stencil.bean.SceneDevBean;

import java.util.List;

/**
 * List adapter for scene devices; the layout for each row comes from the resource id passed in.
 */
public class SceneDeviceAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected List<SceneDevBean> mData;
    protected Context mContext;
    protected int mResource;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{16146, 16147, 16148, 16149, 16150, 16151, 16152});
        // SDK_INT is never 0 or below on a device, so this branch is never taken.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SceneDeviceAdapter(Context mContext, int resource, List<SceneDevBean> data) {

    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    /**
     * ListView passes a recycled row in convertView when it has one, so a new view is needed only
     * when it is null.
     */
    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    public native List<SceneDevBean> getData();

    public native void setData(List<SceneDevBean> data);

    /**
     * Inner class, so each holder is tied to one enclosing adapter.
     */
    public class SceneDeviceViewHolder extends ViewHolder {
        public TextView tvName;
        public ImageView ivIcon, ivArrow;
        SceneDeviceAdapter adapter;

        static {
            fixHelper.fixfunc(new int[]{29760, 29761, 29762});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public SceneDeviceViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows one device's name and icon in the row.
         */
        public native void bindData(SceneDevBean bean);

        @Override
        public native void initData(Object o);
    }

}
