package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.syteno.stencil.bean.FeedbackMsgBean;

import java.util.ArrayList;

/**
 * Adapter over feedback messages; isShowTime decides for each position whether that row shows a
 * time.
 */
public class FeedbackAdapter extends BaseAdapter {

    /**
     * Type value marking messages sent by the user.
     */
    public final static int USER_MSG_TYPE = 0;
    private LayoutInflater mInflater;
    private ArrayList<FeedbackMsgBean> mFeedbackMsgs; // 反馈内容
//    最近一条消息时间
    private int lastTime;
    private int intervalTime;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{9904, 9905, 9906, 9907, 9908, 9909, 9910});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }



    public FeedbackAdapter(Context context, ArrayList<FeedbackMsgBean> list) {
        
    }

    public native void setData(ArrayList<FeedbackMsgBean> list);

    private native boolean isShowTime(int position);

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

}
