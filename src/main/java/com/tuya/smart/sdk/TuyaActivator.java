/*
 * Singleton entry point for device activation. It builds single-device or multi-device activators
 * from an ActivatorBuilder. It also fetches an activation token from the server and reports it
 * through TokenResultListener.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.builder.ActivatorBuilder;

/**
 * Activator init class.
 */
public class TuyaActivator {

    private volatile static TuyaActivator mTuyaActivator;

    static {
        fixHelper.fixfunc(new int[]{14035, 14036, 14037, 14038});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * As a static synchronized method it already holds the TuyaActivator.class monitor, so the
     * nested block re-enters the same lock.
     */
    public static synchronized TuyaActivator getInstance() {
        if (mTuyaActivator == null) {
            synchronized (TuyaActivator.class) {
                if (mTuyaActivator == null) {
                    mTuyaActivator = new TuyaActivator();
                }
            }
        }
        return mTuyaActivator;
    }

    /**
     * Create activator instance according to ActivatorBuilder.
     *
     * @param builder ActivatorBuilder include activatorBean.
     * @return activator
     */
    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        // Returns a new Activator on every call; nothing is cached or tracked here.
        return new Activator(builder);
    }

    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        return new MultiActivator(builder);
    }

    /**
     * Get activator token from the server.
     *
     * @param transTokenGetListener token get callback
     */
    public void getActivatorToken(final ITuyaActivatorGetToken transTokenGetListener) {
        // A fresh DeviceBusiness per request, not stored, so this class holds no handle to it
        // afterward.
        final DeviceBusiness business = new DeviceBusiness();
        business.getActivatorToken(new TokenResultListener(this, transTokenGetListener));
    }
}
