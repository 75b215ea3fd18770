package com.syteno.stencil.activity.group;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.syteno.stencil.activity.alarm.AlarmActivity;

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

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void getExtraData();

    @Override
    public native void initPresenter();
}
