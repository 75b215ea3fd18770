/*
 * Callback for a network action's outcome: success with a connect flag, or error strings.
 */
package com.tuya.smart.android.network.api;

public interface INetworkAction {
    void onSuccess(boolean connect);
    void onError(String error, String errorMsg);
}
