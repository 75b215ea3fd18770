package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.widget.NumberPicker;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.AlarmDpListAdapter;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.view.IAddAlarmView;

import java.util.List;

import unnamed.AddAlarmPresenter;

/**
 * 设备定时设置界面
 */
public class AlarmSettingActivity extends BaseActivity implements IAddAlarmView {
    private static final String TAG = "AddAlarmActivity";
    private NumberPicker mHourNumberPickerOpen;
    private NumberPicker mMinuteNumberPickerOpen;
    private NumberPicker mNumberPickerOpenMeridiem;
    /**
     * The default time is 08:00. Hour 8 lies inside both the 12-hour range (1–12) and the 24-hour
     * range (0–23), so it is a valid picker value in either mode.
     */
    private static final int NORMAL_HOUR = 8;
    private static final int NORMAL_MINUTE = 0;
    /**
     * The 12-hour range has 12 values starting at 1, and the 24-hour range has 24 values starting
     * at 0. Hour 0 is valid only in 24-hour mode, while 12 is valid in both.
     */
    private static final int MIN_HOUR_12 = 1;
    private static final int MAX_HOUR_12 = 12;
    private static final int MIN_HOUR_24 = 0;
    private static final int MAX_HOUR_24 = 23;
    private static final int MIN_MINUTE = 0;
    private static final int MAX_MINUTE = 59;
    public RecyclerView mRecyclerView;
    public AddAlarmPresenter mAddAlarmPresenter;
    public static final String GWTIMER = "GWTIMER";
    /**
     * The key string is "extro_task_name", not the "extra_task_name" of
     * AlarmActivity.EXTRA_TASK_NAME. A value put under one is not found under the other.
     */
    public static final String EXTRA_TASK_NAME = "extro_task_name";
    public static final String EXTRA_REPEAT_MODE = "extra_repeat_mode";
    public static final String EXTRA_TITLE_BACKGROUND_COLOR = "extra_title_background_color";
    public AlarmTimerWrapperBean mAlarmTimerWrapperBean;
    private int mRepeatMode;
    public TextView mRepeatTextView;
    private IAddAlarmView.TIME_MODE mTimeMode;
    private AlarmDpListAdapter mAlarmDpListAdapter;
    private int mTitleColor;
    private String mTaskName;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{7784, 7785, 7786, 7787, 7788, 7789, 7790, 7791, 7792, 7793, 7794, 7795, 7796, 7797,
                7798});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native int getTitleSegmentColor();

    @Override
    protected native String getPageName();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void setNumberPicker(String hour);

    private native void initView();

    private native void initData();

    public native void initPresenter();

    @Override
    public native int getHour();

    @Override
    public native int getMinute();

    private native void initTitle();

    /**
     * data is null when the started activity set no result Intent, so extras may be read only
     * after a null check.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void setRepeatShowTime(String repeat);

    @Override
    public native void update(List<AlarmDpBean> alarmValue);

    @Override
    public native void updateTimeMode(IAddAlarmView.TIME_MODE timeMode);
}
