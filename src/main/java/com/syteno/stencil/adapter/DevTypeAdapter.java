package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;

import java.util.List;

/**
 * Adapter over DeviceTypeBeanWrapper entries; the constructor takes only a Context, so rows come
 * through setData.
 */
public class DevTypeAdapter extends BaseAdapter {

    private static final String TAG = "SharedReceivedAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private List<DeviceTypeBeanWrapper> mDataList;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{19310, 19311, 19312, 19313, 19314, 19315});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DevTypeAdapter(Context c){
        
    }


    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    public native void setData(List<DeviceTypeBeanWrapper> list);

}
