/*
 * Labels each NumberPicker value with the activity's display text for it followed by the
 * presenter's unit.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.widget.NumberPicker;

/**
 * NumberPicker formatter holding its activity, which stays reachable as long as the picker keeps
 * this formatter.
 */
class OperateValueFormatter implements NumberPicker.Formatter {
    OperateListActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{29903, 29904});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OperateValueFormatter(OperateListActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public String format(int value) {
        // Both parts are read on every call, so a new unit shows at the next redraw; if
        // getShowValue(3) gave "30" and the unit were "%", the label would be "30%".
        return val$activity.getShowValue(value) + val$activity.mPresenter.getValueUnit();
    }
}
