/*
 * Holds the activation payload that SyteNoHardwareManager.active fills and turns into JSON with
 * fastjson for each listed gateway: user id, token, cloud HTTP address, MQTT address and time zone
 * id.
 */
package com.tuya.smart.android.hardware.intranet.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

public class ActiveBean implements IBean {
    public String uid;
    public String token;
    public String httpUrl;
    /**
     * Set to the first MQTT URL, a colon and the port, e.g. host h and port 1883 give "h:1883", or
     * null when no MQTT URL is known.
     */
    public String mqUrl;
    /**
     * Private unlike the rest, yet still serialized because fastjson reads it through getTimeZone.
     */
    private String timeZone;

    static {
        fixHelper.fixfunc(new int[]{18242, 18243, 18244, 18245, 18246, 18247, 18248, 18249, 18250, 18251, 18252});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getMqUrl() {
        return mqUrl;
    }

    public void setMqUrl(String mqUrl) {
        this.mqUrl = mqUrl;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
