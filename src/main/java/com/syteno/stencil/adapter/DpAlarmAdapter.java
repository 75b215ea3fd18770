/*
 * Lists a dp's timers, one row each with time, repeat days and an on/off switch. Row taps, long
 * taps and switch changes go to listener objects built per row with this adapter and its timer.
 * Those objects get the listeners set here through the three static accessors. Rows come only
 * through setData; cleanData empties the list by setting it to null.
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
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.widget.SwitchButton;

import java.util.ArrayList;

public class DpAlarmAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Timer> mData;
    /**
     * The three listeners are null until their setters are called.
     */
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

    // Give the row listeners (separate classes) the adapter's listeners.
    static OnTimerLongClickListener timerLongClickListenerOf(DpAlarmAdapter adapter) {
        return adapter.mOnTimerLongClickListener;
    }

    static OnTimerClickListener timerClickListenerOf(DpAlarmAdapter adapter) {
        return adapter.mOnTimerClickListener;
    }

    static OnTimerCheckChangedListener timerCheckChangedListenerOf(DpAlarmAdapter adapter) {
        return adapter.mOnTimerCheckChangedListener;
    }

    public void setData(ArrayList<Timer> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public void cleanData() {
        // Null rather than an empty list; getCount treats it as 0 rows.
        mData = null;
        notifyDataSetChanged();
    }

    public void setOnTimerCheckChangedListener(OnTimerCheckChangedListener l) {
        mOnTimerCheckChangedListener = l;
    }

    public void setOnTimerClickListener(OnTimerClickListener l) {
        mOnTimerClickListener = l;
    }

    public void setOnTimerLongClickListener(OnTimerLongClickListener l) {
        mOnTimerLongClickListener = l;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Timer getItem(int position) {
        // Called only for positions below getCount, so mData is not null here.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One timer: its time, its repeat days and its switch.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater and context come from the parent on the first call and are reused
        // afterwards.
        if (mInflater == null) {
            mContext = parent.getContext();
            mInflater = LayoutInflater.from(mContext);
        }
        View view = convertView;
        TimerViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_alarm, parent, false);
            holder = new TimerViewHolder(view);
            // Views are looked up once, when the row view is created, and kept in the holder in
            // the view's tag.
            holder.titleView = (TextView) view.findViewById(R.id.tv_alarm_time);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_alarm_repeat);
            holder.switchButton = (SwitchButton) view.findViewById(R.id.sb_alarm);
            view.setTag(holder);
        } else {
            holder = (TimerViewHolder) view.getTag();
        }
        Timer timer = getItem(position);
        holder.titleView.setText(timer.getTime());
        holder.subtitleView.setText(AlarmListAdapter.repeatText(mContext, timer.getLoops()));
        // The old listener was made for the timer this view showed before. It is removed before
        // the state is set, so setting the state can't reach it; the new one is added after.
        holder.switchButton.setOnCheckedChangeListener(null);
        // Status 1 is on; any other status shows off.
        holder.switchButton.initChecked(timer.getStatus() == 1);
        holder.switchButton.setOnCheckedChangeListener(new DpAlarmSwitchListener(this, timer));
        // Click and long-click listeners are also made on each bind with this row's timer.
        view.setOnClickListener(new DpAlarmClickListener(this, timer));
        view.setOnLongClickListener(new DpAlarmLongClickListener(this, timer));
        return view;
    }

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
        void onTimerLongClick(String timerId);
    }
}
