/*
 * Turns the cloud's list of a group's members into GroupDeviceBean entries for the caller. Members
 * are resolved against the user's loaded devices and marked checked. Then each other unshared
 * loaded device of the group's product is added unchecked. The product id comes from the cached
 * GroupBean, or from the first resolved member when the group is not cached.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
    public void onFailure(BusinessResponse bizResponse, Object arg1, String s) {
        // The response's own message replaces the string argument, and the list slot is null
        // because a failed request brings no members.
        handleFailure(bizResponse, null, bizResponse.getErrorMsg());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(BusinessResponse bizResponse, Object arg1, String s) {
        // A payload that is not an ArrayList becomes an empty list, so handleSuccess never loops
        // over null. The cast is unchecked: the elements are taken to be GroupDeviceRespBean.
        handleSuccess(bizResponse, arg1 instanceof ArrayList ? (ArrayList<GroupDeviceRespBean>) arg1
                : new ArrayList<GroupDeviceRespBean>(), s);
    }

    /**
     * dataList holds the group's devices. The callback gets every device of the user that the
     * group can hold (the user's own devices of the group's product), those in the group checked;
     * in the group's order first, then the others in the order of the device list.
     */
    public void handleSuccess(BusinessResponse bizResponse, ArrayList<GroupDeviceRespBean> dataList, String s) {
        Set<String> members = new HashSet<>();
        List<GroupDeviceBean> devices = new ArrayList<>();
        for (GroupDeviceRespBean resp : dataList) {
            // A member without a device id is looked up by its gateway id.
            String devId = resp.getDevId() != null ? resp.getDevId() : resp.getGwId();
            DeviceBean device = TuyaUser.getDeviceInstance().getDev(devId);
            // Ids unknown to the loaded device list are dropped, and a repeated id fails the set
            // add. For example, [A, A, X] with X not loaded yields one checked entry, for A.
            if (device != null && members.add(devId)) {
                devices.add(new GroupDeviceBean(device, true));
            }
        }
        GroupBean group = groupModel.getGroupBean();
        // With no cached group and no resolved member, productId is null and the callback gets an
        // empty list.
        String productId = group != null ? group.getProductId()
                : devices.isEmpty() ? null : devices.get(0).getDeviceBean().getProductId();
        if (productId != null) {
            for (DeviceBean device : TuyaUser.getDeviceInstance().getDevList()) {
                // Shared devices are skipped, and the members set keeps a checked device from
                // coming back unchecked. Example: members {A}, loaded A, B and C of the same
                // product with C shared: the result is A checked, then B unchecked.
                if (productId.equals(device.getProductId()) && !device.getIsShare()
                        && !members.contains(device.getDevId())) {
                    devices.add(new GroupDeviceBean(device, false));
                }
            }
        }
        callback.onSuccess(devices);
    }

    public void handleFailure(BusinessResponse bizResponse, ArrayList<GroupDeviceRespBean> dataList, String error) {
        // The error text is the response message that onFailure passed in.
        callback.onError(bizResponse.getErrorCode(), error);
    }
}
