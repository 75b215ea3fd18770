package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.widget.NumberPicker;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.OperateAdapter;
import com.syteno.stencil.bean.OperateBean;
import com.syteno.stencil.view.scene.IOperateListView;

import java.util.List;

import unnamed.OperatePresenter;

/**
 * Base operate list screen. ConditionOperateListActivity overrides most of its view methods, so a
 * change to shared behavior here may not show there.
 */
public class OperateListActivity extends BaseActivity implements IOperateListView {

    protected RecyclerView mOperateList;
    private NumberPicker mNumberPicker;
    private View mNumberPickLayout;

    /**
     * Protected presenter and adapter shared with subclasses. Both are null until assigned.
     */
    protected OperatePresenter mPresenter;
    protected OperateAdapter mAdapter;

    /**
     * Protected so subclasses can read the picker range and step. Each starts at 0 until set.
     */
    protected int mNumberMaxValue;
    protected int mNumberMinValue;
    protected int mNumberStep;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{9919, 9920, 9921, 9922, 9923, 9924, 9925, 9926, 9927, 9928, 9929, 9930, 9931, 9932,
                9933, 9934, 9935});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    private native void initMenu();

    protected native void initPresenter();

    protected native void initView();

    protected native int getShowValue(int position);

    @Override
    public native void showChooseList(List<OperateBean> list);

    @Override
    public native int getOperater();

    @Override
    public native Object getChoose(boolean isBoolean);

    @Override
    public native void showOperateList(List<String> list);

    @Override
    public native void setOperatePickerDefaultValue(int position);

    @Override
    public native void showNumPicker(int minValue, int maxValue, int step);

    @Override
    public native void setNumPikerDefaultValue(int value);

    @Override
    protected native String getPageName();

    public native String getResString(int resourceId);

    @Override
    public native void setBarTitle(String title);
}
