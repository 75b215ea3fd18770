/*
 * Supplies the text a NumberPicker shows for each value. The picker's value selects an entry of
 * the stored list, which is turned into a string and then mapped to its operator label by
 * OperatorText.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.OperatorText;
import com.tuya.smart.widget.NumberPicker;

import java.util.List;

class ConditionOperatorFormatter implements NumberPicker.Formatter {
    /**
     * Stored as passed, not copied, so later changes the caller makes to this list are seen
     * through this field.
     */
    List val$list;
    ConditionOperateListActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{11564, 11565});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConditionOperatorFormatter(ConditionOperateListActivity activity, List list) {
        this.val$activity = activity;
        this.val$list = list;
    }

    @Override
    public String format(int value) {
        // The value must be a valid index, 0 to 2 for a three-entry list, or get throws. A null
        // entry becomes the string "null" before the lookup.
        return OperatorText.getOperatorLabel(String.valueOf(val$list.get(value)));
    }
}
