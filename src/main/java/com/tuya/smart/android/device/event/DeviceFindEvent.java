/*
 * Implementers receive each posted DeviceFindEventModel, which holds the found gateway.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of DeviceFindEventModel on the SDK event bus, delivered on the main thread.
 */
public interface DeviceFindEvent {

    void onEventMainThread(DeviceFindEventModel model);

}
