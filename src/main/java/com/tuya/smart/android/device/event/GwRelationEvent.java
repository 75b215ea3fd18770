/*
 * Implementers receive each GwRelationUpdateEventModel through this one method and can check
 * isSuccess before using its list.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of {@link GwRelationUpdateEventModel} on the SDK event bus (the user's gateway list
 * was loaded again), delivered on the main thread.
 */
public interface GwRelationEvent {
    void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel);
}
