/*
 * Receives the posts of EventSender.friendUpdate and updateShareList; getOperation tells the
 * receiver which share list to reload.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.FriendEventModel;

/**
 * Callback for a change in the share relations (a member added, renamed or removed).
 */
public interface FriendUpdateEvent {

    void onEvent(FriendEventModel model);

}
