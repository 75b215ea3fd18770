/*
 * Fieldless marker; EventSender.personalInfoChanged posts a new one on each call.
 */
package com.syteno.stencil.event.type;

/**
 * Posted when the user's personal info changed; receivers read the new values from the user
 * manager.
 */
public class PersonalInfoEventModel {

    public PersonalInfoEventModel() {
    }
}
