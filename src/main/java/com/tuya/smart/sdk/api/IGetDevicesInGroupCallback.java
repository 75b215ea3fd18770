/*
 * Success delivers the whole device list at once; failure gives a string code and message.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

/**
 * Receives the devices that can belong to a group, each marked as in the group or not.
 */
public interface IGetDevicesInGroupCallback {

    void onSuccess(List<GroupDeviceBean> devices);

    void onError(String errorCode, String errorMsg);
}
