/*
 * Labels the AM/PM column of the timer picker from string resources.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.widget.NumberPicker;

/**
 * Formatter that NumberPicker calls to turn a picker value into its displayed text. It keeps a
 * strong reference to its activity.
 */
class AlarmMeridiemFormatter implements NumberPicker.Formatter {
    AlarmSettingActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{27163, 27164});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmMeridiemFormatter(final AlarmSettingActivity alarmSettingActivity) {
        activity = alarmSettingActivity;
    }

    @Override
    public String format(int value) {
        // Only 0 maps to alarm_am; 1 and any other value show alarm_pm, in the text that getString
        // returns for the device language.
        return activity.getString(value == 0 ? R.string.alarm_am : R.string.alarm_pm);
    }
}
