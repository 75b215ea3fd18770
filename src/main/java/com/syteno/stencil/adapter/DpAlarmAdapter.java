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
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.widget.SwitchButton;

import java.util.ArrayList;

/**
 * List adapter over Timer rows with a switch each; check changes, taps and long presses go to
 * three separate listeners.
 */
public class DpAlarmAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Timer> mData;
    private OnTimerCheckChangedListener mOnTimerCheckChangedListener;
    private OnTimerClickListener mOnTimerClickListener;
    private OnTimerLongClickListener mOnTimerLongClickListener;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{8030, 8031, 8032, 8033, 8034, 8035, 8036, 8037, 8038, 8039, 8040});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    public DpAlarmAdapter(Context context, ArrayList<Timer> list) {
      
    }

    public native void setData(ArrayList<Timer> list);

    public native void cleanData();

    public native void setOnTimerCheckChangedListener(OnTimerCheckChangedListener l);

    public native void setOnTimerClickListener(OnTimerClickListener l);

    public native void setOnTimerLongClickListener(OnTimerLongClickListener l);

    @Override
    public native int getCount();

    /**
     * Narrows BaseAdapter's Object return to Timer, so callers need no cast.
     */
    @Override
    public native Timer getItem(int position);

    @Override
    public native long getItemId(int position);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    /**
     * Static nested holder for one timer row's title, subtitle and switch.
     */
    static class TimerViewHolder {
        TextView titleView;
        TextView subtitleView;
        SwitchButton switchButton;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{9187, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public TimerViewHolder(View view) {

        }
    }

    public interface OnTimerCheckChangedListener {
        void onTimerCheckChanged(Timer timer, boolean checked);
    }

    public interface OnTimerClickListener {
        void onTimerClick(Timer timer);
    }

    public interface OnTimerLongClickListener {
        /**
         * Unlike the other two callbacks, this one passes only the timer id, not the whole Timer.
         */
        void onTimerLongClick(String timerId);
    }
}
