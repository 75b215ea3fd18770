/*
 * Collects the settings for an access-point network setup as a fluent builder, where each setter
 * stores one value and returns the same builder so calls can be chained. Both build and buildUDP
 * check that a target SSID is set, then hand the whole builder to an ApConfigTask or an
 * ApConfigHelper, which can read the values back through the getters.
 */
package com.tuya.smart.android.device.link;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.device.enums.WifiSecurityEnum;
import com.tuya.smart.common.ApConfigHelper;
import com.tuya.smart.common.ApConfigTask;

/**
 * ap配网
 *
 */
public class APConfigBuilder {

    private Context mContext;
    private String connectDevice;
    private String targetSSID;
    private String targetSSIDPasswd;
    private WifiSecurityEnum securityType;
    private String token;
    //超时时间
    private long timeOut = -1;


    /**
     * Listener exposed through getApConnectListener; it stays null unless setApConnectListener is
     * called.
     */
    private IApConnectListener mINewApConnectListener;

    public Context getContext() {
        return mContext;
    }

    public APConfigBuilder setContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    @Deprecated
    public String getConnectDevice() {
        return connectDevice;
    }

    @Deprecated
    public APConfigBuilder setConnectDevice(String connectDevice) {
        this.connectDevice = connectDevice;
        return this;
    }

    public String getTargetSSID() {
        return targetSSID;
    }

    public APConfigBuilder setTargetSSID(String targetSSID) {
        this.targetSSID = targetSSID;
        return this;
    }

    public String getTargetSSIDPasswd() {
        return targetSSIDPasswd;
    }

    public APConfigBuilder setTargetSSIDPasswd(String targetSSIDPasswd) {
        this.targetSSIDPasswd = targetSSIDPasswd;
        return this;
    }


    public IApConnectListener getApConnectListener() {
        return mINewApConnectListener;
    }

    public APConfigBuilder setApConnectListener(IApConnectListener mApConnectListener) {
        this.mINewApConnectListener = mApConnectListener;
        return this;
    }

    @Deprecated
    public WifiSecurityEnum getSecurityType() {
        return securityType;
    }

    @Deprecated
    public APConfigBuilder setSecurityType(WifiSecurityEnum securityType) {
        this.securityType = securityType;
        return this;
    }

    /**
     * A null or empty target SSID raises IllegalArgumentException before any task exists. No other
     * field is checked, so the context, token and listener may still be null here.
     */
    public ApConfigTask build() {
        if (TextUtils.isEmpty(targetSSID)) {
            throw new IllegalArgumentException("Illegal bssid");
        }
        return new ApConfigTask(this);
    }

    public APConfigBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public APConfigBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    /**
     * Does the same SSID check as build, but returns an ApConfigHelper created from this builder
     * instead of an ApConfigTask.
     */
    public ApConfigHelper buildUDP() {
        if (TextUtils.isEmpty(targetSSID)) {
            throw new IllegalArgumentException("Illegal bssid");
        }
        return new ApConfigHelper(this);
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Returns -1 unless setTimeOut was called, and passes on any value set without a range check.
     */
    public long getTimeOut() {
        return timeOut;
    }

}
