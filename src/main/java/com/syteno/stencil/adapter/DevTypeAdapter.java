/*
 * Shows the device types in a plain list, each row a name and an icon loaded by URL; setData
 * copies the given list and redraws.
 */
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
import com.squareup.picasso.Picasso;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.DeviceTypeBean;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;

import java.util.ArrayList;
import java.util.List;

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
        mContext = c;
        mInflater = LayoutInflater.from(c);
        mDataList = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused, but its child views are looked up again on each call.
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.item_device_type, parent, false);
        DeviceTypeBean type = mDataList.get(position).getTypeBean();
        ((TextView) view.findViewById(R.id.tv_device_type_name)).setText(type.getName());
        ImageView icon = (ImageView) view.findViewById(R.id.iv_device_type_icon);
        String url = type.getIcon();
        // Only http or https icon URLs are loaded. Otherwise the pending load for this view is
        // cancelled and the default icon shown, so a recycled row can't get an earlier type's
        // image.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Picasso.with(mContext).load(url).placeholder(R.drawable.ty_device_type_default).into(icon);
        } else {
            Picasso.with(mContext).cancelRequest(icon);
            icon.setImageResource(R.drawable.ty_device_type_default);
        }
        return view;
    }

    public void setData(List<DeviceTypeBeanWrapper> list) {
        // Copies the list, so the caller's later changes don't reach the adapter; null gives an
        // empty list.
        mDataList = list == null ? new ArrayList<DeviceTypeBeanWrapper>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

}
