/*
 * Mutable holder of the setting's new on/off value, read by ShareNewEvent receivers.
 */
package com.syteno.stencil.event.type;

/**
 * Posted when the "share devices added later" setting changed.
 */
public class ShareNewEventModel {

    private boolean shareNew;

    /**
     * There is no no-argument constructor, so the value must be given when the model is built.
     */
    public ShareNewEventModel(boolean shareNew) {
        this.shareNew = shareNew;
    }

    public boolean isShareNew() {
        return shareNew;
    }

    public void setShareNew(boolean shareNew) {
        this.shareNew = shareNew;
    }
}
