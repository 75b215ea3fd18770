/*
 * Edits a single timer: the hour, minute, AM/PM, repeat days and data point values. onCreate first
 * prepares the timer to edit. This is either the bean passed as GWTIMER or a new AlarmTimerBean
 * for the gateway, device and dps named by the timer list's extras. It then sets up the title and
 * menu, then the views, and last AddAlarmPresenter. The presenter drives the screen:
 * updateTimeMode sets the picker ranges and shows the stored time, update fills the dp list, and
 * setRepeatShowTime shows the repeat days. getHour and getMinute read the pickers back as 24-hour
 * time. Repeat days chosen on another screen come back through onActivityResult to the presenter.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.syteno.stencil.R;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.syteno.stencil.adapter.AlarmListAdapter;
import com.tuya.smart.widget.NumberPicker;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.AlarmDpListAdapter;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.view.IAddAlarmView;

import java.util.ArrayList;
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
     * The pickers show 08:00 when the timer has no time or the time is not in "H:m" form.
     */
    private static final int NORMAL_HOUR = 8;
    private static final int NORMAL_MINUTE = 0;
    /**
     * The hour range is 1-12 in 12-hour mode and 0-23 in 24-hour mode. Minutes are always 0-59.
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
    public static final String EXTRA_TASK_NAME = "extro_task_name";
    public static final String EXTRA_REPEAT_MODE = "extra_repeat_mode";
    public static final String EXTRA_TITLE_BACKGROUND_COLOR = "extra_title_background_color";
    /**
     * This is the timer being edited. A mode of 0 gives the "add" title, and any other mode gives
     * the "edit" title.
     */
    public AlarmTimerWrapperBean mAlarmTimerWrapperBean;
    private int mRepeatMode;
    public TextView mRepeatTextView;
    /**
     * This stays null until the presenter calls updateTimeMode. getHour treats null like 24-hour
     * mode.
     */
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
    public int getTitleSegmentColor() {
        return mTitleColor;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * The views exist before the presenter, which fills them (dps, time mode) as it starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_setting);
        initData();
        initTitle();
        initView();
        initPresenter();
    }

    /**
     * Sets the pickers to a time of day, "HH:mm" (the default time when there is none), in the
     * picker mode shown.
     */
    private void setNumberPicker(String hour) {
        int h = NORMAL_HOUR;
        int m = NORMAL_MINUTE;
        // Each side may have only one or two digits. For example, "7:30:00" or "0730" fails the
        // match and gives 08:00. Values out of range wrap around: "25:70" becomes h=1 and m=10.
        if (hour != null && hour.matches("\\d{1,2}:\\d{1,2}")) {
            String[] parts = hour.split(":");
            h = Integer.parseInt(parts[0]) % 24;
            m = Integer.parseInt(parts[1]) % 60;
        }
        if (mTimeMode == IAddAlarmView.TIME_MODE.MODE_12) {
            // Hour 0 shows 12 and AM, 12 shows 12 and PM, and 13 shows 1 and PM.
            mHourNumberPickerOpen.setValue(h % 12 == 0 ? MAX_HOUR_12 : h % 12);
            mNumberPickerOpenMeridiem.setValue(h < 12 ? 0 : 1);
        } else {
            mHourNumberPickerOpen.setValue(h);
        }
        mMinuteNumberPickerOpen.setValue(m);
    }

    private void initView() {
        mHourNumberPickerOpen = (NumberPicker) findViewById(R.id.np_alarm_hour);
        mMinuteNumberPickerOpen = (NumberPicker) findViewById(R.id.np_alarm_minute);
        mNumberPickerOpenMeridiem = (NumberPicker) findViewById(R.id.np_alarm_meridiem);
        mHourNumberPickerOpen.setFormatter(new AlarmHourFormatter(this));
        mMinuteNumberPickerOpen.setMinValue(MIN_MINUTE);
        mMinuteNumberPickerOpen.setMaxValue(MAX_MINUTE);
        mMinuteNumberPickerOpen.setFormatter(new AlarmMinuteFormatter(this));
        mNumberPickerOpenMeridiem.setMinValue(0);
        mNumberPickerOpenMeridiem.setMaxValue(1);
        mNumberPickerOpenMeridiem.setFormatter(new AlarmMeridiemFormatter(this));

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_alarm_dps);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAlarmDpListAdapter = new AlarmDpListAdapter(this, R.layout.item_alarm_dp, new ArrayList<AlarmDpBean>());
        mRecyclerView.setAdapter(mAlarmDpListAdapter);

        // A fixed repeat mode (1 once, 2 every day) leaves nothing to choose.
        View repeatRow = findViewById(R.id.ll_alarm_repeat);
        repeatRow.setVisibility(mRepeatMode == 0 ? View.VISIBLE : View.GONE);
        repeatRow.setOnClickListener(new AlarmRepeatClickListener(this));
        mRepeatTextView = (TextView) findViewById(R.id.tv_alarm_repeat_days);
        // This must run after initData, which ensures the loops value is never null here.
        setRepeatShowTime(mAlarmTimerWrapperBean.getAlarmTimerBean().getLoops());
    }

    /**
     * A new timer without days yet runs once. Opened by the route (syteNo://addAlarm), which names
     * the device and its dps with the extras of the timer list, the timer is a new one.
     */
    private void initData() {
        Intent intent = getIntent();
        mAlarmTimerWrapperBean = (AlarmTimerWrapperBean) intent.getSerializableExtra(GWTIMER);
        // GWTIMER is absent when no existing timer was passed, so a new timer is built from the
        // separate extras.
        if (mAlarmTimerWrapperBean == null) {
            mAlarmTimerWrapperBean = new AlarmTimerWrapperBean();
            mAlarmTimerWrapperBean.setAlarmTimerBean(new AlarmTimerBean());
            mAlarmTimerWrapperBean.setGwId(intent.getStringExtra(AlarmActivity.EXTRA_GWID));
            mAlarmTimerWrapperBean.setDevId(intent.getStringExtra(AlarmActivity.EXTRA_DEVID));
            String dps = intent.getStringExtra(AlarmActivity.EXTRA_DP);
            mAlarmTimerWrapperBean.setAlarmDpBeanList(TextUtils.isEmpty(dps) ? new ArrayList<AlarmDpBean>()
                    : JSON.parseArray(dps, AlarmDpBean.class));
        }
        // Without the extra, the mode is 0, which shows the repeat row.
        mRepeatMode = intent.getIntExtra(EXTRA_REPEAT_MODE, 0);
        mTitleColor = intent.getIntExtra(EXTRA_TITLE_BACKGROUND_COLOR, 0);
        mTaskName = intent.getStringExtra(EXTRA_TASK_NAME);
        // This also covers a timer that was passed in without loops, not only a new one. It keeps
        // setRepeatShowTime from receiving null.
        if (mAlarmTimerWrapperBean.getAlarmTimerBean().getLoops() == null) {
            mAlarmTimerWrapperBean.getAlarmTimerBean().setLoops("0000000");
        }
    }

    public void initPresenter() {
        // The presenter is created last because it writes into the views and adapter that initView
        // made.
        mAddAlarmPresenter = new AddAlarmPresenter(this, this, mAlarmTimerWrapperBean, mTaskName);
    }

    /**
     * Hour of day, 0-23: in 12-hour mode 12 AM is 0 and 12 PM is 12.
     */
    @Override
    public int getHour() {
        int hour = mHourNumberPickerOpen.getValue();
        if (mTimeMode == IAddAlarmView.TIME_MODE.MODE_12) {
            // For example, picker 7 with PM gives 7 % 12 + 12 = 19, and picker 12 with AM gives 0.
            hour = hour % 12 + (mNumberPickerOpenMeridiem.getValue() == 1 ? 12 : 0);
        }
        return hour;
    }

    @Override
    public int getMinute() {
        return mMinuteNumberPickerOpen.getValue();
    }

    private void initTitle() {
        setTitle(mAlarmTimerWrapperBean.getMode() == 0 ? R.string.alarm_add : R.string.alarm_edit);
        // Saving is handled by AlarmSaveMenuListener, which holds this activity.
        setMenu(R.menu.menu_alarm_setting, new AlarmSaveMenuListener(this));
        // A colour of 0 means none was passed, so the toolbar keeps its theme colour.
        if (mTitleColor != 0 && mToolBar != null) {
            mToolBar.setBackgroundColor(mTitleColor);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored. Otherwise the request and result codes are passed
        // to the presenter unchanged.
        if (data != null) {
            mAddAlarmPresenter.onRepeatChosen(requestCode, resultCode, data);
        }
    }

    @Override
    public void setRepeatShowTime(String repeat) {
        // The repeat text is built with the same helper that the timer list uses for its rows.
        mRepeatTextView.setText(AlarmListAdapter.repeatText(this, repeat));
    }

    @Override
    public void update(List<AlarmDpBean> alarmValue) {
        // The dp rows come from the presenter, not from the intent directly.
        mAlarmDpListAdapter.setData(alarmValue);
    }

    /**
     * 12-hour mode shows hours 1-12 and AM/PM, 24-hour mode hours 0-23; the timer's time is shown
     * in the mode.
     */
    @Override
    public void updateTimeMode(IAddAlarmView.TIME_MODE timeMode) {
        // The mode is saved first, because setNumberPicker and getHour both read it.
        mTimeMode = timeMode;
        if (timeMode == IAddAlarmView.TIME_MODE.MODE_12) {
            // The ranges are set before setNumberPicker puts the timer's hour in, so the value
            // fits the new range.
            mHourNumberPickerOpen.setMinValue(MIN_HOUR_12);
            mHourNumberPickerOpen.setMaxValue(MAX_HOUR_12);
            mNumberPickerOpenMeridiem.setVisibility(View.VISIBLE);
        } else {
            mHourNumberPickerOpen.setMinValue(MIN_HOUR_24);
            mHourNumberPickerOpen.setMaxValue(MAX_HOUR_24);
            mNumberPickerOpenMeridiem.setVisibility(View.GONE);
        }
        // After a mode change, the stored time (not the picker's current value) is shown again.
        setNumberPicker(mAlarmTimerWrapperBean.getAlarmTimerBean().getTime());
    }
}
