/*
 * Shows feedback subjects grouped under headings, where each FeedbackTypeViewBean is either a
 * TYPE_TITLE heading or a TYPE_CONTENT subject. getViewTypeCount and getItemViewType split the
 * rows between two layouts, getView picks the matching bind method, and isEnabled stops headings
 * from reacting to clicks. The data list is shared by reference and replaced by setData.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

public class FeedbackTypeAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<FeedbackTypeViewBean> mFeedbackTypeViewList;
    private LayoutInflater mInflater;

    static {
        // Registers the hotfix-backed native methods of this class.
        fixHelper.fixfunc(new int[]{16337, 16338, 16339, 16340, 16341, 16342, 16343, 16344, 16345});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypeViewBean> feedbackTypeViewBeanArrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mFeedbackTypeViewList = feedbackTypeViewBeanArrayList;
    }

    public void setData(ArrayList<FeedbackTypeViewBean> feedbackTypeViewBeans) {
        this.mFeedbackTypeViewList = feedbackTypeViewBeans;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return mFeedbackTypeViewList == null ? 0 : mFeedbackTypeViewList.size();
    }

    @Override
    public Object getItem(int position) {
        return getItem_2(position);
    }

    public FeedbackTypeViewBean getItem_2(int position) {
        return mFeedbackTypeViewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts mean two recycle pools in the ListView, and getItemViewType must return a
        // value below this count, here 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headings map to 0 and every other type to 1, the same split getView uses, so a recycled
        // convertView always comes from a row of the same layout.
        return getItem_2(position).getType() == FeedbackTypeViewBean.TYPE_TITLE ? 0 : 1;
    }

    /**
     * Only subject rows can be chosen.
     */
    @Override
    public boolean isEnabled(int position) {
        // A bean whose type is neither TITLE nor CONTENT is drawn with the subject layout by
        // getView but stays disabled here.
        return getItem_2(position).getType() == FeedbackTypeViewBean.TYPE_CONTENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackTypeViewBean bean = getItem_2(position);
        if (bean.getType() == FeedbackTypeViewBean.TYPE_TITLE) {
            return bindTitleView(convertView, bean);
        }
        return bindContentView(convertView, bean);
    }

    private View bindTitleView(View v, FeedbackTypeViewBean feedbackTypeViewBean) {
        // v can be reused as it is, because getItemViewType only hands back heading views for
        // heading rows.
        View view = v != null ? v : mInflater.inflate(R.layout.item_feedback_type_title, null);
        ((TextView) view.findViewById(R.id.tv_type_title)).setText(feedbackTypeViewBean.getTitle());
        return view;
    }

    private View bindContentView(View v, FeedbackTypeViewBean feedbackTypeViewBean) {
        // Subject rows also show getTitle, placed in the subject layout's own text view.
        View view = v != null ? v : mInflater.inflate(R.layout.item_feedback_type_content, null);
        ((TextView) view.findViewById(R.id.tv_type_content)).setText(feedbackTypeViewBean.getTitle());
        return view;
    }
}
