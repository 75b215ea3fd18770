/*
 * Carries one request to a LAN gateway as plain fields: a user id, a time value, a numeric type, a
 * data string, and the gateway and device ids. Each getter returns its field unchanged and each
 * setter overwrites it without checks.
 */
package com.tuya.smart.android.hardware.intranet.api.request;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IRequest;

/**
 * Every field is public, so callers can read or set them without the getters and setters.
 */
public class HRequest implements IRequest {
    public String uid;
    /**
     * Starts at 0 and stays so until set; nothing here fills in the current time.
     */
    public long t;
    public int type;
    /**
     * Stored as given; any encoding or JSON shape is up to the caller.
     */
    public String data;
    public String gwId;
    public String devId;

    static {
        fixHelper.fixfunc(new int[]{3918, 3919, 3920, 3921, 3922, 3923, 3924, 3925, 3926, 3927, 3928, 3929, 3930});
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

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
