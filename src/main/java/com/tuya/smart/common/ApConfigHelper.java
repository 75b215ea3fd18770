/*
 * Drives AP-mode configuration in two stages. NettyApTask first sends the Wi-Fi settings and the
 * activation to the device. Once it reports the gateway id, the cloud is polled by token every
 * second until the gateway is listed online. Every step passes through handleMessage, which the
 * SafeHandler, ApActiveGwListener and GatewayBindModel feed. start sets tokenBean, which every
 * cloud query reads. The ended flag, set by cancel and by an online gateway, turns late messages
 * into no-ops.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.link.IApConnectListener;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.mvp.bean.Result;

import java.util.List;

public class ApConfigHelper implements Handler.Callback, IConfig {
    /**
     * Set by cancel and by an online gateway. The message cases check it first, so answers
     * arriving after the end change nothing.
     */
    private volatile boolean ended;
    private String ssid;
    private APConfigBuilder apBuilder;
    /**
     * Also handed to GatewayBindModel; handleMessage takes its WHAT_GW_LIST answers and the code
     * after it.
     */
    private SafeHandler handler;
    private NettyApTask apTask;
    private GatewayBindModel searchHelper;
    private ActiveTokenBean tokenBean;
    private IApConnectListener listener;
    /**
     * The gateway was reported bound to the account.
     */
    private boolean bound;

    /** The device took the settings and the activation: obj is its gateway id. */
    static final int MSG_GW_ACTIVE = 1;
    /** Ask the cloud again for the gateway activated with the token. */
    private static final int MSG_POLL = 2;
    /**
     * Delay in ms between an empty or offline answer and the next token query.
     */
    private static final long POLL_INTERVAL = 1000L;

    static {
        fixHelper.fixfunc(new int[]{15748, 15749, 15750, 15751, 15752});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ApConfigHelper(APConfigBuilder apConfigBuilder1) {
        this.apBuilder = apConfigBuilder1;
        this.ssid = apConfigBuilder1.getTargetSSID();
        this.listener = (IApConnectListener) apConfigBuilder1.getApConnectListener();
        this.handler = new SafeHandler(this);
        this.apTask = new NettyApTask(apConfigBuilder1);
    }

    @Override public void start() {
        // Resetting the flags lets a start after cancel run again from scratch. The new token bean
        // carries the builder's token to NettyApTask.
        ended = false;
        bound = false;
        tokenBean = new ActiveTokenBean();
        tokenBean.setToken(apBuilder.getToken());
        apTask.setActiveToken(tokenBean);
        // NettyApTask reports the activated gateway here, and it arrives as MSG_GW_ACTIVE.
        apTask.setActiveGWListener(new ApActiveGwListener(this));
        apTask.startConnect();
    }

    @Override public void cancel() {
        ended = true;
        // Stops the Netty client and drops a poll that is already queued. An answer already on its
        // way is ignored through ended.
        apTask.stopNetty();
        handler.removeMessages(MSG_POLL);
    }

    @Override public void onDestroy() {
        // cancel runs first, so no poll is queued again while the helpers are torn down.
        cancel();
        apTask.onDestroy();
        if (searchHelper != null) {
            searchHelper.onDestroy();
        }
        handler.destroy();
    }

    @Override public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_GW_ACTIVE: {
                if (ended) {
                    return true;
                }
                String gwId = (String) message.obj;
                // The three callbacks fire in this order: settings taken, activation taken, device
                // connected with its id.
                if (listener != null) {
                    listener.onConfigSuccess();
                    listener.onActiveCommandSuccess();
                    listener.onDeviceConnect(gwId);
                }
                // the device activates itself with the token: the cloud is watched for it
                if (searchHelper == null) {
                    // Created on the first activation and reused by every later poll.
                    searchHelper = new GatewayBindModel(apBuilder.getContext(), handler);
                }
                searchHelper.getGWListByToken(tokenBean.getToken());
                return true;
            }
            case MSG_POLL:
                // searchHelper is null before the first MSG_GW_ACTIVE, so a stray poll does
                // nothing.
                if (!ended && searchHelper != null) {
                    searchHelper.getGWListByToken(tokenBean.getToken());
                }
                return true;
            case GatewayBindModel.WHAT_GW_LIST: {
                if (ended) {
                    return true;
                }
                List<GwDevResp> gateways = (List<GwDevResp>) ((Result) message.obj).getObj();
                // Only the first gateway of the answer is used. A null or empty list counts as
                // "not there yet".
                GwDevResp gateway = gateways == null || gateways.isEmpty() ? null : gateways.get(0);
                // bound makes onDeviceBindSuccess fire once per start, even though every later
                // answer lists the same gateway.
                if (gateway != null && !bound) {
                    bound = true;
                    if (listener != null) {
                        listener.onDeviceBindSuccess(gateway);
                    }
                }
                // Example: answer 1 lists the gateway offline, so it is bound and polled again
                // 1000 ms later. Answer 2 lists it online, so ended is set and onActiveSuccess
                // fires with no further poll.
                if (gateway != null && gateway.getIsOnline()) {
                    ended = true;
                    if (listener != null) {
                        listener.onActiveSuccess(gateway);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL);
                }
                return true;
            }
            // The code after WHAT_GW_LIST schedules another poll, just as an empty answer does.
            // The switch needs both values to differ from MSG_GW_ACTIVE and MSG_POLL.
            case GatewayBindModel.WHAT_GW_LIST + 1:
                if (!ended) {
                    handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL);
                }
                return true;
            default:
                return false;
        }
    }
}
