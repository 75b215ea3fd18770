/*
 * EventSender.updateDeviceList posts the fieldless model received here, and implementers do the
 * reload themselves inside onEventMainThread.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.MyDeviceListUpdateModel;

/**
 * Subscriber of {@link MyDeviceListUpdateModel} (reload my device list) on the SDK event bus,
 * delivered on the main thread.
 */
public interface MyDeviceUpdateEvent {
    void onEventMainThread(MyDeviceListUpdateModel myDeviceListUpdateModel);
}
