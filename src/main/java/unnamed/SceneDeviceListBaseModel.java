/*
 * Holds what device-list models share: the SceneDataManager singleton, the last device list loaded
 * and the listener that receives it. Subclasses supply loadDevices and route results into
 * SceneDeviceListCallback, which stores the list in the model and posts it under
 * CODE_SCENE_DEVICE_LIST_LOAD. onDestroy shuts down the manager and clears all three fields.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.model.scene.ISceneDeviceListModel;

import java.util.ArrayList;
import java.util.List;

public abstract class SceneDeviceListBaseModel extends BaseModel implements ISceneDeviceListModel {
    protected SceneDataManager sceneManager;
    protected Business.ResultListener<ArrayList<SceneDevBean>> resultListener;
    /**
     * Null until the first successful load; each success replaces it with the list from the reply.
     */
    private List<SceneDevBean> sceneDevices;

    public SceneDeviceListBaseModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        sceneManager = SceneDataManager.getInstance(context);
    }


    @Override
    public List<SceneDevBean> getDevices() {
        return sceneDevices;
    }

    @Override
    public void onDestroy() {
        sceneManager.onDestory();
        super.onDestroy();
        sceneManager = null;
        resultListener = null;
        // After this getDevices returns null.
        sceneDevices = null;
    }

    static class SceneDeviceListCallback implements Business.ResultListener {
        SceneDeviceListBaseModel model;

        SceneDeviceListCallback(SceneDeviceListBaseModel model) {
            this.model = model;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            handleFailure(response, (ArrayList<SceneDevBean>) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (ArrayList<SceneDevBean>) result, apiName);
        }


        public void handleSuccess(BusinessResponse response, ArrayList<SceneDevBean> result, String apiName) {
            // The model's list and the message payload are the same list object, so a receiver
            // that changes one changes the other.
            model.sceneDevices = result;
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_SCENE_DEVICE_LIST_LOAD, response, result));

        }

        public void handleFailure(BusinessResponse response, ArrayList<SceneDevBean> result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_SCENE_DEVICE_LIST_LOAD, response, result));
        }
    }
}
