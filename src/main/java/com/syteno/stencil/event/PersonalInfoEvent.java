/*
 * EventSender.personalInfoChanged posts the fieldless model received here; the new values are not
 * carried in it.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.PersonalInfoEventModel;

/**
 * Callback for a change of the user's personal info (e.g. the nickname).
 */
public interface PersonalInfoEvent {

    void onEvent(PersonalInfoEventModel model);

}
