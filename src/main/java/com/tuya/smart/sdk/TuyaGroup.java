/*
 * Static factory for group access: per-group controllers and the group manager.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.common.GroupManager;
import com.tuya.smart.common.TuyaGroupManager;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaGroupManager;

/**
 * Group control.
 *
 */
public class TuyaGroup {

    static {
        fixHelper.fixfunc(new int[]{5706, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static ITuyaGroup newGroupInstance(long groupId) {
        // A new GroupManager for every call, even for the same groupId.
        return new GroupManager(groupId);
    }


    public static ITuyaGroupManager getGroupInstance() {
        // Unlike newGroupInstance, this returns the manager's shared instance.
        return TuyaGroupManager.getInstance();
    }

}
