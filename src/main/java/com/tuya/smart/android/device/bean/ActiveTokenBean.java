/*
 * Plain holder of the token and its lifetime in seconds. Nothing here records when the token was
 * issued or checks whether it has expired.
 */
package com.tuya.smart.android.device.bean;

/**
 * Activation token from the cloud. The token is handed to the device during EZ/AP configuration, and
 * the cloud then reports the devices activated with it.
 */
public class ActiveTokenBean {

    private String token;
    /**
     * Seconds the token stays valid.
     */
    private long expireTime;

    public ActiveTokenBean() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
