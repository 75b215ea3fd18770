/*
 * Edits an existing scene action for one device. loadData parses the request JSON from the
 * launching intent and gives it to the action model. onTaskChanged rebuilds the chosen values,
 * writes them into that same request and posts it as an update. loadData must run before
 * onTaskChanged, because taskReq is only assigned in loadData.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneTaskReqBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.scene.IFuncListView;

public class ActionEditListPresenter extends FuncListPresenter {
    /**
     * Parsed from the "extra_task_data" extra. On each edit only its executor properties are
     * replaced, so every other field it arrived with is kept.
     */
    private SceneTaskReqBean taskReq;

    public ActionEditListPresenter(Activity context, IFuncListView funcListView) {
        super(context, funcListView);
    }

    @Override
    public void loadData() {
        //解析taskReq
        String taskData = activity.getIntent().getStringExtra("extra_task_data");
        taskReq = JSONObject.parseObject(taskData, SceneTaskReqBean.class);
        actionListModel.updateAction(devId, taskReq);
        L.d("ActionEditListPresenter", JSONObject.toJSONString(taskReq));
    }

    @Override
    public void onTaskChanged() {
        TaskTemp sceneTaskTemp = buildTaskTemp();
        if (sceneTaskTemp != null) {
            SceneDeviceTaskWapperBean deviceTaskWapperBean = new SceneDeviceTaskWapperBean();
            deviceTaskWapperBean.setDeviceTaskBean(buildTask(sceneTaskTemp.getSubTitle()));
            // The loaded request object is reused rather than a new one built, so the update
            // carries the entry's existing id.
            taskReq.setExecutorProperty(sceneTaskTemp.getData());
            deviceTaskWapperBean.setExecutorReqBean(taskReq);
            EventSender.updateSceneTaskAction(deviceTaskWapperBean);
            L.d("ActionEditListPresenter", JSONObject.toJSONString(taskReq));
        }
    }
}
