/*
 * Turns LAN discovery events into gateway-active callbacks. a sets the finding flag and subscribes
 * to the SDK event bus; b clears the flag and unsubscribes. Each DeviceFindEventModel that arrives
 * on the main thread while finding passes its gateway id to mActiveGWListener. onDestroy runs b,
 * so a destroyed search leaves the bus.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.android.device.event.DeviceFindEvent;
import com.tuya.smart.android.device.event.DeviceFindEventModel;
import com.tuya.smart.security.device.link.BaseECSearch;

public class DeviceFindSearch extends BaseECSearch implements DeviceFindEvent {

    private boolean finding;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16298, 16299, 16300, 16301, 16302});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceFindSearch(Context context) {
        super();
        this.mContext = context;
    }

    public void a() {
        // start: unactivated gateways seen on the LAN are reported from now on
        finding = true;
        // The isRegistered check lets a be called again without registering twice.
        if (!TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().register(this);
        }
    }

    public void b() {
        // stop
        finding = false;
        if (TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        b();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(DeviceFindEventModel model) {
        // The flag is checked besides the registration, so events are dropped once b has run.
        // Events without a gateway, or a gateway without an id, are dropped too.
        if (!finding || model == null || model.getGw() == null) {
            return;
        }
        String gwId = model.getGw().getGwId();
        L.d("DeviceFindSearch", "gateway found on the LAN: " + gwId);
        if (mActiveGWListener != null && gwId != null) {
            mActiveGWListener.onGwActive(gwId);
        }
    }
}
