/*
 * Follows one gateway in the cloud by its id until it is online. searchWithGwId names the gateway,
 * and startSearch asks GatewayBindModel for it with a GwQueryCallback. The answer comes back to
 * handleMessage, which reports the bind the first time the gateway is listed and the activation
 * once it is online. An absent gateway, an offline one or a failed query schedules MSG_QUERY one
 * second later. The searching flag, cleared by stopSearch and onDestroy, makes late answers and
 * ticks no-ops.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.FindDeviceBean;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class GwSearchPresenter extends BasePresenter {
    /**
     * Only tested for null: startSearch needs a search to have been set.
     */
    private FindDeviceBean findDevice;
    private boolean searching;
    private IConnectListener listener;
    private String gwId;
    /**
     * Makes onDeviceBindSuccess fire once per gateway id. searchWithGwId resets it when it names a
     * different id.
     */
    private boolean bound;
    private IECBindModel bindModel;
    /**
     * The device last seen in the cloud, handed to the next query.
     */
    private GwDevResp lastSeen;

    /** Poll the cloud again. */
    static final int MSG_QUERY = 1;
    /** A query answered: obj is the ArrayList of GwDevResp. */
    static final int MSG_QUERY_RESULT = 2;
    /** A query failed. */
    static final int MSG_QUERY_FAILURE = 3;
    /** Time between two queries, in milliseconds. */
    private static final long QUERY_INTERVAL = 1000L;

    static {
        fixHelper.fixfunc(new int[]{16036, 16037, 16038, 16039, 16040, 16041, 16042, 16043, 16044, 16045});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GwSearchPresenter(Context context, IConnectListener connectListener) {
        super(context);
        this.listener = connectListener;
    }

    public void startSearch() {
        // nothing to look for before a search named a gateway
        if (findDevice == null || TextUtils.isEmpty(gwId)) {
            return;
        }
        searching = true;
        // Dropping a pending tick keeps a direct call and a queued poll from running two queries
        // at once.
        mHandler.removeMessages(MSG_QUERY);
        if (bindModel == null) {
            // Made once with mHandler; later polls reuse it.
            bindModel = new GatewayBindModel(mContext, mHandler);
        }
        bindModel.getGwDevByGwId(gwId, new GwQueryCallback(this, lastSeen, gwId));
    }

    public void searchWithGwId(FindDeviceBean findDeviceBean, String gwId2) {
        findDevice = findDeviceBean;
        // Searching again for the same id keeps bound, so a repeated search for a gateway already
        // bound reports only its activation.
        if (!TextUtils.equals(gwId, gwId2)) {
            // another gateway starts its own bind steps
            bound = false;
            lastSeen = null;
        }
        gwId = gwId2;
        startSearch();
    }

    public void search(FindDeviceBean findDeviceBean) {
        // A null bean gives a null id, and startSearch then returns at once.
        searchWithGwId(findDeviceBean, findDeviceBean == null ? null : findDeviceBean.getGwId());
    }

    private void onDeviceResult(GwDevResp searchedDevice) {
        lastSeen = searchedDevice;
        // in the account: the gateway is bound; it is active once it is online
        if (!bound) {
            bound = true;
            if (listener != null) {
                listener.onDeviceBindSuccess(searchedDevice);
            }
        }
        handleBindResult(searchedDevice);
    }

    private void handleBindResult(GwDevResp bindedDev) {
        // Example: answer 1 lists the gateway offline, so the bind is reported and a query follows
        // 1000 ms later. Answer 2 lists it online, so searching stops before onActiveSuccess,
        // which keeps any queued tick from querying again.
        if (bindedDev.getIsOnline()) {
            stopSearch();
            if (listener != null) {
                listener.onActiveSuccess(bindedDev);
            }
        } else if (searching) {
            mHandler.sendEmptyMessageDelayed(MSG_QUERY, QUERY_INTERVAL);
        }
    }

    private void onDevicesFound(ArrayList<GwDevResp> devices) {
        if (devices != null) {
            for (GwDevResp device : devices) {
                // Only the first entry matching the id counts; other gateways in the list are
                // ignored.
                if (device != null && TextUtils.equals(device.getGwId(), gwId)) {
                    onDeviceResult(device);
                    return;
                }
            }
        }
        // not in the account yet: ask again
        if (searching) {
            mHandler.sendEmptyMessageDelayed(MSG_QUERY, QUERY_INTERVAL);
        }
    }
    public void stopSearch() {
        searching = false;
        // Removing the tick and clearing searching together stop both the queued poll and the
        // handling of an answer already on its way.
        mHandler.removeMessages(MSG_QUERY);
    }

    @Override
    public void onDestroy() {
        stopSearch();
        if (bindModel != null) {
            bindModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_QUERY:
                if (searching) {
                    startSearch();
                }
                return true;
            case MSG_QUERY_RESULT:
                if (searching) {
                    onDevicesFound((ArrayList<GwDevResp>) message.obj);
                }
                return true;
            case MSG_QUERY_FAILURE:
                if (searching) {
                    mHandler.sendEmptyMessageDelayed(MSG_QUERY, QUERY_INTERVAL);
                }
                return true;
            default:
                // Other codes go to BasePresenter.
                return super.handleMessage(message);
        }
    }
}
