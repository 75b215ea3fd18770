/*
 * Handles the answer to GatewayBindModel.getDeviceInfo. onSuccess copies each JSON object value of
 * the answer into a map of DeviceInfoBean by key. a then picks the bean for the device asked for
 * (devId, or gwId when devId is null) and reports it under WHAT_DEVICE_INFO. When nothing matches,
 * or the call fails, the model gets WHAT_DEVICE_INFO + 1.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.DeviceInfoBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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

    GatewayDeviceInfoListener(GatewayBindModel model, String gwId, ArrayList devIds, String devId) {
        this.model = model;
        this.gwId = gwId;
        this.devIds = devIds;
        this.devId = devId;
    }

    public void a(BusinessResponse response, Map<String, DeviceInfoBean> devInfoBeans, String requestId) {
        // the answer maps each device id to its info; the one asked for is reported
        ArrayList<DeviceInfoBean> beans = new ArrayList<>();
        if (devInfoBeans != null) {
            // The map keys are dropped here. The match is made on the ids inside each bean,
            // through GatewayBindModel.a.
            beans.addAll(devInfoBeans.values());
        }
        // For example, with devId null and gwId G, the first bean whose devId or gwId is G is
        // reported. An empty answer ends as DEVICE_NOT_FOUND.
        DeviceInfoBean bean = GatewayBindModel.findDeviceInfo(model, devId != null ? devId : gwId, beans);
        if (bean == null) {
            GatewayBindModel.reportDeviceNotFound(model, GatewayBindModel.WHAT_DEVICE_INFO + 1, "DEVICE_NOT_FOUND",
                    "no info for " + (devId != null ? devId : gwId));
            return;
        }
        GatewayBindModel.reportDeviceInfoSuccess(model, GatewayBindModel.WHAT_DEVICE_INFO, bean);
    }

    public void b(BusinessResponse response, Map<String, DeviceInfoBean> devInfoBeans, String requestId) {
        // With no response, the error code is null and requestId, the callback's third argument,
        // is used as the message.
        GatewayBindModel.reportDeviceInfoError(model, GatewayBindModel.WHAT_DEVICE_INFO + 1,
                response == null ? null : response.getErrorCode(), response == null ? requestId : response.getErrorMsg());
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object o, String s) {
        b(businessResponse, null, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
        Map<String, DeviceInfoBean> beans = new HashMap<>();
        if (o instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) o).entrySet()) {
                // Values that are not JSON objects are skipped. An answer that is not an object
                // leaves the map empty, which is reported as DEVICE_NOT_FOUND rather than as a
                // failed call.
                if (entry.getValue() instanceof JSONObject) {
                    beans.put(entry.getKey(), ((JSONObject) entry.getValue()).toJavaObject(DeviceInfoBean.class));
                }
            }
        }
        a(businessResponse, beans, s);
    }
}
