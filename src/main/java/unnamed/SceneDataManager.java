package unnamed;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.syteno.stencil.bean.ConditionActionRespBean;
import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneReqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene data of the process, shared by every scene screen: the scene list and the devices
 * last loaded from the cloud, the actions and conditions of the scene being edited, and the
 * cloud requests that load and change them.
 */
public class SceneDataManager {

    private static SceneDataManager instance;

    private final Context context;
    private List<SceneReqBean> sceneReqs;
    private List<SceneDevBean> devices;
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
            instance = new SceneDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Loads the scene list; the listener gets an ArrayList of SceneReqBean.
     */
    public native void getSceneListInfo(Business.ResultListener<ArrayList<SceneReqBean>> listener);

    /**
     * Loads the scene list again after the scene with this id changed.
     */
    public native void reLoadSceneAction(String sceneId, Business.ResultListener<ArrayList<SceneReqBean>> listener);

    public native void deleteScene(SceneReqBean scene, Business.ResultListener<Boolean> listener);

    public native void updateScene(SceneReqBean scene, Business.ResultListener<Boolean> listener);

    /**
     * The scene with this id from the last loaded list, or null.
     */
    public synchronized SceneReqBean getSceneRequest(String sceneId) {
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
    public native void getSceneConditionDirsWithVersion(Business.ResultListener<ArrayList<SceneDevBean>> listener);

    /**
     * The devices from the last device load, or null before one.
     */
    public synchronized List<SceneDevBean> getDevices() {
        return devices;
    }

    /**
     * Loads the data points a condition on this device can use.
     */
    public native void getConditionListInfo(String devId, Business.ResultListener<ArrayList<ConditionActionRespBean>> listener);

    /**
     * Sends a condition expression and answers with the device's data points, as
     * getConditionListInfo does.
     */
    public native void setCondition(String devId, ConditionReqBean condition, Business.ResultListener<ArrayList<ConditionActionRespBean>> listener);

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
    public native SceneReqBean parseSceneReq();

    /**
     * Called when a model using the manager is destroyed.
     */
    public native void onDestory();
}
