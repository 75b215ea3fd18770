/*
 * Loads the data points one device offers as scene actions through SceneDataManager, wraps each in
 * an ActionBeanWrapper and keeps the list, so screens can read it by position or merge in an
 * edited action. A load is asynchronous: updateAction asks the manager, and its callback replaces
 * the stored list and posts the outcome to the handler. Callers must wait for message 1201 before
 * getActionAt or addAction see any data, and onDestroy releases the manager.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.ConditionActionRespBean;
import com.syteno.stencil.bean.SceneTaskReqBean;
import com.syteno.stencil.model.scene.IActionListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Model for one device's scene action list. It keeps the wrapped actions from the last load and
 * posts each outcome to the handler: 1201 when the list changed, 1202 with a Result on error.
 */
public class ActionListModel extends BaseModel implements IActionListModel {

    /**
     * Replaced as a whole by each successful load and changed in place by addAction. getActions
     * hands out this same list, so a caller's changes to it show here.
     */
    private List<ActionBeanWrapper> actionWrappers;

    private SceneDataManager sceneManager;

    public ActionListModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        sceneManager = SceneDataManager.getInstance(context);
    }

    /**
     * Loads the data points a scene action on this device can set.
     */
    @Override
    public void loadActions(String devId) {
        // Passes no task, so no wrapper gets a chosen value.
        updateAction(devId, null);
    }

    /**
     * Loads the data points like loadActions and marks the values the given action already sets.
     */
    @Override
    public void updateAction(String devId, final SceneTaskReqBean taskBean) {
        sceneManager.getActionListInfo(devId, new Business.ResultListener<ArrayList<ConditionActionRespBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ConditionActionRespBean> bizResult, String apiName) {
                // A callback that arrives after onDestroy is dropped, because the model's fields
                // are released by then.
                if (isDestory()) return;
                resultError(1202, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ConditionActionRespBean> bizResult, String apiName) {
                if (isDestory()) return;
                // The executor properties map data point ids, as strings, to chosen values. For
                // example, id 1 is looked up under the key "1", so the property {"1": true} makes
                // that wrapper choose true. A point the action does not set gets null.
                Map<String, Object> chosen = taskBean == null ? null : taskBean.getExecutorProperty();
                List<ActionBeanWrapper> wrappers = new ArrayList<>();
                // A null result still gives an empty list and message 1201, not an error.
                if (bizResult != null) {
                    for (ConditionActionRespBean bean : bizResult) {
                        ActionBeanWrapper wrapper = new ActionBeanWrapper(bean);
                        if (chosen != null) {
                            wrapper.setChooseKey(chosen.get(String.valueOf(bean.getId())));
                        }
                        wrappers.add(wrapper);
                    }
                }
                actionWrappers = wrappers;
                resultSuccess(1201, wrappers);
            }
        });
    }

    /**
     * Null before the first load. An out-of-range index throws from List.get.
     */
    @Override
    public ActionBeanWrapper getActionAt(int position) {
        if (actionWrappers == null) {
            return null;
        }
        return actionWrappers.get(position);
    }

    /**
     * Replaces the action with the same id, or appends it. False, with nothing kept, before the
     * first load.
     */
    @Override
    public boolean addAction(ActionBeanWrapper data) {
        if (actionWrappers == null) {
            return false;
        }
        for (int i = 0; i < actionWrappers.size(); i++) {
            if (actionWrappers.get(i).getId() == data.getId()) {
                actionWrappers.set(i, data);
                return true;
            }
        }
        // An id that is not already present is appended at the end.
        return actionWrappers.add(data);
    }

    @Override
    public List<ActionBeanWrapper> getActions() {
        return actionWrappers;
    }

    @Override
    public void onDestroy() {
        // The manager is released before the base teardown, and both fields are nulled afterwards,
        // so updateAction must not be called once this has run.
        sceneManager.onDestory();
        super.onDestroy();
        actionWrappers = null;
        sceneManager = null;
    }
}
