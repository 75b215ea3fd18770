/*
 * Both success callbacks receive the GwDevResp for the device, while the failure callback passes
 * its code and message as strings.
 */
package com.tuya.smart.android.device.link;

import com.tuya.smart.android.device.api.response.GwDevResp;

/**
 * Outcome callbacks shared by every configuration mode: the device was bound to the account, the
 * activation succeeded, or it failed with an error code and message.
 */
public interface IBaseConnectListener {

    void onDeviceBindSuccess(GwDevResp devResp);

    void onActiveSuccess(GwDevResp devResp);

    void onActiveError(String errorCode, String errorMsg);
}
