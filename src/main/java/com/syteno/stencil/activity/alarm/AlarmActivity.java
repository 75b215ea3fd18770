package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.AlarmListAdapter;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.view.IAlarmListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmListPresenter;

/**
 * 设备定时界面（包括设备端和网关定时）
 */
public class AlarmActivity extends BaseActivity implements IAlarmListView {

    private static final String TAG = "AlarmActivity";
    public AlarmListPresenter mAlarmPresenter;
    protected RecyclerView mRecyclerView;
    protected View mNoneDataTip;
    private TextView mTVTipView;
    private AlarmListAdapter mAlarmListAdapter;
    /**
     * Intent extra keys. EXTRA_REPEAT_MODE and EXTRA_TITLE_BACKGROUND_COLOR use the same strings
     * as the constants of the same name in AlarmSettingActivity, so a value put under one is found
     * under the other.
     */
    public static final String EXTRA_DEVID = "extra_devid";
    public static final String EXTRA_GWID = "extra_gwid";
    public static final String EXTRA_DP = "extra_dp";
    public static final String EXTRA_REPEAT_MODE = "extra_repeat_mode";
    public static final String EXTRA_TASK_NAME = "extra_task_name";
    public static final String EXTRA_TITLE_BACKGROUND_COLOR = "extra_title_background_color";
    public String mDevId;
    protected String mTaskName;
    public String mGwId;
    public List<AlarmDpBean> mAlarmDpBeanList;
    private int mTitleColor;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{24065, 24066, 24067, 24068, 24069, 24070, 24071, 24072, 24073, 24074, 24075, 24076,
                24077});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level accessor for the private adapter field, so code in this package outside the
     * class can read it.
     */
    static AlarmListAdapter access$000(AlarmActivity activity) {
        return activity.mAlarmListAdapter;
    }

    /**
     * Every method here is native. The JVM runs the static initializer before any instance exists,
     * so the hooks are always registered before these are called.
     */
    @Override
    protected native String getPageName();

    @Override
    public native int getTitleColorSegment();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    private native void initView();

    private native void initAdapter();

    public native void getExtraData();

    public native void initPresenter();

    /**
     * Add alarm
     */
    public native void addAlarm();

    @Override
    public native void update(ArrayList<AlarmTimerBean> timerList);

    @Override
    public native void updateListSwitchButton(AlarmTimerBean alarmTimerBean);

    @Override
    public native void delete(AlarmTimerBean alarmTimerBean);
}
