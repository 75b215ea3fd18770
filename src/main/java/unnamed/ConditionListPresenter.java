/*
 * Lets the user pick condition values for one device and turns them into a scene condition. The
 * device id comes from the launching intent, and ConditionListModel reports through mHandler:
 * message 2 rebuilds the menu from model.getConditions() and message 1 shows an error. A tapped
 * row sends its condition as JSON to the operate screen. An edit that comes back over the event
 * bus is merged into the model before the subclass's refreshData runs. buildTaskInfo then packs
 * the chosen conditions into a TaskInfo expression list.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.activity.scene.ConditionOperateListActivity;
import com.syteno.stencil.bean.ConditionBeanWrapper;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.SceneDeviceConditionBean;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.SceneModifyActionEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.event.type.SceneModifyActionEventModel;
import com.syteno.stencil.model.scene.IConditionListModel;
import com.syteno.stencil.view.scene.IFuncListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ConditionListPresenter extends BasePresenter implements PageCloseEvent, SceneModifyActionEvent {
    /**
     * Kept as the Activity so the page-close handler can finish it and createTaskBean can read
     * string resources.
     */
    protected final Activity activity;
    private IFuncListView view;
    protected IConditionListModel model;
    protected String devId;

    public ConditionListPresenter(Activity context, IFuncListView view) {
        super(context);
        this.activity = context;
        this.view = view;

        // Read once at construction; createTaskBean looks the device up by this id.
        devId = context.getIntent().getStringExtra("extra_dev_id");

        // Registering lets the bus deliver the page-close and modify events handled below;
        // onDestroy undoes it.
        TuyaSdk.getEventBus().register(this);

        // Built after registration; its results come back as messages on mHandler, handled in
        // handleMessage.
        model = new ConditionListModel(context, mHandler);
    }

    /**
     * Rebuilds the menu rows from the model. A null or empty list returns before view.updateList,
     * so the rows already shown stay as they were.
     */
    private void refreshMenuList() {
        List<ConditionBeanWrapper> data = model.getConditions();

        if (data == null || data.isEmpty()) {
            return;
        }

        ArrayList<MenuBean> menuBeanArrayList = new ArrayList<>();
        for (ConditionBeanWrapper wrapper : data) {
            MenuBean menuBean = new MenuBean();
            menuBean.setTitle(wrapper.getName());
            menuBean.setUri("mock");
            // The tag carries the wrapper's list position as text. openOperateList parses it back
            // with Integer.valueOf and passes it to getConditionAt.
            menuBean.setTag(String.valueOf(menuBeanArrayList.size()));
            menuBean.setData(new IMenuBean());

            // Subtitle is the operator label, chosen range value and unit, as built by
            // formatChooseValue.
            String chooseValue = formatChooseValue(wrapper);
            menuBean.setSubTitle(new SpannableString(chooseValue));

            menuBeanArrayList.add(menuBean);
        }

        view.updateList(menuBeanArrayList);
    }

    /**
     * Only "value" conditions get an operator label, and only when an operator is set. The range
     * value follows, and the unit is appended only if the text so far is non-empty. Example: label
     * L for the chosen operator, range value "25" and unit "°C" give L + "25°C".
     */
    private static String formatChooseValue(ConditionBeanWrapper wrapper) {
        // 处理选中操作符label
        String chooseValue = "";
        if (wrapper.getType().equals("value")) {
            String choosedOperator = wrapper.getChoosedOperator();
            if (!TextUtils.isEmpty(choosedOperator)) {
                chooseValue = OperatorText.getOperatorLabel(choosedOperator);
            }
        }
        chooseValue += wrapper.getChooseRangeValue();
        if (!TextUtils.isEmpty(chooseValue)) chooseValue += wrapper.getValueUnit();

        return chooseValue;
    }

    /**
     * "name:" and the chosen value as formatChooseValue gives it; a loaded scene's conditions read
     * the same.
     */
    static String describe(ConditionBeanWrapper wrapper) {
        return wrapper.getName() + ":" + formatChooseValue(wrapper);
    }

    /**
     * Message 1 carries a Result whose error is toasted; message 2 rebuilds the menu. Handled
     * cases return true, and any other code goes to BasePresenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
                break;

            case 2:
                refreshMenuList();
                break;

            default:
                return super.handleMessage(msg);
        }

        return true;
    }

    /**
     * The tag is parsed back to the list index set in refreshMenuList. The condition at that index
     * goes as a JSON string under "extra_operate_data", which
     * ConditionOperatePresenter.loadWrapper parses back into a ConditionBeanWrapper.
     */
    public void openOperateList(Activity activity, MenuBean bean) {
        Intent intent = new Intent(activity, ConditionOperateListActivity.class);
        intent.putExtra("extra_operate_data",
            JSONObject.toJSONString(model.getConditionAt(Integer.valueOf(bean.getTag()))));
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    /**
     * Receives the edited condition back; the bean is cast to ConditionBeanWrapper, so another
     * bean type throws ClassCastException. The menu is rebuilt only when addCondition returns
     * true, but refreshData runs either way.
     */
    @Override
    public void onEvent(SceneModifyActionEventModel model) {
        if (this.model.addCondition((ConditionBeanWrapper) model.getBean())) {
            refreshMenuList();
        }
        refreshData();
    }

    @Override
    public void onEvent(PageCloseEventModel model) {
        activity.finish();
    }

    /**
     * Undoes the event bus registration made in the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * Called after each condition edit arrives from the bus.
     */
    protected abstract void refreshData();

    /**
     * Builds the row shown for this device in a scene's task list. When getDev finds no device,
     * the bean comes back with none of its fields set. An offline device also gets the offline
     * status text.
     */
    protected SceneDeviceConditionBean createTaskBean(String subTitleForTaskList) {
        SceneDeviceConditionBean taskBean = new SceneDeviceConditionBean();

        DeviceBean dev = TuyaUser.getDeviceInstance().getDev(devId);
        if (dev != null) {
            taskBean.setDevId(devId);
            taskBean.setTitle(dev.getName());
            taskBean.setSubTitle(subTitleForTaskList);

            if (!dev.getIsOnline()) {
                taskBean.setStatus(activity.getString(R.string
                    .ty_smart_scene_device_offline));
            }
            taskBean.setIconUrl(dev.getIconUrl());
        }

        return taskBean;
    }

    public abstract void loadData();

    /**
     * Turns the chosen conditions into a TaskInfo, skipping conditions whose chooseKey is null.
     * Returns null without a toast when the model has no list. Returns null after a toast when
     * nothing was chosen, which includes an empty list.
     */
    protected TaskInfo buildTaskInfo() {
        List<ConditionBeanWrapper> conditionBeanList = model.getConditions();
        if (conditionBeanList == null) {
            return null;
        }
        String showValue = "";
        String entitySubIds = null;

        // Stays true until a condition with a chosen value is seen.
        boolean mIsChooseNothing = true;
        List<List<Object>> expr = new ArrayList<>();
        for (ConditionBeanWrapper wrapper : conditionBeanList) {
            Object choose = wrapper.getChooseKey();
            if (choose == null)
                continue;

            mIsChooseNothing = false;

            String dpId = String.valueOf(wrapper.getDpId());
            // Ids accumulate comma-separated in list order, e.g. dp 3 then dp 5 gives "3,5".
            entitySubIds = joinIds(entitySubIds, dpId);

            // Overwritten on each pass, so the TaskInfo shows only the last chosen condition's
            // description.
            showValue = describe(wrapper);

            // Each expression entry is "$dp" plus the id, the operator, then the value. For
            // example, dp 3, operator ">", type "value" and choice 25 give ["$dp3", ">", 25].
            List<Object> temp = new ArrayList<Object>();
            String type = wrapper.getType();
            temp.add("$dp" + dpId);
            temp.add(wrapper.getChoosedOperator());
            // An empty type keeps the choice as text, the same as an unknown type.
            if (TextUtils.isEmpty(type)) {
                temp.add(String.valueOf(choose));
            } else {
                switch (type) {
                    case "value":
                        // Parsed as an int; a choice that is not whole-number text throws
                        // NumberFormatException here.
                        temp.add(Integer.valueOf(String.valueOf(choose)));
                        break;
                    case "bool":
                        // Boolean.valueOf gives true only for "true" in any letter case; any other
                        // text becomes false.
                        temp.add(Boolean.valueOf(String.valueOf(choose)));
                        break;
                    default:
                        temp.add(String.valueOf(choose));
                        break;
                }
            }
            expr.add(temp);
        }

        TaskInfo taskTemp = null;
        if (mIsChooseNothing) {
            view.showToast(R.string.ty_device_func_cant_emp);
        } else {
            taskTemp = new TaskInfo();
            taskTemp.setEntityType(1);
            taskTemp.setEntitySubIds(entitySubIds);
            taskTemp.setShowValue(showValue);
            taskTemp.setExpr(expr);
        }
        return taskTemp;
    }

    /**
     * Appends with a comma, or starts fresh when the first part is null or empty: joinIds(null,
     * "3") is "3" and joinIds("3", "5") is "3,5".
     */
    private static String joinIds(String originalStr, String addStr) {
        if (!TextUtils.isEmpty(originalStr)) {
            originalStr += "," + addStr;
        } else {
            originalStr = addStr;
        }
        return originalStr;
    }

    /**
     * Plain holder for buildTaskInfo's result; the protected constructor limits creation to this
     * package and subclasses.
     */
    public static class TaskInfo {
        private String showValue;
        private String entitySubIds;
        private int entityType;
        private List<List<Object>> expr;

        protected TaskInfo() {
        }

        public String getShowValue() {
            return showValue;
        }

        /**
         * Despite the parameter name, this sets showValue.
         */
        public void setShowValue(String subTitleForTaskList) {
            showValue = subTitleForTaskList;
        }

        public String getEntitySubIds() {
            return entitySubIds;
        }

        public void setEntitySubIds(String entitySubIds) {
            this.entitySubIds = entitySubIds;
        }

        public int getEntityType() {
            return entityType;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public List<List<Object>> getExpr() {
            return expr;
        }

        public void setExpr(List<List<Object>> expr) {
            this.expr = expr;
        }
    }
}
