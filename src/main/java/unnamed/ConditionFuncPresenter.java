/*
 * Creates a new scene condition for one device. loadData asks the condition model to load the
 * device's conditions. refreshData turns the current choices into a fresh condition request plus a
 * display bean and posts them as an addition.
 */
package unnamed;

import android.app.Activity;

import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.scene.IFuncListView;

public class ConditionFuncPresenter extends ConditionListPresenter {
    public ConditionFuncPresenter(Activity context, IFuncListView funcListView) {
        super(context,funcListView);
    }

    @Override
    protected void refreshData() {
        TaskInfo conditionData = buildTaskInfo();
        if (conditionData != null) {
            SceneDeviceConditionWapperBean deviceTaskWapperBean = new SceneDeviceConditionWapperBean();
            deviceTaskWapperBean.setDeviceTaskBean(createTaskBean(conditionData.getShowValue()));
            ConditionReqBean sceneTaskReqBean = new ConditionReqBean();
            sceneTaskReqBean.setEntityId(devId);
            // The new condition's id is the current time in milliseconds, as decimal text.
            sceneTaskReqBean.setId(String.valueOf(System.currentTimeMillis()));
            sceneTaskReqBean.setExpr(conditionData.getExpr());
            sceneTaskReqBean.setEntitySubIds(conditionData.getEntitySubIds());
            sceneTaskReqBean.setEntityType(conditionData.getEntityType());
            deviceTaskWapperBean.setConditionReqBean(sceneTaskReqBean);
            // This is posted as an add; ConditionEditPresenter posts the same wrapper type as an
            // update instead.
            EventSender.addSceneTaskAction(deviceTaskWapperBean);
        }
    }

    @Override
    public void loadData() {
        model.loadConditions(devId);

    }
}
