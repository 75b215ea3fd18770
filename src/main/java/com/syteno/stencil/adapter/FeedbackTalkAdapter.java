/*
 * Fills a ListView with feedback threads, one row per FeedbackTalkBean, showing its title, content
 * and a formatted time. The list is held by reference and swapped whole by setData, and getCount,
 * getItem and getView all read that same field. getView inflates a row only when there is none to
 * recycle and keeps its three TextViews in a holder stored as the row's tag, so recycled rows skip
 * the lookups.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.FeedbackTalkBean;

import java.util.ArrayList;

public class FeedbackTalkAdapter extends BaseAdapter  {
    /**
     * Null is allowed and counts as zero rows in getCount; the list is not copied, so the caller's
     * own list is what gets drawn.
     */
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

    public FeedbackTalkAdapter(Context context, ArrayList<FeedbackTalkBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.feedbackTalkBeans = list;
    }

    /**
     * Only the reference changes; nothing here tells the ListView, so the caller follows with
     * notifyDataSetChanged to redraw.
     */
    public void setData(ArrayList<FeedbackTalkBean> feedbackTalkBeans) {
        this.feedbackTalkBeans = feedbackTalkBeans;
    }

    @Override
    public int getCount() {
        return feedbackTalkBeans == null ? 0 : feedbackTalkBeans.size();
    }

	@Override
	public Object getItem(int position) {
		return getItem_2(position);
	}

    /**
     * Typed lookup shared by getItem and getView; position must lie in 0..getCount()-1, since
     * ArrayList.get throws outside that range.
     */
    public FeedbackTalkBean getItem_2(int position) {
        return feedbackTalkBeans.get(position);
    }

    @Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id does not follow its item when the list changes.
		return position;
	}

	/**
	 * A thread: what it is about, its latest message and when that came.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackTalkViewHolder holder;
		// With nothing to recycle, the row is inflated against the parent for its layout params
		// but not attached, and its views are found once and kept in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_feedback_talk, parent, false);
			holder = new FeedbackTalkViewHolder(convertView);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_talk_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_talk_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_talk_time);
			convertView.setTag(holder);
		} else {
			holder = (FeedbackTalkViewHolder) convertView.getTag();
		}
		FeedbackTalkBean bean = getItem_2(position);
		holder.titleView.setText(bean.getTitle());
		holder.contentView.setText(bean.getContent());
		// The value is taken as seconds and scaled by 1000 to the milliseconds DateFormat.format
		// expects; for example 90 becomes 90000.
		holder.timeView.setText(DateFormat.format("yyyy-MM-dd HH:mm", bean.getCtime() * 1000L));
		return convertView;
	}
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
