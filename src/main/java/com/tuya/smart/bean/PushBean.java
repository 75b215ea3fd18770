/*
 * Data bean implementing IBean, with four public String fields and a public map from String keys
 * to Object values, each also exposed through a matching getter and setter.
 */
package com.tuya.smart.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

import java.util.Map;

public class PushBean implements IBean{

    public String cc;
    public String ct;
    public String c;
    public String a;
    /**
     * The setter stores the caller's map reference as is and the getter returns that same
     * reference, so changes made through either are shared.
     */
    public Map<String,Object> p;

    static {
        fixHelper.fixfunc(new int[]{8581, 8582, 8583, 8584, 8585, 8586, 8587, 8588, 8589, 8590, 8591});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public Map<String, Object> getP() {
        return p;
    }

    public void setP(Map<String, Object> p) {
        this.p = p;
    }

}
