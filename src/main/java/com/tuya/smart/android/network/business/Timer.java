/*
 * Carries the server time from the server-time reply; the boxed Long stays null until a value is
 * set.
 */
package com.tuya.smart.android.network.business;

/**
 * Reply of the server-time request: the server's time.
 */
public class Timer {

    private Long serverTime;

    public Timer() {
    }

    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }
}
