/*
 * Event object wrapping one CommonDeviceBean, set by the constructor and read through getBean.
 * There is no setter, so the reference cannot be replaced.
 */
package com.syteno.stencil.event.type;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.CommonDeviceBean;

public class AddDeviceEventModel {

    static {
        fixHelper.fixfunc(new int[]{13217, 13218});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public AddDeviceEventModel(CommonDeviceBean bean) {
        this.bean = bean;
    }

    public CommonDeviceBean getBean() {
        return bean;
    }

    private CommonDeviceBean bean;
}
