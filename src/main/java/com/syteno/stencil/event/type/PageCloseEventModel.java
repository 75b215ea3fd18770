/*
 * With no fields, only the type of the posted object tells receivers what happened.
 */
package com.syteno.stencil.event.type;

/**
 * Posted when a device has been added and every screen of the add-device flow should close
 * (EventSender.closeBeforeActivity). It carries no data.
 */
public class PageCloseEventModel {

    public PageCloseEventModel() {
    }
}
