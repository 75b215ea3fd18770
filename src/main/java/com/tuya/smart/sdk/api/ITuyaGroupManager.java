package com.tuya.smart.sdk.api;

import com.tuya.smart.android.hardware.model.IControlCallback;

import java.util.List;

/**
 * Group operations that are not bound to one group, reached through TuyaGroup.getGroupInstance():
 * the devices a new group can hold, and making the group.
 */
public interface ITuyaGroupManager {

    /**
     * The user's own devices of the product (a group holds devices of one product), none
     * checked.
     */
    void queryDevicesForGroup(String productId, IGetDevicesInGroupCallback callback);

    /**
     * Makes a group of the devices; once the cloud has made it, the user's group list holds it.
     */
    void createGroup(String productId, String name, List<String> devIds, IControlCallback callback);
}
