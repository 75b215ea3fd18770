/*
 * Callbacks carry no group id, so a listener cannot tell groups apart and is tied to the group it
 * was registered with.
 */
package com.tuya.smart.sdk.api;

/**
 * Changes of a group that a screen showing it follows: data points, online state and network.
 */
public interface IGroupListener {

    /**
     * @param dpStr the changed data points as JSON text, e.g. {"1":true}
     */
    void onDpUpdate(String dpStr);

    void onStatusChanged(boolean online);

    void onNetworkStatusChanged(boolean online);
}
