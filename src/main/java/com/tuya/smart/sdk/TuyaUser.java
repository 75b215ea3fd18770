/*
 * Gives static access to the session service and to one shared DeviceInstance. Devices are never
 * stored here: each read converts the gateway wrappers in GwDeviceCache through RespMapper, so
 * results follow that cache. Groups live in DeviceInstance, are replaced whole by setGroupList and
 * are copied out on read.
 */
package com.tuya.smart.sdk;

import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.utils.RespMapper;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.GwDeviceCache;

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

        /**
         * Volatile and only ever replaced, never changed in place, so readers iterate a list that
         * no other code writes to.
         */
        private volatile List<GroupBean> groups = new ArrayList<>();

        DeviceInstance() {
        }

        /**
         * Keeps the user's groups as the cloud last listed them.
         */
        public void setGroupList(List<GroupBean> groupList) {
            // Copies the caller's list, so later changes to it do not reach here; null gives an
            // empty list.
            groups = groupList == null ? new ArrayList<GroupBean>() : new ArrayList<>(groupList);
        }

        /**
         * The device with this id, or null when the user has none.
         */
        public DeviceBean getDev(String devId) {
            // A null id returns null without asking the cache.
            GwWrapperBean gw = devId == null ? null : GwDeviceCache.getInstance().getGwWrapper(devId);
            return gw == null ? null : RespMapper.deviceBeanWrap(gw);
        }

        public List<DeviceBean> getDevList() {
            List<DeviceBean> devices = new ArrayList<>();
            // Order follows the cache map; wrappers that RespMapper maps to null are skipped, so
            // the list can be shorter than the cache.
            for (GwWrapperBean gw : GwDeviceCache.getInstance().gwWrapperMap.values()) {
                DeviceBean device = RespMapper.deviceBeanWrap(gw);
                if (device != null) {
                    devices.add(device);
                }
            }
            return devices;
        }

        /**
         * The group with this id, or null when the user has none.
         */
        public GroupBean getGroupBean(long groupId) {
            // Linear scan; with duplicate ids, the first group in list order wins.
            for (GroupBean group : groups) {
                if (group.getId() == groupId) {
                    return group;
                }
            }
            return null;
        }

        public List<GroupBean> getGroupList() {
            // The list is a copy, but the GroupBeans in it are the stored ones.
            return new ArrayList<>(groups);
        }
    }
}
