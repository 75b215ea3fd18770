/*
 * Adds no members of its own; every request it sends and the cleanup in onDestroy come from
 * Business.
 */
package com.tuya.smart.android.user.business;

import com.tuya.smart.android.network.Business;

/**
 * Cloud business of the home screens and device panels. A panel sends its own requests through
 * the inherited asyncRequest (the action and post data come from the panel) and calls onDestroy
 * when it closes, which drops the requests still pending.
 */
public class HomeBusiness extends Business {

    public HomeBusiness() {
    }
}
