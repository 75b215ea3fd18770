/*
 * Opens the settings of the tapped timer by looking up its entry in the AlarmActivity adapter and
 * passing it to the activity's presenter.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.widget.recyclerView.OnItemClickListener;

/**
 * Item-click listener that keeps a strong reference to its AlarmActivity, which stays reachable
 * while this listener is registered.
 */
class AlarmItemClickListener implements OnItemClickListener {
    AlarmActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{26520, 26521});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmItemClickListener(final AlarmActivity alarmActivity) {
        activity = alarmActivity;
    }

    /**
     * A tap opens the timer in the editor.
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's data list directly; a position outside that list makes
        // get throw.
        activity.mAlarmPresenter.openAlarmSettings(AlarmActivity.adapterOf(activity).getData().get(position));
    }
}
