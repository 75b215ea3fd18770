/*
 * Wraps a multi-device EZ configuration so that it runs under BaseConnectTask's timeout handling.
 * The constructor builds the real IConfig with this wrapper as its connect listener. Every config
 * event passes through here and goes on to the listener the builder held before; success also
 * cancels the timeout tip, and a Wi-Fi error also cancels the config. start, cancel and onDestroy
 * act on both the base task and the wrapped config.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.sdk.builder.MultiEZConfigBuilder;

public class MultiEzConfigWrapper extends BaseConnectTask implements IConfig, IConnectListener {

    private IConnectListener listener;
    private IConfig config;

    public MultiEzConfigWrapper(MultiEZConfigBuilder builder) {
        setTimeOut(builder.getTimeOut());
        // The builder's listener must be read before setConnectListener(this) replaces it; in the
        // other order the wrapper would forward every event to itself without end.
        listener = builder.getConnectListener();
        config = builder.setConnectListener(this).build();
    }

    /**
     * {@link #start()}
     */
    @Deprecated
    public void startConfig() {
        // Calling this directly starts only the config and skips the super.start() that start()
        // runs first.
        config.start();
    }

    /**
     * {@link #cancel()}
     */
    @Deprecated
    public void cancelConfig() {
        config.cancel();
    }

    @Override
    public void start() {
        super.start();
        startConfig();
    }

    @Override
    public void cancel() {
        super.cancelTimeOutTip();
        cancelConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        config.onDestroy();
    }

    @Override
    public void onConfigStart() {
        if (listener != null) {
            listener.onConfigStart();
        }
    }

    @Override
    public void onConfigEnd() {
        if (listener != null) {
            listener.onConfigEnd();
        }
    }

    @Override
    public void onWifiError(String errorCode) {
        if (listener != null) {
            listener.onWifiError(errorCode);
        }
        config.cancel(); // 停止配网
    }

    @Override
    public void onDeviceFind(String devId) {
        if (listener != null) {
            listener.onDeviceFind(devId);
        }
    }

    @Override
    public void onDeviceBindSuccess(GwDevResp device) {
        if (listener != null) {
            listener.onDeviceBindSuccess(device);
        }
    }

    @Override
    public void onActiveSuccess(GwDevResp device) {
        super.cancelTimeOutTip();
        if (listener != null) {
            listener.onActiveSuccess(device);
        }
    }

    @Override
    public void onActiveError(String code, String error) {
        super.onActiveError(code, error);
        if (listener != null) {
            listener.onActiveError(code, error);
        }
    }
}
