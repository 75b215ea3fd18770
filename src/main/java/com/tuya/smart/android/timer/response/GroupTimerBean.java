/*
 * Holds one timer group, made of its id and the DpTimerBean entries in it. DpTimerListBean keeps a
 * list of these groups, and both fields here are null until set.
 */
package com.tuya.smart.android.timer.response;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.ArrayList;

public class GroupTimerBean {
    private ArrayList<DpTimerBean> timers;
    private String id;

    static {
        fixHelper.fixfunc(new int[]{15372, 15373, 15374, 15375, 15376});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public ArrayList<DpTimerBean> getTimers() {
        return timers;
    }

    public void setTimers(ArrayList<DpTimerBean> timers) {
        this.timers = timers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
