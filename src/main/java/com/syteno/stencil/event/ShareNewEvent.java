/*
 * Single-method contract; the model's isShareNew gives the setting's new value.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.ShareNewEventModel;

/**
 * Callback for a change of the "share devices added later" setting.
 */
public interface ShareNewEvent {

    void onEvent(ShareNewEventModel model);

}
