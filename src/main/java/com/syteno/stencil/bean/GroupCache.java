/*
 * Pairs a device-list group's numeric id with the SDK group handle used to act on it; both are set
 * once in the constructor and there are no setters.
 */
package com.syteno.stencil.bean;

import com.tuya.smart.sdk.api.ITuyaGroup;

/**
 * A group of the device list with the SDK group object the list controls it through.
 */
public class GroupCache {
    private ITuyaGroup iTuyaGroup;
    private long id;

    public GroupCache(ITuyaGroup iTuyaGroup, long id) {
        this.iTuyaGroup = iTuyaGroup;
        this.id = id;
    }

    public ITuyaGroup getiTuyaGroup() {
        return iTuyaGroup;
    }

    public long getId() {
        return id;
    }
}
