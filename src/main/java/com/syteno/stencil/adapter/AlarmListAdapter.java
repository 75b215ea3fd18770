package com.syteno.stencil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.widget.recyclerView.BaseArrayAdapter;
import com.tuya.smart.widget.recyclerView.OnItemClickListener;
import com.tuya.smart.widget.recyclerView.OnItemLongClickListener;

import java.util.List;

/**
 * Rows of the alarm list: time, data point description, repeat days and an on/off switch. Taps
 * and long presses go to the item listeners; a flipped switch goes to the OnModifyTimerListener
 * with the new status (1 on, 0 off).
 */
public class AlarmListAdapter extends BaseArrayAdapter<AlarmTimerBean, AlarmListViewHolder>
        implements AlarmListViewHolder.OnCheckedChangeListener {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnModifyTimerListener mOnModifyTimerListener;

    public AlarmListAdapter(Context context, int resource, List<AlarmTimerBean> data) {
        super(context, resource, data);
    }

    /**
     * Listeners are handed to each holder when it is made, so set them before the list is shown.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnModifyTimerListener(OnModifyTimerListener listener) {
        mOnModifyTimerListener = listener;
    }

    @Override
    public AlarmListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(mResource, parent, false);
        return new AlarmListViewHolder(view, mOnItemClickListener, mOnItemLongClickListener, this);
    }

    /**
     * Fills one row from the timer at position: time, value description, repeat days, switch.
     */
    @Override
    public native void onBindViewHolder(AlarmListViewHolder holder, int position);

    @Override
    public void onSwitchChecked(CompoundButton buttonView, boolean isChecked, int position) {
        if (mOnModifyTimerListener != null) {
            mOnModifyTimerListener.a(getData().get(position), isChecked ? 1 : 0);
        }
    }

    /**
     * Told when the user switches a timer on (status 1) or off (status 0).
     */
    public interface OnModifyTimerListener {
        void a(AlarmTimerBean bean, int status);
    }
}
