/*
 * A lazily created, process-wide holder for the cached scene list, the devices usable in
 * conditions, and the rows of the scene editor, with async cloud calls sent through one Business
 * instance. Loads replace the caches in their success callbacks under the manager's lock, and the
 * getters read them under that same lock. setEditScene builds editor rows from a scene and starts
 * one data point request per row; each answer fills in its row's subtitle and fires an update
 * event if the row is still listed. parseSceneReq turns the rows back into a SceneReqBean for
 * updateScene. onDestory swaps in a new Business.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.ConditionActionRespBean;
import com.syteno.stencil.bean.ConditionBeanWrapper;
import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.bean.SceneDeviceConditionBean;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.bean.SceneTaskReqBean;
import com.syteno.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The scene data of the process, shared by every scene screen: the scene list and the devices
 * last loaded from the cloud, the actions and conditions of the scene being edited, and the
 * cloud requests that load and change them.
 */
public class SceneDataManager {

    /**
     * Cloud actions of the scenes.
     */
    static final String API_SCENE_LIST = "s.m.scene.list";
    static final String API_SCENE_ADD = "s.m.scene.add";
    static final String API_SCENE_UPDATE = "s.m.scene.update";
    static final String API_SCENE_DELETE = "s.m.scene.delete";
    static final String API_SCENE_EXECUTE = "s.m.scene.execute";
    static final String API_CONDITION_DEVICES = "s.m.scene.condition.devices";
    static final String API_CONDITION_LIST = "s.m.scene.condition.list";
    static final String API_ACTION_LIST = "s.m.scene.action.list";
    private static final String VERSION = "1.0";
    /**
     * Version of the condition directory this app understands; the cloud leaves out what it can't
     * show.
     */
    private static final String CONDITION_DIRS_VERSION = "1.0";

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static SceneDataManager instance;

    private final Context context;
    /**
     * Not final, because onDestory replaces it. Each request goes out through whichever instance
     * is current when the request starts.
     */
    private Business business = new Business();
    /**
     * The scene being edited as it was loaded, or null for a new scene.
     */
    private SceneReqBean editScene;
    /**
     * Null until the first successful list load. Each later load replaces the whole list, while
     * deleteScene removes items from it in place.
     */
    private List<SceneReqBean> sceneReqs;
    /**
     * Null until the first successful device load; each load replaces it as a whole.
     */
    private List<SceneDevBean> devices;
    /**
     * Final and handed out live by the getters. setEditScene clears and refills these same list
     * objects instead of replacing them, so holders of the lists see the new rows.
     */
    private final List<SceneDeviceConditionWapperBean> sceneConditionWrappers = new ArrayList<>();
    private final List<SceneDeviceTaskWapperBean> sceneTaskWrappers = new ArrayList<>();

    private SceneDataManager(Context context) {
        this.context = context;
    }

