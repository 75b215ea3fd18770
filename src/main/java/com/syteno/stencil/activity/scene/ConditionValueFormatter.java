/*
 * Builds the text for each NumberPicker value by joining the activity's display form of that value
 * with the unit its presenter reports. Both are looked up again on every call.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.widget.NumberPicker;

/**
 * NumberPicker formatter that holds a strong reference to its activity for as long as the picker
 * keeps it.
 */
class ConditionValueFormatter implements NumberPicker.Formatter {
    ConditionOperateListActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{11668, 11669});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConditionValueFormatter(ConditionOperateListActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public String format(int value) {
        // The two parts are joined with no space, so a shown value 25 with unit °C reads 25°C.
        return val$activity.getShowValue(value) + val$activity.mPresenter.getValueUnit();
    }
}
