/*
 * Runs EZ-mode network configuration. It wraps an IConfig built from the builder with this object
 * as its listener and adds the base task's timeout. Each IConnectListener event is forwarded to
 * the caller's listener when one was supplied. A Wi-Fi error also cancels the config, and
 * activation success or failure reaches the base task before the caller.
 */
package com.tuya.smart.android.device;

import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.common.BaseConnectTask;

/**
 * ## EZ配网
 *
 * @api
 */
public class SyteNoEasyConnect extends BaseConnectTask implements IConfig, IConnectListener {

    private IConnectListener mConnectListener;
    private IConfig mEZConfig;

    public SyteNoEasyConnect(EZConfigBuilder mEZConfigBuilder) {
        setTimeOut(mEZConfigBuilder.getTimeOut());
        this.mConnectListener = mEZConfigBuilder.getConnectListener();
        // The caller's listener is read first, because setConnectListener(this) makes the built
        // config report to this object instead.
        this.mEZConfig = mEZConfigBuilder.setConnectListener(this).build();
    }

    @Deprecated
    public void startConfig() {
        mEZConfig.start();
    }

    @Deprecated
    public void stopConfig() {
        mEZConfig.cancel();
    }

    @Override
    public void start() {
        super.start();
        startConfig();
    }

    @Override
    public void cancel() {
        super.cancelTimeOutTip();
        stopConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEZConfig.onDestroy();
    }

    @Override
    public void onConfigStart() {
        if (mConnectListener != null) mConnectListener.onConfigStart();
    }

    @Override
    public void onConfigEnd() {
        if (mConnectListener != null) mConnectListener.onConfigEnd();
    }

    @Override
    public void onWifiError(String errorCode) {
        if (mConnectListener != null) mConnectListener.onWifiError(errorCode);
        // Configuration stops once Wi-Fi fails, after the caller has been told. Unlike cancel,
        // this leaves the base task's timeout tip in place.
        mEZConfig.cancel();
    }

    @Override
    public void onDeviceFind(String gwId) {
        if (mConnectListener != null) mConnectListener.onDeviceFind(gwId);
    }

    @Override
    public void onDeviceBindSuccess(GwDevResp bean) {
        if (mConnectListener != null) mConnectListener.onDeviceBindSuccess(bean);
    }

    @Override
    public void onActiveSuccess(GwDevResp devResp) {
        super.onSuccess();
        if (mConnectListener != null) mConnectListener.onActiveSuccess(devResp);
    }

    @Override
    public void onActiveError(String devId, String message) {
        super.onActiveError(devId, message);
        if (mConnectListener != null) mConnectListener.onActiveError(devId, message);
    }

}
