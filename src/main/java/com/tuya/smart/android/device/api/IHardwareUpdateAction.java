/*
 * Implemented by the code that starts a firmware upgrade to follow it. Errors arrive as a code and
 * message pair, and progress arrives as an int.
 */
package com.tuya.smart.android.device.api;

/**
 * Steps of one firmware upgrade after it was requested: the request reached the cloud, the device
 * got ready, it is writing the firmware (with progress), it finished, or it failed.
 */
public interface IHardwareUpdateAction {

    void onError(String errorCode, String errorMsg);

    /**
     * Progress in percent (0..100).
     */
    void onProgress(int progress);

    void onReady();

    void onUpdated();

    void onUpdating();

    /**
     * The cloud accepted the upgrade command.
     */
    void sendUpgradeCommandSuccess();
}
