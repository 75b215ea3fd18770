package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.AlarmOptionAdapter;

import unnamed.ChooseDayPresenter;
import unnamed.DeviceOnOffPresenter;
import unnamed.OptionPresenter;

/**
 * The choose day features, the timer on / off switch
 */
public class AlarmOptionActivity extends BaseActivity {

    private static final String TAG = "AlarmOptionActivity";

    /**
     * The values defined for EXTRA_MODE are MODE_CHOOSE_DAY and MODE_ON_OFF. They match the two
     * features named in the class comment.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String MODE_CHOOSE_DAY = "mode_choose_day";
    public static final String MODE_ON_OFF = "mode_on_off";
    public static final String EXTRA_ITEM_VALUE = "extra_choose_day_mode";
    /**
     * Same key string as in AlarmActivity and AlarmSettingActivity, so one title colour extra
     * serves all three screens.
     */
    public static final String EXTRA_TITLE_BACKGROUND_COLOR = "extra_title_background_color";
    private ListView mChooseClockDayListView;
    private String mItemOption;
    private OptionPresenter mAlarmOptionPresenter;
    private int mTitleColor;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{30105, 30106, 30107, 30108, 30109, 30110, 30111, 30112, 30113, 30114});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level accessor for the private presenter field.
     */
    static OptionPresenter presenterOf(AlarmOptionActivity activity) {
        return activity.mAlarmOptionPresenter;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_option);
        initData();
        initView();
        initPresenter();
        initTitle();
        initMenu();
        initOnClick();
    }

    private void initView() {
        mChooseClockDayListView = (ListView) findViewById(R.id.lv_alarm_option);
    }

    /**
     * Going back (the arrow) hands the choice to the screen that asked.
     */
    private void initMenu() {
        setDisplayHomeAsUpEnabled(new AlarmOptionBackClickListener(this));
    }

    private void initTitle() {
        mAlarmOptionPresenter.setupToolbar(mToolBar);
        if (mTitleColor != 0) {
            mToolBar.setBackgroundColor(mTitleColor);
        }
    }

    /**
     * The mode picks the options: the repeat days (the default) or on/off.
     */
    private void initPresenter() {
        if (MODE_ON_OFF.equals(getIntent().getStringExtra(EXTRA_MODE))) {
            mAlarmOptionPresenter = new DeviceOnOffPresenter(this);
        } else {
            mAlarmOptionPresenter = new ChooseDayPresenter(this);
        }
        mAlarmOptionPresenter.setOption(mItemOption);
        AlarmOptionAdapter adapter = new AlarmOptionAdapter(this, mItemOption);
        mChooseClockDayListView.setAdapter(adapter);
        mAlarmOptionPresenter.bindAdapter(adapter);
    }

    private void initData() {
        mItemOption = getIntent().getStringExtra(EXTRA_ITEM_VALUE);
        mTitleColor = getIntent().getIntExtra(EXTRA_TITLE_BACKGROUND_COLOR, 0);
    }

    private void initOnClick() {
        mChooseClockDayListView.setOnItemClickListener(new AlarmOptionItemClickListener(this));
    }

    /**
     * Returning true consumes the key. Returning false leaves it to the default handling, such as
     * back navigation. The back key hands the choice back, as the arrow does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mAlarmOptionPresenter.onConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, msg);
    }
}
