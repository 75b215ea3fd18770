/*
 * Implementers get each posted DevUpdateEventModel, which names the gateway and device, through
 * this single method.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of {@link DevUpdateEventModel} on the SDK event bus, delivered on the main thread.
 */
public interface DevUpdateEvent {
    void onEventMainThread(DevUpdateEventModel devUpdateEventModel);
}
