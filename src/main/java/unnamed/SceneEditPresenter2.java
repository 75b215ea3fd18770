package unnamed;

import android.app.Activity;

import com.syteno.stencil.model.scene.IBaseSceneModel;
import com.syteno.stencil.view.scene.ISceneEditView;

public class SceneEditPresenter2 extends SceneEditPresenter {

    public SceneEditPresenter2(Activity activity, ISceneEditView view) {
        super(activity, view);
    }

    @Override
    protected IBaseSceneModel createSceneModel() {
        return new SceneBaseModelImpl(context, mHandler);
    }

    @Override
    public void onSceneDeleted() {
        // Redraws the name, tasks and conditions from the model.
        sceneEditView.showSceneName(sceneModel.getSceneId());
        sceneEditView.updateTaskList(sceneModel.getDeviceTasks());
        sceneEditView.updateConditionList(sceneModel.getDeviceConditions());
    }

    @Override
    public void onSceneSaved() {
        // Only proceeds once validation passes.
        if (validateScene()) {
            sceneModel.deleteScene(sceneEditView.getSceneName());
        }
    }
}
