package com.tuya.smart.android.hardware.intranet.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

/**
 * Identifies a device by devId together with gwId. Both are public and can be set without the
 * setters.
 */
public class DpQueryBean implements IBean {
    public String devId;
    public String gwId;

    static {
        fixHelper.fixfunc(new int[]{19019, 19020, 19021, 19022, 19023});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getDevId() {
        return devId;
    }
    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getGwId() {
        return gwId;
    }
    public void setGwId(String gwId) {
        this.gwId = gwId;
    }
}
