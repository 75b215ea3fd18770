/*
 * Shows the base class's alarm list for a device group: it reads the group id from the launching
 * intent, builds a group list presenter with that id, and puts the group's name in the subtitle.
 */
package com.syteno.stencil.activity.group;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.syteno.stencil.activity.alarm.AlarmActivity;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.GroupBean;

import unnamed.GroupAlarmListPresenter;

/**
 * 群组定时列表Activity
 */

public class GroupAlarmActivity extends AlarmActivity {
    private   long mGroupId;
    public static final String EXTRA_GROUP_ID = "extra_group_id";

    // Registers this class's native method bodies with the hot-fix helper
    static {
        fixHelper.fixfunc(new int[]{29536, 29537, 29538, 29539});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The list screen of the base class, under the group's name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupBean group = TuyaUser.getDeviceInstance().getGroupBean(mGroupId);
        // A null bean, as for an id with no matching group, leaves the subtitle unset.
        if (group != null) {
            setSubTitle(group.getName());
        }
    }

    @Override
    public void getExtraData() {
        super.getExtraData();
        // Falls back to -1 when the intent has no EXTRA_GROUP_ID.
        mGroupId = getIntent().getLongExtra(EXTRA_GROUP_ID, -1L);
    }

    @Override
    public void initPresenter() {
        // Hands mGroupId to the presenter together with the inherited mGwId, mDevId and
        // mAlarmDpBeanList.
        mAlarmPresenter = new GroupAlarmListPresenter(this, this, mGwId, mDevId, mGroupId, mAlarmDpBeanList);
    }
}
