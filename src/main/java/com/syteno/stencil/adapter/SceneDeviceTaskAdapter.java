/*
 * Shows the device tasks of a scene in a RecyclerView, each row built from the task bean inside a
 * wrapper: a title, a subtitle, a status shown only when it is not empty, and an icon. setData
 * swaps in a copy of the list and redraws every row. The framework's create and bind calls forward
 * to typed overloads that build the row holder and fill it. Each bind attaches new click and
 * long-click listeners made from this adapter and the row's wrapper. The click callbacks set
 * through the two setters receive that wrapper.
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
import android.widget.TextView;

import com.ali.fixHelper;
import com.squareup.picasso.Picasso;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.SceneDeviceTaskBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so the framework methods take the base ViewHolder and cast
 * it. Only SceneDeviceTaskViewHolder is ever created, so the cast holds.
 */
public class SceneDeviceTaskAdapter extends RecyclerView.Adapter {

    /**
     * Never null: the constructor and setData always store a list.
     */
    private List<SceneDeviceTaskWapperBean> mData;
    /**
     * Built once from the constructor's context and reused for every row, so no Context field is
     * kept.
     */
    private LayoutInflater mLayoutInflater;
    private OnSceneTaskItemClickListener mItemClickListener;
    private OnSceneTaskItemLongClickListener mOnItemLongClickListener;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{2781, 2782, 2783, 2784, 2785, 2786, 2787, 2788, 2789});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static readers of the private listeners, used by the row listener classes in this package.
     */
    static OnSceneTaskItemClickListener itemClickListenerOf(SceneDeviceTaskAdapter adapter) {
        return adapter.mItemClickListener;
    }

    static OnSceneTaskItemLongClickListener itemLongClickListenerOf(SceneDeviceTaskAdapter adapter) {
        return adapter.mOnItemLongClickListener;
    }

    public SceneDeviceTaskAdapter(Context context) {
        mData = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * viewType is ignored, because every row uses item_scene_device_task.
     */
    public SceneDeviceTaskViewHolder onCreateTaskViewHolder(ViewGroup parent, int viewType) {
        return new SceneDeviceTaskViewHolder(mLayoutInflater.inflate(R.layout.item_scene_device_task, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return onCreateTaskViewHolder(viewGroup, i);
    }

    public void onBindViewHolder(SceneDeviceTaskViewHolder holder, int position) {
        SceneDeviceTaskWapperBean bean = mData.get(position);
        holder.update(bean.getDeviceTaskBean());
        // Listeners are replaced on each bind. A recycled holder would otherwise report the
        // wrapper of the row it showed earlier.
        holder.contentView.setOnClickListener(new SceneTaskRowClickListener(this, bean));
        holder.contentView.setOnLongClickListener(new SceneTaskRowLongClickListener(this, bean));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((SceneDeviceTaskViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Shows these rows; null shows none. The list is copied.
     */
    public void setData(List<SceneDeviceTaskWapperBean> data) {
        // Because the list is copied, later edits to the caller's list change nothing here until
        // setData is called again.
        mData = data == null ? new ArrayList<SceneDeviceTaskWapperBean>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * A static nested class: the holder reaches its context through itemView, not through the
     * adapter.
     */
    static class SceneDeviceTaskViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvStatus;
        ImageView ivIcon;

        static {
            fixHelper.fixfunc(new int[]{16053, 16054});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public SceneDeviceTaskViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        public void update(SceneDeviceTaskBean bean) {
            tvTitle.setText(bean.getTitle());
            tvSubTitle.setText(bean.getSubTitle());
            tvStatus.setText(bean.getStatus());
            // An empty or null status hides the status view entirely rather than leaving a blank
            // line.
            tvStatus.setVisibility(TextUtils.isEmpty(bean.getStatus()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                Picasso.with(itemView.getContext()).load(bean.getIconUrl())
                        .placeholder(R.drawable.scene_icon_bg).into(ivIcon);
            } else {
                // Cancels any pending load started for this reused ImageView, so it cannot later
                // replace the placeholder set next.
                Picasso.with(itemView.getContext()).cancelRequest(ivIcon);
                ivIcon.setImageResource(R.drawable.scene_icon_bg);
            }
        }
    }

    public void setmItemClickListener(OnSceneTaskItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setmOnItemLongClickListener(OnSceneTaskItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnSceneTaskItemClickListener {
        void onItemClick(SceneDeviceTaskWapperBean bean);
    }

    public interface OnSceneTaskItemLongClickListener {
        void onItemLongClick(SceneDeviceTaskWapperBean bean);
    }

}
