package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.security.device.link.BaseECSearch;

/**
 * Holds the network name, password, token and listener for one configuration search; the search
 * state lives in these private fields.
 */
public class EzConfigSearch extends BaseECSearch {

    private IECBindModel bindModel;
    private String ssid;
    private String password;
    private String token;
    private IConnectListener connectListener;
    private EZConfigBuilder configBuilder;
    private boolean searching;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16182, 16183, 16184, 16185, 16186, 16187, 16188, 16189, 16190, 16191, 16192, 16193,
                16194});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * These static accessors let other classes in this package read the private ssid and password.
     * They return the stored value unchanged, so the result is null until a value has been set.
     */
    static String access$3200(EzConfigSearch search) {
        return search.ssid;
    }

    static String access$3300(EzConfigSearch search) {
        return search.password;
    }

    /**
     * Only the context and listener are set here; the other fields start as null or false.
     */
    public EzConfigSearch(Context context, IConnectListener connectListener) {
        this.mContext = context;
        this.connectListener = connectListener;
    }

    private native void a(ActiveTokenBean tokenBean);

    private native void a(String value);

    private native void d();

    private native void e();

    private native void f();

    private native void g();

    public native void a();

    public native void a(EZConfigBuilder builder);

    public native void b();

    public native String c();

    @Override
    public native boolean handleMessage(Message msg);

    @Override
    public native void onDestroy();
}
