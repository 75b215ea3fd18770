package com.syteno.stencil.event.type;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.GwWrapperBean;

import java.util.List;

public class GwRelationUpdateEventModel {
    /**
     * The fields are public, so they can also be changed directly, bypassing the accessors
     * below.
     */
    public List<GwWrapperBean> list;
    public boolean success;

    static {
        // Runs once at class load, before any accessor below can be called.
        fixHelper.fixfunc(new int[]{24754, 24755, 24756, 24757, 24758});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public List<GwWrapperBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(List<GwWrapperBean> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
