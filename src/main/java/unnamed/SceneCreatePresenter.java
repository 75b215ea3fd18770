/*
 * Scene creation screen backed by SceneEditModel, which holds the tasks and conditions. Deleting
 * only redraws the task list, and saving sends a request without an id once validateScene passes.
 */
package unnamed;

import android.app.Activity;

import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.event.AddSceneTaskEvent;
import com.syteno.stencil.model.scene.IBaseSceneModel;
import com.syteno.stencil.view.scene.ISceneEditView;

public class SceneCreatePresenter extends SceneEditPresenter implements AddSceneTaskEvent {

    public SceneCreatePresenter(Activity activity, ISceneEditView view) {
        super(activity, view);
    }

    @Override
    protected IBaseSceneModel createSceneModel() {
        return new SceneEditModel(context, mHandler);
    }

    @Override
    public void onSceneDeleted() {
        // Only redraws the task list from the model; no delete call is made.
        sceneEditView.updateTaskList(sceneModel.getDeviceTasks());
    }

    @Override
    public void onSceneSaved() {
        if (validateScene()) {
            SceneReqBean sceneBean = new SceneReqBean();
            sceneBean.setName(sceneEditView.getSceneName());
            // No id is set, unlike the edit variant.
            sceneBean.setActions(sceneModel.getTaskRequests());
            sceneBean.setConditions(sceneModel.getConditionRequests());
            sceneModel.saveScene(sceneBean);
        }
    }
}
