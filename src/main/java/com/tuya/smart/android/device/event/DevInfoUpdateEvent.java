/*
 * Implementers receive each posted DevInfoUpdateEventModel through this one method, carrying the
 * gateway and device ids.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of {@link DevInfoUpdateEventModel} on the SDK event bus (name or other info of a
 * device changed), delivered on the main thread.
 */
public interface DevInfoUpdateEvent {
    void onEventMainThread(DevInfoUpdateEventModel devInfoUpdateEventModel);
}
