package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;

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
    static OptionPresenter access$000(AlarmOptionActivity activity) {
        return activity.mAlarmOptionPresenter;
    }

    @Override
    protected native String getPageName();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initView();

    private native void initMenu();

    private native void initTitle();

    private native void initPresenter();

    private native void initData();

    private native void initOnClick();

    /**
     * Returning true consumes the key. Returning false leaves it to the default handling, such as
     * back navigation.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent msg);
}
