/*
 * Treats the back click on AlarmOptionActivity as a confirm and hands it to the activity's
 * presenter.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that keeps a strong reference to its AlarmOptionActivity for as long as it is
 * registered.
 */
class AlarmOptionBackClickListener implements View.OnClickListener {
    AlarmOptionActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{8507, 8508});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmOptionBackClickListener(final AlarmOptionActivity alarmOptionActivity) {
        activity = alarmOptionActivity;
    }

    @Override
    public void onClick(View v) {
        // The presenter is looked up through presenterOf at each click, so it is whichever one the
        // activity holds then.
        AlarmOptionActivity.presenterOf(activity).onConfirm();
    }
}
