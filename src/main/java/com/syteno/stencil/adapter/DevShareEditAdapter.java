/*
 * Lists the users a device is shared with, one RecyclerView row each with name, user name and
 * avatar. Clicks and long clicks go through listener objects built per row with the adapter and
 * the user. The adapter's own listener fields are package-visible and set with the two setters.
 * The list may be null, which shows no rows.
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
import com.squareup.picasso.Picasso;
import com.syteno.stencil.R;
import com.tuya.smart.sdk.bean.DevShareUserBean;

import java.util.List;

public class DevShareEditAdapter extends RecyclerView.Adapter <DevShareEditAdapter.DevShareEditViewHolder>{

    private List<DevShareUserBean> mPersonList;
    /**
     * Package-visible, so listener classes of this package can read them; null until set.
     */
    OnItemClickListener mOnItemClickListener;
    OnItemLongClickListener mOnItemLongClickListener;
    private Context mContext;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{22103, 22104, 22105, 22106, 22107, 22108, 22109, 22110, 22111, 22112});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DevShareEditAdapter(Context context, List<DevShareUserBean> personList){
        mContext = context;
        // The list is kept, not copied, and may be null.
        mPersonList = personList;
    }

    static class DevShareEditViewHolder extends RecyclerView.ViewHolder{

        View view;
        TextView mUsernameView;
        TextView mPhoneNumberView;
        ImageView mUserIconView;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{17210, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        DevShareEditViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setData(List<DevShareUserBean> data) {
        // Replaces the list without notifying; callers refresh afterwards.
        mPersonList = data;
    }

    public List<DevShareUserBean> getData() {
        return mPersonList;
    }

    @Override
    public DevShareEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_dev_share_user, parent, false);
        DevShareEditViewHolder holder = new DevShareEditViewHolder(itemView);
        // The holder's views are found here, once per holder, since its constructor finds none.
        holder.view = itemView;
        holder.mUserIconView = (ImageView) itemView.findViewById(R.id.iv_share_user_icon);
        holder.mUsernameView = (TextView) itemView.findViewById(R.id.tv_share_user_name);
        holder.mPhoneNumberView = (TextView) itemView.findViewById(R.id.tv_share_user_phone);
        return holder;
    }

    @Override
    public void onBindViewHolder(DevShareEditAdapter.DevShareEditViewHolder holder, int position) {
        DevShareUserBean user = mPersonList.get(position);
        holder.mUsernameView.setText(user.getName());
        // The second line shows getUserName.
        holder.mPhoneNumberView.setText(user.getUserName());
        if (!TextUtils.isEmpty(user.getIconUrl())) {
            // A non-empty avatar URL is loaded, showing the primary dark colour meanwhile. Without
            // one, the colour is shown and any pending load for the recycled view is cancelled, so
            // an earlier row's avatar can't land here.
            Picasso.with(mContext).load(user.getIconUrl()).placeholder(R.color.primary_dark).into(holder.mUserIconView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.mUserIconView);
            holder.mUserIconView.setImageResource(R.color.primary_dark);
        }
        // New listeners on each bind carry this row's user.
        holder.view.setOnClickListener(new DevShareUserClickListener(this, user));
        holder.view.setOnLongClickListener(new DevShareUserLongClickListener(this, user));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPersonList == null ? 0 : mPersonList.size();
    }

    /**
     * 自定义设备item的点击事件
     */
    public interface OnItemClickListener{
        void onItemClick(View v,DevShareUserBean personBean);
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 自定义设备item的长点击事件
     */
    public interface OnItemLongClickListener{
        void onItemLongClick(View v,DevShareUserBean personBean);
    }

    public void setmOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        mOnItemLongClickListener = longClickListener;
    }
}
