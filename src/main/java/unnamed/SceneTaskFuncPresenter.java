/*
 * Creates a new device action for a scene. loadData asks the model to load the device's actions.
 * onTaskChanged packs the chosen values into a fresh request with executor "dpIssue" and a
 * time-based id, then posts it with the display bean from buildTask as an addition.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.common.utils.L;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneTaskReqBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.scene.IFuncListView;

public class SceneTaskFuncPresenter extends FuncListPresenter {
    public SceneTaskFuncPresenter(Activity context, IFuncListView funcListView) {
        super(context, funcListView);
    }

    @Override
    public void loadData() {
        actionListModel.loadActions(devId);
    }

    @Override
    public void onTaskChanged() {
        TaskTemp sceneTaskTemp = buildTaskTemp();
        L.d("onTaskClick", String.valueOf(sceneTaskTemp));
        if (sceneTaskTemp != null) {
            SceneDeviceTaskWapperBean deviceTaskWapperBean = new SceneDeviceTaskWapperBean();
            deviceTaskWapperBean.setDeviceTaskBean(buildTask(sceneTaskTemp.getSubTitle()));
            SceneTaskReqBean sceneTaskReqBean = new SceneTaskReqBean();
            sceneTaskReqBean.setEntityId(devId);
            sceneTaskReqBean.setActionExecutor("dpIssue");
            // The id is the current time in milliseconds, as decimal text, so each rebuild
            // produces a request with a new id.
            sceneTaskReqBean.setId(String.valueOf(System.currentTimeMillis()));
            sceneTaskReqBean.setExecutorProperty(sceneTaskTemp.getData());
            deviceTaskWapperBean.setExecutorReqBean(sceneTaskReqBean);
            EventSender.addSceneTaskAction(deviceTaskWapperBean);
        }
    }
}
