/*
 * EventSender.sendJumpToGroupPage posts the model received here; its getGroupId may return null,
 * because the id is boxed.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.GroupDeviceJumpEventModel;

/**
 * Subscriber of {@link GroupDeviceJumpEventModel} (open a group's panel) on the SDK event bus.
 */
public interface GroupDeviceJumpEvent {
    void onEvent(GroupDeviceJumpEventModel groupDeviceJumpEventModel);
}
