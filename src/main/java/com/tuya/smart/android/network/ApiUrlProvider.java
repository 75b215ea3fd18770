/*
 * Base for supplying endpoints. Subclasses return the API URL and the MQTT broker list, both for
 * the app and for devices being activated, using the Context given to the constructor.
 */
package com.tuya.smart.android.network;

import android.content.Context;

/**
 * Gives the addresses the app talks to: the cloud API, the MQTT brokers, and the ones handed to a
 * device during activation ("Gw" addresses).
 */
public abstract class ApiUrlProvider {

    protected final Context mContext;

    public ApiUrlProvider(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract String getOldApiUrl();

    protected abstract String[] getOldMqttUrl();

    protected abstract String getOldGwApiUrl();

    protected abstract String[] getOldGwMqttUrl();
}
