/*
 * Lists the devices just configured, one RecyclerView row each with name, icon and a rename
 * button. Rows are bound from mFacadeBeans. A rename tap goes through a
 * DevConfigRenameClickListener built for the row, which reaches the listener set with
 * setmOnItemClickListener through renameClickListenerOf. setData replaces the list without
 * notifying, so the caller must refresh the view after it.
 */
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
import com.squareup.picasso.Picasso;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.DevConfigFacadeBean;

import java.util.ArrayList;
import java.util.List;

public class DevConfigSuccessAdapter extends RecyclerView.Adapter <DevConfigSuccessAdapter.DevConfigSuccessViewHolder>{

    /**
     * Never null: the constructor and setData put an empty list in place of null.
     */
    private List<DevConfigFacadeBean> mFacadeBeans;
    /**
     * Null until setmOnItemClickListener is called.
     */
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
        mContext = context;
        mFacadeBeans = facadeBeans == null ? new ArrayList<DevConfigFacadeBean>() : facadeBeans;
    }

    /**
     * Accessor for the rename click handler DevConfigRenameClickListener.
     */
    static OnItemRenameOnClickLisenter renameClickListenerOf(DevConfigSuccessAdapter adapter) {
        // Returns null while no listener is set.
        return adapter.mOnItemClickListener;
    }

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
            // Views are found once per holder, when it is created.
            deviceName = (TextView) itemView.findViewById(R.id.tv_dev_config_name);
            mRenameDev = (TextView) itemView.findViewById(R.id.tv_dev_config_rename);
            mDevIcon = (ImageView) itemView.findViewById(R.id.iv_dev_config_icon);
        }
    }

    public void setData(List<DevConfigFacadeBean> data) {
        // The list is kept, not copied, and no change is announced; call notifyDataSetChanged
        // afterwards.
        mFacadeBeans = data == null ? new ArrayList<DevConfigFacadeBean>() : data;
    }

    public List<DevConfigFacadeBean> getData() {
        return mFacadeBeans;
    }

    @Override
    public DevConfigSuccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_config_success, parent, false);
        return new DevConfigSuccessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevConfigSuccessAdapter.DevConfigSuccessViewHolder holder, int position) {
        DevConfigFacadeBean bean = mFacadeBeans.get(position);
        holder.deviceName.setText(bean.getName());
        String icon = bean.getIconUrl();
        // Only http or https URLs are loaded, showing the default type icon while loading;
        // anything else, null included, shows the default icon.
        if (icon != null && (icon.startsWith("http://") || icon.startsWith("https://"))) {
            Picasso.with(mContext).load(icon).placeholder(R.drawable.ty_device_type_default).into(holder.mDevIcon);
        } else {
            // A recycled holder may still have a load pending for an earlier row; cancelling it
            // keeps that image from replacing the default icon.
            Picasso.with(mContext).cancelRequest(holder.mDevIcon);
            holder.mDevIcon.setImageResource(R.drawable.ty_device_type_default);
        }
        // A new listener is made on each bind with this row's holder and bean, replacing the one
        // of the row the holder showed before.
        holder.mRenameDev.setOnClickListener(new DevConfigRenameClickListener(this, holder, bean));
    }

    @Override
    public int getItemCount() {
        return mFacadeBeans.size();
    }

    /**
     * 自定义设备item的点击事件
     */
    public interface OnItemRenameOnClickLisenter{
        void onRenameClick(TextView item_dev_rename,DevConfigFacadeBean facadeBean);
    }

    public void setmOnItemClickListener(OnItemRenameOnClickLisenter listener) {
        mOnItemClickListener = listener;
    }
}
