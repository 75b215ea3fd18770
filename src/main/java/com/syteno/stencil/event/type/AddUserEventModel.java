/*
 * Fieldless marker object; EventSender.addUserShare builds a new one for each post.
 */
package com.syteno.stencil.event.type;

/**
 * Posted when a user was added to a device or group share; receivers reload the share users.
 */
public class AddUserEventModel {

    public AddUserEventModel() {
    }
}
