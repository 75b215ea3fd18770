/*
 * Every operation acts on the group the instance was made for, so none takes a group id; results
 * come through IControlCallback or the devices callback.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.hardware.model.IControlCallback;

import java.util.List;

/**
 * Operations on one group of devices, made by TuyaGroup.newGroupInstance(groupId).
 */
public interface ITuyaGroup {

    void onDestroy();

    /**
     * Takes one listener; unRegisterGroupListener takes no argument, so it drops whichever
     * listener is set.
     */
    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    void getGroupDevList(IGetDevicesInGroupCallback callback);

    void dismissGroup(IControlCallback callback);

    /**
     * @param groupDevices ids of the devices the group holds afterwards
     */
    void updateGroupRelations(List<String> groupDevices, IControlCallback callback);

    /**
     * @param command data points as JSON text, e.g. {"1":true}
     */
    void publishDps(String command, IControlCallback callback);

    void updateGroupName(String name, IControlCallback callback);
}
