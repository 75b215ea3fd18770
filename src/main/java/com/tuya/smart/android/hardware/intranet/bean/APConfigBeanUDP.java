package com.tuya.smart.android.hardware.intranet.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

/**
 * Carries the same ssid and passwd as APConfigBean plus a token. The two types share no relation,
 * so neither can stand in for the other.
 */
public class APConfigBeanUDP implements IBean {
    public String ssid;
    public String passwd;
    public String token;

    static {
        fixHelper.fixfunc(new int[]{29502, 29503, 29504, 29505, 29506, 29507, 29508});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native String getSsid();

    public native void setSsid(String ssid);

    public native String getPasswd();

    public native void setPasswd(String passwd);

    public native String getToken();

    public native void setToken(String token);
}
