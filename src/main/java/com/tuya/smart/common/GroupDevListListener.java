package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;

import java.util.ArrayList;

/**
 * Takes IGetDevicesInGroupCallback rather than IControlCallback, so its handlers carry a device
 * list instead of a Boolean.
 */
class GroupDevListListener implements Business.ResultListener {
    IGetDevicesInGroupCallback callback;
    GroupModel groupModel;

    static {
        fixHelper.fixfunc(new int[]{7607, 7608, 7609, 7610, 7611});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GroupDevListListener(GroupModel groupModel, IGetDevicesInGroupCallback callback) {
        this.callback = callback;
        this.groupModel = groupModel;
    }

    @Override
    public native void onFailure(BusinessResponse bizResponse, Object arg1, String s);

    @Override
    public native void onSuccess(BusinessResponse bizResponse, Object arg1, String s);

    public native void handleSuccess(BusinessResponse bizResponse, ArrayList<GroupDeviceRespBean> dataList, String s);

    /**
     * Gets the same ArrayList<GroupDeviceRespBean> parameter as handleSuccess, plus the error text
     * as its last argument.
     */
    public native void handleFailure(BusinessResponse bizResponse, ArrayList<GroupDeviceRespBean> dataList, String error);
}
