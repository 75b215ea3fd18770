package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.widget.SwitchButton;
import com.tuya.smart.widget.recyclerView.OnItemClickListener;
import com.tuya.smart.widget.recyclerView.OnItemLongClickListener;

/**
 * Alarm row holder that serves as click, long-click and checked-change listener for itself. All
 * three handlers are native.
 */
public class AlarmListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {
    public TextView openOffTime;
    public TextView descDp;
    public TextView openDay;
    public SwitchButton switchButton;
    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;
    /**
     * This is the nested OnCheckedChangeListener declared below, not CompoundButton's, because its
     * callback also takes a position.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * No shown Java code assigns this view.
     */
    private View mVCloseMask;

    static {
        fixHelper.fixfunc(new int[]{28068, 28069, 28070, 28071, 28072, 28073, 28074, 28075, 28076, 28077, 28078, 28079,
                28080});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * All three listeners are stored as given. None is null-checked here.
     */
    public AlarmListViewHolder(View itemView, OnItemClickListener listener, OnItemLongClickListener longListener, OnCheckedChangeListener checkedListener) {
        super(itemView);
        mListener = listener;
        mLongListener = longListener;
        mOnCheckedChangeListener = checkedListener;
    }

    @Override
    public native void onClick(View v);

    @Override
    public native boolean onLongClick(View v);

    @Override
    public native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);

    public native TextView getOpenOffTime();

    public native void setOpenOffTime(TextView openOffTime);

    public native TextView getDescDp();

    public native void setDescDp(TextView descDp);

    public native TextView getOpenDay();

    public native void setOpenDay(TextView openDay);

    public native SwitchButton getSwitchButton();

    public native void setSwitchButton(SwitchButton switchButton);

    public native void setOpen(boolean open);

    /**
     * Unlike CompoundButton.OnCheckedChangeListener, the callback also carries an int position, so
     * one listener can serve many rows.
     */
    public interface OnCheckedChangeListener {
        void onSwitchChecked(CompoundButton buttonView, boolean isChecked, int position);
    }
}
