/*
 * Edit screen for a scene that already has an id, backed by SceneBaseModelImpl. Unlike the create
 * variant, both delete and save use the model's scene id.
 */
package unnamed;

import android.app.Activity;

import com.syteno.stencil.bean.SceneReqBean;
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
        // Deletes through the model using the id it holds, instead of only redrawing the list as
        // the create variant does.
        sceneModel.deleteScene(sceneModel.getSceneId());
    }

    @Override
    public void onSceneSaved() {
        // Only proceeds once validation passes. The request keeps the scene's id and takes the
        // current name, tasks and conditions.
        if (validateScene()) {
            SceneReqBean sceneBean = new SceneReqBean();
            sceneBean.setId(sceneModel.getSceneId());
            sceneBean.setName(sceneEditView.getSceneName());
            sceneBean.setActions(sceneModel.getTaskRequests());
            sceneBean.setConditions(sceneModel.getConditionRequests());
            sceneModel.saveScene(sceneBean);
        }
    }
}
