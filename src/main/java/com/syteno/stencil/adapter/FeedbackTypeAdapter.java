package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.syteno.stencil.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

/**
 * Adapter over a list of feedback type view beans, with separate binders for title rows and
 * content rows.
 */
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

    /**
     * The given list is stored by reference, with no copy and no null check. Later changes the
     * caller makes to it are seen by this adapter.
     */
    public FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypeViewBean> feedbackTypeViewBeanArrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mFeedbackTypeViewList = feedbackTypeViewBeanArrayList;
    }

    public native void setData(ArrayList<FeedbackTypeViewBean> feedbackTypeViewBeans);

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    public native FeedbackTypeViewBean getItem_2(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    private native View bindTitleView(View v, FeedbackTypeViewBean feedbackTypeViewBean);

    private native View bindContentView(View v, FeedbackTypeViewBean feedbackTypeViewBean);
}
