/*
 * Follows one run of a scene. It builds a wrapper per scene action, listens on the SDK event bus
 * for data point updates, and marks each wrapper whose device and data points match as succeeded.
 * Each event that matches posts a task update; once no wrapper is unfinished, the model
 * unregisters and posts a finish message carrying the scene request. Events are ignored until
 * getExecuteTasks has built the wrappers, so it must be called before any result can count.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.event.DpUpdateEvent;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.bean.SceneTaskExecuteWrapper;
import com.syteno.stencil.model.scene.ISceneExecuteModel;

import java.util.List;

public class SceneExecuteModel extends BaseModel implements DpUpdateEvent, ISceneExecuteModel {
    private SceneReqBean sceneReq;
    private List<SceneTaskExecuteWrapper> taskWrappers;

    public SceneExecuteModel(Context context, SafeHandler mHandler, SceneReqBean sceneReq) {
        super(context, mHandler);
        if (sceneReq == null)
            throw new IllegalArgumentException("sceneReq cannot be null");
        this.sceneReq = sceneReq;
        // Registered on the event bus from construction, so each instance must reach the finish
        // message or onDestroy to be unregistered.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public List<SceneTaskExecuteWrapper> getExecuteTasks() {
        if (taskWrappers != null)
            return taskWrappers;
        // Built on the first call and kept; later calls return the same list, which the event
        // handler updates in place.
        taskWrappers = SceneTaskExecuteWrapper.createTaskWrapper(sceneReq.getActions());
        return taskWrappers;
    }

    @Override
    public boolean isExecuting() {
        if (null == taskWrappers)
            return false;
        for (SceneTaskExecuteWrapper wrapper : taskWrappers) {
            if (!wrapper.isFinish())
                return true;
        }
        return false;
    }

    @Override
    public void onEventMainThread(DpUpdateEventModel eventModel) {
        if (taskWrappers == null)
            return;
        boolean send = false;
        for (SceneTaskExecuteWrapper wrapper : taskWrappers) {
            if (wrapper.isSame(eventModel.getDevId(), eventModel.getDps())) {
                wrapper.setSuccess(true);
                // At most one TASK_UPDATE per event, however many tasks match; arg1 is the position of
                // the first. The payload is the shared list, so later matches in the same loop show
                // up in it too.
                if (!send) {
                    Message message = ModelUtils.success(MsgCode.CODE_SCENE_TASK_UPDATE, null, taskWrappers);
                    message.arg1 = taskWrappers.indexOf(wrapper);
                    mHandler.sendMessage(message);
                    send = true;
                }
            }
        }
        // Checked after every event, matching or not; with an empty action list the first event
        // unregisters and posts the finish message.
        if (!isExecuting()) {
            unRegister();
            mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_SCENE_EXECUTE_FINISH, null, sceneReq));
        }
    }

    @Override
    public String getExecuteId() {
        return String.valueOf(sceneReq.getId());
    }

    @Override
    public String getExecuteName() {
        return sceneReq.getName();
    }


    @Override
    public void onDestroy() {
        unRegister();
        super.onDestroy();
    }

}
