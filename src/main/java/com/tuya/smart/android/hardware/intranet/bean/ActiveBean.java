package com.tuya.smart.android.hardware.intranet.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

/**
 * uid, token, httpUrl and mqUrl are public and can be set directly without the native setters.
 */
public class ActiveBean implements IBean {
    public String uid;
    public String token;
    public String httpUrl;
    public String mqUrl;
    /**
     * timeZone is private, unlike the other fields, so only setTimeZone and getTimeZone reach it.
     */
    private String timeZone;

    static {
        fixHelper.fixfunc(new int[]{18242, 18243, 18244, 18245, 18246, 18247, 18248, 18249, 18250, 18251, 18252});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native String getUid();

    public native void setUid(String uid);

    public native String getToken();

    public native void setToken(String token);

    public native String getHttpUrl();

    public native void setHttpUrl(String httpUrl);

    public native String getMqUrl();

    public native void setMqUrl(String mqUrl);

    public native void setTimeZone(String timeZone);

    public native String getTimeZone();
}
