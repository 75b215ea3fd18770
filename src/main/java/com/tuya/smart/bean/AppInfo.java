/*
 * Plain data holder with three public String fields, each also reachable through a getter and
 * setter that read or write the field with no checks.
 */
package com.tuya.smart.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class AppInfo {

    /**
     * All three fields are public and stay null until set.
     */
    public String name;
    public String v;
    public String p;

    static {
        fixHelper.fixfunc(new int[]{6462, 6463, 6464, 6465, 6466, 6467, 6468});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
