/*
 * Runs AP-mode network configuration by combining a main config task, an optional UDP helper and a
 * gateway search loop under BaseConnectTask's timeout handling. The constructor builds both config
 * objects from one builder with this object installed as their listener, so their events come back
 * here to be logged and relayed to the caller's listener. start and cancel fan out to each helper,
 * and onDestroy releases them all. When a device connects, a search for that gateway id begins.
 * Activation success or error is also reported to the base task.
 */
package com.tuya.smart.android.device;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.FindDeviceBean;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.link.IApConnectListener;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.common.ApConfigHelper;
import com.tuya.smart.common.ApConfigTask;
import com.tuya.smart.common.BaseConnectTask;
import com.tuya.smart.common.GwSearchPresenter;

/**
 * ## AP 配网
 *
 * @api
 */
public class SyteNoApConnect extends BaseConnectTask implements IApConnectListener, IConfig {

    private static final String TAG = "SyteNoApConnect";
    /**
     * The caller's listener, or null. When it is null, relayed callbacks are skipped, and so are
     * their log lines.
     */
    private IApConnectListener mApConnectListener;
    private ApConfigTask mApConfig;
    /**
     * Built only when the builder has a token, so every use of it is null-guarded.
     */
    private ApConfigHelper mApConfigUDP;
    private GwSearchPresenter mDeviceBindLoop;

    public SyteNoApConnect(APConfigBuilder mApConfigBuilder) {
        setTimeOut(mApConfigBuilder.getTimeOut());
        this.mApConnectListener = mApConfigBuilder.getApConnectListener();
        // setApConnectListener(this) replaces the listener on the builder, which is why the
        // caller's listener has to be read before this call.
        this.mApConfig = mApConfigBuilder.setApConnectListener(this).build();
        if (mApConfigBuilder.getToken() != null) {
            this.mApConfigUDP = mApConfigBuilder.setApConnectListener(this).buildUDP();
        }
        // The bind search loop is started by onDeviceConnect and stopped by cancel.
        this.mDeviceBindLoop = new GwSearchPresenter(mApConfigBuilder.getContext(), new IConnectListener() {
            @Override
            public void onConfigStart() {

            }

            @Override
            public void onConfigEnd() {

            }

            @Override
            public void onWifiError(String errorCode) {

            }

            @Override
            public void onDeviceFind(String gwId) {

            }

            @Override
            public void onDeviceBindSuccess(GwDevResp bean) {

            }

            @Override
            public void onActiveSuccess(GwDevResp devResp) {

            }

            @Override
            public void onActiveError(String devId, String message) {

            }
        });

    }

    @Override
    public void start() {
        // The base task starts first, then the main task, then the UDP helper if one was built.
        super.start();
        mApConfig.start();
        if (mApConfigUDP != null) {
            mApConfigUDP.start();
        }
        L.logToServer(TAG, "start");
    }

    @Override
    public void cancel() {
        // Only the base task's timeout tip is cancelled, and the helpers and search loop are
        // stopped without being destroyed. Their resources are released only in onDestroy.
        super.cancelTimeOutTip();
        mApConfig.cancel();
        if (mApConfigUDP != null) {
            mApConfigUDP.cancel();
        }
        mDeviceBindLoop.stopSearch();
        L.logToServer(TAG, "cancel");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.logToServer(TAG, "destroy");
        mApConfig.onDestroy();
        if (mApConfigUDP != null) {
            mApConfigUDP.onDestroy();
        }
        mDeviceBindLoop.onDestroy();
    }

    @Override
    public void onDeviceConnect(String gwId) {
        // Logging happens inside the null check, so nothing is logged when no caller listener
        // exists.
        if (mApConnectListener != null) {
            L.logToServer(TAG, "onDeviceConnect:" + gwId);
            mApConnectListener.onDeviceConnect(gwId);
        }
        // The search target carries only the gateway id and is marked as new-version before it is
        // handed to the search loop.
        FindDeviceBean findDeviceBean = new FindDeviceBean();
        findDeviceBean.setGwId(gwId);
        findDeviceBean.setNewVersion(true);
        mDeviceBindLoop.search(findDeviceBean);
    }

    @Override
    public void onDeviceDisconnect(String gwId) {
        if (mApConnectListener != null) {
            L.logToServer(TAG, "onDeviceDisconnect:" + gwId);
            mApConnectListener.onDeviceDisconnect(gwId);
        }
    }

    @Override
    public void onConfigSuccess() {
        if (mApConnectListener != null) {
            L.logToServer(TAG, "onConfigSuccess");
            mApConnectListener.onConfigSuccess();
        }
    }

    @Override
    public void onConfigError(int code) {
        if (mApConnectListener != null) {
            L.logToServer(TAG, "onConfigError: code:" + code);
            mApConnectListener.onConfigError(code);
        }
    }

    @Override
    public void onActiveCommandError(int error) {

        if (mApConnectListener != null) {
            L.logToServer(TAG, "onActiveCommandError: " + error);
            mApConnectListener.onActiveCommandError(error);
        }
    }

    @Override
    public void onActiveCommandSuccess() {

        if (mApConnectListener != null) {
            L.logToServer(TAG, "onActiveCommandSuccess");
            mApConnectListener.onActiveCommandSuccess();
        }
    }

    @Override
    public void onActiveSuccess(GwDevResp devResp) {
        // The base task is marked successful before the caller hears of the activation.
        super.onSuccess();
        if (mApConnectListener != null) {
            L.logToServer(TAG, "onActiveSuccess");
            mApConnectListener.onActiveSuccess(devResp);
        }
    }

    @Override
    public void onDeviceBindSuccess(GwDevResp gwDevBean) {
        if (mApConnectListener != null) {
            L.logToServer(TAG, "onDeviceBindSuccess");
            mApConnectListener.onDeviceBindSuccess(gwDevBean);
        }
    }

    @Override
    public void onActiveError(String devId, String message) {
        // The base task learns of the failure first, then the caller.
        super.onActiveError(devId, message);
        if (mApConnectListener != null) {
            L.logToServer(TAG, "onActiveError: code:" + devId + "error:" + message);
            mApConnectListener.onActiveError(devId, message);
        }
    }
}
