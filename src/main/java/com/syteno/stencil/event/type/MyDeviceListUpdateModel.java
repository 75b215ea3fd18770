/*
 * Fieldless marker; EventSender.updateDeviceList posts a new one on each call.
 */
package com.syteno.stencil.event.type;

/**
 * Asks the device list to load the user's devices again.
 */
public class MyDeviceListUpdateModel {

    public MyDeviceListUpdateModel() {
    }
}
