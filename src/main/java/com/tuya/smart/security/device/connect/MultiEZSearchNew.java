/*
 * Polls the cloud for the devices bound to one token and turns each answer into lists of found and
 * updated devices. startSearch creates a GatewayBindModel that replies through the shared
 * SafeHandler. onMessage reacts to each reply by scheduling the next poll one second later, so
 * polls run one after another. The seen map lasts across polls and decides which devices count as
 * new and which as changed. stopSearch halts polling, and onDestroy also releases the model and
 * the handler.
 */
package com.tuya.smart.security.device.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.common.GatewayBindModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud search for the devices activated with one token during a multi-device EZ run: it polls until
 * stopped and reports the devices as they come up.
 */
public class MultiEZSearchNew {

    /**
     * Told of the devices seen for the first time (found) and of the devices seen before whose
     * online state changed (updated).
     */
    public interface IMultiEZSearchListener {
        void onDevicesFound(List<GwDevResp> devices);

        void onDevicesUpdated(List<GwDevResp> devices);
    }

    /** Poll again. */
    private static final int MSG_POLL = 1;
    /**
     * A one-second gap is counted from each reply, not a fixed rate, because the delay is posted
     * only after an answer arrives.
     */
    private static final long POLL_INTERVAL = 1000L;

    private Context context;
    private String token;
    private IMultiEZSearchListener listener;
    /**
     * Online state of each gateway reported so far, by gateway id.
     */
    private final Map<String, Boolean> seen = new HashMap<>();
    /**
     * Checked before every scheduling step. Once it is false, replies still on their way are
     * ignored and no new poll is posted.
     */
    private boolean searching;
    private GatewayBindModel model;
    private final Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return onMessage(msg);
        }
    };
    /**
     * The model is given this same handler, so its replies and the poll messages all arrive in
     * onMessage.
     */
    private final SafeHandler handler = new SafeHandler(callback);

    public MultiEZSearchNew(Context context, String token, IMultiEZSearchListener listener) {
        this.context = context;
        this.token = token;
        this.listener = listener;
    }

    /**
     * Starts polling the cloud for the devices activated with the token.
     */
    public void startSearch() {
        searching = true;
        // Created once and reused, so a second startSearch call does not build a second model.
        if (model == null) {
            model = new GatewayBindModel(context, handler);
        }
        // Drops a poll already queued, because this call sends a request at once.
        handler.removeMessages(MSG_POLL);
        model.getDevListByToken(token);
    }

    public void stopSearch() {
        searching = false;
        // Removes the queued poll. A reply already on its way is dropped by the searching check in
        // onMessage.
        handler.removeMessages(MSG_POLL);
    }

    public void onDestroy() {
        stopSearch();
        if (model != null) {
            // Clears the reference after releasing it, so a later startSearch would build a new
            // model.
            model.onDestroy();
            model = null;
        }
        handler.destroy();
    }

    private boolean onMessage(Message msg) {
        switch (msg.what) {
            case MSG_POLL:
                // model is null after onDestroy, so the request is skipped then.
                if (searching && model != null) {
                    model.getDevListByToken(token);
                }
                return true;
            case GatewayBindModel.WHAT_DEV_LIST:
                if (searching) {
                    // The reply wraps the device list in a Result. The report goes out before the
                    // next poll is scheduled.
                    report((List<GwDevResp>) ((Result) msg.obj).getObj());
                    handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL);
                }
                return true;
            // The message right after WHAT_DEV_LIST carries no list: nothing is reported, but the
            // next poll is still scheduled, so polling goes on past it.
            case GatewayBindModel.WHAT_DEV_LIST + 1:
                if (searching) {
                    handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL);
                }
                return true;
            default:
                // Returning false leaves other messages unhandled by this callback.
                return false;
        }
    }

    /**
     * Compares one answer with seen. For example, with seen={A:false} and an answer of [A online,
     * B offline], B goes to found and A goes to updated, and seen becomes {A:true, B:false}.
     */
    private void report(List<GwDevResp> devices) {
        List<GwDevResp> found = new ArrayList<>();
        List<GwDevResp> updated = new ArrayList<>();
        if (devices != null) {
            for (GwDevResp device : devices) {
                // Entries without a gateway id cannot be keyed in seen, so they are skipped.
                if (device == null || device.getGwId() == null) {
                    continue;
                }
                // put returns the previous state, so this one call both records the new state and
                // tells whether the gateway was known.
                Boolean before = seen.put(device.getGwId(), device.getIsOnline());
                // Null before means the first sighting. A known device whose state has not changed
                // lands in neither list.
                if (before == null) {
                    found.add(device);
                } else if (before != device.getIsOnline()) {
                    updated.add(device);
                }
            }
        }
        // Empty lists are not delivered, so each listener call carries at least one device, and
        // found is delivered before updated.
        if (listener != null) {
            if (!found.isEmpty()) {
                listener.onDevicesFound(found);
            }
            if (!updated.isEmpty()) {
                listener.onDevicesUpdated(updated);
            }
        }
    }
}
