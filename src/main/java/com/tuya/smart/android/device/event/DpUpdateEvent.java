/*
 * Implementers receive each posted DpUpdateEventModel, with its changed dps JSON.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of {@link DpUpdateEventModel} on the SDK event bus, delivered on the main thread.
 */
public interface DpUpdateEvent {
    void onEventMainThread(DpUpdateEventModel dpUpdateEventModel);
}
