/*
 * Implementers receive each posted GwUpdateEventModel through this one method.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of {@link GwUpdateEventModel} on the SDK event bus, delivered on the main thread.
 */
public interface GwUpdateEvent {
    void onEventMainThread(GwUpdateEventModel gwUpdateEventModel);
}
