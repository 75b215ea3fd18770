/*
 * EventSender.sendDevControlPanelOpenedEvent posts the model received here; its getGwId returns
 * the id that method was given.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.DevControlPanelEventModel;

/**
 * Subscriber of {@link DevControlPanelEventModel} (open the panel of a gateway's device) on the
 * SDK event bus, delivered on the main thread.
 */
public interface OpenDevControlPanelEvent {
    void onEventMainThread(DevControlPanelEventModel devControlPanelEventModel);
}
