package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.DeviceInfoBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * A result listener tied to one gateway and its devices. Because the interface is used raw,
 * onSuccess and onFailure receive the result as Object, while a and b take it typed.
 */
class GatewayDeviceInfoListener implements Business.ResultListener {

    String gwId;
    ArrayList devIds;
    String devId;
    GatewayBindModel model;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{2971, 2972, 2973, 2974, 2975});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The device list is kept by reference, not copied, so later changes made by the caller show
     * up here.
     */
    GatewayDeviceInfoListener(GatewayBindModel model, String gwId, ArrayList devIds, String devId) {
        this.model = model;
        this.gwId = gwId;
        this.devIds = devIds;
        this.devId = devId;
    }

    public native void a(BusinessResponse response, Map<String, DeviceInfoBean> devInfoBeans, String requestId);

    public native void b(BusinessResponse response, Map<String, DeviceInfoBean> devInfoBeans, String requestId);

    @Override
    public native void onFailure(BusinessResponse businessResponse, Object o, String s);

    @Override
    public native void onSuccess(BusinessResponse businessResponse, Object o, String s);
}
