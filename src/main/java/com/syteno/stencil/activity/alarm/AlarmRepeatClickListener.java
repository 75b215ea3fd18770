/*
 * Opens the repeat-day chooser when its view is tapped. It hands the owning activity's presenter
 * the loops value of the alarm bean that the activity holds at that moment.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that keeps a strong reference to its AlarmSettingActivity for as long as it is
 * registered.
 */
class AlarmRepeatClickListener implements View.OnClickListener {
    AlarmSettingActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{26876, 26877});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmRepeatClickListener(final AlarmSettingActivity alarmSettingActivity) {
        activity = alarmSettingActivity;
    }

    @Override
    public void onClick(View v) {
        // The bean is read at tap time, not in the constructor, so changes the activity makes to
        // its alarm bean after the listener is attached are passed on. A null presenter or wrapper
        // bean on the activity throws NullPointerException here.
        activity.mAddAlarmPresenter.openRepeatChooser(activity.mAlarmTimerWrapperBean.getAlarmTimerBean().getLoops());
    }
}
