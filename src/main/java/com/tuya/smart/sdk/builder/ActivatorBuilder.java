/*
 * Collects activation settings through chained setters and hands them back through getters.
 * Nothing here checks or copies a value, so a missing ssid, token or listener only shows up where
 * the settings are used. Defaults are EZ mode and a timeout of -1, and every other field starts
 * null.
 */
package com.tuya.smart.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/**
 * Settings of one device activation run, handed to TuyaActivator.newActivator or newMultiActivator:
 * the Wi-Fi network and password the device is to join, the activation token, the mode (EZ or AP),
 * the timeout and the listener. Setters return the builder so they can be chained.
 */
public class ActivatorBuilder {

    private Context context;
    private String ssid;
    /**
     * Wi-Fi password, kept as plain text in this object for as long as the builder lives.
     */
    private String password;
    private String token;
    /**
     * EZ unless setActivatorModel is called. Passing null replaces the default with null.
     */
    private ActivatorModelEnum activatorModel = ActivatorModelEnum.EZ;
    /**
     * Milliseconds; -1 leaves the configuration task's own default.
     */
    private long timeOut = -1;
    private ITuyaSmartActivatorListener listener;

    public ActivatorBuilder() {
    }

    public Context getContext() {
        return context;
    }

    public ActivatorBuilder setContext(Context context) {
        this.context = context;
        // Returning this lets calls chain, for example new
        // ActivatorBuilder().setSsid(s).setPassword(p).setToken(t).setListener(l).
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public ActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public ActivatorBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public ActivatorModelEnum getActivatorModel() {
        return activatorModel;
    }

    public ActivatorBuilder setActivatorModel(ActivatorModelEnum activatorModel) {
        this.activatorModel = activatorModel;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    /**
     * No range check: 0 or any other negative value is stored as given.
     */
    public ActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ITuyaSmartActivatorListener getListener() {
        return listener;
    }

    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
