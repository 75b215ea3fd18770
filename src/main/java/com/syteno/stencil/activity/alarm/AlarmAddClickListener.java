/*
 * Forwards a click on the add control of AlarmActivity to its addAlarm method.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that keeps a strong reference to its AlarmActivity, which stays reachable while
 * this listener is registered.
 */
class AlarmAddClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor and never reassigned; it is the only state here.
     */
    AlarmActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{28247, 28248});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmAddClickListener(final AlarmActivity alarmActivity) {
        activity = alarmActivity;
    }

    @Override
    public void onClick(View view) {
        activity.addAlarm();
    }
}
