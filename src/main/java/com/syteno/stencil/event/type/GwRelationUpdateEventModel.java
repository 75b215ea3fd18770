package com.syteno.stencil.event.type;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.GwWrapperBean;

import java.util.List;

public class GwRelationUpdateEventModel {
    /**
     * The fields are public, so they can also be changed directly, bypassing the native accessors
     * below.
     */
    public List<GwWrapperBean> list;
    public boolean success;

    static {
        // Runs once at class load, before any native accessor below can be called.
        fixHelper.fixfunc(new int[]{24754, 24755, 24756, 24757, 24758});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native List<GwWrapperBean> getList();

    public native boolean isSuccess();

    public native void setList(List<GwWrapperBean> list);

    public native void setSuccess(boolean success);
}
