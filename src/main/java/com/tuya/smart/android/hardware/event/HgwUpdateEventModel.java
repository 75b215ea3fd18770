package com.tuya.smart.android.hardware.event;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

/**
 * Pairs a gateway bean with an isOnline flag. Both fields are public and can be used without the
 * accessors.
 */
public class HgwUpdateEventModel {
    public boolean isOnline;
    public HgwBean gw;

    static {
        fixHelper.fixfunc(new int[]{10866, 10867, 10868, 10869, 10870});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setGw(HgwBean gw) {
        this.gw = gw;
    }

    public HgwBean getGw() {
        return gw;
    }
}
