/*
 * Implementers receive each DeviceListChangeEventModel through this one method, with no data
 * beyond the event itself.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of {@link DeviceListChangeEventModel} on the SDK event bus, delivered on the main
 * thread.
 */
public interface DeviceListChangeEvent {
    void onEventMainThread(DeviceListChangeEventModel deviceListChangeEventModel);
}
