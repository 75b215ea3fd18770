package com.tuya.smart.common;

import com.tuya.smart.sdk.api.ITuyaGroupManager;

/**
 * The one ITuyaGroupManager of the process, handed out by TuyaGroup.getGroupInstance().
 */
public class TuyaGroupManager implements ITuyaGroupManager {

    private static volatile TuyaGroupManager instance;

    private TuyaGroupManager() {
    }

    public static TuyaGroupManager getInstance() {
        if (instance == null) {
            synchronized (TuyaGroupManager.class) {
                if (instance == null) {
                    instance = new TuyaGroupManager();
                }
            }
        }
        return instance;
    }
}
