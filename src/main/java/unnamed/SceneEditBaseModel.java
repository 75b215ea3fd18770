/*
 * Keeps the actions and conditions of a scene being edited in lists the subclass supplies, and
 * turns them into request beans for the cloud. Every edit reads the list afresh through the
 * abstract getters and changes it in place, so edits only stick if the subclass returns the same
 * mutable list each time. The scene as first loaded lives in SceneDataManager: isValid and
 * getSceneName read it there, and release clears it. saveScene and deleteScene report through the
 * base model's resultSuccess and resultError, using their own message codes.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.bean.SceneTaskReqBean;
import com.syteno.stencil.model.scene.IBaseSceneModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene editor model over three sources the subclass names: the condition list, the action list
 * and the scene request. Actions and conditions are matched by their request id; add and update
 * replace an entry with the same id or append. Saving and deleting go to the cloud and report to
 * the handler.
 */
public abstract class SceneEditBaseModel extends BaseModel implements IBaseSceneModel {

    /**
     * Used on each call to look up the shared SceneDataManager instance.
     */
    protected Context mContext;

    public SceneEditBaseModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        this.mContext = context;
    }

    /**
     * Must return the live list, because updateCondition and removeCondition change whatever list
     * this returns.
     */
    protected abstract List<SceneDeviceConditionWapperBean> getConditionWrappers();

    /**
     * Must return the live list, because updateTask and removeTask change whatever list this
     * returns.
     */
    protected abstract List<SceneDeviceTaskWapperBean> getTaskWrappers();

    /**
     * May return null, in which case getSceneId gives null.
     */
    protected abstract SceneReqBean getSceneReq();

    @Override
    public List<SceneDeviceTaskWapperBean> getDeviceTasks() {
        // No copy is made here, so callers see whatever list getTaskWrappers returns.
        return getTaskWrappers();
    }

    @Override
    public List<SceneDeviceConditionWapperBean> getDeviceConditions() {
        return getConditionWrappers();
    }

    @Override
    public void addTask(SceneDeviceTaskWapperBean bean) {
        // Adding goes through update, so adding a task whose request id is already present
        // replaces that task instead of adding a second entry.
        updateTask(bean);
    }

    @Override
    public void updateTask(SceneDeviceTaskWapperBean bean) {
        List<SceneDeviceTaskWapperBean> tasks = getTaskWrappers();
        // Matching is by identity first, then by request id. A task whose request or id is null
        // matches only itself.
        int index = indexOfTask(tasks, bean);
        // Example: with tasks [A(id 7), B(id 9)], updating with a new bean of id 9 gives index 1
        // and replaces B. Id 12 gives -1, and the bean is appended at the end.
        if (index >= 0) {
            tasks.set(index, bean);
        } else {
            tasks.add(bean);
        }
    }

    @Override
    public void removeTask(SceneDeviceTaskWapperBean bean) {
        List<SceneDeviceTaskWapperBean> tasks = getTaskWrappers();
        int index = indexOfTask(tasks, bean);
        // Removing a task that is not in the list does nothing rather than failing.
        if (index >= 0) {
            tasks.remove(index);
        }
    }

    @Override
    public void addCondition(SceneDeviceConditionWapperBean bean) {
        // As with addTask, a condition whose request id already exists replaces the old entry.
        updateCondition(bean);
    }

    @Override
    public void updateCondition(SceneDeviceConditionWapperBean bean) {
        List<SceneDeviceConditionWapperBean> conditions = getConditionWrappers();
        int index = indexOfCondition(conditions, bean);
        if (index >= 0) {
            conditions.set(index, bean);
        } else {
            conditions.add(bean);
        }
    }

    @Override
    public void removeCondition(SceneDeviceConditionWapperBean bean) {
        List<SceneDeviceConditionWapperBean> conditions = getConditionWrappers();
        int index = indexOfCondition(conditions, bean);
        if (index >= 0) {
            conditions.remove(index);
        }
    }

    @Override
    public List<SceneTaskReqBean> getTaskRequests() {
        // Builds a new list in action order, one executor request per wrapper. A wrapper with a
        // null request adds a null element.
        List<SceneTaskReqBean> requests = new ArrayList<>();
        for (SceneDeviceTaskWapperBean task : getTaskWrappers()) {
            requests.add(task.getExecutorReqBean());
        }
        return requests;
    }

    @Override
    public List<ConditionReqBean> getConditionRequests() {
        // Builds a new list in condition order, one condition request per wrapper.
        List<ConditionReqBean> requests = new ArrayList<>();
        for (SceneDeviceConditionWapperBean condition : getConditionWrappers()) {
            requests.add(condition.getConditionReqBean());
        }
        return requests;
    }

    /**
     * The id of the scene being edited, or null for a new scene.
     */
    @Override
    public String getSceneId() {
        SceneReqBean sceneReq = getSceneReq();
        return sceneReq == null ? null : sceneReq.getId();
    }

    /**
     * Whether the actions or conditions differ from the scene as it was loaded.
     */
    @Override
    public boolean isValid() {
        // Compares against the scene held in SceneDataManager, not against getSceneReq.
        SceneReqBean loaded = SceneDataManager.getInstance(mContext).getEditScene();
        if (loaded == null) {
            // With no loaded scene, any action or condition counts as a change, and both lists
            // empty gives false.
            return !getTaskWrappers().isEmpty() || !getConditionWrappers().isEmpty();
        }
        // A null list in the loaded scene is treated as empty, so it equals an editor with no
        // actions: both serialize to "[]".
        List<SceneTaskReqBean> loadedActions = loaded.getActions() == null
                ? new ArrayList<SceneTaskReqBean>() : loaded.getActions();
        List<ConditionReqBean> loadedConditions = loaded.getConditions() == null
                ? new ArrayList<ConditionReqBean>() : loaded.getConditions();
        // Comparison is by fastjson text. The same requests in another order, or a field that
        // serializes differently, count as a change.
        return !JSON.toJSONString(getTaskRequests()).equals(JSON.toJSONString(loadedActions))
                || !JSON.toJSONString(getConditionRequests()).equals(JSON.toJSONString(loadedConditions));
    }

    /**
     * The name of the scene being edited as it was loaded, or "" for a new scene.
     */
    @Override
    public String getSceneName() {
        SceneReqBean loaded = SceneDataManager.getInstance(mContext).getEditScene();
        // A loaded scene with a null name returns null, not "".
        return loaded == null ? "" : loaded.getName();
    }

    /**
     * Creates or changes the scene in the cloud; the outcome reaches the handler (1102/1103 for a
     * new scene, 1106/1107 for a change).
     */
    @Override
    public void saveScene(SceneReqBean sceneReqBean) {
        // A null id marks a scene not yet created. The flag is captured final so both callbacks
        // can use it after this call returns to pick their codes.
        final boolean isNew = sceneReqBean.getId() == null;
        SceneDataManager.getInstance(mContext).updateScene(sceneReqBean, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(isNew ? 1103 : 1107, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(isNew ? 1102 : 1106, bizResult);
            }
        });
    }

    /**
     * Deletes the scene in the cloud; the outcome reaches the handler (1104/1105).
     */
    @Override
    public void deleteScene(String id) {
        // The delete request is a bare bean that carries only the id.
        SceneReqBean sceneReq = new SceneReqBean();
        sceneReq.setId(id);
        SceneDataManager.getInstance(mContext).deleteScene(sceneReq, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(1105, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(1104, bizResult);
            }
        });
    }

    /**
     * Clears the edited scene from the shared scene data.
     */
    @Override
    public void release() {
        // After this, isValid sees no loaded scene and getSceneName returns "".
        SceneDataManager.getInstance(mContext).releaseEditScene();
    }

    /**
     * Position of the action whose request has the same id, or -1.
     */
    private static int indexOfTask(List<SceneDeviceTaskWapperBean> tasks, SceneDeviceTaskWapperBean bean) {
        // A null request leaves id null, so only the same object can match.
        String id = bean.getExecutorReqBean() == null ? null : bean.getExecutorReqBean().getId();
        for (int i = 0; i < tasks.size(); i++) {
            SceneDeviceTaskWapperBean task = tasks.get(i);
            // Identity is tested first, so a bean already in the list is found even when it has no
            // id.
            if (task == bean || (id != null && task.getExecutorReqBean() != null
                    && id.equals(task.getExecutorReqBean().getId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position of the condition whose request has the same id, or -1.
     */
    private static int indexOfCondition(List<SceneDeviceConditionWapperBean> conditions, SceneDeviceConditionWapperBean bean) {
        // Same matching rule as indexOfTask, applied to condition requests.
        String id = bean.getConditionReqBean() == null ? null : bean.getConditionReqBean().getId();
        for (int i = 0; i < conditions.size(); i++) {
            SceneDeviceConditionWapperBean condition = conditions.get(i);
            if (condition == bean || (id != null && condition.getConditionReqBean() != null
                    && id.equals(condition.getConditionReqBean().getId()))) {
                return i;
            }
        }
        return -1;
    }
}
