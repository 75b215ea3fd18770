/*
 * Fetches an activation token for the logged-in session and hands the parsed result to the
 * caller's listener; it keeps no state of its own.
 */
package com.tuya.smart.sdk;

import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * Cloud requests of the activation flow made by the public SDK.
 */
public class DeviceBusiness extends Business {

    /**
     * Creates an activation token for the signed-in user.
     */
    public static final String API_ACTIVATOR_TOKEN = "device.activator.token";

    public DeviceBusiness() {
    }

    /**
     * Asks the cloud for a new activation token; the listener gets an ActiveTokenBean.
     */
    public void getActivatorToken(Business.ResultListener<ActiveTokenBean> listener) {
        ApiParams params = new ApiParams(API_ACTIVATOR_TOKEN, "1.0");
        // The request carries the user's session, so the token belongs to whoever is logged in
        // when it is sent.
        params.setSessionRequire(true);
        asyncRequest(params, ActiveTokenBean.class, listener);
    }
}
