/*
 * Runs one EZ pairing search. a(EZConfigBuilder) stores the network and token, and a() starts the
 * search, first fetching an activator token through GatewayBindModel when none was given. Once
 * there is a token, d starts an EzConfigRunnable thread that broadcasts the settings, and it asks
 * the cloud for gateways activated with that token. The answers come back as handler messages, and
 * an empty or failed answer schedules another poll one second later. The first gateway found stops
 * the search through b and is passed to mActiveGWListener.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.security.device.link.BaseECSearch;

import java.util.List;

public class EzConfigSearch extends BaseECSearch {

    /**
     * Created by a() on first use with this search's mHandler, so the model's results come back to
     * handleMessage. It is reused when the search restarts.
     */
    private IECBindModel bindModel;
    private String ssid;
    private String password;
    private String token;
    private IConnectListener connectListener;
    private EZConfigBuilder configBuilder;
    private boolean searching;
    /**
     * The thread sending the EZ broadcast (EzConfigRunnable) while it runs.
     */
    private Thread sender;

    /** Poll the cloud for the gateways activated with the token again. */
    private static final int MSG_POLL = 1;
    private static final long POLL_INTERVAL = 1000L;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16182, 16183, 16184, 16185, 16186, 16187, 16188, 16189, 16190, 16191, 16192, 16193,
                16194});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * EzConfigRunnable reads these from its own thread when it starts. a(EZConfigBuilder) sets
     * them, so it must run before a() for the broadcast to carry the network.
     */
    static String ssidOf(EzConfigSearch search) {
        return search.ssid;
    }

    static String passwordOf(EzConfigSearch search) {
        return search.password;
    }

    public EzConfigSearch(Context context, IConnectListener connectListener) {
        this.mContext = context;
        this.connectListener = connectListener;
    }

    private void a(ActiveTokenBean tokenBean) {
        // the token arrived: broadcast it with the network settings
        token = tokenBean == null ? null : tokenBean.getToken();
        // A null bean and an empty token both end here as TOKEN_EMPTY, and no broadcast starts.
        if (TextUtils.isEmpty(token)) {
            if (connectListener != null) {
                connectListener.onActiveError("TOKEN_EMPTY", "no activation token");
            }
            return;
        }
        d();
    }

    private void a(String value) {
        // a gateway activated with the token: one device is configured, so the search ends
        L.d("EzConfigSearch", "gateway active with the token: " + value);
        // b runs before the callback, so the broadcast thread and queued polls are already stopped
        // when the listener hears of the gateway.
        b();
        if (mActiveGWListener != null) {
            mActiveGWListener.onGwActive(value);
        }
    }

    private void d() {
        // broadcast the settings and watch the cloud for the device they activate
        f();
        sender = new Thread(new EzConfigRunnable(this, token), "ez-config");
        sender.start();
        // The first cloud poll goes out at once; later polls come from MSG_POLL.
        e();
    }

    private void e() {
        // After b clears searching, a poll that is still queued sends nothing. Without a prior
        // a(), bindModel is null and nothing is sent either.
        if (searching && bindModel != null) {
            bindModel.getGWListByToken(token);
        }
    }

    private void f() {
        if (sender != null) {
            sender.interrupt();
            sender = null;
        }
    }

    private void g() {
        // Only queued polls are removed. An answer already on its way is ignored in handleMessage
        // because searching is false.
        mHandler.removeMessages(MSG_POLL);
    }

    public void a() {
        // start: the token is fetched first when the builder had none
        searching = true;
        if (bindModel == null) {
            bindModel = new GatewayBindModel(mContext, mHandler);
        }
        // A token from the builder skips the cloud request. Otherwise the answer arrives as
        // WHAT_ACTIVE_TOKEN or as its error code.
        if (TextUtils.isEmpty(token)) {
            bindModel.getGwActiveToken();
        } else {
            d();
        }
    }

    public void a(EZConfigBuilder builder) {
        // the network, password and token of the run
        configBuilder = builder;
        ssid = builder.getSsid();
        password = builder.getPasswd();
        token = builder.getToken();
    }

    public void b() {
        // stop broadcasting and polling
        searching = false;
        f();
        g();
    }

    public String c() {
        return token;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each model message is consumed (true) even after b, but acts only while searching, so
        // late answers change nothing.
        switch (msg.what) {
            case GatewayBindModel.WHAT_ACTIVE_TOKEN:
                if (searching) {
                    a((ActiveTokenBean) ((Result) msg.obj).getObj());
                }
                return true;
            case GatewayBindModel.WHAT_ACTIVE_TOKEN + 1:
                if (searching && connectListener != null) {
                    Result result = (Result) msg.obj;
                    connectListener.onActiveError(result.getErrorCode(), result.getError());
                }
                return true;
            case GatewayBindModel.WHAT_GW_LIST: {
                if (!searching) {
                    return true;
                }
                List<GwDevResp> gateways = (List<GwDevResp>) ((Result) msg.obj).getObj();
                // Only the first gateway counts. For example, a list of two ends the search with
                // the first id, while an empty list or a null first entry polls again after
                // POLL_INTERVAL (1000 ms).
                if (gateways != null && !gateways.isEmpty() && gateways.get(0) != null) {
                    a(gateways.get(0).getGwId());
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL);
                }
                return true;
            }
            case GatewayBindModel.WHAT_GW_LIST + 1:
                if (searching) {
                    // A failed poll is retried at the same interval with no count kept. The search
                    // ends only through b or a found gateway.
                    mHandler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL);
                }
                return true;
            case MSG_POLL:
                e();
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        // b stops the thread and polls before the model is destroyed, so no poll goes to a
        // destroyed model.
        b();
        if (bindModel != null) {
            bindModel.onDestroy();
        }
        super.onDestroy();
    }
}
