/*
 * Operate screen for one scene action setting. The constructor loads the wrapper from the intent.
 * setupView shows a number picker for type "value" or a list of range choices otherwise.
 * saveChoose stores the view's pick as the new chooseKey and passes the wrapper to EventSender.
 * Subclasses override loadWrapper and the setup steps.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.OperateBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.scene.IOperateListView;

import java.util.ArrayList;
import java.util.List;

public class OperatePresenter extends BasePresenter {
    protected ActionBeanWrapper wrapper;
    protected Object chooseKey;
    /**
     * Set by setupValuePicker; saveChoose passes it to the view so the right picker is read.
     */
    protected boolean valueType = false;
    protected String valueUnit = "";
    protected final Activity activity;
    protected IOperateListView view;

    public OperatePresenter(Activity context, IOperateListView view) {
        super(context);
        this.activity = context;
        this.view = view;
        // Overridable call made during construction, so subclass field initializers have not run
        // yet.
        loadWrapper();
    }


    protected void loadWrapper() {
        wrapper =
            (ActionBeanWrapper) activity.getIntent().getSerializableExtra("extra_operate_data");
        chooseKey = wrapper.getChooseKey();
    }

    public String getValueUnit() {
        return valueUnit;
    }


    public void setupView() {
        if (wrapper.getType().equals("value")) {
            setupValuePicker();
        } else
            setupChooseList();

        view.setBarTitle(wrapper.getName());
    }


    /**
     * Pairs each range label with the key at the same index, so getRangeKeys needs at least as
     * many items as getRangeValues. A key is marked chosen when its text matches the current
     * chooseKey's text, so 1 and "1" both match.
     */
    protected void setupChooseList() {
        List<String> rangeValues = wrapper.getRangeValues();
        List<Object> rangeKeys = wrapper.getRangeKeys();

        List<OperateBean> titleList = new ArrayList<OperateBean>();
        for (int i = 0; i < rangeValues.size(); i++) {

            OperateBean bean = new OperateBean();

            bean.setTitle(rangeValues.get(i));

            Object o = rangeKeys.get(i);
            bean.setKey(o);

            if (String.valueOf(wrapper.getChooseKey()).equals(String.valueOf(o))) {
                bean.setChoose(true);
            } else
                bean.setChoose(false);
            titleList.add(bean);
        }

        view.showChooseList(titleList);
    }


    protected void setupValuePicker() {
        valueType = true;
        ValueSchemaBean valueSchemaBean = wrapper.getValueSceheamData();
        // With nothing chosen yet, the picker starts at the schema minimum.
        if (wrapper.getChooseKey() == null)
            wrapper.setChooseKey(valueSchemaBean.getMin());
        int chooseKey = Integer.valueOf(String.valueOf(wrapper.getChooseKey()));
        view.showNumPicker(valueSchemaBean.getMin(), valueSchemaBean.getMax(),
            valueSchemaBean.getStep());
        view.setNumPikerDefaultValue(chooseKey);
        valueUnit = wrapper.getValueUnit();

    }

    public void saveChoose() {
        Object choose = view.getChoose(valueType);
        wrapper.setChooseKey(choose);
        EventSender.modifySceneTaskAction(wrapper);
    }


}
