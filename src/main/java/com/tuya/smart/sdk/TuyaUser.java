package com.tuya.smart.sdk;

import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * The user's side of the SDK: the logged-in user, and the devices and groups that user has.
 */
public class TuyaUser {

    private static final DeviceInstance sDeviceInstance = new DeviceInstance();

    /**
     * The logged-in user; the same service as {@link SyteNoUserManager#getInstance()}.
     */
    public static SyteNoUserManager getUserInstance() {
        return SyteNoUserManager.getInstance();
    }

    /**
     * The user's devices and groups as last loaded from the cloud.
     */
    public static DeviceInstance getDeviceInstance() {
        return sDeviceInstance;
    }

    /**
     * The user's devices and groups, read from the loaded gateway list and group cache.
     */
    public static class DeviceInstance {

        DeviceInstance() {
        }

        /**
         * The device with this id, or null when the user has none.
         */
        public native DeviceBean getDev(String devId);

        public native List<DeviceBean> getDevList();

        /**
         * The group with this id, or null when the user has none.
         */
        public native GroupBean getGroupBean(long groupId);

        public native List<GroupBean> getGroupList();
    }
}
