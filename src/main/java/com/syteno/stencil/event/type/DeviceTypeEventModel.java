/*
 * Event object carrying one DeviceTypeBeanWrapper, given to the constructor and returned unchanged
 * by getWrapper. No setter exists, so the reference stays the one passed in.
 */
package com.syteno.stencil.event.type;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;

public class DeviceTypeEventModel {
    private DeviceTypeBeanWrapper wrapper;

    static {
        fixHelper.fixfunc(new int[]{9097, 9098});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceTypeEventModel(DeviceTypeBeanWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public DeviceTypeBeanWrapper getWrapper() {
        return wrapper;
    }
}
