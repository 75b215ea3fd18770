/*
 * Lists a scene's tasks while the scene runs, one RecyclerView row per task wrapper. Each row
 * shows the device's name and icon, the data points the task sets, and a progress state.
 * updateData keeps the caller's list, so each redraw binds rows from the wrappers as they are at
 * that moment. onCreateExecuteViewHolder inflates the row and fills the holder's view fields
 * itself. update then looks up the device by id, turns data-point keys into schema names, and
 * picks a spinner or a done or failed status.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.squareup.picasso.Picasso;
import com.syteno.stencil.R;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.bean.SceneTaskExecuteWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneExecuteAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Never null after construction or updateData.
     */
    private List<SceneTaskExecuteWrapper> mData;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{14087, 14088, 14089, 14090, 14091, 14092, 14093});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SceneExecuteAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    /**
     * The holder's constructor finds no views, so its fields are filled here. A holder made any
     * other way would have null views and fail in update.
     */
    public SceneExecuteViewHolder onCreateExecuteViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_scene_execute, parent, false);
        SceneExecuteViewHolder holder = new SceneExecuteViewHolder(view);
        holder.tvDevName = (TextView) view.findViewById(R.id.tv_dev_name);
        holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
        holder.tvTaskOperate = (TextView) view.findViewById(R.id.tv_task_operate);
        holder.ivDevIcon = (ImageView) view.findViewById(R.id.iv_dev_icon);
        holder.pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return onCreateExecuteViewHolder(viewGroup, i);
    }

    public void onBindViewHolder(SceneExecuteViewHolder holder, int position) {
        holder.update(mData.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((SceneExecuteViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void updateData(List<SceneTaskExecuteWrapper> data) {
        // Kept as given: the running scene updates these wrappers in place.
        mData = data == null ? new ArrayList<SceneTaskExecuteWrapper>() : data;
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, because update uses the adapter's mContext for colours and Picasso.
     */
    class SceneExecuteViewHolder extends RecyclerView.ViewHolder {
        TextView tvDevName;
        TextView tvStatus;
        TextView tvTaskOperate;
        ImageView ivDevIcon;
        ProgressBar pbLoading;

        static {
            fixHelper.fixfunc(new int[]{23758, 23759});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public SceneExecuteViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The device and what the action sets; a spinner while it runs, then whether the device
         * reported it done.
         */
        public void update(SceneTaskExecuteWrapper bean) {
            // dev is null when the device id is not known to the device instance. Every later use
            // checks for that and falls back to the id, raw keys and the placeholder icon.
            DeviceBean dev = TuyaUser.getDeviceInstance().getDev(bean.getDevId());
            tvDevName.setText(dev == null ? bean.getDevId() : dev.getName());
            StringBuilder operate = new StringBuilder();
            // A wrapper with no task, or a task with no property map, leaves the operate text
            // empty.
            Map<String, Object> dps = bean.getTask() == null ? null : bean.getTask().getExecutorProperty();
            if (dps != null) {
                for (Map.Entry<String, Object> dp : dps.entrySet()) {
                    // The schema map is keyed by data-point id. With no device, no map or no
                    // entry, the raw key is shown instead of a name.
                    Object schema = dev == null || dev.getSchemaMap() == null ? null : dev.getSchemaMap().get(dp.getKey());
                    String name = schema == null ? dp.getKey() : ((SchemaBean) schema).getName();
                    // Entries are joined with " / " in the map's iteration order. Example:
                    // {1=true, 2=50} with schema names Switch and Bright gives "Switch:true /
                    // Bright:50"; for an unknown device it gives "1:true / 2:50".
                    operate.append(operate.length() == 0 ? "" : " / ").append(name).append(':').append(dp.getValue());
                }
            }
            tvTaskOperate.setText(operate.toString());
            // While isFinish is false, the spinner and the executing text show and isSuccess is
            // not read.
            if (!bean.isFinish()) {
                pbLoading.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.scene_executing);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.scene_offline));
            } else {
                pbLoading.setVisibility(View.GONE);
                // Once finished, isSuccess picks both the done or failed text and its matching
                // colour.
                tvStatus.setText(bean.isSuccess() ? R.string.scene_execute_done : R.string.scene_execute_failed);
                tvStatus.setTextColor(mContext.getResources().getColor(
                        bean.isSuccess() ? R.color.scene_task_done : R.color.scene_task_failed));
            }
            if (dev != null && !TextUtils.isEmpty(dev.getIconUrl())) {
                Picasso.with(mContext).load(dev.getIconUrl()).placeholder(R.drawable.scene_icon_bg).into(ivDevIcon);
            } else {
                // Cancelling stops an icon load left over from this recycled row's previous device
                // from covering the placeholder.
                Picasso.with(mContext).cancelRequest(ivDevIcon);
                ivDevIcon.setImageResource(R.drawable.scene_icon_bg);
            }
        }
    }
}
