/*
 * Lists, runs, moves and deletes scenes through the SceneDataManager singleton. It keeps the last
 * loaded list of scene requests and wraps them into new SceneMenuBean objects on each getScenes
 * call. Delete and move first set a RequestUnitHelper flag on the scene request, then send the
 * request. Every reply is turned by a static nested listener into a Message on the handler, and a
 * list reply also replaces the stored list. getExecuteStatus works locally from the TuyaUser
 * device cache and sends nothing.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.SceneMenuBean;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.bean.SceneTaskReqBean;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.model.scene.ISceneListModel;

import java.util.ArrayList;
import java.util.List;

public class SceneListModel extends BaseModel implements ISceneListModel {

    /**
     * Null until the first list reply and after onDestroy; each list reply replaces it whole.
     */
    private ArrayList<SceneReqBean> sceneReqs;
    private SceneDataManager sceneManager;

    public SceneListModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        sceneManager = SceneDataManager.getInstance(context);
    }

    @Override
    public SceneReqBean getSceneRequest(SceneMenuBean sceneMenu) {
        return sceneMenu.getSceneReq();
    }

    @Override
    public void loadScenes() {
        if (sceneManager == null) {
            L.d(Constant.TAG, "sceneManager == null");
        }
        sceneManager.getSceneListInfo(new SceneListCallback(this));
    }

    public void reloadScenes(String sceneId) {
        // Uses the list listener, so its reply replaces the stored list and posts
        // CODE_SCENE_LIST_LOAD just like a full load.
        sceneManager.reLoadSceneAction(sceneId, new SceneListCallback(this));
    }


    @Override
    public List<SceneMenuBean> getScenes() {
        // Returns null, never an empty list, when nothing is loaded or the list is empty, so
        // callers must check for null.
        if (sceneReqs == null || sceneReqs.size() == 0)
            return null;
        List<SceneMenuBean> scenes = new ArrayList<>();
        for (SceneReqBean sceneReq : sceneReqs) {
            scenes.add(new SceneMenuBean(sceneReq));
        }
        return scenes;
    }

    @Override
    public void deleteScene(SceneMenuBean sceneMenu) {
        // The flag is set before the request and stays set whatever the outcome.
        RequestUnitHelper.getInstance().actionFlag(sceneMenu.getSceneReq(), AttrUpdateActionType.TYPE_DELETE);
        sceneManager.deleteScene(sceneMenu.getSceneReq(), new SceneToggleCallback(this));
    }

    @Override
    public void moveScene(SceneMenuBean sceneMenu) {
        RequestUnitHelper.getInstance().actionFlag(sceneMenu.getSceneReq(), AttrUpdateActionType.TYPE_UPDATE);
        // Captured before the request so the success listener can write this id back onto the
        // request.
        String sceneId = String.valueOf(sceneMenu.getSceneReq().getId());
        sceneManager.updateScene(sceneMenu.getSceneReq(), new SceneMenuUpdateCallback(this, sceneId, sceneMenu));
    }

    @Override
    public int getSceneIndex(SceneMenuBean sceneMenu) {
        // Needs a loaded list; returns -1 when the request is not in it, matched by the request's
        // equals.
        return sceneReqs.indexOf(sceneMenu.getSceneReq());
    }

    @Override
    public int getExecuteStatus(SceneMenuBean sceneMenu) {
        // Result: 3 with no actions; 0 as soon as one action's device is known and online; 1 when
        // some device is known but none is online; 2 when no device is known. Example: one action
        // on a known offline device and one on an unknown device give 1.
        List<SceneTaskReqBean> actions = sceneMenu.getSceneReq().getActions();
        if (actions == null || actions.isEmpty()) {
            return 3;
        }
        boolean anyDevice = false;
        for (SceneTaskReqBean action : actions) {
            DeviceBean dev = TuyaUser.getDeviceInstance().getDev(action.getEntityId());
            if (dev != null) {
                anyDevice = true;
                if (dev.getIsOnline()) {
                    return 0;
                }
            }
        }
        return anyDevice ? 1 : 2;
    }

    @Override
    public void executeScene(SceneMenuBean sceneMenu) {
        // Shares the listener type used by delete, so both post CODE_SCENE_TOGGLE with a null
        // payload and the receiver can't tell which scene it was.
        sceneManager.executeScene(sceneMenu.getSceneReq(), new SceneToggleCallback(this));
    }

    @Override
    public void onDestroy() {
        if (sceneManager != null)
            sceneManager.onDestory();
        super.onDestroy();
        // After this no request method may be called, since each uses the manager; the move
        // listener checks isDestory before it touches the model.
        sceneManager = null;
        sceneReqs = null;
    }

    static class SceneListCallback implements Business.ResultListener {
        SceneListModel model;

        SceneListCallback(SceneListModel model) {
            this.model = model;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            handleFailure(response, (ArrayList<SceneReqBean>) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (ArrayList<SceneReqBean>) result, apiName);
        }


        public void handleSuccess(BusinessResponse response, ArrayList<SceneReqBean> result, String apiName) {
            // Stored before posting, so getScenes already reflects the reply when the handler runs
            // the message.
            model.sceneReqs = result;
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_SCENE_LIST_LOAD, response, result));
        }

        public void handleFailure(BusinessResponse response, ArrayList<SceneReqBean> result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_SCENE_LIST_LOAD, response, result));
        }
    }

    static class SceneToggleCallback implements Business.ResultListener {
        SceneListModel model;

        SceneToggleCallback(SceneListModel model) {
            this.model = model;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            handleFailure(response, (Boolean) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (Boolean) result, apiName);
        }


        public void handleSuccess(BusinessResponse response, Boolean result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_SCENE_TOGGLE, response, null));
        }

        public void handleFailure(BusinessResponse response, Boolean result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_SCENE_TOGGLE, response, null));
        }
    }

    static class SceneMenuUpdateCallback implements Business.ResultListener {
        SceneListModel model;
        SceneMenuBean sceneMenu;
        String sceneId;

        SceneMenuUpdateCallback(SceneListModel model, String sceneId, SceneMenuBean sceneMenu) {
            this.model = model;
            this.sceneId = sceneId;
            this.sceneMenu = sceneMenu;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            handleFailure(response, (Boolean) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (Boolean) result, apiName);
        }


        /**
         * With a menu, the captured id is written back and the request is keyed KEY_ADD. Without
         * one, the request is fetched by id from the manager, appended to the stored list, keyed,
         * and wrapped in a new menu that the callback keeps and posts; that branch needs a loaded
         * list.
         */
        public void handleSuccess(BusinessResponse response, Boolean result, String apiName) {
            if (model.isDestory()) return;
            if (sceneMenu != null) {
                sceneMenu.getSceneReq().setId(sceneId);
                RequestUnitHelper.getInstance().setKey(sceneMenu.getSceneReq(), RequestUnitHelper.KEY_ADD);
            } else {
                SceneReqBean sceneBean = model.sceneManager.getSceneRequest(sceneId);
                model.sceneReqs.add(sceneBean);
                RequestUnitHelper.getInstance().setKey(sceneBean, RequestUnitHelper.KEY_ADD);
                sceneMenu = new SceneMenuBean(sceneBean);
            }
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_SCENE_MENU_UPDATE, response, sceneMenu));
        }

        public void handleFailure(BusinessResponse response, Boolean result, String apiName) {
            if (model.isDestory()) return;
            // The failure payload is the menu passed in, so the receiver knows which scene failed
            // to move.
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_SCENE_MENU_UPDATE, response, sceneMenu));
        }
    }
}
