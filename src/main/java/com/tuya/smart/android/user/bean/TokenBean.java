/*
 * Holds the reply to the first request. The caller passes getToken's value into UserBusiness's
 * login or checkPassword request, which signs the password with it.
 */
package com.tuya.smart.android.user.bean;

/**
 * First step of the two-step account requests (login, registration, password check): a one-time
 * token the second request sends back with the password.
 */
public class TokenBean {

    private String token;
    /**
     * Seconds the token stays valid.
     */
    private long expireTime;

    public TokenBean() {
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
