package com.syteno.stencil.model.scene;

import com.syteno.stencil.bean.SceneMenuBean;
import com.syteno.stencil.bean.SceneReqBean;

import java.util.List;

public interface ISceneListModel {

    void loadScenes();

    List<SceneMenuBean> getScenes();
    SceneReqBean getSceneRequest(SceneMenuBean sceneMenuBean);

    void deleteScene(SceneMenuBean sceneMenuBean);

    /**
     * Takes no target position; getSceneIndex reports where a scene sits.
     */
    void moveScene(SceneMenuBean sceneMenuBean);

    int getSceneIndex(SceneMenuBean sceneMenuBean);

    /**
     * Whether the scene can run: 0 yes, 1 all its devices are offline, 2 all its devices are
     * removed, 3 it has no action to run.
     */
    int getExecuteStatus(SceneMenuBean sceneMenuBean);

    void executeScene(SceneMenuBean sceneMenuBean);
}
