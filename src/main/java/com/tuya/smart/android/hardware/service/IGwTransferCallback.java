/*
 * Callback contract of a gateway connection: TCPConnect calls onResult on its reading thread and
 * onGwOnlineChanged on the main thread through HandlerUtils.
 */
package com.tuya.smart.android.hardware.service;

import com.tuya.smart.android.hardware.intranet.api.response.HResponse;

/**
 * What a gateway connection ({@link TCPConnect}) reports to its owner: a frame result, and the
 * gateway going online or offline.
 */
public interface IGwTransferCallback {
    void onResult(HResponse response);

    void onGwOnlineChanged(String gwId, boolean isOnline);
}
