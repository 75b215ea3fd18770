/*
 * Operate screen for a scene condition. It follows the OperatePresenter flow, but the wrapper
 * arrives as JSON and numeric conditions also offer a comparison operator. setupValuePicker
 * presets the number and operator pickers. saveChoose writes the picked operator into the wrapper
 * before the inherited save passes it on.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.syteno.stencil.bean.ConditionBeanWrapper;
import com.syteno.stencil.view.scene.IOperateListView;

import java.util.List;

public class ConditionOperatePresenter extends OperatePresenter {

    /**
     * Same object as the inherited wrapper field, kept with its condition type for the operator
     * calls.
     */
    private ConditionBeanWrapper conditionWrapper;

    public ConditionOperatePresenter(Activity context, IOperateListView view) {
        super(context, view);
    }

    /**
     * Runs from OperatePresenter's constructor, before this class's field initializers run.
     * conditionWrapper must stay without an initializer, or that initializer would reset it to
     * null afterwards.
     */
    @Override
    protected void loadWrapper() {
        conditionWrapper = JSONObject.parseObject(activity.getIntent().getStringExtra("extra_operate_data"),
            ConditionBeanWrapper.class);
        wrapper = conditionWrapper;
        chooseKey = conditionWrapper.getChooseKey();
    }

    @Override
    protected void setupValuePicker() {
        valueType = true;
        valueUnit = conditionWrapper.getValueUnit();

        ValueSchemaBean valueSchemaBean = conditionWrapper.getValueSceheamData();

        view.showNumPicker(valueSchemaBean.getMin(), valueSchemaBean.getMax(),
            valueSchemaBean.getStep());
        view.showOperateList(conditionWrapper.getOperators());

        if (conditionWrapper.getChooseKey() == null) {
            conditionWrapper.setChooseKey(valueSchemaBean.getMin());
        }

        // A null choice was replaced by the schema minimum just above, so this parses a set value.
        int chooseKey = Integer.valueOf(String.valueOf(conditionWrapper.getChooseKey()));

        view.setNumPikerDefaultValue(chooseKey);

        String choosedOperator = conditionWrapper.getChoosedOperator();
        List<String> operators = conditionWrapper.getOperators();

        int len = operators.size();

        // If the chosen operator is not in the list, no operator default is set.
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(operators.get(i), choosedOperator)) {
                view.setOperatePickerDefaultValue(i);
            }
        }
    }

    @Override
    protected void setupChooseList() {
        super.setupChooseList();
        // Non-numeric conditions always compare by equality.
        conditionWrapper.setChoosedOperator("==");
    }

    @Override
    public void saveChoose() {
        if (valueType) {
            int operater = view.getOperater();
            // The view's operator index selects from the same list shown by showOperateList.
            conditionWrapper.setChoosedOperator(conditionWrapper.getOperators().get(operater));
        }
        super.saveChoose();
    }
}
