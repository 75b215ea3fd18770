/*
 * Implementers handle each posted DeviceTypeEventModel in onEvent, which is the only method they
 * must provide.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.DeviceTypeEventModel;

/**
 * Subscriber of {@link DeviceTypeEventModel} (a device type was chosen) on the SDK event bus.
 */
public interface DeviceTypeEvent {
    void onEvent(DeviceTypeEventModel deviceTypeEventModel);
}
