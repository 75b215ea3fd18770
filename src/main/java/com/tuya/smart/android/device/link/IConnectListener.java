/*
 * Adds EZ-mode progress callbacks on top of the shared outcome callbacks.
 */
package com.tuya.smart.android.device.link;

/**
 * Progress of an EZ configuration: the broadcast started and ended, the phone's Wi-Fi failed, and a
 * device (gateway id) was found on the LAN; the outcome comes through IBaseConnectListener.
 */
public interface IConnectListener extends IBaseConnectListener {

    void onConfigStart();

    void onConfigEnd();

    /**
     * The error code arrives as a String, unlike the int codes of the AP listener.
     */
    void onWifiError(String errorCode);

    void onDeviceFind(String gwId);
}
