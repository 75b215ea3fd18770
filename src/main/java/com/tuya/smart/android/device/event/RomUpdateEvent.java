/*
 * Implementers receive each RomUpdateModel and can read its state through getUpdateStatus.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of ROM update state changes on the SDK event bus (delivered on the main thread).
 */
public interface RomUpdateEvent {

    void onEventMainThread(RomUpdateModel model);
}
