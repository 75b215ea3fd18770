/*
 * Shows devices that can be shared. Each row has a name, an icon, a group marker and an optional
 * on/off switch, and the user's switch changes are reported through
 * OnItemShareDevCheckChangedListener. The list given to the constructor or setData is used as is
 * and may be null, which shows no rows. Each bind fills the row from its bean, sets the switch to
 * isOpen without an event, and then attaches a change listener made from this adapter and that
 * bean.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.squareup.picasso.Picasso;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;

import java.util.List;

public class ShareDevsAdapter extends RecyclerView.Adapter {
    /**
     * Null until setmListener is called.
     */
    OnItemShareDevCheckChangedListener mListener;
    private List<ShareDevsFacadeBean> mFacadeBeanList;
    private Context mContext;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{11393, 11394, 11395, 11396, 11397, 11398, 11399, 11400, 11401});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ShareDevsAdapter(Context context, List<ShareDevsFacadeBean> facadeBeans) {
        mContext = context;
        mFacadeBeanList = facadeBeans;
    }

    /**
     * Holder views are looked up here, not in the holder's constructor, so holders must come from
     * this method.
     */
    public DevShareViewHolder onCreateShareViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_share_dev, parent, false);
        DevShareViewHolder holder = new DevShareViewHolder(itemView);
        holder.mIconView = (ImageView) itemView.findViewById(R.id.iv_share_dev_icon);
        holder.mNameView = (TextView) itemView.findViewById(R.id.tv_share_dev_name);
        holder.mSwitchButton = (SwitchButton) itemView.findViewById(R.id.sb_share_dev);
        holder.mGroupIcon = itemView.findViewById(R.id.v_share_dev_group);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return onCreateShareViewHolder(viewGroup, i);
    }

    public void onBindViewHolder(DevShareViewHolder holder, int position) {
        ShareDevsFacadeBean bean = mFacadeBeanList.get(position);
        holder.mNameView.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            // A colour resource serves as the placeholder. With no URL, the pending load for this
            // recycled view is cancelled so it cannot later cover the colour.
            Picasso.with(mContext).load(bean.getIconUrl()).placeholder(R.color.primary_dark).into(holder.mIconView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.mIconView);
            holder.mIconView.setImageResource(R.color.primary_dark);
        }
        // Both visibilities are set on every bind, so a recycled row never keeps the previous
        // device's group marker or switch.
        holder.mGroupIcon.setVisibility(bean.isGroup() ? View.VISIBLE : View.GONE);
        holder.mSwitchButton.setVisibility(bean.isShowSwitchButton() ? View.VISIBLE : View.GONE);
        // The row's state is set without an event: only the user's toggles reach the listener.
        holder.mSwitchButton.setOnCheckedChangeListener(null);
        holder.mSwitchButton.setCheckedImmediatelyNoEvent(bean.isOpen());
        // A fresh listener per bind ties toggles to the bean now shown. A recycled holder's old
        // listener would otherwise report the previous row's bean.
        holder.mSwitchButton.setOnCheckedChangeListener(new ShareDevCheckedChangeListener(this, bean));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((DevShareViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mFacadeBeanList == null ? 0 : mFacadeBeanList.size();
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<ShareDevsFacadeBean> getData() {
        return mFacadeBeanList;
    }

    public void setData(List<ShareDevsFacadeBean> data) {
        // Stores the list by reference and does not notify the view, so rows redraw only after a
        // separate notify call.
        mFacadeBeanList = data;
    }

    static class DevShareViewHolder extends RecyclerView.ViewHolder {
        ImageView mIconView;
        TextView mNameView;
        /**
         * Private, yet the outer adapter reads and sets it directly, as Java allows for nested
         * classes.
         */
        private SwitchButton mSwitchButton;
        View mGroupIcon;

        static {
            fixHelper.fixfunc(new int[]{10184, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        DevShareViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setmListener(OnItemShareDevCheckChangedListener listener) {
        mListener = listener;
    }

    public interface OnItemShareDevCheckChangedListener {
        /**
         * Fires on user toggles; binding a row sets its switch without firing.
         */
        void onDevCheckChanged(View v, ShareDevsFacadeBean bean, boolean isChecked);
    }
}
