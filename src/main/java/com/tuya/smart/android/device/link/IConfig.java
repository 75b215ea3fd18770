/*
 * Lifecycle of one run: start begins it, cancel stops it, and onDestroy releases it.
 */
package com.tuya.smart.android.device.link;

/**
 * One device configuration run (EZ, AP or a search that goes with them): start it, cancel it, and
 * release it when the screen goes away.
 */
public interface IConfig {

    void start();

    void cancel();

    void onDestroy();
}
