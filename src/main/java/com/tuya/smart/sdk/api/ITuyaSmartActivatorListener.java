/*
 * onStep can fire many times per run with untyped data, while the activated device arrives once as
 * a GwDevResp.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.api.response.GwDevResp;

/**
 * Listener of one activation run: an error (code and message), each step reached (a step name with
 * its data, e.g. the id of a device found), and the activated device.
 */
public interface ITuyaSmartActivatorListener {

    void onError(String errorCode, String errorMsg);

    void onActiveSuccess(GwDevResp devResp);

    void onStep(String step, Object data);
}
