/*
 * Holds one alarm row's views and routes three kinds of events to callbacks: a tap, a long tap and
 * a flip of the switch, each passed the row's adapter position. The views arrive through the
 * setters after construction, not through the constructor. setSwitchButton both stores the switch
 * and registers this holder on it, so it must be called before setOpen, which reads the stored
 * switch. The checked-change callback is this class's own nested interface, which carries the
 * position along.
 */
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
 * Alarm row holder that serves as click, long-click and checked-change listener for itself.
 * The adapter gives it its views through the setters.
 */
public class AlarmListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {
    public TextView openOffTime;
    public TextView descDp;
    public TextView openDay;
    public SwitchButton switchButton;
    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private View mVCloseMask;

    static {
        fixHelper.fixfunc(new int[]{28068, 28069, 28070, 28071, 28072, 28073, 28074, 28075, 28076, 28077, 28078, 28079,
                28080});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Any of the three listeners may be null; that kind of event is then dropped, and a long tap
     * reports itself as not handled.
     */
    public AlarmListViewHolder(View itemView, OnItemClickListener listener, OnItemLongClickListener longListener, OnCheckedChangeListener checkedListener) {
        super(itemView);
        mListener = listener;
        mLongListener = longListener;
        mOnCheckedChangeListener = checkedListener;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at event time, so a row that moved since binding reports its
        // current index.
        if (mListener != null) {
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed; returning true marks it handled, so no
        // ordinary click follows it.
        if (mLongListener == null) {
            return false;
        }
        mLongListener.onItemLongClick(v, getAdapterPosition());
        return true;
    }

    /**
     * Only a flip by the user arrives here: setOpen sets the switch without telling this.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onSwitchChecked(buttonView, isChecked, getAdapterPosition());
        }
    }

    public TextView getOpenOffTime() {
        return openOffTime;
    }

    public void setOpenOffTime(TextView openOffTime) {
        this.openOffTime = openOffTime;
    }

    public TextView getDescDp() {
        return descDp;
    }

    public void setDescDp(TextView descDp) {
        this.descDp = descDp;
    }

    public TextView getOpenDay() {
        return openDay;
    }

    public void setOpenDay(TextView openDay) {
        this.openDay = openDay;
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    /**
     * The switch tells this holder when the user flips it.
     */
    public void setSwitchButton(SwitchButton switchButton) {
        this.switchButton = switchButton;
        // Registering here means no flip can reach the row callback until the switch has been
        // given through this setter.
        switchButton.setOnCheckedChangeListener(this);
    }

    /**
     * Shows the timer as switched on or off without reporting a change.
     */
    public void setOpen(boolean open) {
        // switchButton must already be set through setSwitchButton; otherwise this throws a
        // NullPointerException.
        switchButton.initChecked(open);
    }

    public interface OnCheckedChangeListener {
        /**
         * position is the holder's adapter position at the moment the switch changed.
         */
        void onSwitchChecked(CompoundButton buttonView, boolean isChecked, int position);
    }
}
