/*
 * Edits an existing scene condition for one device. loadData parses the condition request from the
 * intent's "extra_task_data" JSON and passes it to the condition model. refreshData then rewrites
 * the entity id, expression, sub-ids and entity type on that same request and posts it with a
 * display bean as an update. loadData must run before refreshData, since conditionReq is only
 * assigned in loadData.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.bean.SceneDeviceConditionBean;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.scene.IFuncListView;

public class ConditionEditPresenter extends ConditionListPresenter {
    protected ConditionReqBean conditionReq;

    public ConditionEditPresenter(Activity context, IFuncListView funcListView) {
        super(context, funcListView);
    }

    @Override
    public void loadData() {
        String taskData = activity.getIntent().getStringExtra("extra_task_data");
        conditionReq = JSONObject.parseObject(taskData, ConditionReqBean.class);
        model.updateCondition(devId, conditionReq);
    }

    @Override
    protected void refreshData() {
        TaskInfo conditionData = buildTaskInfo();
        if (conditionData != null) {
            SceneDeviceConditionWapperBean deviceTaskWapperBean = new SceneDeviceConditionWapperBean();
            SceneDeviceConditionBean conditionBean = createTaskBean(conditionData.getShowValue());
            deviceTaskWapperBean.setDeviceTaskBean(conditionBean);
            // No new id is set here, unlike ConditionFuncPresenter, so the edited condition keeps
            // the id it was loaded with.
            conditionReq.setEntityId(devId);
            conditionReq.setExpr(conditionData.getExpr());
            conditionReq.setEntitySubIds(conditionData.getEntitySubIds());
            conditionReq.setEntityType(conditionData.getEntityType());
            deviceTaskWapperBean.setConditionReqBean(conditionReq);
            EventSender.updateSceneTaskAction(deviceTaskWapperBean);
        }
    }
}
