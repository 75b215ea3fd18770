package com.tuya.smart.security.device.connect;

import android.content.Context;

import com.tuya.smart.android.device.api.response.GwDevResp;

import java.util.List;

/**
 * Cloud search for the devices activated with one token during a multi-device EZ run: it polls until
 * stopped and reports the devices as they come up.
 */
public class MultiEZSearchNew {

    /**
     * Told of the devices found by the first poll and of the list each time it changes.
     */
    public interface IMultiEZSearchListener {
        void onDevicesFound(List<GwDevResp> devices);

        void onDevicesUpdated(List<GwDevResp> devices);
    }

    private Context context;
    private String token;
    private IMultiEZSearchListener listener;

    public MultiEZSearchNew(Context context, String token, IMultiEZSearchListener listener) {
        this.context = context;
        this.token = token;
        this.listener = listener;
    }

    /**
     * Starts polling the cloud for the devices activated with the token.
     */
    public native void startSearch();

    public native void stopSearch();

    public native void onDestroy();
}
