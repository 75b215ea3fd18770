/*
 * Shows a scene's condition rows in a RecyclerView, each drawn from the device task bean inside a
 * wrapper: a title, a subtitle, a status shown only when it is not empty, and an icon. setData
 * swaps in a copy of the given list and redraws. The framework's create and bind calls forward to
 * typed overloads that build the row holder and fill it. Each bind attaches new click and
 * long-click listeners made from this adapter and the row's wrapper, and the adapter's two
 * callback interfaces receive that wrapper, not the inner bean.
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
import com.syteno.stencil.bean.SceneDeviceConditionBean;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so the framework methods take the base ViewHolder and cast
 * it to the row holder type. Only that one holder type is ever created.
 */
public class SceneConditionAdpater extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * The adapter's own copy of the rows. It is never null, because both the constructor and
     * setData put a list here.
     */
    private List<SceneDeviceConditionWapperBean> mSceneConditionBeen;

    /**
     * Both callbacks stay null until their setters are called.
     */
    private OnSceneConditionItemClickListener mItemClickListener;
    private OnSceneConditionItemLongClickListener mOnItemLongClickListener;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{20594, 20595, 20596, 20597, 20598, 20599, 20600, 20601, 20602});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static readers of the private listeners, used by the row listener classes in this package.
     */
    static OnSceneConditionItemClickListener itemClickListenerOf(SceneConditionAdpater adapter) {
        return adapter.mItemClickListener;
    }

    static OnSceneConditionItemLongClickListener itemLongClickListenerOf(SceneConditionAdpater adapter) {
        return adapter.mOnItemLongClickListener;
    }

    public SceneConditionAdpater(Context context) {
        mContext = context;
        mSceneConditionBeen = new ArrayList<>();
    }

    /**
     * Ignores viewType. Every row inflates item_scene_device_task, the same layout the task
     * adapter uses, so both lists share one row design.
     */
    public SceneDeviceConditionViewHolder onCreateConditionViewHolder(ViewGroup parent, int viewType) {
        return new SceneDeviceConditionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_scene_device_task, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return onCreateConditionViewHolder(viewGroup, i);
    }

    public void onBindViewHolder(SceneDeviceConditionViewHolder holder, int position) {
        SceneDeviceConditionWapperBean bean = mSceneConditionBeen.get(position);
        holder.update(bean.getDeviceTaskBean());
        // New listeners are made on each bind. Otherwise a recycled holder would keep the listener
        // of the row it showed before and pass that row's wrapper.
        holder.contentView.setOnClickListener(new SceneConditionRowClickListener(this, bean));
        holder.contentView.setOnLongClickListener(new SceneConditionRowLongClickListener(this, bean));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((SceneDeviceConditionViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return mSceneConditionBeen.size();
    }

    /**
     * Shows these rows; null shows none. The list is copied.
     */
    public void setData(List<SceneDeviceConditionWapperBean> data) {
        // Example: pass a list of three wrappers and then clear it elsewhere, and three rows still
        // show here, because this adapter holds its own copy.
        mSceneConditionBeen = data == null ? new ArrayList<SceneDeviceConditionWapperBean>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Finds its four child views once at creation, so update does not search the view tree on
     * every bind.
     */
    static class SceneDeviceConditionViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvStatus;
        ImageView ivIcon;

        static {
            fixHelper.fixfunc(new int[]{1998, 1999});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        SceneDeviceConditionViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        public void update(SceneDeviceConditionBean bean) {
            tvTitle.setText(bean.getTitle());
            tvSubTitle.setText(bean.getSubTitle());
            tvStatus.setText(bean.getStatus());
            // A null or empty status hides the view with GONE, so it takes no room in the row.
            tvStatus.setVisibility(TextUtils.isEmpty(bean.getStatus()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                Picasso.with(itemView.getContext()).load(bean.getIconUrl())
                        .placeholder(R.drawable.scene_icon_bg).into(ivIcon);
            } else {
                // Cancelling first stops a load started for this recycled ImageView's previous row
                // from finishing later and replacing the placeholder.
                Picasso.with(itemView.getContext()).cancelRequest(ivIcon);
                ivIcon.setImageResource(R.drawable.scene_icon_bg);
            }
        }
    }

    public void setmItemClickListener(OnSceneConditionItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setmOnItemLongClickListener(OnSceneConditionItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnSceneConditionItemClickListener {
        void onItemClick(SceneDeviceConditionWapperBean bean);
    }

    public interface OnSceneConditionItemLongClickListener {
        void onItemLongClick(SceneDeviceConditionWapperBean bean);
    }
}
