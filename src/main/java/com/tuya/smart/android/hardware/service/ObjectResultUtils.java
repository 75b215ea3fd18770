/*
 * Copies an HResponse field by field into a new instance, so that each callback can hold its own
 * result object.
 */
package com.tuya.smart.android.hardware.service;

import com.tuya.smart.android.hardware.intranet.api.response.HResponse;

/**
 * Prepares frame results for the service's callbacks.
 */
public class ObjectResultUtils {

    private ObjectResultUtils() {
    }

    /**
     * A copy of the result, so each callback gets an object the connection no longer changes.
     */
    public static HResponse transfer(HResponse response) {
        // A null response throws NullPointerException. The data string is the same object in the
        // copy, and strings are immutable.
        return new HResponse(response.gwId, response.devId, response.seq, response.code, response.type,
                response.data);
    }
}
