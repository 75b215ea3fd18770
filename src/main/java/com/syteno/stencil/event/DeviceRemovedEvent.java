/*
 * Listener interface whose one method takes a DeviceRemovedModel.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.DeviceRemovedModel;

public interface DeviceRemovedEvent {

    void onEvent(DeviceRemovedModel model);

}
