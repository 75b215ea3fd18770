/*
 * Base presenter for a device's function list in the scene editor. The constructor reads the
 * device id from the intent, creates an ActionListModel that reports back through mHandler, and
 * registers on the SDK event bus; onDestroy unregisters. Message 1201 rebuilds the menu rows from
 * the model's actions, and 1202 shows an error toast. A modified action from another page is
 * stored, the rows refresh if the model accepts it, and the subclass's onTaskChanged runs; in
 * ActionEditListPresenter and SceneTaskFuncPresenter that builds a TaskTemp via buildTaskTemp and
 * a display bean via buildTask.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.activity.scene.OperateListActivity;
import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.SceneDeviceTaskBean;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.SceneModifyActionEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.event.type.SceneModifyActionEventModel;
import com.syteno.stencil.model.scene.IActionListModel;
import com.syteno.stencil.view.scene.IFuncListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FuncListPresenter extends BasePresenter implements PageCloseEvent, SceneModifyActionEvent {

    protected final Activity activity;

    private IFuncListView funcListView;

    protected String devId;

    protected IActionListModel actionListModel;


    public FuncListPresenter(Activity context, IFuncListView funcListView) {
        super(context);
        this.activity = context;
        this.funcListView = funcListView;
        devId = context.getIntent().getStringExtra("extra_dev_id");
        actionListModel = new ActionListModel(context, mHandler);
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Each action becomes a menu row titled with its name and subtitled with its chosen value plus
     * unit. A null or empty action list returns early and leaves the view's current list
     * untouched.
     */
    private void updateFuncList() {
        List<ActionBeanWrapper> data = actionListModel.getActions();
        if (data == null || data.isEmpty()) {
            return;
        }
        ArrayList<MenuBean> menuBeanArrayList = new ArrayList<>();
        MenuBean menuBean;
        for (ActionBeanWrapper wrapper : data) {
            menuBean = new MenuBean();
            menuBean.setTitle(wrapper.getName());
            menuBean.setUri("mock");
            // The tag holds the action's list position as decimal text. openOperateList parses it
            // back with Integer.valueOf for getActionAt.
            menuBean.setTag(String.valueOf(menuBeanArrayList.size()));
            menuBean.setData(new IMenuBean());
            String chooseValue = wrapper.getChooseRangeValue();
            // The unit is appended only when a value is chosen, so an unset action shows an empty
            // subtitle rather than the bare unit. For example, value "25" with unit "°C" gives
            // "25°C".
            if (!TextUtils.isEmpty(chooseValue)) {
                chooseValue = chooseValue + wrapper.getValueUnit();
            }
            menuBean.setSubTitle(new SpannableString(chooseValue == null ? "" : chooseValue));
            menuBeanArrayList.add(menuBean);
        }
        funcListView.updateList(menuBeanArrayList);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1201:
                updateFuncList();
                break;
            case 1202:

                // For 1202 the model must put a Result in msg.obj; its error text is shown.
                Result result = (Result) msg.obj;
                funcListView.showToast(result.getError());
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    abstract public void loadData();

    /**
     * Result of buildTaskTemp. data maps each chosen action's dp id, as text, to its typed value,
     * and subTitle is the joined description shown under the device.
     */
    public static class TaskTemp {
        private String subTitle;
        private Map<String, Object> data;

        protected TaskTemp() {
            this.data = new HashMap<>();
        }

        public Map<String, Object> getData() {
            return data;
        }

        public void setData(Map<String, Object> data) {
            this.data = data;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }

    /**
     * Builds the display bean for the device row. If the SDK has no device for devId, the bean
     * comes back with none of its fields set.
     */
    protected SceneDeviceTaskBean buildTask(String subTitle) {
        SceneDeviceTaskBean deviceTaskWapperBean = new SceneDeviceTaskBean();
        DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(devId);
        if (deviceBean != null) {
            deviceTaskWapperBean.setDevId(devId);
            deviceTaskWapperBean.setTitle(deviceBean.getName());
            deviceTaskWapperBean.setSubTitle(subTitle);
            // Offline devices get the offline status text; for online devices the status is left
            // unset.
            if (!deviceBean.getIsOnline()){
                deviceTaskWapperBean.setStatus(activity.getString(R.string.ty_smart_scene_device_offline));
            }
            deviceTaskWapperBean.setIconUrl(deviceBean.getIconUrl());

        }
        return deviceTaskWapperBean;
    }

    /**
     * Gathers every action with a chosen key into a dp-id-to-value map and a " / "-joined
     * subtitle. It returns null when the model has no list, and also, after a toast, when no
     * action has a choice.
     */
    protected TaskTemp buildTaskTemp() {
        List<ActionBeanWrapper> list = actionListModel.getActions();
        if (list == null) {
            return null;
        }
        TaskTemp stringTaskTemp = null;
        Map<String, Object> data = new HashMap<>();
        String realShowValue = "";
        String showValue = "";
        String seperator = " / ";
        Object choose;
        for (ActionBeanWrapper wrapper : list) {
            choose = wrapper.getChooseKey();
            if ((choose) != null) {
                String type = wrapper.getType();
                if (TextUtils.isEmpty(type)) {
                    data.put(String.valueOf(wrapper.getDpId()), String.valueOf(choose));
                } else {
                    // The type decides the stored Java type: "value" becomes Integer, "bool"
                    // becomes Boolean, and an empty or any other type stays a String. For example,
                    // dp 1 of type bool chosen as "true" puts "1" -> true.
                    switch (type) {
                        case "value":
                            // Integer.valueOf throws NumberFormatException if a "value" action's
                            // chosen key is not decimal integer text.
                            data.put(String.valueOf(wrapper.getDpId()), Integer.valueOf(String.valueOf(choose)));
                            break;
                        case "bool":
                            data.put(String.valueOf(wrapper.getDpId()), Boolean.valueOf(String.valueOf(choose)));
                            break;
                        default:
                            data.put(String.valueOf(wrapper.getDpId()), String.valueOf(choose));
                            break;
                    }
                }
                showValue += describe(wrapper) + seperator;

            }
        }
        if (data.isEmpty()) {
            funcListView.showToast(R.string.ty_device_func_cant_emp);
        } else {
            // This cuts the trailing separator, so "Power:on / Temp:25°C / " becomes "Power:on /
            // Temp:25°C". A non-empty data map means at least one separator was appended, so the
            // substring length cannot go negative.
            realShowValue = showValue.substring(0, showValue.length() - seperator.length());
            stringTaskTemp = new TaskTemp();
            stringTaskTemp.setData(data);
            stringTaskTemp.setSubTitle(realShowValue);
        }
        return stringTaskTemp;
    }

    /**
     * "name:value+unit" of a chosen action, e.g. "Temp:25°C"; a loaded scene's actions read the same.
     */
    static String describe(ActionBeanWrapper wrapper) {
        return wrapper.getName() + ":" + wrapper.getChooseRangeValue() + wrapper.getValueUnit();
    }

    /**
     * Sends the row's action to OperateListActivity in the "extra_operate_data" extra. The tag
     * must be a position written by updateFuncList, or Integer.valueOf throws.
     */
    public void openOperateList(Activity activity, MenuBean menuBean) {
        Intent intent = new Intent(activity, OperateListActivity.class);
        // The tag is parsed back to the position written in updateFuncList.
        ActionBeanWrapper actionBeanWrapper = actionListModel.getActionAt(Integer.valueOf(menuBean.getTag()));
        intent.putExtra("extra_operate_data", actionBeanWrapper);
        ActivityNavigator.navigate(activity, intent, 0, false);
    }

    @Override
    public void onEvent(PageCloseEventModel pageCloseEventModel) {
        activity.finish();
    }


    public abstract void onTaskChanged();

    @Override
    public void onEvent(SceneModifyActionEventModel modifyActionBean) {
        if (actionListModel.addAction(modifyActionBean.getBean())) {
            updateFuncList();
        }
        onTaskChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister balances the register in the constructor.
        TuyaSdk.getEventBus().unregister(this);
    }
}
