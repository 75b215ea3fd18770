/*
 * Stores one session id for the whole process, set and read through static methods.
 */
package com.tuya.smart.android.user.storage;

/**
 * Holds the session id of the logged-in user, which the requests that need a session send as
 * {@code sid}.
 */
public class SessionControl {

    /**
     * Volatile, so a value set on one thread is seen by readers on others. It is null until setSID
     * is first called.
     */
    private static volatile String sSid;

    public static void setSID(String sid) {
        sSid = sid;
    }

    public static String getSID() {
        return sSid;
    }
}
