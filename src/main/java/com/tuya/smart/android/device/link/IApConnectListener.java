/*
 * Adds AP-mode progress callbacks to the shared outcome callbacks.
 */
package com.tuya.smart.android.device.link;

/**
 * Progress of an AP configuration: the phone connected to (or lost) the device's hotspot, the Wi-Fi
 * settings were accepted or refused, the activation command was accepted or refused; the outcome
 * comes through IBaseConnectListener.
 */
public interface IApConnectListener extends IBaseConnectListener {

    void onDeviceConnect(String gwId);

    void onDeviceDisconnect(String gwId);

    void onConfigSuccess();

    /**
     * The code here is an int, whereas onActiveError in IBaseConnectListener reports its code as a
     * String.
     */
    void onConfigError(int code);

    void onActiveCommandSuccess();

    void onActiveCommandError(int code);
}
