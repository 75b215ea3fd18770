/*
 * EventSender.bleLinkSent fills the model received here with the device id and stores the linked
 * flag as online.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.BLELinkEventModel;

/**
 * Subscriber of {@link BLELinkEventModel} (a BLE device connected or disconnected) on the SDK
 * event bus.
 */
public interface BLELinkEvent {
    void onEvent(BLELinkEventModel bleLinkEventModel);
}
