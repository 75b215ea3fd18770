/*
 * Feeds a ListView-style list of scene devices, each row showing a name and an icon loaded from
 * the device's URL. getView recycles rows. A new row is inflated from the layout given to the
 * constructor and keeps its holder in its tag, while a reused row reads that holder back. Either
 * way, the holder's initData binds the device at that position. The list is held by reference, so
 * getData exposes the same list the rows are drawn from.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.squareup.picasso.Picasso;
import com.syteno.stencil.R;
import com.tuya.smart.android.base.ViewHolder;
import com.syteno.stencil.bean.SceneDevBean;

import java.util.ArrayList;
import java.util.List;

public class SceneDeviceAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected List<SceneDevBean> mData;
    protected Context mContext;
    /**
     * The layout id for every row. It must contain tv_name, iv_icon and iv_arrow, which the holder
     * looks up.
     */
    protected int mResource;

    // Method bodies are supplied at runtime by the hotfix framework.
    static {
        fixHelper.fixfunc(new int[]{16146, 16147, 16148, 16149, 16150, 16151, 16152});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SceneDeviceAdapter(Context mContext, int resource, List<SceneDevBean> data) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mResource = resource;
        // A null list becomes an empty one, so getCount and getView never have to check for null.
        this.mData = data == null ? new ArrayList<SceneDevBean>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions. They shift when rows are added or removed and do not identify a
        // device.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SceneDeviceViewHolder holder;
        // Only a fresh row is inflated and tagged. A reused convertView must have come from this
        // method, or the tag cast fails.
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
            holder = new SceneDeviceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SceneDeviceViewHolder) convertView.getTag();
        }
        holder.initData(mData.get(position));
        return convertView;
    }

    public List<SceneDevBean> getData() {
        return mData;
    }

    /**
     * Shows these devices; null shows none.
     */
    public void setData(List<SceneDevBean> data) {
        mData = data == null ? new ArrayList<SceneDevBean>() : data;
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, so each holder is tied to the adapter that built it and uses that
     * adapter's context for Picasso.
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
            adapter = SceneDeviceAdapter.this;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }

        public void bindData(SceneDevBean bean) {
            tvName.setText(bean.getName());
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                Picasso.with(adapter.mContext).load(bean.getIconUrl()).placeholder(R.drawable.scene_icon_bg).into(ivIcon);
            } else {
                // Cancelling stops a load still pending for this reused ImageView from overwriting
                // the placeholder set next.
                Picasso.with(adapter.mContext).cancelRequest(ivIcon);
                ivIcon.setImageResource(R.drawable.scene_icon_bg);
            }
        }

        /**
         * The base holder hands over an untyped item. Anything other than a SceneDevBean throws
         * ClassCastException here.
         */
        @Override
        public void initData(Object o) {
            bindData((SceneDevBean) o);
        }
    }

}
