package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.widget.NumberPicker;
import com.syteno.stencil.view.scene.IOperateListView;

import java.util.List;

/**
 * Condition variant of the operate list. It keeps its own pickers because the parent's
 * mNumberPicker and mNumberPickLayout are private and cannot be reached here.
 */
public class ConditionOperateListActivity extends OperateListActivity implements IOperateListView {

    /**
     * Picker views owned by this subclass, separate from the parent's number picker state.
     */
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
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void initPresenter();

    @Override
    protected native void initView();

    @Override
    public native int getOperater();

    @Override
    public native Object getChoose(boolean isBoolean);

    @Override
    protected native String getPageName();

    @Override
    public native void showOperateList(List<String> list);

    @Override
    public native void setOperatePickerDefaultValue(int position);

    @Override
    public native void showNumPicker(int minValue, int maxValue, int step);

    @Override
    public native void setNumPikerDefaultValue(int position);
}
