/*
 * Holds the same Wi-Fi name and password as APConfigBean plus a token string, in public fields
 * with plain accessors.
 */
package com.tuya.smart.android.hardware.intranet.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

/**
 * Neither extends APConfigBean nor shares code with it, so a change to one is not seen by the
 * other.
 */
public class APConfigBeanUDP implements IBean {
    public String ssid;
    public String passwd;
    /**
     * The one field APConfigBean lacks; null until set.
     */
    public String token;

    static {
        fixHelper.fixfunc(new int[]{29502, 29503, 29504, 29505, 29506, 29507, 29508});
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
