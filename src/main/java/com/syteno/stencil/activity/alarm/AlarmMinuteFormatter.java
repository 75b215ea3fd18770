/*
 * Shows a minute value of the timer picker as two digits: 5 reads 05, 45 stays 45.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.widget.NumberPicker;

import java.util.Locale;

/**
 * Formatter that NumberPicker calls to turn a picker value into its displayed text. It keeps a
 * strong reference to its activity.
 */
class AlarmMinuteFormatter implements NumberPicker.Formatter {
    AlarmSettingActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{27054, 27055});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmMinuteFormatter(final AlarmSettingActivity alarmSettingActivity) {
        activity = alarmSettingActivity;
    }

    @Override
    public String format(int value) {
        // Locale.US keeps ASCII digits whatever the device locale, so 0 always reads 00.
        return String.format(Locale.US, "%02d", value);
    }
}
