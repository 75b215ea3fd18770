/*
 * Shows a feedback conversation as a list of messages, the user's on the right and the replies on
 * the left. A time line appears over the first message and over any message sent more than five
 * minutes after the one before. Times are ctime values in seconds. setData replaces the list
 * without notifying.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.FeedbackMsgBean;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {

    /**
     * Message type of the user's own messages; any other type is drawn as a reply.
     */
    public final static int USER_MSG_TYPE = 0;
    private LayoutInflater mInflater;
    private ArrayList<FeedbackMsgBean> mFeedbackMsgs; // 反馈内容
//    最近一条消息时间
    private int lastTime;
    /**
     * In seconds, compared with differences of ctime.
     */
    private int intervalTime;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{9904, 9905, 9906, 9907, 9908, 9909, 9910});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }



    public FeedbackAdapter(Context context, ArrayList<FeedbackMsgBean> list) {
        mInflater = LayoutInflater.from(context);
        // A time is shown above a message written more than five minutes after the one before.
        intervalTime = 5 * 60;
        setData(list);
    }

    public void setData(ArrayList<FeedbackMsgBean> list) {
        // A null list becomes empty; otherwise the caller's list is kept.
        mFeedbackMsgs = list == null ? new ArrayList<FeedbackMsgBean>() : list;
        // ctime of the last message, or 0 for an empty list.
        lastTime = mFeedbackMsgs.isEmpty() ? 0 : mFeedbackMsgs.get(mFeedbackMsgs.size() - 1).getCtime();
    }

    /**
     * The first message and every message after a pause of intervalTime show their time.
     */
    private boolean isShowTime(int position) {
        if (position == 0) {
            return true;
        }
        // The gap must be strictly longer. For ctimes 1000, 1200 and 1600, times show on the first
        // and third messages; a gap of exactly 300 shows none.
        return mFeedbackMsgs.get(position).getCtime() - mFeedbackMsgs.get(position - 1).getCtime() > intervalTime;
    }

    @Override
    public int getCount() {
        return mFeedbackMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return mFeedbackMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The user's own messages sit on the right, the replies on the left.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.item_feedback_msg, parent, false);
        FeedbackMsgBean msg = mFeedbackMsgs.get(position);
        TextView timeView = (TextView) view.findViewById(R.id.tv_feedback_time);
        if (isShowTime(position)) {
            timeView.setVisibility(View.VISIBLE);
            // ctime is in seconds and DateFormat takes milliseconds, hence the * 1000L.
            timeView.setText(DateFormat.format("yyyy-MM-dd HH:mm", msg.getCtime() * 1000L));
        } else {
            timeView.setVisibility(View.GONE);
        }
        TextView contentView = (TextView) view.findViewById(R.id.tv_feedback_content);
        contentView.setText(msg.getContent());
        boolean mine = msg.getType() == USER_MSG_TYPE;
        // The content view's layout params must be FrameLayout params, so its parent must be a
        // FrameLayout; gravity moves it left or right.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = mine ? Gravity.RIGHT : Gravity.LEFT;
        contentView.setLayoutParams(params);
        contentView.setBackgroundResource(mine ? R.color.feedback_user_bg : R.color.feedback_reply_bg);
        return view;
    }

}
