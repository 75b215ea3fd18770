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
import com.syteno.stencil.bean.FeedbackTalkBean;

import java.util.ArrayList;

/**
 * List adapter over caller-supplied feedback beans. All three fields are set only in the
 * constructor shown here.
 */
public class FeedbackTalkAdapter extends BaseAdapter  {
    private ArrayList<FeedbackTalkBean> feedbackTalkBeans;
    private LayoutInflater mInflater;
    private Context mContext;

    static {
        // Registers the hotfix-backed native methods of this class.
        fixHelper.fixfunc(new int[]{12647, 12648, 12649, 12650, 12651, 12652, 12653});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it are seen
     * here. A null list is stored without any check.
     */
    public FeedbackTalkAdapter(Context context, ArrayList<FeedbackTalkBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.feedbackTalkBeans = list;
    }

    public native void setData(ArrayList<FeedbackTalkBean> feedbackTalkBeans);

    @Override
    public native int getCount();

	@Override
	public native Object getItem(int position);

    public native FeedbackTalkBean getItem_2(int position);

    @Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);
    /**
     * Non-static inner class: every holder keeps a reference to its enclosing adapter and can only
     * be created through one.
     */
    public class FeedbackTalkViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        View rootView;

        static {
            // Registers the hotfix-backed native methods of this class.
            fixHelper.fixfunc(new int[]{29813, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public FeedbackTalkViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
