/*
 * Holds a Wi-Fi network name and password as two public fields, with accessors that neither check
 * nor transform them.
 */
package com.tuya.smart.android.hardware.intranet.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

public class APConfigBean implements IBean {
    public String ssid;
    /**
     * Kept as given in memory; this class does not encode it.
     */
    public String passwd;

    static {
        fixHelper.fixfunc(new int[]{19509, 19510, 19511, 19512, 19513});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
