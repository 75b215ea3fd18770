package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.base.BaseListArrayAdapter;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

import unnamed.BaseViewHolder;

public class GroupDeviceAdapter extends BaseListArrayAdapter {
    private static final String TAG = "GroupDeviceAdapter";

    static {
        // Registers the hotfix-backed native methods of this class.
        fixHelper.fixfunc(new int[]{20164, 20165, 20166, 20167});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The layout id and list go unchanged to the base adapter, and the list is untyped.
     */
    public GroupDeviceAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    /**
     * This is an overload, not an override. Java picks it only when the argument's static type is
     * GroupDeviceBean. A call with an Object argument goes to the override below.
     */
    protected native void bindView(BaseViewHolder baseViewHolder, GroupDeviceBean groupDeviceBean);

    @Override
    protected native void bindView(BaseViewHolder baseViewHolder, Object t);

    @Override
    protected native BaseViewHolder view2Holder(View view);


    /**
     * Non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class GroupDeviceViewHolder extends BaseViewHolder {
        public ImageView statusIcon;
        public ImageView icon;
        public TextView nameText;

        static {
            // Registers the hotfix-backed native methods of this class.
            fixHelper.fixfunc(new int[]{6799, 6800, 6801});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public GroupDeviceViewHolder(View itemView) {
            super(itemView);
        }

        public native void bindDevice(GroupDeviceBean device);

        @Override
        public native void bind(Object item);
    }
}
