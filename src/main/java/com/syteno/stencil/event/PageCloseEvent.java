/*
 * EventSender.closeBeforeActivity posts the fieldless model that implementers receive here through
 * onEvent.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.PageCloseEventModel;

/**
 * Callback of the screens (and their presenters) of the add-device flow: each closes itself when a
 * PageCloseEventModel is posted on the SDK event bus.
 */
public interface PageCloseEvent {

    void onEvent(PageCloseEventModel event);

}
