/*
 * Event value pairing a device id with a gateway id, both fixed by the constructor and read
 * through getters. Either may be null, since the constructor does not check them.
 */
package com.syteno.stencil.event.type;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class DeviceRemovedModel {

    private String mDevId;
    private String mGwId;

    static {
        fixHelper.fixfunc(new int[]{6509, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceRemovedModel(String devId, String gwId) {
        mDevId = devId;
        mGwId = gwId;
    }

    public String getDevId() {
        return mDevId;
    }

    public String getGwId() {
        return mGwId;
    }

}
