package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.event.DeviceFindEvent;
import com.tuya.smart.android.device.event.DeviceFindEventModel;
import com.tuya.smart.security.device.link.BaseECSearch;

/**
 * A search that also receives device-find events through onEventMainThread.
 */
public class DeviceFindSearch extends BaseECSearch implements DeviceFindEvent {

    private boolean finding;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16298, 16299, 16300, 16301, 16302});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Sets the inherited context only after the superclass constructor has run; finding starts out
     * false.
     */
    public DeviceFindSearch(Context context) {
        super();
        this.mContext = context;
    }

    public native void a();

    public native void b();

    @Override
    public native void onDestroy();

    @Override
    public native void onEventMainThread(DeviceFindEventModel model);
}
