/*
 * Implementers receive each RomUpdateProgressEventModel through this single method.
 */
package com.tuya.smart.android.device.event;

/**
 * Subscriber of ROM update progress reports on the SDK event bus (delivered on the main thread).
 */
public interface RomUpdateProgressEvent {

    void onEventMainThread(RomUpdateProgressEventModel model);
}
