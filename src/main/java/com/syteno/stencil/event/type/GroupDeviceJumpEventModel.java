/*
 * Mutable holder of one group id for GroupDeviceJumpEvent receivers, filled by
 * EventSender.sendJumpToGroupPage.
 */
package com.syteno.stencil.event.type;

/**
 * Asks the device list to open the group with the given id. The id is boxed: the list passes it
 * on in a message that is read back as a Long.
 */
public class GroupDeviceJumpEventModel {
    private Long groupId;

    /**
     * Leaves groupId null until setGroupId is called.
     */
    public GroupDeviceJumpEventModel() {
    }

    public GroupDeviceJumpEventModel(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
