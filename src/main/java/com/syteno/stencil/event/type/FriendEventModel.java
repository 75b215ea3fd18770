/*
 * Mutable pair of a PersonBean and an operation code, built by EventSender.friendUpdate and
 * updateShareList and read by FriendUpdateEvent receivers.
 */
package com.syteno.stencil.event.type;

import com.tuya.smart.android.user.bean.PersonBean;

/**
 * Posted when a share relation changed. The operation code tells which list is stale: the sent
 * shares list reloads on 0, 1 and 3, the received shares list on 2.
 */
public class FriendEventModel {

    /**
     * The person concerned; may be null.
     */
    private PersonBean person;
    /**
     * The code is not checked against the values the class comment names; updateShareList posts 0
     * with a null person.
     */
    private int operation;

    public FriendEventModel(PersonBean person, int operation) {
        this.person = person;
        this.operation = operation;
    }

    public PersonBean getPerson() {
        return person;
    }

    public void setPerson(PersonBean person) {
        this.person = person;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }
}
