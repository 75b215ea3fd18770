/*
 * Handles taps on the alarm setting toolbar menu. Only the save item is acted on, by asking the
 * owning activity's presenter to save the alarm; every other item is reported as not handled so
 * other listeners can take it.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

/**
 * Toolbar menu listener that keeps a strong reference to its AlarmSettingActivity.
 */
class AlarmSaveMenuListener implements Toolbar.OnMenuItemClickListener {
    AlarmSettingActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{26714, 26715});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmSaveMenuListener(final AlarmSettingActivity alarmSettingActivity) {
        activity = alarmSettingActivity;
    }

    /**
     * Returning true marks the menu click as handled. Returning false lets it be handled
     * elsewhere.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Matching is by item id alone. The presenter is read from the activity at tap time, not
        // stored here, so it must already be set when the user taps save.
        if (item.getItemId() == R.id.action_alarm_save) {
            activity.mAddAlarmPresenter.saveAlarm();
            return true;
        }
        return false;
    }
}
