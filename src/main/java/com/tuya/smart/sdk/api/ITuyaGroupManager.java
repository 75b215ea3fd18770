package com.tuya.smart.sdk.api;

/**
 * Group operations that are not bound to one group, reached through TuyaGroup.getGroupInstance().
 * No caller uses a member yet.
 */
public interface ITuyaGroupManager {
}
