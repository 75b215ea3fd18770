/*
 * Immutable: the group id is set once in the constructor and only read afterwards, as there is no
 * setter.
 */
package com.tuya.smart.android.device.event;

/**
 * Posted on the SDK event bus when the devices of a group change.
 */
public class GroupDevicesUpdateModel {

    private final long groupId;

    public GroupDevicesUpdateModel(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
