/*
 * Base presenter for the scene editing page. The constructor builds the scene model through the
 * subclass's createSceneModel and registers on the SDK event bus. Tasks and conditions added or
 * changed on other pages arrive as events, are applied to the model, and the view's lists are
 * redrawn from it. Model results come back as messages: success codes show a toast, post a
 * scene-list change and close the page, while failure codes show the Result's error. Editing an
 * existing task or condition opens an edit page with the device id and the request as JSON.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.activity.scene.ActionEditListActivity;
import com.syteno.stencil.activity.scene.ConditionEditListActivity;
import com.syteno.stencil.activity.scene.SceneConditionDeviceListActivity;
import com.syteno.stencil.activity.scene.SceneTaskDeviceListActivity;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneTaskReqBean;
import com.syteno.stencil.event.AddSceneConditionEvent;
import com.syteno.stencil.event.AddSceneTaskEvent;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.type.AddSceneConditionEventModel;
import com.syteno.stencil.event.type.AddSceneTaskEventModel;
import com.syteno.stencil.model.scene.IBaseSceneModel;
import com.syteno.stencil.view.scene.ISceneEditView;

import java.util.List;

public abstract class SceneEditPresenter extends BasePresenter implements AddSceneConditionEvent, AddSceneTaskEvent {

    protected Context context;

    protected ISceneEditView sceneEditView;

    protected IBaseSceneModel sceneModel;

    public SceneEditPresenter(Activity context, ISceneEditView view) {
        super(context);
        this.context = context;
        this.sceneEditView = view;
        // createSceneModel is called from this constructor, before any subclass field initialisers
        // run, so an override must not rely on the subclass's own fields.
        sceneModel = createSceneModel();
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1102, 1106 and 1104 each show their own success toast, then all three post a
            // scene-list change and close the page.
            case 1102:
                sceneEditView.showToast(R.string.ty_create_scene_succ);
                notifySceneChangedAndFinish();
                break;
            case 1106:
                sceneEditView.showToast(R.string.ty_mod_scene_succ);
                notifySceneChangedAndFinish();
                break;
            case 1104:
                sceneEditView.showToast(R.string.ty_del_scene_succ);
                notifySceneChangedAndFinish();
                break;

            // For 1103, 1105 and 1107, msg.obj must be a Result. Its error text is shown and the
            // page stays open.
            case 1103:
            case 1105:
            case 1107:
                Result result = (Result) msg.obj;
                sceneEditView.showToast(result.getError());
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * The scene-list change event is posted before the view is asked to close the page.
     */
    private void notifySceneChangedAndFinish() {
        EventSender.modifySceneList();
        sceneEditView.finishActivity();
    }

    public abstract void onSceneSaved();

    public abstract void onSceneDeleted();

    protected abstract IBaseSceneModel createSceneModel();

    /**
     * 跳转到条件设备列表
     */
    public void openConditionDeviceList() {
        ActivityNavigator.navigate((Activity) context, SceneConditionDeviceListActivity.class, 0, false);
    }

    /**
     * Saving only delegates to the model's release().
     */
    public void saveScene() {
        sceneModel.release();
    }

    /**
     * 移除任务并刷新任务列表
     */
    public void removeTask(SceneDeviceTaskWapperBean deviceTaskWapperBean) {
        // After removal the view is redrawn from the model's list, so the view mirrors the model.
        sceneModel.removeTask(deviceTaskWapperBean);
        sceneEditView.updateTaskList(sceneModel.getDeviceTasks());
    }

    public void addCondition(SceneDeviceConditionWapperBean sceneDeviceConditionWapperBean) {
        sceneModel.addCondition(sceneDeviceConditionWapperBean);
        sceneEditView.updateConditionList(sceneModel.getDeviceConditions());
    }


    /**
     * 跳转到动作设备列表
     */
    public void openTaskDeviceList() {
        ActivityNavigator.navigate((Activity) context, SceneTaskDeviceListActivity.class, 0, false);
    }

    /**
     * 跳转到条件编辑界面
     */
    public void openConditionEdit(SceneDeviceConditionWapperBean sceneDeviceConditionWapperBean) {
        Intent intent = new Intent(context, ConditionEditListActivity.class);
        // The device id comes from the wrapper's display bean. The request is serialized with
        // fastjson so it fits in a string extra.
        intent.putExtra("extra_dev_id", sceneDeviceConditionWapperBean.getDeviceTaskBean().getDevId());
        intent.putExtra("extra_task_data", JSONObject.toJSONString(sceneDeviceConditionWapperBean.getConditionReqBean()));
        ActivityNavigator.navigate((Activity) context, intent, 0, false);
    }

    /**
     * 跳转到任务编辑界面
     */
    public void openTaskEdit(SceneDeviceTaskWapperBean sceneDeviceTaskWapperBean) {
        Intent intent = new Intent(context, ActionEditListActivity.class);
        intent.putExtra("extra_dev_id", sceneDeviceTaskWapperBean.getDeviceTaskBean().getDevId());
        intent.putExtra("extra_task_data", JSONObject.toJSONString(sceneDeviceTaskWapperBean.getExecutorReqBean()));
        ActivityNavigator.navigate((Activity) context, intent, 0, false);
    }

    public boolean hasSceneChanged(){
        // getSceneName must not return null, since equals is called on its result.
        String eidtText = sceneEditView.getSceneName();
        // Reports a change when the entered name differs from the scene's name or the model's
        // isValid() returns true.
        return !eidtText.equals(sceneModel.getSceneName()) || sceneModel.isValid();
    }

    /**
     * 保存之前的校验：名字不能为空或包含非法字符，且至少要有一个任务
     */
    protected boolean validateScene() {
        String name = sceneEditView.getSceneName();
        if (TextUtils.isEmpty(name) || AccountUtil.hasInvalidChars(name)) {
            sceneEditView.showToast(R.string.ty_smart_scene_error_enter_name);
            return false;
        } else {
            // Task presence is checked on the model's request list, not on the display list.
            List<SceneTaskReqBean> sceneTaskBeanArrayList = sceneModel.getTaskRequests();
            if (sceneTaskBeanArrayList == null || sceneTaskBeanArrayList.isEmpty()) {
                sceneEditView.showToast(R.string.ty_smart_scene_error_add_work);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onEvent(AddSceneTaskEventModel addSceneTaskEventModel) {
        // For tasks, type 2 adds a new task and any other type updates an existing one.
        if (addSceneTaskEventModel.getType() == 2) {
            sceneModel.addTask(addSceneTaskEventModel.getBean());
        } else {
            sceneModel.updateTask(addSceneTaskEventModel.getBean());
        }
        sceneEditView.updateTaskList(sceneModel.getDeviceTasks());
    }

    @Override
    public void onEvent(AddSceneConditionEventModel addSceneConditionEventModel) {
        // For conditions, type 2 updates and any other type removes.
        if (addSceneConditionEventModel.getType() == 2) {
            sceneModel.updateCondition(addSceneConditionEventModel.getBean());
        } else {
            sceneModel.removeCondition(addSceneConditionEventModel.getBean());
        }
        sceneEditView.updateConditionList(sceneModel.getDeviceConditions());
    }

    @Override
    public void onDestroy() {
        // createSceneModel must return a BaseModel, because the model is cast to one here to
        // destroy it.
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        ((BaseModel) sceneModel).onDestroy();
    }
}
