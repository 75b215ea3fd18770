/*
 * Shows a list of OperateBean options in a RecyclerView, marking the chosen one and drawing
 * divider lines between rows. One click listener, built in the constructor, is shared by every
 * row, and each row view carries its bean as a tag. mChooseBean caches the chosen bean:
 * onBindViewHolder records any chosen bean it draws, updateData clears it, and getChooseBean fills
 * it by scanning while it is still null. Static accessors let other code in the package read and
 * set that cache and read the list and the item listener.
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
import com.syteno.stencil.R;
import com.syteno.stencil.bean.OperateBean;

import java.util.List;

public class OperateAdapter extends RecyclerView.Adapter {

    private List<OperateBean> mDataList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until something assigns it through assignChosenBean.
     */
    private OperateBean mChooseBean;
    /**
     * A single instance serves every row and is handed to each holder when it is created.
     */
    private View.OnClickListener mOnClickListener;

    static {
        // Registers the hotfix-backed native methods of this class.
        fixHelper.fixfunc(new int[]{24092, 24093, 24094, 24095, 24096, 24097, 24098, 24099, 24100});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Same-package access to the chosen-bean cache, the list and the item listener;
     * assignChosenBean returns the bean it stores.
     */
    static OperateBean chosenBeanOf(OperateAdapter adapter) {
        return adapter.mChooseBean;
    }

    static OperateBean assignChosenBean(OperateAdapter adapter, OperateBean bean) {
        adapter.mChooseBean = bean;
        return bean;
    }

    static List dataListOf(OperateAdapter adapter) {
        return adapter.mDataList;
    }

    static OnItemClickListener itemClickListenerOf(OperateAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    /**
     * beans is kept, not copied, and must not be null, since getItemCount calls size on it.
     */
    public OperateAdapter(Context context, List<OperateBean> beans) {
        mDataList = beans;
        mLayoutInflater = LayoutInflater.from(context);
        mOnClickListener = new OperateChooseClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder_2(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((OperateViewHolder) holder, position);
    }

    public void onBindViewHolder(OperateViewHolder holder, int position) {
        OperateBean bean = mDataList.get(position);
        // contentView is the view the shared click listener is attached to, so the bean it shows
        // can be reached from the clicked view.
        holder.contentView.setTag(bean);
        // The first row gets a line above it; every row but the last a line below.
        holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // A list of one row gets the top line and no middle line.
        holder.middleLine.setVisibility(position == mDataList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.update(bean);
        // Binding only records a chosen bean and never clears one, so with several chosen beans
        // the one bound last wins.
        if (bean.isChoose()) {
            mChooseBean = bean;
        }
    }

    public void updateData(List<OperateBean> beans) {
        mDataList = beans;
        // Clearing the cache makes getChooseBean rescan the new list instead of returning a bean
        // from the old one.
        mChooseBean = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<OperateBean> getDataList() {
        return mDataList;
    }

    /**
     * The views are looked up after the holder's constructor has run; contentView and the click
     * listener are already set by then.
     */
    public OperateViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_operate, parent, false);
        OperateViewHolder holder = new OperateViewHolder(view, mOnClickListener);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
        holder.topLine = view.findViewById(R.id.v_top_line);
        holder.middleLine = view.findViewById(R.id.v_middle_line);
        return holder;
    }

    static class OperateViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivChoose;
        private View contentView;
        private View topLine;
        private View middleLine;

        static {
            // Registers the hotfix-backed native methods of this class.
            fixHelper.fixfunc(new int[]{6449, 6450});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public OperateViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            contentView = itemView;
            // The listener is attached once per created view, not on every bind.
            itemView.setOnClickListener(clickListener);
        }

        public void update(OperateBean bean) {
            tvTitle.setText(bean.getTitle());
            // INVISIBLE rather than GONE keeps the mark's space in the layout.
            ivChoose.setVisibility(bean.isChoose() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OperateBean operateBean);
    }

    /**
     * The row the user chose, or the one chosen beforehand; null while none is.
     */
    public OperateBean getChooseBean() {
        // The scan does not stop at the first match, so with several chosen beans the last in the
        // list is kept: A and C chosen in [A, B, C] gives C. With none chosen the result stays
        // null and the scan runs again on the next call.
        if (mChooseBean == null) {
            for (OperateBean bean : mDataList) {
                if (bean.isChoose()) {
                    mChooseBean = bean;
                }
            }
        }
        return mChooseBean;
    }
}
