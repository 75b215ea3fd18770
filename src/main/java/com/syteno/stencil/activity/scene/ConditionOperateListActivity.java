/*
 * Condition variant of OperateListActivity: operators are picked on a NumberPicker wheel instead
 * of the parent's row list, and a second wheel picks the value. The parent's onCreate still runs
 * initView, initPresenter and setupView in that order, here with a ConditionOperatePresenter. Both
 * wheels hold indices, not values; the value wheel's index becomes a real value through the
 * parent's mNumberMinValue and mNumberStep.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.widget.NumberPicker;
import com.syteno.stencil.view.scene.IOperateListView;

import java.util.List;

import unnamed.ConditionOperatePresenter;

public class ConditionOperateListActivity extends OperateListActivity implements IOperateListView {

    private View mConditionNumberPicker;
    private NumberPicker mValueNumberPicker;
    private NumberPicker mOperateNumberPicker;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{3188, 3189, 3190, 3191, 3192, 3193, 3194, 3195, 3196, 3197, 3198});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubTitle(getString(R.string.scene_condition));
    }

    @Override
    protected void initPresenter() {
        // Assigns the parent's protected mPresenter, on which the parent's onCreate calls
        // setupView next.
        mPresenter = new ConditionOperatePresenter(this, this);
    }

    @Override
    protected void initView() {
        // super.initView runs first so the parent's RecyclerView and value picker are found as
        // well.
        super.initView();
        mConditionNumberPicker = findViewById(R.id.ll_condition_number_pick);
        mOperateNumberPicker = (NumberPicker) findViewById(R.id.np_operator);
        mValueNumberPicker = (NumberPicker) findViewById(R.id.np_condition_value);
    }

    @Override
    public int getOperater() {
        return mOperateNumberPicker.getValue();
    }

    @Override
    public Object getChoose(boolean isBoolean) {
        if (isBoolean) {
            // Value points map the wheel index through getShowValue: minimum 0, step 5 and index 3
            // give 15. Other points use the parent's row choice.
            return getShowValue(mValueNumberPicker.getValue());
        }
        return super.getChoose(false);
    }

    @Override
    protected String getPageName() {
        return ConditionOperateListActivity.class.getSimpleName();
    }

    @Override
    public void showOperateList(List<String> list) {
        mOperateNumberPicker.setMinValue(0);
        mOperateNumberPicker.setMaxValue(list.size() - 1);
        mOperateNumberPicker.setFormatter(new ConditionOperatorFormatter(this, list));
        mOperateNumberPicker.setWrapSelectorWheel(false);
    }

    @Override
    public void setOperatePickerDefaultValue(int position) {
        mOperateNumberPicker.setValue(position);
    }

    @Override
    public void showNumPicker(int minValue, int maxValue, int step) {
        mNumberMinValue = minValue;
        mNumberMaxValue = maxValue;
        mNumberStep = step;
        mValueNumberPicker.setMinValue(0);
        // The index range is 0 to (max - min) / step with integer division: min 0, max 102 and
        // step 5 give 0 to 20, so the top value shown is 100.
        mValueNumberPicker.setMaxValue((maxValue - minValue) / step);
        mValueNumberPicker.setFormatter(new ConditionValueFormatter(this));
        mValueNumberPicker.setWrapSelectorWheel(false);
        mConditionNumberPicker.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNumPikerDefaultValue(int position) {
        // The argument is a real value turned back into an index: 15 with min 0 and step 5 gives
        // 3.
        mValueNumberPicker.setValue((position - mNumberMinValue) / mNumberStep);
    }
}
