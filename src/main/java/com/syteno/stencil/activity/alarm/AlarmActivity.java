/*
 * Shows a device's timers in a list and lets the user add, edit, switch and delete them. onCreate
 * reads the device id, gateway id, task name, title colour and a JSON list of data points from the
 * intent, then builds the views and an empty adapter. It then hands the same ids and data point
 * list to AlarmListPresenter, which is also set as the adapter's modify listener. The presenter
 * reports back through update, updateListSwitchButton and delete. After update and delete, the
 * empty-list tip is recalculated. adapterOf gives other classes in the package access to the
 * private adapter.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.syteno.stencil.R;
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

    static AlarmListAdapter adapterOf(AlarmActivity activity) {
        return activity.mAlarmListAdapter;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * The colour the panel gave for the title bar (0: the app's own), handed on to the editor.
     */
    @Override
    public int getTitleColorSegment() {
        return mTitleColor;
    }

    /**
     * The extras are read first, so subclasses can add theirs in getExtraData; the presenter comes
     * last, as it loads the list into the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        getExtraData();
        initView();
        initAdapter();
        initPresenter();
        // This needs both the adapter and the presenter, so it must run after initAdapter and
        // initPresenter; moved earlier, one of them is still null.
        mAlarmListAdapter.setOnModifyTimerListener(mAlarmPresenter);
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if onCreate stopped before initPresenter, for example when the dp
        // JSON could not be parsed.
        if (mAlarmPresenter != null) {
            mAlarmPresenter.onDestroy();
        }
        super.onDestroy();
    }

    private void initView() {
        setTitle(R.string.alarm_title);
        setDisplayHomeAsUpEnabled();
        // A colour of 0 is getIntExtra's default when no colour was passed, so the toolbar keeps
        // its theme colour. A missing toolbar is skipped.
        if (mTitleColor != 0 && mToolBar != null) {
            mToolBar.setBackgroundColor(mTitleColor);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_alarm_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNoneDataTip = findViewById(R.id.ll_alarm_empty);
        mTVTipView = (TextView) findViewById(R.id.tv_alarm_empty);
        mTVTipView.setText(R.string.alarm_empty);
        findViewById(R.id.btn_alarm_add).setOnClickListener(new AlarmAddClickListener(this));
    }

    private void initAdapter() {
        // The list starts empty; rows appear only when the presenter calls update.
        mAlarmListAdapter = new AlarmListAdapter(this, R.layout.item_alarm, new ArrayList<AlarmTimerBean>());
        // The adapter and the presenter receive the same dp list object from getExtraData.
        mAlarmListAdapter.setAlarmDpList(mAlarmDpBeanList);
        mAlarmListAdapter.setOnItemClickListener(new AlarmItemClickListener(this));
        mAlarmListAdapter.setOnItemLongClickListener(new AlarmItemLongClickListener(this));
        mRecyclerView.setAdapter(mAlarmListAdapter);
    }

    /**
     * The data points the timers set come as JSON text (a list of AlarmDpBean); none when the
     * extra is missing.
     */
    public void getExtraData() {
        Intent intent = getIntent();
        mDevId = intent.getStringExtra(EXTRA_DEVID);
        mGwId = intent.getStringExtra(EXTRA_GWID);
        mTaskName = intent.getStringExtra(EXTRA_TASK_NAME);
        mTitleColor = intent.getIntExtra(EXTRA_TITLE_BACKGROUND_COLOR, 0);
        String dps = intent.getStringExtra(EXTRA_DP);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so the list
        // field is never null on that path.
        mAlarmDpBeanList = TextUtils.isEmpty(dps) ? new ArrayList<AlarmDpBean>()
                : JSON.parseArray(dps, AlarmDpBean.class);
    }

    public void initPresenter() {
        // The presenter is built from fields that getExtraData filled, so it must be called after
        // getExtraData.
        mAlarmPresenter = new AlarmListPresenter(this, this, mGwId, mDevId, mTaskName, mAlarmDpBeanList);
    }

    /**
     * Add alarm
     */
    public void addAlarm() {
        mAlarmPresenter.openAddAlarm();
    }

    @Override
    public void update(ArrayList<AlarmTimerBean> timerList) {
        // showTip runs after the data is replaced, so an empty result shows the tip and hides the
        // list.
        mAlarmListAdapter.setData(timerList);
        showTip();
    }

    @Override
    public void updateListSwitchButton(AlarmTimerBean alarmTimerBean) {
        // indexOf relies on AlarmTimerBean.equals. When the bean is not found and the index is -1,
        // the whole list is redrawn instead of one row.
        int index = mAlarmListAdapter.getData().indexOf(alarmTimerBean);
        if (index >= 0) {
            mAlarmListAdapter.notifyItemChanged(index);
        } else {
            mAlarmListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delete(AlarmTimerBean alarmTimerBean) {
        // Removing the last timer leaves zero items, so showTip swaps the list for the empty tip.
        mAlarmListAdapter.deleteData(alarmTimerBean);
        showTip();
    }

    /**
     * The tip shows while there is no timer.
     */
    private void showTip() {
        // getItemCount counts the adapter's current rows, so this is correct only after the
        // adapter's data has changed.
        boolean empty = mAlarmListAdapter.getItemCount() == 0;
        mNoneDataTip.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
