package com.tuya.smart.android.compat;

/**
 * Lets activities report destruction on API levels below 17.
 */
public interface ActivityCompatJellyBean {

    /**
     * Backport of {@link android.app.Activity#isDestroyed()} from API 17.
     */
    boolean isDestroyed();

}
