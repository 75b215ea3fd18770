/*
 * Single-method contract; EventSender.addUserShare posts the fieldless AddUserEventModel received
 * here.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.AddUserEventModel;

/**
 * Callback for a user added to a device or group share.
 */
public interface AddUserEvent {

    void onEvent(AddUserEventModel model);

}
