/*
 * Reuses the alarm setting screen of its base class for a device group by supplying a group alarm
 * presenter instead.
 */
package com.syteno.stencil.activity.group;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.activity.alarm.AlarmSettingActivity;

import unnamed.GroupAddAlarmPresenter;

// 群组定时设置Activity
public class GroupAddAlarmActivity extends AlarmSettingActivity {

    // Registers this class's native method bodies with the hot-fix helper
    static {
        fixHelper.fixfunc(new int[]{4897, 4898});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives the inherited mAlarmTimerWrapperBean and the intent's task name;
        // getStringExtra yields null when EXTRA_TASK_NAME is absent, and that null is passed on
        // unchanged.
        mAddAlarmPresenter = new GroupAddAlarmPresenter(this, this, mAlarmTimerWrapperBean,
                getIntent().getStringExtra(EXTRA_TASK_NAME));
    }
}
