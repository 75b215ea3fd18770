/*
 * Single-method contract: a class that implements onEvent receives each AddDeviceEventModel
 * exactly as it was posted.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.AddDeviceEventModel;

/**
 * Subscriber of {@link AddDeviceEventModel} on the SDK event bus.
 */
public interface AddDeviceEvent {
    void onEvent(AddDeviceEventModel addDeviceEventModel);
}