    /**
     * The shared instance; the first call fixes its (application) context.
     */
    public static synchronized SceneDataManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so an Activity passed on the first call isn't
            // held beyond its lifetime. Later calls with other contexts still get this first
            // instance.
            instance = new SceneDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Loads the scene list; the listener gets an ArrayList of SceneReqBean.
     */
    public void getSceneListInfo(final Business.ResultListener<ArrayList<SceneReqBean>> listener) {
        ApiParams params = new ApiParams(API_SCENE_LIST, VERSION);
        params.setSessionRequire(true);
        // The cache is replaced only on success, so a failed load keeps the previous list.
        business.asyncArrayList(params, SceneReqBean.class, new Business.ResultListener<ArrayList<SceneReqBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SceneReqBean> bizResult, String apiName) {
                listener.onFailure(bizResponse, bizResult, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SceneReqBean> bizResult, String apiName) {
                // The lock is the manager itself, the same monitor the synchronized methods use,
                // so they see the new list once it is assigned.
                synchronized (SceneDataManager.this) {
                    sceneReqs = bizResult;
                }
                // The listener gets the same list object that is now cached, so changes it makes
                // show up in getSceneRequest.
                listener.onSuccess(bizResponse, bizResult, apiName);
            }
        });
        // The action pickers read the devices from the cache, so it is kept as fresh as the list.
        getSceneConditionDirsWithVersion(null);
    }

    /**
     * Loads the scene list again after the scene with this id changed.
     */
    public void reLoadSceneAction(String sceneId, Business.ResultListener<ArrayList<SceneReqBean>> listener) {
        L.d(Constant.TAG, "reload scenes after " + sceneId + " changed");
        // The sceneId isn't sent to the cloud; the whole list is loaded again.
        getSceneListInfo(listener);
    }

    /**
     * Deletes the scene in the cloud; once deleted it leaves the cached list and the scene lists
     * are told to reload.
     */
    public void deleteScene(final SceneReqBean scene, final Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_SCENE_DELETE, VERSION);
        params.putPostData("id", scene.getId());
        params.setSessionRequire(true);
        business.asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                listener.onFailure(bizResponse, bizResult, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                synchronized (SceneDataManager.this) {
                    // The item to remove is found by id in the cache rather than by the passed
                    // object, so a different object with the same id still removes the cached
                    // scene. If the id isn't cached, remove(null) removes nothing. Calling the
                    // synchronized getSceneRequest here re-enters a lock this thread already
                    // holds.
                    if (sceneReqs != null) {
                        sceneReqs.remove(getSceneRequest(scene.getId()));
                    }
                }
                // The caller is told first, and then modifySceneList fires, so list screens reload
                // after the caller's own handling.
                listener.onSuccess(bizResponse, bizResult, apiName);
                EventSender.modifySceneList();
            }
        });
    }

    /**
     * Stores the scene in the cloud: a scene without an id is added, and gets the id the cloud
     * gave it; one with an id replaces the stored scene of that id.
     */
    public void updateScene(final SceneReqBean scene, final Business.ResultListener<Boolean> listener) {
        // An empty or null id selects s.m.scene.add and leaves id out of the post; otherwise
        // s.m.scene.update is used with the id.
        boolean isNew = TextUtils.isEmpty(scene.getId());
        ApiParams params = new ApiParams(isNew ? API_SCENE_ADD : API_SCENE_UPDATE, VERSION);
        if (!isNew) {
            params.putPostData("id", scene.getId());
        }
        params.putPostData("name", scene.getName());
        params.putPostData("actions", scene.getActions());
        params.putPostData("conditions", scene.getConditions());
        params.setSessionRequire(true);
        // The answer is parsed as a String, which on add is the new scene id. Whatever the cloud
        // sent, the listener gets Boolean true on success and null on failure.
        business.asyncRequest(params, String.class, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                listener.onFailure(bizResponse, null, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                // The id is set on the passed object only. A scene built by parseSceneReq gets its
                // id there, while editScene and the cached list are left without it.
                if (TextUtils.isEmpty(scene.getId())) {
                    scene.setId(bizResult);
                }
                listener.onSuccess(bizResponse, true, apiName);
            }
        });
    }

    /**
     * Asks the cloud to run the scene's actions now.
     */
    public void executeScene(SceneReqBean scene, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_SCENE_EXECUTE, VERSION);
        params.putPostData("id", scene.getId());
        params.setSessionRequire(true);
        // The caller's listener is passed straight through; running a scene changes no cache.
        business.asyncRequest(params, Boolean.class, listener);
    }

    /**
     * The scene with this id from the last loaded list, or null.
     */
    public synchronized SceneReqBean getSceneRequest(String sceneId) {
        // Gives null before the first list load, for a null id, and for an unknown id. If ids
        // repeat, the first match wins.
        if (sceneReqs == null || sceneId == null) {
            return null;
        }
        for (SceneReqBean sceneReq : sceneReqs) {
            if (sceneId.equals(sceneReq.getId())) {
                return sceneReq;
            }
        }
        return null;
    }

    /**
     * Loads the devices that can take part in scene conditions; the list is also kept for
     * getDevices.
     */
    public void getSceneConditionDirsWithVersion(final Business.ResultListener<ArrayList<SceneDevBean>> listener) {
        ApiParams params = new ApiParams(API_CONDITION_DEVICES, VERSION);
        params.putPostData("dirsVersion", CONDITION_DIRS_VERSION);
        params.setSessionRequire(true);
        business.asyncArrayList(params, SceneDevBean.class, new Business.ResultListener<ArrayList<SceneDevBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SceneDevBean> bizResult, String apiName) {
                // listener is null for the refresh that getSceneListInfo starts, so a failure
                // there goes unreported and the cache keeps its previous devices.
                if (listener != null) {
                    listener.onFailure(bizResponse, bizResult, apiName);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SceneDevBean> bizResult, String apiName) {
                synchronized (SceneDataManager.this) {
                    devices = bizResult;
                }
                if (listener != null) {
                    listener.onSuccess(bizResponse, bizResult, apiName);
                }
            }
        });
    }

    /**
     * The devices from the last device load, or null before one.
     */
    public synchronized List<SceneDevBean> getDevices() {
        // Returns the cached list object itself, not a copy; it stays shared until the next load
        // replaces it.
        return devices;
    }

    /**
     * Loads the data points a condition on this device can use.
     */
    public void getConditionListInfo(String devId, Business.ResultListener<ArrayList<ConditionActionRespBean>> listener) {
        ApiParams params = new ApiParams(API_CONDITION_LIST, VERSION);
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        // Nothing is cached; the listener gets the parsed list directly.
        business.asyncArrayList(params, ConditionActionRespBean.class, listener);
    }

    /**
     * Loads the data points a scene action on this device can set.
     */
    public void getActionListInfo(String devId, Business.ResultListener<ArrayList<ConditionActionRespBean>> listener) {
        ApiParams params = new ApiParams(API_ACTION_LIST, VERSION);
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        // Same shape as getConditionListInfo but with another cloud action, and nothing is cached
        // here either.
        business.asyncArrayList(params, ConditionActionRespBean.class, listener);
    }

    /**
     * Sends a condition expression and answers with the device's data points, as
     * getConditionListInfo does.
     */
    public void setCondition(String devId, ConditionReqBean condition, Business.ResultListener<ArrayList<ConditionActionRespBean>> listener) {
        // Uses the same cloud action as getConditionListInfo plus an expr field; a null condition
        // posts a null expr.
        ApiParams params = new ApiParams(API_CONDITION_LIST, VERSION);
        params.putPostData("devId", devId);
        params.putPostData("expr", condition == null ? null : condition.getExpr());
        params.setSessionRequire(true);
        business.asyncArrayList(params, ConditionActionRespBean.class, listener);
    }

    /**
     * Conditions of the scene being edited; the list is live, changes show in the editor.
     */
    public List<SceneDeviceConditionWapperBean> getSceneConditionWrappers() {
        return sceneConditionWrappers;
    }

    /**
     * Actions of the scene being edited; the list is live, changes show in the editor.
     */
    public List<SceneDeviceTaskWapperBean> getSceneTaskWrappers() {
        return sceneTaskWrappers;
    }

    /**
     * The scene being edited as a request: its id and name with the current actions and
     * conditions.
     */
    public synchronized SceneReqBean parseSceneReq() {
        // A new bean is built on every call, so changing it never touches editScene. With no scene
        // being edited, the id stays unset and updateScene will add a new scene.
        SceneReqBean sceneReq = new SceneReqBean();
        if (editScene != null) {
            sceneReq.setId(editScene.getId());
            sceneReq.setName(editScene.getName());
        }
        List<SceneTaskReqBean> actions = new ArrayList<>();
        // Rows keep the editor's order, so actions and conditions are sent in the order they are
        // shown.
        for (SceneDeviceTaskWapperBean task : sceneTaskWrappers) {
            actions.add(task.getExecutorReqBean());
        }
        List<ConditionReqBean> conditions = new ArrayList<>();
        for (SceneDeviceConditionWapperBean condition : sceneConditionWrappers) {
            conditions.add(condition.getConditionReqBean());
        }
        sceneReq.setActions(actions);
        sceneReq.setConditions(conditions);
        return sceneReq;
    }

    /**
     * The scene being edited as it was loaded, or null for a new scene.
     */
    public synchronized SceneReqBean getEditScene() {
        return editScene;
    }

    /**
     * Starts editing a scene (null for a new one): its actions and conditions become the editor's
     * rows, each showing its device and what it sets or checks.
     */
    public synchronized void setEditScene(SceneReqBean scene) {
        // Both row lists are cleared before anything else, so a null scene, or one without actions
        // or conditions, leaves the editor empty.
        editScene = scene;
        sceneTaskWrappers.clear();
        sceneConditionWrappers.clear();
        if (scene == null) {
            return;
        }
        if (scene.getActions() != null) {
            for (SceneTaskReqBean action : scene.getActions()) {
                // The device is looked up in the local device list. For an unknown device, the row
                // keeps only its devId, with no title, icon or status.
                DeviceBean dev = TuyaUser.getDeviceInstance().getDev(action.getEntityId());
                SceneDeviceTaskBean row = new SceneDeviceTaskBean();
                row.setDevId(action.getEntityId());
                if (dev != null) {
                    row.setTitle(dev.getName());
                    row.setIconUrl(dev.getIconUrl());
                    if (!dev.getIsOnline()) {
                        // Only offline devices get a status text here.
                        row.setStatus(context.getString(R.string.ty_smart_scene_device_offline));
                    }
                }
                SceneDeviceTaskWapperBean wrapper = new SceneDeviceTaskWapperBean();
                wrapper.setDeviceTaskBean(row);
                wrapper.setExecutorReqBean(action);
                // The wrapper is added before describeAction starts its request, so it is already
                // listed when the answer checks for it.
                sceneTaskWrappers.add(wrapper);
                // Starts one cloud request per action; with n actions, n requests go out, and
                // their answers may arrive in any order.
                describeAction(wrapper);
            }
        }
        if (scene.getConditions() != null) {
            for (ConditionReqBean condition : scene.getConditions()) {
                // Conditions are built just like actions, with SceneDeviceConditionBean rows set
                // through setDeviceTaskBean.
                DeviceBean dev = TuyaUser.getDeviceInstance().getDev(condition.getEntityId());
                SceneDeviceConditionBean row = new SceneDeviceConditionBean();
                row.setDevId(condition.getEntityId());
                if (dev != null) {
                    row.setTitle(dev.getName());
                    row.setIconUrl(dev.getIconUrl());
                    if (!dev.getIsOnline()) {
                        row.setStatus(context.getString(R.string.ty_smart_scene_device_offline));
                    }
                }
                SceneDeviceConditionWapperBean wrapper = new SceneDeviceConditionWapperBean();
                wrapper.setDeviceTaskBean(row);
                wrapper.setConditionReqBean(condition);
                sceneConditionWrappers.add(wrapper);
                describeCondition(wrapper);
            }
        }
    }

    /**
     * Ends the editing: the edited scene and its rows are dropped.
     */
    public synchronized void releaseEditScene() {
        // Clears editScene and both row lists. Answers still pending for the dropped rows find
        // them gone and send no event.
        setEditScene(null);
    }

    /**
     * Called when a model using the manager is destroyed: the requests still on their way are
     * dropped, later ones go out afresh.
     */
    public synchronized void onDestory() {
        // The old Business gets onDestroy before a new one takes its place. The caches, editScene
        // and rows stay as they are. Since the manager is shared, this touches requests that any
        // screen started.
        business.onDestroy();
        business = new Business();
    }

    /**
     * Once the cloud lists the device's data points, a loaded action reads as the action screens
     * describe a made one, and the editor redraws it while it is still there.
     */
    private void describeAction(final SceneDeviceTaskWapperBean wrapper) {
        // The action's chosen values are keyed by data point id as text, which is why bean.getId()
        // goes through String.valueOf below.
        final Map<String, Object> dps = wrapper.getExecutorReqBean().getExecutorProperty();
        getActionListInfo(wrapper.getExecutorReqBean().getEntityId(), new Business.ResultListener<ArrayList<ConditionActionRespBean>>() {
            // A failed lookup leaves the subtitle unset and sends no event, and nothing retries
            // it.
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ConditionActionRespBean> bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ConditionActionRespBean> bizResult, String apiName) {
                String text = "";
                for (ConditionActionRespBean bean : bizResult) {
                    ActionBeanWrapper dp = new ActionBeanWrapper(bean);
                    // A data point the action doesn't set gets a null choice and is skipped. For
                    // example, dps {"1": true} against points 1 and 2 describes only point 1.
                    dp.setChooseKey(dps == null ? null : dps.get(String.valueOf(bean.getId())));
                    if (dp.getChooseKey() != null) {
                        // Descriptions are joined with " / " in the order the cloud lists the
                        // points; for example, "A" then "B" gives "A / B".
                        text += (text.isEmpty() ? "" : " / ") + FuncListPresenter.describe(dp);
                    }
                }
                // The subtitle is set even if the row has already left the editor; only the event
                // depends on the row still being listed.
                wrapper.getDeviceTaskBean().setSubTitle(text);
                // A late answer for rows that setEditScene or releaseEditScene has already cleared
                // sends no event, unless an equal wrapper was added again.
                if (sceneTaskWrappers.contains(wrapper)) {
                    EventSender.updateSceneTaskAction(wrapper);
                }
            }
        });
    }

    /**
     * Once the cloud lists the device's data points, a loaded condition reads as the condition
     * screens describe a made one, and the editor redraws it while it is still there.
     */
    private void describeCondition(final SceneDeviceConditionWapperBean wrapper) {
        final ConditionReqBean condition = wrapper.getConditionReqBean();
        getConditionListInfo(condition.getEntityId(), new Business.ResultListener<ArrayList<ConditionActionRespBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ConditionActionRespBean> bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ConditionActionRespBean> bizResult, String apiName) {
                // Each point that comes back with a choice overwrites the subtitle, so when
                // several match, the last one in the cloud's order is shown; actions instead join
                // them all.
                for (ConditionBeanWrapper dp : ConditionListModel.wrapConditionActionsWithExpr(bizResult, condition)) {
                    if (dp.getChooseKey() != null) {
                        wrapper.getDeviceTaskBean().setSubTitle(ConditionListPresenter.describe(dp));
                    }
                }
                // As with actions, the event goes out only while the wrapper is still in the
                // editor's list.
                if (sceneConditionWrappers.contains(wrapper)) {
                    EventSender.updateSceneTaskAction(wrapper);
                }
            }
        });
    }
}
