/*
 * Stateless static accessor that returns TuyaDeviceShareManager's instance typed as
 * ITuyaDeviceShare.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.common.TuyaDeviceShareManager;
import com.tuya.smart.sdk.api.ITuyaDeviceShare;

public class TuyaDeviceShare {

    static {
        fixHelper.fixfunc(new int[]{5552, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * No instance of this class is needed; the call just delegates.
     */
    public static ITuyaDeviceShare getInstance() {
        return TuyaDeviceShareManager.getInstance();
    }
}
