/*
 * Caches one gateway: the raw text it came from, the parsed bean and a last-seen time, each with a
 * plain getter and setter.
 */
package com.tuya.smart.android.hardware.intranet.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class HgwCacheBean {
    private HgwBean hgwBean;
    private String hgwData;
    private long lastSeenTime;

    static {
        fixHelper.fixfunc(new int[]{4469, 4470, 4471, 4472, 4473, 4474, 4475});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only the raw data is set here; the bean stays null and the last-seen time 0 until their
     * setters run.
     */
    public HgwCacheBean(String hgwData) {
        this.hgwData = hgwData;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    public String getHgwData() {
        return hgwData;
    }

    public void setHgwData(String hgwData) {
        this.hgwData = hgwData;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }

    public void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }
}
