/*
 * Screen for setting how a scene point behaves, either by picking one OperateBean row in a
 * RecyclerView or by picking a number on a stepped NumberPicker. onCreate inflates the layout,
 * finds the views, and adds the back arrow and a save menu handled by OperateSaveMenuListener. It
 * then builds the presenter through the overridable initPresenter and calls setupView; the
 * IOperateListView methods below are how the presenter fills the screen and reads the choice back.
 * Numbers sit on the picker as step indices, converted with mNumberMinValue and mNumberStep.
 * Subclasses override initView and initPresenter and reuse the protected fields.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.widget.NumberPicker;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.OperateAdapter;
import com.syteno.stencil.bean.OperateBean;
import com.syteno.stencil.view.scene.IOperateListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OperatePresenter;
import unnamed.OperatorText;

public class OperateListActivity extends BaseActivity implements IOperateListView {

    protected RecyclerView mOperateList;
    private NumberPicker mNumberPicker;
    private View mNumberPickLayout;

    protected OperatePresenter mPresenter;
    /**
     * Null until showChooseList runs. getOperater and getChoose allow for that, while
     * setOperatePickerDefaultValue needs the list shown first.
     */
    protected OperateAdapter mAdapter;

    /**
     * Set only by showNumPicker. mNumberStep is a divisor there and in setNumPikerDefaultValue, so
     * a step of zero throws ArithmeticException.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_list);
        initView();
        initMenu();
        // The views exist before the presenter is made, and setupView runs only after
        // initPresenter has set mPresenter.
        initPresenter();
        mPresenter.setupView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void initMenu() {
        // The toolbar keeps its own menu, so it is not made the action bar.
        setDisplayHomeAsUpEnabled(v -> onBackPressed());
        setMenu(R.menu.menu_operate_save, new OperateSaveMenuListener(this));
    }

    protected void initPresenter() {
        mPresenter = new OperatePresenter(this, this);
    }

    protected void initView() {
        mOperateList = (RecyclerView) findViewById(R.id.rv_operate_list);
        mOperateList.setLayoutManager(new LinearLayoutManager(this));
        mNumberPickLayout = findViewById(R.id.ll_number_pick);
        mNumberPicker = (NumberPicker) findViewById(R.id.np_value);
    }

    /**
     * The value a picker position stands for: the minimum plus that many steps.
     */
    protected int getShowValue(int position) {
        // Example: minimum 10, step 5 and position 2 give 20.
        return mNumberMinValue + position * mNumberStep;
    }

    @Override
    public void showChooseList(List<OperateBean> list) {
        // A new adapter is made on each call, so any earlier rows and selection are dropped.
        mAdapter = new OperateAdapter(this, list);
        mAdapter.setOnItemClickListener(new OperateItemClickListener(this));
        mOperateList.setAdapter(mAdapter);
        mOperateList.setVisibility(View.VISIBLE);
    }

    /**
     * Position of the chosen operator in the list showOperateList put up, the first while none is
     * chosen.
     */
    @Override
    public int getOperater() {
        // The chosen bean is matched by identity against the data list: rows a, b, c with b chosen
        // give 1. A chosen bean that is not in the list also gives 0.
        OperateBean chosen = mAdapter == null ? null : mAdapter.getChooseBean();
        if (chosen == null) {
            return 0;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getDataList().get(i) == chosen) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The picked number for value points, otherwise the key of the chosen row (null while none is
     * chosen).
     */
    @Override
    public Object getChoose(boolean isBoolean) {
        if (isBoolean) {
            return getShowValue(mNumberPicker.getValue());
        }
        OperateBean chosen = mAdapter == null ? null : mAdapter.getChooseBean();
        return chosen == null ? null : chosen.getKey();
    }

    /**
     * Operators shown as rows to choose from.
     */
    @Override
    public void showOperateList(List<String> list) {
        // Each operator string becomes a row keyed by the raw string and titled with its
        // OperatorText label, so getChoose(false) returns the string itself.
        List<OperateBean> operators = new ArrayList<>();
        for (String operator : list) {
            OperateBean bean = new OperateBean();
            bean.setTitle(OperatorText.getOperatorLabel(operator));
            bean.setKey(operator);
            operators.add(bean);
        }
        showChooseList(operators);
    }

    @Override
    public void setOperatePickerDefaultValue(int position) {
        List<OperateBean> beans = mAdapter.getDataList();
        for (int i = 0; i < beans.size(); i++) {
            // Exactly the row at position is marked and every other row is cleared; an
            // out-of-range position leaves none chosen.
            beans.get(i).setChoose(i == position);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNumPicker(int minValue, int maxValue, int step) {
        mNumberMinValue = minValue;
        mNumberMaxValue = maxValue;
        mNumberStep = step;
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue((maxValue - minValue) / step);
        mNumberPicker.setFormatter(new OperateValueFormatter(this));
        mNumberPicker.setWrapSelectorWheel(false);
        mNumberPickLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNumPikerDefaultValue(int value) {
        // Inverse of getShowValue with integer division: value 23, min 10 and step 5 give index 2,
        // which shows 20.
        mNumberPicker.setValue((value - mNumberMinValue) / mNumberStep);
    }

    @Override
    protected String getPageName() {
        return OperateListActivity.class.getSimpleName();
    }

    public String getResString(int resourceId) {
        return getString(resourceId);
    }

    @Override
    public void setBarTitle(String title) {
        setTitle(title);
    }
}
