/*
 * Mutable event object holding a device id and an online flag, set through setters after
 * construction. With no constructor, devId starts null and isOnline false. The fields are
 * package-private, so classes in this package can also write them directly.
 */
package com.syteno.stencil.event.type;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class BLELinkEventModel {
    boolean isOnline;
    String devId;

    static {
        fixHelper.fixfunc(new int[]{20692, 20693, 20694, 20695, 20696});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The fields above are package-private; these are their accessors.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
